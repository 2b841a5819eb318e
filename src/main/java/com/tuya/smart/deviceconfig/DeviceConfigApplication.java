package com.tuya.smart.deviceconfig;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

import unnamed.AppContextHolder;

public class DeviceConfigApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.appContext = this;
        Fresco.initialize(this);
    }
}
