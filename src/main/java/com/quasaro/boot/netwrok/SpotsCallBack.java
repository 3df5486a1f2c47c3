package com.quasaro.boot.netwrok;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.quasaro.boot.utils.RunUIToastUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A callback that shows the given loading dialog while the request runs (the dialog may be
 * null). The dialog is dismissed before any result method is called.
 */
public abstract class SpotsCallBack<T> extends BaseCallback<T> {

    protected Context mContext;
    private Dialog mDialog;

    public SpotsCallBack(Context context, Dialog dialog) {
        mContext = context;
        mDialog = dialog;
    }

    @Override
    public void onBeforeRequest(Request request) {
        if (mDialog == null || mDialog.isShowing()) return;
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) return;
        mDialog.show();
    }

    @Override
    protected void onFinish() {
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window is already gone with its activity
            }
        }
    }

    @Override
    public void onFailure(Request request, Exception e) {
        RunUIToastUtils.setToast("网络连接失败，请稍后重试");
    }

    @Override
    public void onSuccess(Response response, T t) {
    }

    @Override
    public void onTokenError(Response response, int code) {
    }
}
