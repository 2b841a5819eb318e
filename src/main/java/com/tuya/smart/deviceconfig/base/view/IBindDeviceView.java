/*
 * Callbacks for the three pairing steps, plus one to restart pairing.
 */
package com.tuya.smart.deviceconfig.base.view;

public interface IBindDeviceView {
    void onRetry();

    void onDeviceFind(String devId);

    void onDeviceBindSuccess();

    void onDeviceActivated();
}
