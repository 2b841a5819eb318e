/*
 * Checks LoadingDialogUtils under Robolectric. Given a resumed Activity, show puts up a dialog
 * holding the upgrade cut-off view, and dismiss hides it and clears the static loadingDialog.
 * Called from a background thread with the Application as context, show only toasts and no dialog
 * is created.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.tuya.smart.uispecs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogUtilsTest {
    @Test
    public void showsTheFullPageDialogAndDismissClearsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialogUtils.show(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Finding this view shows that the dialog on screen carries the expected layout, not just
        // any dialog.
        assertNotNull(dialog.findViewById(R.id.tv_upgrade_device_cut_off));

        LoadingDialogUtils.dismiss();
        assertFalse(dialog.isShowing());
        assertNull(LoadingDialogUtils.loadingDialog);
    }

    @Test
    public void offTheMainThreadWithoutAnActivityItOnlyToasts() throws InterruptedException {
        Thread thread = new Thread(() -> LoadingDialogUtils.show(RuntimeEnvironment.getApplication()));
        thread.start();
        // join makes show finish on its own thread before any check runs.
        thread.join();
        // Runs what the background call posted to the main looper, so the toast exists before its
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Context is not an Activity or in MainThread", ShadowToast.getTextOfLatestToast());
        assertNull(LoadingDialogUtils.loadingDialog);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
