// Stand-in for the Tuya SDK's device bean: a device as the cloud describes it.
package com.tuya.smart.sdk.bean;

public class DeviceBean {
    private final String devId;
    private final String name;
    public String iconUrl;
    public String appRnVersion;
    public String productId;
    /**
     * ui, uiType and uiPhase have no setters here, so their getters give null, unlike the Tuya SDK
     * bean.
     */
    private String ui;
    private String uiType;
    private String uiPhase;

    public DeviceBean(String devId, String name) {
        this.devId = devId;
        this.name = name;
    }

    public String getDevId() {
        return devId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAppRnVersion() {
        return appRnVersion;
    }

    public String getProductId() {
        return productId;
    }

    public String getUi() {
        return ui;
    }

    public String getUiType() {
        return uiType;
    }

    public String getUiPhase() {
        return uiPhase;
    }
}
