/*
 * A native module for React Native that exports nothing beyond its name, which getName returns and
 * JavaScript uses to reach it.
 */
package com.tuya.smart.panel.reactnative.manager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class TYRCTPublicManager extends ReactContextBaseJavaModule {
    public TYRCTPublicManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "TYRCTPublicManager";
    }
}
