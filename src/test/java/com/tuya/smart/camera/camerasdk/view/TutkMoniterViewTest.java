/*
 * Robolectric tests of TutkMoniterView against a test Camera that records what it is sent and can
 * deliver frames on demand. Each test builds the view as the activity's content, runs layout by
 * idling the main looper, attaches the camera and logs clicks. gesture() feeds a down event, the
 * moves and an up event. The tests check that a swipe sends one command and a second one 1.5 s
 * later, that the first frame fires the play listener, that a tap counts as a click while a drag
 * does not, and that a snapshot writes a JPEG of the size asked.
 */
package com.tuya.smart.camera.camerasdk.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;

import com.tutk.IOTC.Camera;
import com.tuya.smart.camera.ipccamerasdk.monitor.MonitorClickCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutkMoniterViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final TutkMoniterView view = new TutkMoniterView(activity);
    private final Camera camera = new Camera();
    private final List<String> clicks = new ArrayList<>();

    {
        activity.setContentView(view);
        // Runs the pending layout, so the view has a size before any touch arrives.
        ShadowLooper.idleMainLooper();
        view.attachCamera(camera, 0);
        view.setOnMonitorClickListener(new MonitorClickCallback() {
            @Override
            public void onClick() {
                clicks.add("click");
            }
        });
    }

    /** Touches the view from (x, y), through each point given as dx, dy from there, 10 ms apart, then lifts. */
    private void gesture(float x, float y, float... moves) {
        // Event times are in ms: the down at 0, the k-th move at 10(k + 1), because i = 2k gives
        // 5i + 10, and the up 10 ms after the last move.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < moves.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 5 * i + 10, MotionEvent.ACTION_MOVE, x + moves[i], y + moves[i + 1], 0));
        }
        // moves must hold at least one pair, because the up event reuses the last one.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 5 * moves.length + 10, MotionEvent.ACTION_UP,
                x + moves[moves.length - 2], y + moves[moves.length - 1], 0));
    }

    @Test
    public void aSwipeToTheLeftTurnsTheCameraLeftThenStopsItAfterOneAndAHalfSeconds() {
        // Starting at x 250, moves of −60 and then −150 make a 150 px swipe to the left.
        gesture(250, 200, -60, 0, -150, 0);
        // Only one command goes out while the swipe happens.
        assertEquals(1, camera.sent.size());
        assertEquals(4097, camera.sent.get(0)[1]);
        assertArrayEquals(new byte[]{6, 8, 0, 0, 0, 0, 0, 0}, (byte[]) camera.sent.get(0)[2]);
        // After 1499 ms the second command is still unsent. One more ms reaches 1500, and the
        // command that goes out differs from the first only in its first byte.
        ShadowLooper.idleMainLooper(1499, TimeUnit.MILLISECONDS);
        assertEquals(1, camera.sent.size());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertArrayEquals(new byte[]{0, 8, 0, 0, 0, 0, 0, 0}, (byte[]) camera.sent.get(1)[2]);
    }

    @Test
    public void theFirstFrameCallsThePlaySuccessListener() {
        final List<Integer> played = new ArrayList<>();
        view.setOnPlaySuccessListener(played::add);
        // One frame gives exactly one call, carrying 0.
        camera.deliverFrame(0);
        assertEquals(List.of(0), played);
    }

    @Test
    public void aTapIsAClickAndADragIsNot() {
        // A 2 px move still counts as a tap.
        gesture(100, 100, 2, 2);
        assertEquals(List.of("click"), clicks);
        // A 60 px drag adds no click, so the list stays at one entry.
        gesture(100, 100, 30, 0, 60, 0);
        assertEquals(List.of("click"), clicks);
    }

    @Test
    public void aSnapshotWritesAJpegOfTheSizeAsked() throws Exception {
        File file = new File(activity.getCacheDir(), "snapshot.jpg");
        assertTrue(camera.snapshot(file.getPath(), 100000, 320, 180));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header for the type and size, without decoding the pixels.
        options.inJustDecodeBounds = true;
        byte[] jpeg = Files.readAllBytes(file.toPath());
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(320, options.outWidth);
        assertEquals(180, options.outHeight);
    }
}
