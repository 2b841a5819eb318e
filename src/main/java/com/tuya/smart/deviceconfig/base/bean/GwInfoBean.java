/*
 * Immutable gateway entry holding only the name shown in gateway lists.
 */
package com.tuya.smart.deviceconfig.base.bean;

public class GwInfoBean {
    private final String name;

    public GwInfoBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
