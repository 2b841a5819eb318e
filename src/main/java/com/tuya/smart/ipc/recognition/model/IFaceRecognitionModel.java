/*
 * Model contract with one call that starts loading face data.
 */
package com.tuya.smart.ipc.recognition.model;

public interface IFaceRecognitionModel {
    public void loadFaceData();
}
