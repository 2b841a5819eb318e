/*
 * Shows short toasts from any thread by posting them to the main looper's thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(final Context context, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void show(Context context, int resId) {
        // The string is resolved on the calling thread, then posted the same way as in showToast.
        showToast(context, context.getString(resId));
    }
}
