package com.quasaro.boot.ui.activity.personinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.BaseBean;
import com.quasaro.boot.bean.ChangedEvent;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SimpleCallback;
import com.quasaro.boot.ui.activity.BaseActivity;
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
 * Shared part of ChangeQqNumber and ChangeWeiXinActiticy: hosts the fragment that edits one
 * contact detail. The fragment posts the checked value as a ChangedEvent and closes this screen;
 * the event is received here, stored on the user and saved with member/update_info.
 */
public abstract class ChangeContactActivity extends BaseActivity {

    private final String title;
    private final String paramName;

    /**
     * @param paramName the member/update_info field that takes the value
     */
    protected ChangeContactActivity(String title, String paramName) {
        this.title = title;
        this.paramName = paramName;
    }

    /**
     * The fragment that edits the value.
     */
    protected abstract Fragment createFragment();

    /**
     * This screen's value in the event; empty when the event is about another detail.
     */
    protected abstract String getValue(ChangedEvent event);

    /**
     * Stores the new value on the user.
     */
    protected abstract void setUserValue(String value);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_info);
        RqfToolbar mToolBar = findViewById(R.id.change_info_toolBar);
        mToolBar.setTitle(title);
        mToolBar.setBackButtonOnClickListener(view -> finish());
        // Registered before the fragment can post; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.change_info_content, createFragment())
                    .commit();
        }
    }

    /**
     * The fragment posts on the main thread, so this runs before its finish() call. Events
     * without this screen's value (e.g. an address change) are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ChangedEvent event) {
        if (event == null || StringUtils.isEmpty(getValue(event))) {
            return;
        }
        setUserValue(getValue(event));
        HashMap<String, Object> params = OkHttpHelper.getInstance().getParams();
        params.put("user_id", DatasManager.getUser().getUser_id());
        params.put(paramName, getValue(event));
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
