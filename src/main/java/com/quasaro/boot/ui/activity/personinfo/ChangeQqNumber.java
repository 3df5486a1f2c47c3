package com.quasaro.boot.ui.activity.personinfo;

import android.os.Bundle;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.BaseBean;
import com.quasaro.boot.bean.ChangedEvent;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SimpleCallback;
import com.quasaro.boot.ui.activity.BaseActivity;
import com.quasaro.boot.ui.fragment.ChangedQQFragment;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;

import okhttp3.Response;

/**
 * 修改QQ号
 * Hosts ChangedQQFragment. The fragment posts the checked number as a ChangedEvent and closes
 * this screen; the event is received here, stored on the user and saved with member/update_info.
 */
public class ChangeQqNumber extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_info);
        RqfToolbar mToolBar = findViewById(R.id.change_info_toolBar);
        mToolBar.setTitle("修改QQ");
        mToolBar.setBackButtonOnClickListener(view -> finish());
        // Registered before the fragment can post; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.change_info_content, new ChangedQQFragment())
                    .commit();
        }
    }

    /**
     * The fragment posts on the main thread, so this runs before its finish() call. Events
     * without a QQ (e.g. an address change) are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ChangedEvent event) {
        if (event == null || StringUtils.isEmpty(event.getQq())) {
            return;
        }
        DatasManager.getUser().setQq(event.getQq());
        HashMap<String, Object> params = OkHttpHelper.getInstance().getParams();
        params.put("user_id", DatasManager.getUser().getUser_id());
        params.put("qq", event.getQq());
        // The screen is closing, so the answer is only reported by toast.
        OkHttpHelper.getInstance().post(Constant.BASE_URL + "member/update_info", params,
                new SimpleCallback<BaseBean>(getApplicationContext()) {
                    @Override
                    public void onSuccess(Response response, BaseBean bean) {
                        if (bean == null || !"0001".equals(bean.getResBusCode())) {
                            RunUIToastUtils.setToast(bean != null && !StringUtils.isEmpty(bean.getResultMessage())
                                    ? bean.getResultMessage() : "保存失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        RunUIToastUtils.setToast(R.string.netError);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
