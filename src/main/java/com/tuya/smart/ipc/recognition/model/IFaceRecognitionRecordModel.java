/*
 * Model contract for face records: a getter returning FaceRecordAllBean items, a void time-range
 * query, and caching of FaceRecordBean lists.
 */
package com.tuya.smart.ipc.recognition.model;

import com.tuya.smart.ipc.recognition.bean.FaceRecordAllBean;
import com.tuya.smart.ipc.recognition.bean.FaceRecordBean;

import java.util.List;

public interface IFaceRecognitionRecordModel {
    List<FaceRecordAllBean> getAllRecords();//获取所有的记录

    void queryRecordsByTime(long startTime, long endTime);//通过时间查询记录

    void cacheRecords(List<FaceRecordBean> list);
}
