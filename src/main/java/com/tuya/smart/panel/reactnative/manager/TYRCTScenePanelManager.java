/*
 * A React Native module with a name and no callable methods; JavaScript sees it under the string
 * that getName returns below.
 */
package com.tuya.smart.panel.reactnative.manager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class TYRCTScenePanelManager extends ReactContextBaseJavaModule {
    public TYRCTScenePanelManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "TYRCTScenePanelManager";
    }
}
