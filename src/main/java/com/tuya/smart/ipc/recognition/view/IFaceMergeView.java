/*
 * View contract for merging: toggle loading, and set the merge button's listener and drawable.
 */
package com.tuya.smart.ipc.recognition.view;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface IFaceMergeView {
    void showMergeLoading();

    void setMergeButton(View.OnClickListener listener, Drawable drawable);

    void hideMergeLoading();
}
