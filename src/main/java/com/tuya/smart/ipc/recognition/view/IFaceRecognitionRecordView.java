/*
 * View contract that shows a list of face records or an error message.
 */
package com.tuya.smart.ipc.recognition.view;

import com.tuya.smart.ipc.recognition.bean.FaceRecordAllBean;

import java.util.List;

public interface IFaceRecognitionRecordView {
    void showRecordList(List<FaceRecordAllBean> list);

    void showRecordError(String msg);
}
