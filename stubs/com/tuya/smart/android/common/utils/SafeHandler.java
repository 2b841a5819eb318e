// Stand-in for the Tuya SDK's SafeHandler: a main-looper Handler that hands its messages to its owner.
package com.tuya.smart.android.common.utils;

import android.os.Handler;
import android.os.Looper;

public class SafeHandler extends Handler {
    public SafeHandler(Handler.Callback owner) {
        super(Looper.getMainLooper(), owner);
    }
}
