/*
 * React Native package that registers three native modules (TYRCTMusicManager, TYRCTLaserManager,
 * TYRCTViewShotManager) and one view manager, TYRCTTopBarViewManager. Each one is built from the
 * given ReactApplicationContext.
 */
package com.tuya.smart.panel.reactnative;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.tuya.smart.panel.reactnative.manager.TYRCTLaserManager;
import com.tuya.smart.panel.reactnative.manager.TYRCTMusicManager;
import com.tuya.smart.panel.reactnative.manager.TYRCTViewShotManager;
import com.tuya.smart.panel.reactnative.viewmanager.TYRCTTopBarViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TYRCTCommonReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Arrays.asList returns a fixed-size list, so callers cannot append to it; the explicit
        // type argument makes the element type NativeModule rather than a subclass.
        return Arrays.<NativeModule>asList(
                new TYRCTMusicManager(reactContext),
                new TYRCTLaserManager(reactContext),
                new TYRCTViewShotManager(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // singletonList is immutable and holds exactly this one view manager.
        return Collections.<ViewManager>singletonList(
                new TYRCTTopBarViewManager(reactContext)
        );
    }
}
