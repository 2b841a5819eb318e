/*
 * React Native package that registers ExceptionsManagerModule, unless both the debug build flag
 * and the tyrct_is_rn_debug preference are true, in which case no native modules are registered.
 * It adds no view managers.
 */
package com.tuya.smart.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.DebugConfig;
import unnamed.PreferenceUtils;

public class JSExceptionPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Both conditions must hold, so a non-debug build gets the module whatever the preference
        // says.
        if(DebugConfig.isDebug && PreferenceUtils.getBoolean("tyrct_is_rn_debug", false)) {
            return Collections.emptyList();
        }
        return Arrays.<NativeModule>asList(
                new ExceptionsManagerModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
