/*
 * React Native package that extends the public package. It copies the parent's native modules into
 * a new list and then appends, in order, the panel manager, an optional module from the blue mesh
 * helper, the scene panel manager and the MQTT manager. View managers come unchanged from the
 * parent.
 */
package com.tuya.smart.panel.reactnative;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.tuya.smart.mesh.IBlueMeshMoreManager;
import com.tuya.smart.panel.reactnative.manager.TYRCTMqttManager;
import com.tuya.smart.panel.reactnative.manager.TYRCTPanelManager;
import com.tuya.smart.panel.reactnative.manager.TYRCTScenePanelManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlueMeshHelper;

public class TYRCTPanelReactPackage extends TYRCTPublicReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // The copy gives this method its own mutable list to append to, whatever list type the
        // parent returns.
        List<NativeModule> nativeModules = new ArrayList<>(super.createNativeModules(reactContext));
        nativeModules.add(new TYRCTPanelManager(reactContext));
        // Both the mesh manager and the module it creates may be null and are then skipped; a
        // non-null result is cast to NativeModule, which throws ClassCastException if it is not
        // one.
        IBlueMeshMoreManager iBlueMeshMoreManager = BlueMeshHelper.getBlueMeshMoreManager();
        if(iBlueMeshMoreManager!= null) {
            Object obj = iBlueMeshMoreManager.createReactModule(reactContext);
            if (obj != null) {
                nativeModules.add((NativeModule) obj);
            }
        }
        nativeModules.add(new TYRCTScenePanelManager(reactContext));
        nativeModules.add(new TYRCTMqttManager(reactContext));
        return nativeModules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return super.createViewManagers(reactContext);
    }
}
