/*
 * Reads the holder's name from the intent and takes an Alipay account from the edit text. On
 * commit, the account and the network are checked before bindAlipay posts the account with the
 * user id and the name. A 0001 reply shows a toast and closes the screen; other replies show a
 * toast and keep the screen open for another try.
 */
package com.quasaro.boot.ui.activity.personinfo;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.Temp;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.activity.BaseActivity;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.utils.ActivUtils;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import java.util.HashMap;

import okhttp3.Response;

/**
 * 绑定支付宝
 * Opened after the bank card was submitted (BindUpmpActivity), with the account holder's name in
 * extra "name". The Alipay account is sent to member/withdrawal_add with account_type "alipay",
 * the same request the bank card uses.
 */
public class BindAlipayActivity extends BaseActivity {

    private EditText mAccount;
    /**
     * Set once in onCreate and sent as account_name; it is null when the extra is missing.
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_alipay);
        RqfToolbar mToolBar = findViewById(R.id.bind_alipay_toolBar);
        TextView mName = findViewById(R.id.bind_alipay_name);
        mAccount = findViewById(R.id.bind_alipay_account);
        Button mCommit = findViewById(R.id.bind_alipay_commit);
        mToolBar.setTitle("绑定支付宝");
        mToolBar.setBackButtonOnClickListener(view -> finish());

        name = getIntent().getStringExtra("name");
        mName.setText(name);
        mCommit.setOnClickListener(view -> {
            // Surrounding spaces are trimmed, so an entry of only spaces counts as empty.
            String account = mAccount.getText().toString().trim();
            // The network check runs only after the account is filled, so an empty field is
            // reported first.
            if (StringUtils.isEmpty(account)) {
                RunUIToastUtils.setToast("请输入支付宝账号");
            } else if (!ActivUtils.checkNet(this)) {
                RunUIToastUtils.setToast(R.string.check_net);
            } else {
                bindAlipay(account);
            }
        });
    }

    private void bindAlipay(String account) {
        OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
        HashMap<String, Object> params = okHttpHelper.getParams();
        params.put("user_id", DatasManager.getUser().getUser_id());
        params.put("account_card", account);
        params.put("account_name", name);
        params.put("account_type", "alipay");
        okHttpHelper.post(Constant.BASE_URL + "member/withdrawal_add", params, new SpotsCallBack<Temp>(this, loadDialog) {
            @Override
            public void onSuccess(Response response, Temp bean) {
                // A null reply gets the load-error toast and leaves the screen open.
                if (bean == null) {
                    RunUIToastUtils.setToast(R.string.loadError);
                } else if ("0001".equals(bean.getResBusCode())) {
                    RunUIToastUtils.setToast("已提交支付宝账号信息");
                    // Closing the screen is the only way success ends it; the account is not
                    // stored locally.
                    finish();
                } else if ("2222".equals(bean.getResBusCode())) {
                    // Code 2222 shows the same-user dialog, with no toast.
                    sameUserDialog();
                } else if (!StringUtils.isEmpty(bean.getResultMessage())) {
                    // Other codes show the server's message as a toast, or the generic server
                    // error when that message is empty.
                    RunUIToastUtils.setToast(bean.getResultMessage());
                } else {
                    RunUIToastUtils.setToast(R.string.serverError);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A network error only shows a toast, leaving the typed account in place for
                // another commit.
                RunUIToastUtils.setToast(R.string.netError);
            }
        });
    }
}
