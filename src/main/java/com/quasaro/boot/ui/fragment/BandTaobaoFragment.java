/*
 * Shows the state of one marketplace buyer-account binding. createView inflates the layout given
 * by layoutId. init reads the status through bindingStatus, switches the panels and the button,
 * and fills in the account name, state label, icon and reason when an account exists. Subclasses
 * override layoutId, bindActivity and the three binding getters to show another platform with the
 * same logic, as BandJDFragment does. Any layout they return must therefore contain the same view
 * ids.
 */
package com.quasaro.boot.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.BindingTaoBaoInfo;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.ui.activity.personinfo.BindTaoBaoAccountActivity;
import com.quasaro.boot.utils.StringUtils;

/**
 * The Taobao buyer account on the account-management screen: not bound, under review ("0"),
 * approved ("1"), review failed ("2", with the reason) or frozen ("3", with the reason). The button
 * opens the bind form while there is nothing to wait for.
 */
public class BandTaobaoFragment extends BaseFragment {

    @Nullable
    @BindView(R.id.empty_buyer)
    TextView emptyBuyer;
    @Nullable
    @BindView(R.id.auditing_state)
    TextView auditingState;
    @Nullable
    @BindView(R.id.auditing_error)
    LinearLayout auditingError;
    @Nullable
    @BindView(R.id.freeze_info)
    LinearLayout freeze_info;
    @Nullable
    @BindView(R.id.tv_freezereason)
    TextView tv_freezereason;
    @Nullable
    @BindView(R.id.state_desc)
    TextView stateDesc;
    @Nullable
    @BindView(R.id.btn_band_buyer)
    Button btnBandBuyer;
    @Nullable
    @BindView(R.id.buyer_desc)
    RelativeLayout buyerDesc;
    @Nullable
    @BindView(R.id.iv_state)
    ImageView ivState;
    @Nullable
    @BindView(R.id.buyer_account)
    TextView buyerAccount;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    protected void init() {
        // A null status (no binding object) or an empty one counts as not bound. Any other value
        // shows the account panel.
        String status = bindingStatus();
        boolean bound = !StringUtils.isEmpty(status);
        emptyBuyer.setVisibility(bound ? View.GONE : View.VISIBLE);
        buyerDesc.setVisibility(bound ? View.VISIBLE : View.GONE);
        // The failure panel is shown only for "2" and the freeze panel only for "3"; every other
        // status hides both.
        auditingError.setVisibility("2".equals(status) ? View.VISIBLE : View.GONE);
        freeze_info.setVisibility("3".equals(status) ? View.VISIBLE : View.GONE);
        // Under review or approved: nothing to submit.
        btnBandBuyer.setVisibility("0".equals(status) || "1".equals(status) ? View.GONE : View.VISIBLE);
        // Every bound state that still shows the button gets the re-bind label: "2", "3" or any
        // other non-empty code. An unbound account gets the bind label.
        btnBandBuyer.setText(bound ? "重新绑定" : "绑定买号");
        // The target form comes from the bindActivity hook, so each subclass opens its own bind
        // screen.
        btnBandBuyer.setOnClickListener(v -> startActivity(new Intent(getMyActivity(), bindActivity())));
        // This return is needed because bindingName and bindingReason dereference the binding
        // without a null check. They are reached only after a non-empty status shows that a
        // binding exists.
        if (!bound) {
            return;
        }
        buyerAccount.setText(bindingName());
        switch (status) {
            case "0":
                auditingState.setText("审核中");
                ivState.setImageResource(R.drawable.band_state_wait);
                break;
            case "1":
                auditingState.setText("已通过");
                ivState.setImageResource(R.drawable.band_state_ok);
                break;
            case "2":
                auditingState.setText("审核失败");
                ivState.setImageResource(R.drawable.band_state_fail);
                // An empty reason is replaced by the "请重新提交" prompt, so the line never ends right
                // after the colon.
                stateDesc.setText("审核未通过：" + (StringUtils.isEmpty(bindingReason()) ? "请重新提交" : bindingReason()));
                break;
            // Catches "3" and any other non-empty code, and shows all of them as frozen. The
            // freeze panel was made visible only for "3", so for an unknown code the reason text
            // is set on a hidden view.
            default:
                auditingState.setText("已冻结");
                ivState.setImageResource(R.drawable.band_state_fail);
                tv_freezereason.setText(bindingReason());
                break;
        }
    }

    protected int layoutId() {
        return R.layout.fragment_band_taobao;
    }

    protected Class<?> bindActivity() {
        return BindTaoBaoAccountActivity.class;
    }

    protected String bindingStatus() {
        // A missing Taobao binding gives a null status, which init treats as not bound.
        BindingTaoBaoInfo info = DatasManager.getUser().getBinding_taobao();
        return info == null ? null : info.getBinding_status();
    }

    protected String bindingName() {
        // There is no null check, because init calls this only after bindingStatus found a
        // binding.
        return DatasManager.getUser().getBinding_taobao().getBinding_name();
    }

    protected String bindingReason() {
        return DatasManager.getUser().getBinding_taobao().getBinding_reason();
    }
}
