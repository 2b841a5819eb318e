/*
 * View contract for a member screen: loading toggles, name and picture, a face record list, edit
 * mode, and closing.
 */
package com.tuya.smart.ipc.recognition.view;

import com.tuya.smart.ipc.recognition.bean.FaceRecordBean;

import java.util.List;

public interface IFaceMemberView {

    void showMemberLoading();

    void updateMemberName(String name, String pic);

    void showMemberFaces(List<FaceRecordBean> list);

    void setEditMode(boolean edit);

    void hideMemberLoading();

    void finishMemberView();
}
