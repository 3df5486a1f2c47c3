package com.quasaro.boot.ui.activity.personinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quasaro.boot.R;

/**
 * 绑定京东买号
 * The JD buyer account with its receiving address and the screenshots proving the account, sent
 * to member/bind_jd for review. The shared view fields are bound from the bind_jd_* ids (see
 * BindJDAccountActivity_ViewBinding).
 */
public class BindJDAccountActivity extends BindBuyerAccountActivity {

    @Nullable
    @BindView(R.id.bind_jd_open_jd)
    TextView mOpenJD;
    @Nullable
    @BindView(R.id.bind_jd_choose_address)
    TextView mChoose;
    @Nullable
    @BindView(R.id.bind_jd_choose_address_line)
    RelativeLayout mLine1;

    public BindJDAccountActivity() {
        super(R.layout.activity_bind_jd_account, "绑定京东买号", "BindJDAccountActivity", "请输入京东账号",
                "member/bind_jd");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOpenJD.setOnClickListener(view -> openApp("com.jingdong.app.mall", "请安装手机京东"));
        mLine1.setOnClickListener(view -> chooseRegion());
    }
}
