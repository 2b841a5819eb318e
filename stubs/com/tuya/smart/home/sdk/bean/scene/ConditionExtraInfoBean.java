// Stand-in for the Tuya SDK's extra information of a scene condition: a geofence's place, the members named.
package com.tuya.smart.home.sdk.bean.scene;

public class ConditionExtraInfoBean {
    public String geotitle;
    public String members;

    public String getGeotitle() {
        return geotitle;
    }

    public String getMembers() {
        return members;
    }
}
