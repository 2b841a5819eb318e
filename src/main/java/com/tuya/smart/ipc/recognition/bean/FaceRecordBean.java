/*
 * A bean type that declares no fields, constructors or methods of its own.
 */
package com.tuya.smart.ipc.recognition.bean;

public class FaceRecordBean {
}
