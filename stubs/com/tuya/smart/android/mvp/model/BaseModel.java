// Stand-in for the Tuya MVP library's BaseModel: it reports results to its presenter's handler.
package com.tuya.smart.android.mvp.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;

public abstract class BaseModel {
    protected Context mContext;
    protected SafeHandler mHandler;

    public BaseModel(Context context, SafeHandler handler) {
        mContext = context;
        mHandler = handler;
    }

    protected void resultSuccess(int what, Object obj) {
        mHandler.sendMessage(mHandler.obtainMessage(what, new Result(obj, null, null)));
    }

    protected void resultError(int what, String errorCode, String error) {
        mHandler.sendMessage(mHandler.obtainMessage(what, new Result(null, errorCode, error)));
    }

    public abstract void onDestroy();
}
