/*
 * Base React Native package that registers four native modules (public, download image, APM event
 * and APM track managers) and the encrypt image view manager. Both methods build a new mutable
 * ArrayList on every call, so a subclass such as the panel package can copy and extend the result
 * without affecting other calls.
 */
package com.tuya.smart.panel.reactnative;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.tuya.smart.panel.reactnative.manager.TYRCTAPMEventManager;
import com.tuya.smart.panel.reactnative.manager.TYRCTAPMTrackManager;
import com.tuya.smart.panel.reactnative.manager.TYRCTDownloadImageManager;
import com.tuya.smart.panel.reactnative.manager.TYRCTPublicManager;
import com.tuya.smart.panel.reactnative.viewmanager.TYRCTEncryptImageManager;

import java.util.ArrayList;
import java.util.List;

public class TYRCTPublicReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> list = new ArrayList<>();
        list.add(new TYRCTPublicManager(reactContext));
        list.add(new TYRCTDownloadImageManager(reactContext));
        list.add(new TYRCTAPMEventManager(reactContext));
        list.add(new TYRCTAPMTrackManager(reactContext));
        return list;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> list = new ArrayList<>();
        // Unlike the native modules, this view manager is constructed without the React context.
        list.add(new TYRCTEncryptImageManager());
        return list;
    }
}
