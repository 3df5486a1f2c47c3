/*
 * Splash screen that spins a loading image and decides where the user goes after launch. When the
 * network is up it starts an update check, then waits for UpdateEvent messages on the default
 * EventBus: type 1 continues to auto-login, type 2 ends the process, type 3 runs a second check.
 * Auto-login posts the stored name and password, and only a "0001" business code leads to
 * MainActivity. The offline path and every other result open AccountLoginActivity and finish this
 * screen.
 */
package com.quasaro.boot.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.BaseUserBean;
import com.quasaro.boot.bean.User;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.common.MainActivity;
import com.quasaro.boot.evenbus.UpdateEvent;
import com.quasaro.boot.manager.AppManager;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SimpleCallback;
import com.quasaro.boot.ui.activity.personinfo.AccountLoginActivity;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.DBHelper;
import com.quasaro.boot.utils.updateAPK.NewVersion;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.UnsupportedEncodingException;

import okhttp3.Request;
import okhttp3.Response;

public class StartActivity extends BaseActivity {
    @Nullable
    @BindView(R.id.progress_bar)
    ImageView progress_bar;
    private DBHelper db;
    private User user;
    /**
     * Shared client; loadLogin writes the credentials into its params map before posting.
     */
    private OkHttpHelper okhttpHelper = OkHttpHelper.getInstance();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        setTranslucentStatus(true);
        initView();
    }

    /**
     * Registers with the bus before the update check starts; onDestroy holds the matching
     * unregister.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_loading);
        progress_bar.setAnimation(animation);
        // user is the stored login and may be null when none is saved; onEvent type 1 handles that
        // case.
        user = new DBHelper(this).readUserData();
        if (checkNet()) {
            try {
                NewVersion newVersion = new NewVersion(StartActivity.this, Constant.downloadPath,"");
                newVersion. checkUpdateVersion();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(StartActivity.this, "无网络连接", Toast.LENGTH_SHORT).show();
            progress_bar.clearAnimation();
            Intent intent = new Intent(StartActivity.this,AccountLoginActivity.class);
            startActivity(intent);
            progress_bar.setVisibility(View.GONE);
            finishNoAnimation();
        }
    }

    private void loadLogin(User user) {
        okhttpHelper.getParams().put("user_name", user.getUser_name());
        okhttpHelper.getParams().put("password", user.getPassword());
        // Each callback wraps its work in runOnUiThread, because toasts, view changes and activity
        // starts must run on the main thread.
        okhttpHelper.post(Constant.BASE_URL + "auth/passlogin", okhttpHelper.getParams(), new SimpleCallback<BaseUserBean>(this) {

            @Override
            public void onFailure(Request request, Exception e) {
                runOnUiThread(() -> {
                    Toast.makeText(StartActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(StartActivity.this,AccountLoginActivity.class);
                    startActivity(intent);
                    progress_bar.clearAnimation();
                    finish();
                });
            }

            @Override
            public void onSuccess(Response response, BaseUserBean baseUserBean) {
                runOnUiThread(() -> {
                    progress_bar.clearAnimation();
                    progress_bar.setVisibility(View.GONE);
                    // A null resultMessage, the message "参数错误", or any unknown code all show the
                    // wrong-credentials toast and go to login.
                    if (baseUserBean.getResultMessage() != null) {
                        if (baseUserBean.getResultMessage().equals("参数错误")) {
                            Toast.makeText(StartActivity.this, "用户名或者密码错误", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(StartActivity.this,AccountLoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (baseUserBean.getResBusCode().equals("0001")) {
                            DatasManager.setUser(baseUserBean.getResData());
                            Intent intent = new Intent(StartActivity.this,MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (baseUserBean.getResBusCode().equals("10200")) {
                            Toast.makeText(StartActivity.this, "网络请求失败请重试", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(StartActivity.this,AccountLoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(StartActivity.this, "用户名或者密码错误", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(StartActivity.this,AccountLoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        Toast.makeText(StartActivity.this, "用户名或者密码错误", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(StartActivity.this,AccountLoginActivity.class);
                        startActivity(intent);
                        finish();
                    }

                });
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                runOnUiThread(() -> {
                    progress_bar.clearAnimation();
                    progress_bar.setVisibility(View.GONE);
                    Toast.makeText(StartActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(StartActivity.this,AccountLoginActivity.class);
                    startActivity(intent);
                    finishNoAnimation();
                    finish();
                });
            }
            @Override
            public void onTokenError(Response response, int code) {
                runOnUiThread(() -> {
                    progress_bar.clearAnimation();
                    progress_bar.setVisibility(View.GONE);
                    Toast.makeText(StartActivity.this, "登录失败2", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(StartActivity.this,AccountLoginActivity.class);
                    startActivity(intent);
                    finishNoAnimation();
                    finish();
                });
            }
        });
    }

    /**
     * Handles UpdateEvent types 1, 2 and 3; any other type is ignored.
     */
    @Subscribe
    public void onEvent(UpdateEvent ev) {
        if (ev.getType() == 3) {
            try {
                NewVersion newVersion = new NewVersion(StartActivity.this, Constant.downloadPath,"");
                newVersion.checkUpdateVersion2();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ev.getType() == 2) {
            // Type 2: finishes all tracked activities and lets the analytics library save its data
            // before System.exit ends the process.
            AppManager.getAppManager().finishAllActivity();
            MobclickAgent.onKillProcess(getApplicationContext());
            System.exit(0);
        } else if (ev.getType() == 1) {
            // Type 1: auto-login is tried only when a stored user exists; without one, the login
            // screen opens.
            if (user != null) {
                loadLogin(user);
            } else {
                Intent intent = new Intent(StartActivity.this,AccountLoginActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }


    /**
     * Saves nothing when the user name is null; the password is passed even if it is null. An
     * encoding error from DBHelper is only logged.
     */
    private void saveLoginData(User user) {
        db = new DBHelper(this);
        String userName = user.getUser_name();
        String password = user.getPassword();
        if (userName != null) {
            try {
                db.saveUserData(userName, password);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unregisters from the bus so events no longer reach this finished screen, and stops the
     * spinner.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        progress_bar.clearAnimation();
    }
}
