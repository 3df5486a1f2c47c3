/*
 * Sets or replaces the six-digit withdrawal password. The login password, the new value and its
 * repeat are checked in order, then posted through the inherited submitForm. Its success action
 * marks the user as having a withdrawal password, tells any listener through EventBus and closes
 * the screen.
 */
package com.quasaro.boot.ui.activity.personinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quasaro.boot.R;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.evenbus.WithPwdEvent;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.utils.ActivUtils;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 设置/修改提现密码
 * The login password confirms the user; the new withdrawal password is six digits. Opened from
 * the profile screen and from "forgot password" in the points withdrawal.
 */
public class ChangeWithDrawPasswordActivity extends SubmitFormActivity {

    private RqfToolbar mToolBar;
    private EditText etLoginPwd;
    private EditText etNewPwd;
    private EditText etConfirmPwd;
    private Button btnCommit;

    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_withdraw_pwd);
        mToolBar = findViewById(R.id.change_withdraw_pwd_toolBar);
        etLoginPwd = findViewById(R.id.et_login_pwd);
        etNewPwd = findViewById(R.id.et_new_withdraw_pwd);
        etConfirmPwd = findViewById(R.id.et_confirm_withdraw_pwd);
        btnCommit = findViewById(R.id.btn_change_withdraw_pwd);
        mToolBar.setTitle("设置提现密码");
        mToolBar.setBackButtonOnClickListener(view -> finish());
        btnCommit.setOnClickListener(this::onCommit);
    }

    private void onCommit(View v) {
        String loginPwd = etLoginPwd.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();
        // Checks run in order and only the first failure is shown; nothing is sent until all of
        // them pass.
        if (StringUtils.isEmpty(loginPwd)) {
            RunUIToastUtils.setToast("请输入登录密码");
        } else if (!newPwd.matches("\\d{6}")) {
            RunUIToastUtils.setToast("提现密码为6位数字");
        } else if (!newPwd.equals(confirmPwd)) {
            RunUIToastUtils.setToast("两次输入的提现密码不一致");
        } else if (!ActivUtils.checkNet(this)) {
            RunUIToastUtils.setToast(R.string.check_net);
        } else {
            setTradePwd(loginPwd, newPwd);
        }
    }

    private void setTradePwd(String loginPwd, String tradePwd) {
        HashMap<String, Object> params = okHttpHelper.getParams();
        params.put("user_id", DatasManager.getUser().getUser_id());
        // The login password is sent as "password" alongside the new "trade_password", so the
        // account's own password confirms the change.
        params.put("password", loginPwd);
        params.put("trade_password", tradePwd);
        submitForm("member/set_trade_password", params, () -> {
            // trade_possword "0" means "no password yet"; "1" marks it as set, here and in
            // an open points withdrawal (FragmentFudian receives WithPwdEvent).
            DatasManager.getUser().setTrade_possword("1");
            EventBus.getDefault().post(new WithPwdEvent("1"));
            RunUIToastUtils.setToast("提现密码设置成功");
            finish();
        });
    }
}
