/*
 * At startup the application stores itself in AppContextHolder, initialises Fresco, and registers
 * a LogStatService with MicroServiceManager. The service is registered under StatService's class
 * name, so lookups by that name get it.
 */
package com.tuya.smart.deviceconfig;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.tuya.smart.statapi.LogStatService;
import com.tuya.smart.statapi.StatService;

import unnamed.AppContextHolder;
import unnamed.MicroServiceManager;

public class DeviceConfigApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.appContext = this;
        Fresco.initialize(this);
        MicroServiceManager.getInstance().registerService(StatService.class.getName(), new LogStatService());
    }
}
