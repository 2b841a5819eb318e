/*
 * A React Native native module that exports no methods; the string from getName is the key under
 * which JavaScript finds it.
 */
package com.tuya.smart.panel.reactnative.manager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class TYRCTDownloadImageManager extends ReactContextBaseJavaModule {
    public TYRCTDownloadImageManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "TYRCTDownloadImageManager";
    }
}
