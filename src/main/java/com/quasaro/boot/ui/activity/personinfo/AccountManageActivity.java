package com.quasaro.boot.ui.activity.personinfo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.task.PersonInfo;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.activity.BaseActivity;
import com.quasaro.boot.ui.fragment.BandJDFragment;
import com.quasaro.boot.ui.fragment.BandTaobaoFragment;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import java.util.HashMap;

import okhttp3.Response;

/**
 * 账户管理
 * The Taobao and JD buyer accounts (BandTaobaoFragment, BandJDFragment) and the bank card for
 * withdrawals. The user data is reloaded (member/user_info) each time the screen comes to the
 * front, so states changed in the bind screens show on return.
 */
public class AccountManageActivity extends BaseActivity {

    private TextView mBankState;
    private TextView mBankCard;
    private Button mBankButton;

    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
        RqfToolbar mToolBar = findViewById(R.id.account_manage_toolBar);
        mBankState = findViewById(R.id.account_manage_bank_state);
        mBankCard = findViewById(R.id.account_manage_bank_card);
        mBankButton = findViewById(R.id.account_manage_bank_button);
        mToolBar.setTitle("账户管理");
        mToolBar.setBackButtonOnClickListener(view -> finish());
        mBankButton.setOnClickListener(view -> goBindBank());
    }

    @Override
    protected void onStart() {
        super.onStart();
        showAccounts();
        loadUserInfo();
    }

    /**
     * The buyer-account fragments read the stored user when they are created, so new instances
     * replace the old ones after every reload.
     */
    private void showAccounts() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.account_manage_taobao, new BandTaobaoFragment())
                .replace(R.id.account_manage_jd, new BandJDFragment())
                .commitAllowingStateLoss();
        String status = DatasManager.bankBean == null ? null : DatasManager.bankBean.getAccount_status();
        if (StringUtils.isEmpty(status)) {
            mBankState.setText("未绑定");
            mBankCard.setText("");
            mBankButton.setText("去绑定");
        } else {
            // "2" is a bound card (BindUpmpActivity then shows it read-only); other states are
            // waiting for review and may be submitted again.
            mBankState.setText(status.equals("2") ? "已绑定" : "审核中");
            mBankCard.setText(StringUtils.isEmpty(DatasManager.bankBean.getBank_name()) ? ""
                    : DatasManager.bankBean.getBank_name() + " " + DatasManager.bankBean.getAccount_card());
            mBankButton.setText(status.equals("2") ? "查看" : "重新提交");
        }
    }

    /**
     * The card holder's name and province come from the bound Taobao account (its Alipay real
     * name); "isband" hides the card form's warning once that account is approved ("1").
     */
    private void goBindBank() {
        Intent intent = new Intent(this, BindUpmpActivity.class);
        String taobaoStatus = DatasManager.getUser().getBinding_taobao() == null ? null
                : DatasManager.getUser().getBinding_taobao().getBinding_status();
        if (!StringUtils.isEmpty(taobaoStatus)) {
            intent.putExtra("name", DatasManager.getUser().getBinding_taobao().getAlipay_true_name());
            intent.putExtra("province", DatasManager.getUser().getBinding_taobao().getProvince());
            intent.putExtra("isband", "1".equals(taobaoStatus));
        } else if (DatasManager.bankBean != null) {
            intent.putExtra("name", DatasManager.bankBean.getAccount_name());
        }
        startActivity(intent);
    }

    private void loadUserInfo() {
        HashMap<String, Object> params = okHttpHelper.getParams();
        params.put("user_id", DatasManager.getUser().getUser_id());
        okHttpHelper.post(Constant.BASE_URL + "member/user_info", params, new SpotsCallBack<PersonInfo>(this, loadDialog) {
            @Override
            public void onSuccess(Response response, PersonInfo info) {
                if (info == null || isFinishing()) {
                    return;
                }
                if ("2222".equals(info.getResBusCode())) {
                    sameUserDialog();
                    return;
                }
                if (!"0001".equals(info.getResBusCode()) || info.getResData() == null) {
                    return;
                }
                if (info.getResData().getUser() != null) {
                    DatasManager.setUser(info.getResData().getUser());
                    // Same rule as the mine page: a real avatar path gets the image host.
                    String avatar = DatasManager.getUser().getAvatar();
                    if (!StringUtils.isEmpty(avatar) && !avatar.equals(Constant.DEFAULT_HEAD_IMG)) {
                        DatasManager.getUser().setAvatar(Constant.IMAGE_URL + avatar);
                    }
                }
                if (info.getResData().getAccount() != null) {
                    DatasManager.accountInfo = info.getResData().getAccount();
                    if (DatasManager.accountInfo.getBank() != null) {
                        DatasManager.bankBean = DatasManager.accountInfo.getBank().copyToAnotherBankBean();
                    }
                }
                runOnUiThread(() -> {
                    if (!isFinishing()) {
                        showAccounts();
                    }
                });
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                RunUIToastUtils.setToast(R.string.netError);
            }
        });
    }
}
