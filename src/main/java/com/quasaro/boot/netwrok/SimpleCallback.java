package com.quasaro.boot.netwrok;

import android.content.Context;

import com.quasaro.boot.utils.RunUIToastUtils;

import okhttp3.Request;

/**
 * A callback without a loading dialog. A failure to reach the server shows a toast unless
 * onFailure is overridden.
 */
public abstract class SimpleCallback<T> extends BaseCallback<T> {

    protected Context mContext;

    public SimpleCallback(Context context) {
        mContext = context;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        RunUIToastUtils.setToast("网络连接失败，请稍后重试");
    }
}
