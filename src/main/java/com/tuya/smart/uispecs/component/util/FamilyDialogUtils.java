/*
 * Builds and shows a two-button AlertDialog whose positive and negative buttons call the
 * listener's confirm and cancel methods.
 */
package com.tuya.smart.uispecs.component.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class FamilyDialogUtils {
    public interface ConfirmAndCancelListener {
        void onConfirmClick();

        void onCancelClick();
    }

    /**
     * The listener must not be null, or a click throws. Cancelling the dialog, such as with the
     * back key, calls neither method because no cancel listener is set, and either button
     * dismisses the dialog after its callback.
     */
    public static void showConfirmAndCancelDialog(Context context, String title, String msg, String confirm,
                                                  String cancel, final ConfirmAndCancelListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirmClick();
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancelClick();
                    }
                })
                .show();
    }
}
