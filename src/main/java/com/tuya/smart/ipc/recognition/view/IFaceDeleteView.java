/*
 * View contract for deletion: toggle loading, and set the delete button's listener and drawable.
 */
package com.tuya.smart.ipc.recognition.view;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface IFaceDeleteView {
    void showDeleteLoading();

    void setDeleteButton(View.OnClickListener listener, Drawable drawable);

    void hideDeleteLoading();
}
