/*
 * Native module that takes its capture logic from AbsTYRCTViewShotModule and supplies the cache
 * directory from PanelStorageManager. The three overrides only delegate to the parent; each
 * carries @ReactMethod on this class, which exposes release, view capture and screen capture to
 * JavaScript.
 */
package com.tuya.smart.panel.reactnative.manager;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.tuya.smart.reactnativecomponent.viewshot.AbsTYRCTViewShotModule;

import unnamed.PanelStorageManager;

public class TYRCTViewShotManager extends AbsTYRCTViewShotModule {
    public TYRCTViewShotManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getCacheDir() {
        // Captures are written under the panel storage cache path; the true flag is interpreted by
        // PanelStorageManager.
        return PanelStorageManager.getInstance().getCachePath(true);
    }

    @ReactMethod
    @Override
    public void releaseCapture(String uri) {
        super.releaseCapture(uri);
    }

    @ReactMethod
    @Override
    public void captureRef(int tag, ReadableMap options, Promise promise) {
        super.captureRef(tag, options, promise);
    }

    @ReactMethod
    @Override
    public void captureScreen(ReadableMap options, Promise promise) {
        super.captureScreen(options, promise);
    }
}
