/*
 * Callback with a single no-argument method, so it can be a lambda.
 */
package com.tuya.smart.camera.ipccamerasdk.monitor;

public interface MonitorClickCallback {
    void onClick();
}
