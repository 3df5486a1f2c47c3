package com.quasaro.boot.ui.activity.personinfo;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.BaseBean;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.activity.BaseActivity;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import java.util.HashMap;

import okhttp3.Response;

/**
 * A screen of the account pages that sends one form to the server (the buyer accounts, the login
 * and the withdrawal password) and shows the answer the same way.
 */
public abstract class SubmitFormActivity extends BaseActivity {

    /**
     * Posts params to path (below Constant.BASE_URL) with the loading dialog. "0001" runs
     * accepted, which reports the success and closes the screen; "2222" shows the same-user
     * dialog; any other answer is shown by toast, with the server's message when it has one.
     */
    protected void submitForm(String path, HashMap<String, Object> params, Runnable accepted) {
        OkHttpHelper.getInstance().post(Constant.BASE_URL + path, params, new SpotsCallBack<BaseBean>(this, loadDialog) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                if (bean == null) {
                    RunUIToastUtils.setToast(R.string.loadError);
                } else if ("0001".equals(bean.getResBusCode())) {
                    accepted.run();
                } else if ("2222".equals(bean.getResBusCode())) {
                    sameUserDialog();
                } else if (!StringUtils.isEmpty(bean.getResultMessage())) {
                    RunUIToastUtils.setToast(bean.getResultMessage());
                } else {
                    RunUIToastUtils.setToast(R.string.serverError);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                RunUIToastUtils.setToast(R.string.netError);
            }
        });
    }
}
