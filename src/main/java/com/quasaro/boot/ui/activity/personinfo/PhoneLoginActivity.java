/*
 * Logs a user in with a phone code. onClick routes the three buttons, and checkPhone gates both
 * requests. sendCode asks the server for a code and, on success, starts a 60-second countdown that
 * keeps the button disabled. phoneLogin posts the number and the code; on the success code with
 * user data it stores the user and opens MainActivity. The send button's enabled state is the only
 * guard against repeated code requests: it is turned off before the request, and a failure or the
 * end of the countdown turns it back on.
 */
package com.quasaro.boot.ui.activity.personinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.BaseBean;
import com.quasaro.boot.bean.BaseUserBean;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.common.MainActivity;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.activity.BaseActivity;
import com.quasaro.boot.utils.ActivUtils;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import java.util.HashMap;

import okhttp3.Response;

/**
 * 描述：手机号验证码登录
 * The user asks for a code for the phone number (auth/send_code), then logs in with number and
 * code (auth/phonelogin). A success stores the user and opens MainActivity, as the account login
 * does.
 */
public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText loginPhone;
    private EditText loginCode;
    private Button btnSendCode;
    private Button btnLogin;
    private Button loginByAccount;

    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    // Counts down the wait before another code may be requested; cancelled in onDestroy.
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_phone);
        loginPhone = findViewById(R.id.login_phone);
        loginCode = findViewById(R.id.login_code);
        btnSendCode = findViewById(R.id.btn_send_code);
        btnLogin = findViewById(R.id.btn_login);
        loginByAccount = findViewById(R.id.login_by_account);
        btnSendCode.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        loginByAccount.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone is read once for every button, including the switch to account login, which
        // ignores it.
        String phone = loginPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_send_code:
                if (checkPhone(phone)) {
                    if (ActivUtils.checkNet(this)) {
                        sendCode(phone);
                    } else {
                        RunUIToastUtils.setToast(R.string.check_net);
                    }
                }
                break;
            case R.id.btn_login:
                String code = loginCode.getText().toString().trim();
                // Login checks the phone before the code, so an empty form reports the phone
                // first; the network check comes last.
                if (!checkPhone(phone)) {
                    break;
                }
                if (TextUtils.isEmpty(code)) {
                    RunUIToastUtils.setToast("验证码不能为空");
                    break;
                }
                if (ActivUtils.checkNet(this)) {
                    phoneLogin(phone, code);
                } else {
                    RunUIToastUtils.setToast(R.string.check_net);
                }
                break;
            case R.id.login_by_account:
                // finish() removes this screen, so going back from the account login does not
                // return here.
                startActivity(new Intent(this, AccountLoginActivity.class));
                finish();
                break;
        }
    }

    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            RunUIToastUtils.setToast("手机号码不能为空");
            return false;
        }
        // Only emptiness and length are checked: any 11 characters pass, and "1380013800" (10
        // characters) is rejected.
        if (phone.length() != 11) {
            RunUIToastUtils.setToast("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    private void sendCode(String phone) {
        // Disabled before the request so that taps while it runs send nothing more; each path
        // below either re-enables it or hands it to the countdown.
        btnSendCode.setEnabled(false);
        HashMap<String, Object> params = okHttpHelper.getParams();
        params.put("mobile", phone);
        okHttpHelper.post(Constant.BASE_URL + "auth/send_code", params, new SpotsCallBack<BaseBean>(this, loadDialog) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                if (bean != null && "0001".equals(bean.getResBusCode())) {
                    RunUIToastUtils.setToast("验证码已发送");
                    // View changes go through runOnUiThread, while the toast helper is called
                    // directly.
                    runOnUiThread(() -> startCountDown());
                    return;
                }
                // A refusal re-enables the button at once, with no countdown, and shows the
                // server's message when it has one.
                runOnUiThread(() -> btnSendCode.setEnabled(true));
                if (bean != null && !StringUtils.isEmpty(bean.getResultMessage())) {
                    RunUIToastUtils.setToast(bean.getResultMessage());
                } else {
                    RunUIToastUtils.setToast(R.string.serverError);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                runOnUiThread(() -> btnSendCode.setEnabled(true));
                RunUIToastUtils.setToast(R.string.netError);
            }
        });
    }

    // 60 s before the button may ask again; the seconds left are shown on it.
    private void startCountDown() {
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: with 4500 ms left, the label reads "4s".
                btnSendCode.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                btnSendCode.setText("获取验证码");
                // Only here does the button become usable again after a code was sent
                // successfully.
                btnSendCode.setEnabled(true);
            }
        };
        timer.start();
    }

    private void phoneLogin(String phone, String code) {
        HashMap<String, Object> params = okHttpHelper.getParams();
        params.put("mobile", phone);
        params.put("code", code);
        okHttpHelper.post(Constant.BASE_URL + "auth/phonelogin", params, new SpotsCallBack<BaseUserBean>(this, loadDialog) {
            @Override
            public void onSuccess(Response response, BaseUserBean bean) {
                // A null bean ends the call without any message.
                if (bean == null) {
                    return;
                }
                // An empty result code is reported as a network error, not as a server error.
                if (StringUtils.isEmpty(bean.getResBusCode())) {
                    RunUIToastUtils.setToast(R.string.netError);
                    return;
                }
                if (bean.getResBusCode().equals("0001")) {
                    // The success code alone is not enough: without user data, the login is
                    // refused as a wrong number or code.
                    if (bean.getResData() != null) {
                        // The user is stored before MainActivity opens, so the next screen can
                        // read it from DatasManager.
                        DatasManager.setUser(bean.getResData());
                        Toast.makeText(PhoneLoginActivity.this, "登录成功 ", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(PhoneLoginActivity.this, MainActivity.class));
                        finish();
                    } else {
                        RunUIToastUtils.setToast("手机号码或者验证码错误");
                    }
                } else if (!StringUtils.isEmpty(bean.getResultMessage())) {
                    RunUIToastUtils.setToast(bean.getResultMessage());
                } else {
                    RunUIToastUtils.setToast(R.string.serverError);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                RunUIToastUtils.setToast("登录失败，可能是网络信号问题，请您稍后重试！");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null if no code was ever sent; cancelling it stops further ticks from
        // writing to the button after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
