/*
 * Starts an activity with an optional fade and an optional finish of the caller, or just finishes
 * one.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtils {
    /** anim 0 keeps the platform's transition; any other fades the screens. */
    public static void startActivity(Activity activity, Intent intent, int anim, boolean finish) {
        activity.startActivity(intent);
        if (anim != 0) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        // The caller finishes only after the new screen has been started.
        if (finish) {
            activity.finish();
        }
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
    }
}
