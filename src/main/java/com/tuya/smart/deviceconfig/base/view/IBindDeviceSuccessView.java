/*
 * Callback for showing a pairing outcome: the bound devices plus errors keyed by string.
 */
package com.tuya.smart.deviceconfig.base.view;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.Map;

public interface IBindDeviceSuccessView {
    void showResult(List<DeviceBean> devices, Map<String, String> errors);
}
