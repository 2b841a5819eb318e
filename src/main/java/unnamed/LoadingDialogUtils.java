/*
 * Shows and hides one shared full-page loading dialog. show may be called from any thread, but the
 * dialog is created on the UI thread. dismiss closes the dialog only while its activity is alive,
 * and always forgets it. Every entry point locks on the class.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.uispecs.R;

public class LoadingDialogUtils {
    /**
     * The single dialog shared by every caller, or null when none is tracked.
     */
    public static Dialog loadingDialog;

    public static synchronized void show(final Context context) {
        // Off the main thread, only an Activity can move the work onto the UI thread. Any other
        // context gets a toast and no dialog.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            createDialog(context, "");
        } else if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createDialog(context, "");
                }
            });
        } else {
            ToastUtils.showToast(context, "Context is not an Activity or in MainThread");
        }
    }

    private static synchronized Dialog createDialog(Context context, String loadingText) {
        // Returns null for a finishing activity. While a dialog is showing, a repeat call reuses
        // it, so nested show calls open a single dialog.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount);
            View view = LayoutInflater.from(context).inflate(R.layout.uispces_dialog_loading_full_page, null);
            TextView loadingTextView = view.findViewById(R.id.tv_upgrade_device_cut_off);
            if (!TextUtils.isEmpty(loadingText)) {
                loadingTextView.setText(loadingText);
            }
            loadingDialog.setContentView(view);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
        return loadingDialog;
    }

    public static synchronized void dismiss() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                // The dialog holds a wrapped context, so the base context is unwrapped to find the
                // owning activity.
                Context loadingContext = ((ContextWrapper) loadingDialog.getContext()).getBaseContext();
                if (loadingContext instanceof Activity) {
                    // isDestroyed exists only from API 17, so older versions check finishing
                    // alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!((Activity) loadingContext).isFinishing() && !((Activity) loadingContext).isDestroyed()) {
                            loadingDialog.dismiss();
                        }
                    } else {
                        if (!((Activity) loadingContext).isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    }
                } else {
                    loadingDialog.dismiss();
                }
            }
            // Cleared whether or not dismiss ran, so the next show builds a fresh dialog.
            loadingDialog = null;
        }
    }
}
