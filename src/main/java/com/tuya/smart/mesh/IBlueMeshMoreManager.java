package com.tuya.smart.mesh;

import com.facebook.react.bridge.ReactApplicationContext;

/** The Bluetooth mesh service, where the app has one: its React Native module for the panel. */
public interface IBlueMeshMoreManager {
    Object createReactModule(ReactApplicationContext reactContext);
}
