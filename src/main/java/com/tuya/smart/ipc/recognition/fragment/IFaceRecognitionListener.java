/*
 * Callback that delivers recognized face items with an integer result code.
 */
package com.tuya.smart.ipc.recognition.fragment;

import java.util.List;

import unnamed.FaceRecognitionItem;

public interface IFaceRecognitionListener {
    void onFaceRecognitionResult(List<FaceRecognitionItem> faceList, int code);
}
