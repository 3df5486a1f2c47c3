/*
 * Adapts the shared buyer-account binding form to Taobao. The constructor hands the base class
 * this screen's layout, texts and request path. onCreate adds the Taobao, Tmall and region
 * shortcuts. Three inherited hooks add the Alipay real name and the Huabei quota to the checks and
 * to the request. Both extra values are read fresh and trimmed from their fields on each call, so
 * a check and the request that follows see the same text.
 */
package com.quasaro.boot.ui.activity.personinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quasaro.boot.R;
import com.quasaro.boot.utils.StringUtils;

import java.util.HashMap;

/**
 * 绑定淘宝买号
 * The buyer account with its receiving address, the Alipay real name, the Huabei quota and the
 * screenshots proving the account, sent to member/bind_taobao for review. The shared view fields
 * are bound from the bind_taobao_* ids (see BindTaoBaoAccountActivity_ViewBinding).
 */
public class BindTaoBaoAccountActivity extends BindBuyerAccountActivity {

    @Nullable
    @BindView(R.id.bind_taobao_open_taobao)
    TextView mOpenTaobao;
    @Nullable
    @BindView(R.id.bind_taobao_open_tianmao)
    TextView mOpenTianMao;
    @Nullable
    @BindView(R.id.rl_choose_city)
    RelativeLayout rlChooseCity;
    @Nullable
    @BindView(R.id.etHuabeiQuota)
    EditText etHuabeiQuota;
    @Nullable
    @BindView(R.id.bind_taobao_account_trueName)
    EditText mTrueName;
    @Nullable
    @BindView(R.id.city_select_finish)
    TextView mFinish;

    public BindTaoBaoAccountActivity() {
        super(R.layout.activity_bind_taobao_account, "绑定淘宝买号", "BindTaoBaoAccountActivity", "请输入淘宝账号",
                "member/bind_taobao");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: nothing in this class binds views, so the @BindView fields are only
        // usable after the inherited onCreate has set up the screen.
        super.onCreate(savedInstanceState);
        // The second argument asks the user to install the app named by the first.
        mOpenTaobao.setOnClickListener(view -> openApp("com.taobao.taobao", "请安装手机淘宝"));
        mOpenTianMao.setOnClickListener(view -> openApp("com.tmall.wireless", "请安装手机天猫"));
        rlChooseCity.setOnClickListener(view -> chooseRegion());
    }

    @Override
    protected String missingAfterAccountName() {
        // Trimming in trueName() turns an entry of only spaces into an empty string, so it counts
        // as missing.
        return StringUtils.isEmpty(trueName()) ? "请输入支付宝实名认证姓名" : null;
    }

    @Override
    protected String missingAfterPhone() {
        return StringUtils.isEmpty(huabeiQuota()) ? "请输入花呗额度" : null;
    }

    @Override
    protected void putMoreParams(HashMap<String, Object> params) {
        params.put("alipay_true_name", trueName());
        params.put("huabei_quota", huabeiQuota());
    }

    private String trueName() {
        return mTrueName.getText().toString().trim();
    }

    private String huabeiQuota() {
        return etHuabeiQuota.getText().toString().trim();
    }
}
