package com.tuya.smart.deviceconfig;

import com.facebook.soloader.SoLoader;

/** Robolectric runs this in place of the manifest's application: Fresco's native loader can't run on the JVM. */
public class TestDeviceConfigApplication extends DeviceConfigApplication {
    @Override
    public void onCreate() {
        // Test mode must be set before super.onCreate starts initialisation.
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
