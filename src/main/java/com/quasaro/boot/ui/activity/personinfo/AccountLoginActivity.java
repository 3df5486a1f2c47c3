/*
 * Implements a screen that signs a user in with an account name and password. onCreate inflates
 * the layout and binds the views through ButterKnife, then initView wires the click listeners and
 * a password watcher, and every tap is routed through onClick by view id. A login that passes the
 * input checks goes to checkLogin, which posts the credentials, stores the returned user in
 * DatasManager, saves the credentials through savaLoginData and opens MainActivity. checkUserInfo
 * fetches profile, binding and payout-account details and copies them onto the user already held
 * in DatasManager.
 */
package com.quasaro.boot.ui.activity.personinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quasaro.boot.R;
import com.quasaro.boot.bean.AccountInfo;
import com.quasaro.boot.bean.BaseUserBean;
import com.quasaro.boot.bean.User;
import com.quasaro.boot.bean.jsonobject.BindingTB;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.common.MainActivity;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.activity.BaseActivity;
import com.quasaro.boot.utils.ActivUtils;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.DBHelper;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import java.util.HashMap;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：账号密码登录
 **/
public class AccountLoginActivity extends BaseActivity implements View.OnClickListener {

    @Nullable
    @BindView(R.id.iv_login_logo)
    ImageView iv_login_logo;

    @Nullable
    @BindView(R.id.login_account)
    EditText loginAccount;

    @Nullable
    @BindView(R.id.login_password)
    EditText loginPassword;

    @Nullable
    @BindView(R.id.input_pwd)
    TextView emptyPwd;

    @Nullable
    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    @Nullable
    @BindView(R.id.iv_password)
    ImageView iv_password;

    @Nullable
    @BindView(R.id.not_found_name)
    TextView notFoundName;

    @Nullable
    @BindView(R.id.login_by_phone)
    Button login_by_way;

    @Nullable
    @BindView(R.id.btn_login)
    Button btn_login;


    /**
     * Shared client; each request starts from the map returned by getParams and adds its own keys
     * before posting.
     */
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    /**
     * Only checkUserInfo assigns this; it is kept so onDestroy can drop the reference.
     */
    private SpotsCallBack<String> callback;
    /**
     * Filled from the parsed binding entry in checkUserInfo and also copied onto the stored user.
     */
    private String binding_name;
    private BindingTB bingingTB;

    /**
     * Counts logo taps for the server toggle in onClick; nothing resets it, so taps 5, 10, 15 and
     * so on each toggle, however far apart they are.
     */
    int changeBaseUrlClickTimes = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind because binding looks views up in the
        // inflated layout, and initView must follow bind because the view fields stay null until
        // then.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_account);
        ActivUtils.fuckPermission(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        iv_login_logo.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        login_by_way.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        loginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the password has text: typing "a" shows it, and
                // deleting back to empty hides it again.
                if (s.toString().length() > 0) {
                    AccountLoginActivity.this.iv_delete.setVisibility(View.VISIBLE);
                } else {
                    AccountLoginActivity.this.iv_delete.setVisibility(View.INVISIBLE);
                }
            }
        });
        iv_delete.setOnClickListener(this);
        iv_password.setOnClickListener(this);
    }

    /**
     * False means the password is masked; each tap on the eye icon flips it.
     */
    private boolean eye = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login_logo:
                // 连续点击 5 次切换线上/测试服务器
                changeBaseUrlClickTimes ++ ;
                // Taps 1 to 4 do nothing; on tap 5, 5 % 5 == 0 and the address flips; tap 10 flips
                // it back.
                if(changeBaseUrlClickTimes%5 == 0){
                    Constant.BASE_URL = Constant.BASE_URL == "https://app.example/" ?"https://test.app.example/":"https://app.example/";
                    // The toast reads BASE_URL after the flip, so it names the server just
                    // selected.
                    RunUIToastUtils.setToast("切换到" + (Constant.BASE_URL == "https://app.example/" ?"线上":"测试" ));
                }
                break;
            case R.id.login_by_phone:
                // Finishing this screen keeps Back from returning to it after switching to phone
                // login.
                startActivity(new Intent(this, PhoneLoginActivity.class));
                finish();
                break;
            case R.id.btn_login:
                // Both inputs are trimmed, so an entry of only spaces counts as empty.
                String login_account = loginAccount.getText().toString().trim();
                String login_password = loginPassword.getText().toString().trim();
                // The account is checked first; each error shows its own hint and hides the other,
                // so only one hint is visible at a time.
                if (TextUtils.isEmpty(login_account)) {
                    emptyPwd.setVisibility(View.GONE);
                    notFoundName.setText("登录账号不能为空");
                    notFoundName.setVisibility(View.VISIBLE);
                    return;
                }
                if (TextUtils.isEmpty(login_password)) {
                    emptyPwd.setVisibility(View.VISIBLE);
                    emptyPwd.setText("您输入的密码为空");
                    notFoundName.setVisibility(View.GONE);
                    return;
                }
                // The request goes out only when ActivUtils.checkNet passes; otherwise a toast
                // asks the user to check the network.
                if (ActivUtils.checkNet(this)) {
                    checkLogin(login_account, login_password);
                }else {
                    RunUIToastUtils.setToast(R.string.check_net);
                }
                // Reached after the request is sent or refused for lack of network; the early
                // returns above skip this, so their hints stay visible.
                emptyPwd.setVisibility(View.GONE);
                notFoundName.setVisibility(View.GONE);
                break;
            case R.id.iv_delete:
                loginPassword.setText("");
                break;
            case R.id.iv_password:
                // Masked mode needs TYPE_CLASS_TEXT combined with the password variation; after
                // either change the cursor is put back at the end of the text.
                if (eye) {
                    eye = false;
                    iv_password.setImageDrawable(getResources().getDrawable(R.drawable.eyeclose));
                    loginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    loginPassword.setSelection(loginPassword.getText().length());
                } else {
                    eye = true;
                    iv_password.setImageDrawable(getResources().getDrawable(R.drawable.eyeopen));
                    loginPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    loginPassword.setSelection(loginPassword.getText().length());
                }
                break;
        }

    }

    /**
     * Posts user_name and password to auth/passlogin under whatever BASE_URL holds at that moment;
     * the callback shows the activity's loadDialog while the request runs.
     */
    private void checkLogin(final String login_account, final String login_password) {
        HashMap<String, Object> params = okHttpHelper.getParams();
        params.put("user_name", login_account);
        params.put("password", login_password);
        okHttpHelper.post(Constant.BASE_URL + "auth/passlogin", params, new SpotsCallBack<BaseUserBean>(this, loadDialog) {
            @Override
            public void onSuccess(Response response, BaseUserBean bean) {
                // A null body is ignored without any message.
                if (bean == null) {
                    return;
                }
                // A missing business code is reported as a network error rather than a server
                // error.
                if (StringUtils.isEmpty(bean.getResBusCode())) {
                    RunUIToastUtils.setToast(R.string.netError);
                    return;
                }
                switch (bean.getResBusCode()) {
                    // "0001" with resData is the only success path; "0001" without data is treated
                    // as a wrong account or password.
                    case "0001":
                        if (bean.getResData() != null) {
                            DatasManager.setUser(bean.getResData());
                            Toast.makeText(AccountLoginActivity.this, "登录成功 ", Toast.LENGTH_SHORT).show();
                            // Credentials are saved only after the user is stored and before
                            // MainActivity opens; a failed save does not stop navigation.
                            savaLoginData(login_account, login_password);
                            startActivity(new Intent(AccountLoginActivity.this, MainActivity.class));
                            finish();
                        } else {
                            RunUIToastUtils.setToast("用户名或者密码错误");
                        }
                        break;
                    default:
                        // Any other code shows the server's message, or the generic server error
                        // when that message is empty.
                        if (!StringUtils.isEmpty(bean.getResultMessage())) {
                            RunUIToastUtils.setToast(bean.getResultMessage());
                        } else {
                            RunUIToastUtils.setToast(R.string.serverError);
                        }
                        break;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                RunUIToastUtils.setToast("登录失败，可能是网络信号问题，请您稍后重试！");
            }

            @Override
            public void onTokenError(Response response, int code) {
                // Switches to the UI thread before touching views; code 400 shows the
                // wrong-credentials hint under the password field, and any other code shows a
                // toast.
                AccountLoginActivity.this.runOnUiThread(() -> {
                    if (code == 400) {
                        emptyPwd.setVisibility(View.VISIBLE);
                        emptyPwd.setText("账号或密码错误, 请重新输入");
                        notFoundName.setVisibility(View.GONE);
                    } else {
                        RunUIToastUtils.setToast("登录失败，可能是网络信号问题，请您稍后重试！");
                    }
                });
            }
        });
    }

    /**
     * Posts method member.user_info.get with the stored user's id straight to BASE_URL; it needs
     * DatasManager to already hold a user, because that id is read before sending.
     */
    private void checkUserInfo() {
        HashMap<String, Object> params = okHttpHelper.getParams();
        params.put("method", "member.user_info.get");
        params.put("user_id", DatasManager.getUser().getUser_id());
        callback = new SpotsCallBack<String>(this, loadDialog) {
            @Override
            public void onSuccess(Response response, String json) {
                if (!StringUtils.isEmpty(json)) {
                    try {
                        // org.json getString and getJSONObject throw JSONException when a key is
                        // missing, so an absent key ends in the catch below with a loadError
                        // toast.
                        String busCode = new JSONObject(json).getString("resBusCode");
                        if (!StringUtils.isEmpty(busCode) && busCode.equals("0001")) {
                            JSONObject jsonObject = new JSONObject(json).getJSONObject("resData");
                            if (jsonObject != null) {
                                // MainActivity is started and this screen finished first; the
                                // copying below still runs afterwards inside this callback.
                                startActivity(new Intent(AccountLoginActivity.this, MainActivity.class));
                                finish();

                                //user 用户
                                String userJson = jsonObject.getString("user");
                                if (!StringUtils.isEmpty(userJson)) {
                                    // Only the trade password is taken from the parsed user; every
                                    // other field in it is ignored.
                                    User userInfo = okHttpHelper.getmGson().fromJson(userJson, User.class);
                                    String trade_possword = userInfo.getTrade_possword();
                                    DatasManager.getUser().setTrade_possword(trade_possword);
                                }
                                //淘宝绑定信息
                                String bindingTaobaoJson = jsonObject.getString("binding_taobao");
                                if (!StringUtils.isEmpty(bindingTaobaoJson)) {
                                    // When the binding entry parses, its name is kept in the field
                                    // and also set on the stored user.
                                    bingingTB = okHttpHelper.getmGson().fromJson(bindingTaobaoJson, BindingTB.class);
                                    if (bingingTB != null) {
                                        binding_name = bingingTB.getBinding_name();
                                        DatasManager.getUser().setUserBindTBName(binding_name);
                                    }
                                }
                                //银行卡、支付宝、财付通账户
                                String account = jsonObject.getString("account");
                                Gson gson = new Gson();
                                // A non-empty account name from a later entry overwrites
                                // setBankName: if the bank holder is "A" and the next entry's name
                                // is "B", the user ends up with "B".
                                AccountInfo accountInfo = gson.fromJson(account, AccountInfo.class);
                                if (accountInfo != null) {
                                    if (accountInfo.getBank() != null) {
                                        String bankName = accountInfo.getBank().getAccount_card();
                                        String name = accountInfo.getBank().getAccount_name();
                                        if (!StringUtils.isEmpty(name)) {
                                            DatasManager.getUser().setBankName(name);
                                        }
                                        String account_id = accountInfo.getBank().getAccount_id();
                                        // Card, account id and bank name are set even when empty,
                                        // unlike the holder name, which is set only when
                                        // non-empty.
                                        DatasManager.getUser().setAccount_id(account_id);
                                        DatasManager.getUser().setBankCard(bankName);
                                        DatasManager.getUser().setTheBankName(accountInfo.getBank().getBank_name());
                                    }
                                    if (accountInfo.getAlipay() != null) {
                                        String account_name = accountInfo.getAlipay().getAccount_name();
                                        if (!StringUtils.isEmpty(account_name)) {
                                            DatasManager.getUser().setBankName(account_name);
                                        }
                                    }
                                    if (accountInfo.getTenpay() != null) {
                                        String account_name = accountInfo.getTenpay().getAccount_name();
                                        if (!StringUtils.isEmpty(account_name)) {
                                            DatasManager.getUser().setBankName(account_name);
                                        }
                                    }
                                }
                                String withDepositJson = jsonObject.getString("with_deposit");
                                // Each deposit string is stored only when non-empty, so an empty
                                // value leaves the user's earlier value in place.
                                if (!StringUtils.isEmpty(withDepositJson)) {
                                    DatasManager.getUser().setWath_deposit(withDepositJson);
                                }
                                String wathDepositJson = jsonObject.getString("wath_deposit");
                                if (!StringUtils.isEmpty(wathDepositJson)) {
                                    DatasManager.getUser().setWith_deposit(wathDepositJson);
                                }
                            } else {
                                RunUIToastUtils.setToast(R.string.loadError);
                            }
                        } else {
                            // A non-"0001" code shows resBusMessage, or the generic server error
                            // when it is empty.
                            String busMessage = new JSONObject(json).getString("resBusMessage");
                            if (!StringUtils.isEmpty(busMessage)) {
                                RunUIToastUtils.setToast(busMessage);
                            } else {
                                RunUIToastUtils.setToast(R.string.serverError);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        RunUIToastUtils.setToast(R.string.loadError);
                    }
                } else {
                    RunUIToastUtils.setToast(R.string.loadError);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                RunUIToastUtils.setToast("2131689610error");
            }
        };
        // Unlike checkLogin, no path is appended; the method name travels in the parameters.
        okHttpHelper.post(Constant.BASE_URL, params, callback);
    }

    /**
     * 记录账号密码
     */
    private void savaLoginData(String user_name, String pwd) {
        // Writes the credentials through DBHelper.saveUserData; any exception is printed and
        // swallowed, so a storage failure never reaches the login flow.
        DBHelper dbHelper = new DBHelper(this);
        long autoLoginTime = System.currentTimeMillis();
        try {
            dbHelper.saveUserData(user_name, pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the held profile callback; the null check makes this a no-op when checkUserInfo
        // never ran.
        if (callback != null) {
            callback = null;
        }
    }
}
