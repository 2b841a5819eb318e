/*
 * Runs a Robolectric test that puts a TutkMoniterView in a fresh activity, attaches a Camera on
 * channel 0, feeds it one frame, then swipes left across it and takes a snapshot. Each step's
 * outcome is printed: the channel the play listener is told about, the commands the camera
 * recorded in its sent list, and the snapshot file's size.
 */
package com.tuya.smart.camera.camerasdk.view;

import android.app.Activity;
import android.view.MotionEvent;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.OnPlaySuccessListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The live view on a camera (the TUTK SDK's stand-in): a frame, a swipe to the left and a snapshot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraExample {
    @Test
    public void watchACamera() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TutkMoniterView view = new TutkMoniterView(activity);
        activity.setContentView(view);
        ShadowLooper.idleMainLooper();
        Camera camera = new Camera();
        view.attachCamera(camera, 0);
        view.setOnPlaySuccessListener(new OnPlaySuccessListener() {
            @Override
            public void onSuccess(int channel) {
                System.out.println("== playing channel " + channel);
            }
        });
        camera.deliverFrame(0);

        // A swipe from x 250 to x 100 at a constant y of 200, which is 150 pixels to the left, in
        // three events 10 ms apart.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 180, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 200, 0));
        // Advances the main looper by 1.5 s so that any delayed work posted during the swipe runs
        // before the sent commands are read.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // Each sent entry is read with element 1 as the type and element 2 as a byte array; the
        // cast throws if element 2 is anything else.
        for (Object[] command : camera.sent) {
            System.out.println("== camera received type " + command[1] + ": " + Arrays.toString((byte[]) command[2]));
        }

        File file = new File(activity.getCacheDir(), "snapshot.jpg");
        // The file goes into the activity's cache directory; File.length reports 0 if nothing was
        // written there.
        camera.snapshot(file.getPath(), 200000, 640, 360);
        System.out.println("== snapshot " + file + ": " + file.length() + " bytes");
    }
}
