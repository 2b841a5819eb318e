// Stand-in for the Tuya MVP library's Result: what a model's resultSuccess or resultError puts in msg.obj.
package com.tuya.smart.android.mvp.bean;

public class Result {
    private final Object obj;
    private final String errorCode;
    private final String error;

    public Result(Object obj, String errorCode, String error) {
        this.obj = obj;
        this.errorCode = errorCode;
        this.error = error;
    }

    public Object getObj() {
        return obj;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getError() {
        return error;
    }
}
