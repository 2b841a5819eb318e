/*
 * View contract that displays a list of face recognition items.
 */
package com.tuya.smart.ipc.recognition.view;

import java.util.List;

import unnamed.FaceRecognitionItem;

public interface IFaceRecognitionFragmentView {
    void showFaceList(List<FaceRecognitionItem> list);

}
