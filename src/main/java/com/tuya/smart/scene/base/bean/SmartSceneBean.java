/*
 * An immutable value that holds a scene's id, name and background strings, fixed in the
 * constructor and read through getters; nulls are stored as given.
 */
package com.tuya.smart.scene.base.bean;

public class SmartSceneBean {
    private final String id;
    private final String name;
    private final String background;

    public SmartSceneBean(String id, String name, String background) {
        this.id = id;
        this.name = name;
        this.background = background;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBackground() {
        return background;
    }
}
