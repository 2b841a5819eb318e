// Stand-in for the Tuya SDK's device group bean.
package com.tuya.smart.sdk.bean;

import java.util.List;

public class GroupBean {
    public long id;
    public String iconUrl;
    public String name;
    public List<DeviceBean> deviceBeans;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public List<DeviceBean> getDeviceBeans() {
        return deviceBeans;
    }
}
