/*
 * Holds a nested CallListener interface that declares no methods.
 */
package com.tuya.smart.camera.base.utils;

public class TuyaPhoneStateListener {

    public interface CallListener{
    }
}
