/*
 * A React Native native module that JavaScript finds as TYRCTLaserManager and that declares no
 * methods scripts can call.
 */
package com.tuya.smart.panel.reactnative.manager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class TYRCTLaserManager extends ReactContextBaseJavaModule {
    public TYRCTLaserManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "TYRCTLaserManager";
    }
}
