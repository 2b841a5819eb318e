package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/** A check box whose change of state is animated or not, as asked. */
public class CheckBoxWithAnim extends AppCompatCheckBox {
    public CheckBoxWithAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked, boolean anim) {
        setChecked(checked);
        if (!anim) {
            jumpDrawablesToCurrentState();
        }
    }
}
