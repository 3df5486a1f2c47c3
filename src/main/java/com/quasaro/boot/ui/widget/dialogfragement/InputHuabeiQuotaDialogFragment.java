/*
 * Collects a non-negative quota from the user for the bound account named in the arguments and
 * posts it to member/update_info with the user id and binding id. show() stores three strings as
 * arguments, onCreate stamps the current time into shared preferences on first creation only, and
 * onCreateView wires the views that submit() later reads. submit() validates the text, disables
 * the button while the request runs, and re-enables it on each failure callback; the dialog is
 * dismissed only when the server's answer is accepted.
 */
package com.quasaro.boot.ui.widget.dialogfragement;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.BaseBean;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.RunUIToastUtils;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks for the Huabei (Alipay credit) quota of the bound Taobao buyer account and saves it with
 * member/update_info {user_id, binding_id, huabei_quota}. Opening it stores the time under
 * my_pref / permonth_huabei_quota_dialog, which NewMineFragment reads to ask once a month.
 */
public class InputHuabeiQuotaDialogFragment extends BaseDialogFragment {

    /**
     * Keys shared by show() and argument(); if a key here and its use there drift apart, the
     * account text or binding id silently becomes an empty string.
     */
    private static final String ARG_BINDING_ID = "binding_id";
    private static final String ARG_BINDING_NAME = "binding_name";
    private static final String ARG_ALIPAY_TRUE_NAME = "alipay_true_name";

    /**
     * Set in onCreateView and read by submit() and the request callback, so submit() can only run
     * once the view exists.
     */
    private EditText etQuota;
    private Button btSubmit;

    /**
     * The values go into the argument Bundle rather than fields so the framework restores them
     * when the fragment is re-created; missing values later read back as "" through argument().
     */
    public void show(String binding_id, String binding_name, String alipay_true_name, FragmentManager manager) {
        Bundle args = new Bundle();
        args.putString(ARG_BINDING_ID, binding_id);
        args.putString(ARG_BINDING_NAME, binding_name);
        args.putString(ARG_ALIPAY_TRUE_NAME, alipay_true_name);
        setArguments(args);
        show(manager, "InputHuabeiQuotaDialogFragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null only on the first creation, so re-creating the dialog after a
        // configuration change does not move the stored time forward.
        if (savedInstanceState == null) {
            getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit()
                    .putLong("permonth_huabei_quota_dialog", System.currentTimeMillis())
                    .apply();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input_huabei_quota, container, false);
        TextView tvAccount = view.findViewById(R.id.tv_huabei_account);
        etQuota = view.findViewById(R.id.et_huabei_quota);
        btSubmit = view.findViewById(R.id.bt_huabei_submit);
        // Both format arguments come through argument(), so a missing name or real name prints as
        // an empty string rather than "null".
        tvAccount.setText(getString(R.string.huabei_quota_account,
                argument(ARG_BINDING_NAME), argument(ARG_ALIPAY_TRUE_NAME)));
        view.findViewById(R.id.bt_huabei_cancel).setOnClickListener(v -> dismiss());
        btSubmit.setOnClickListener(v -> submit());
        return view;
    }

    /**
     * Returns "" when there are no arguments or the key is absent, so neither the text view nor
     * the request parameters ever receive null.
     */
    private String argument(String key) {
        String value = getArguments() == null ? null : getArguments().getString(key);
        return value == null ? "" : value;
    }

    private void submit() {
        // Surrounding spaces are dropped, so "  1500 " is checked and sent as "1500".
        String quota = etQuota.getText().toString().trim();
        try {
            // Empty text, unparsable text (caught below as NumberFormatException) and negative
            // numbers are rejected with a toast before the button is touched. The trimmed string,
            // not the parsed double, is what gets sent, so "1e3" passes the check as 1000 but is
            // posted as "1e3".
            if (quota.isEmpty() || Double.parseDouble(quota) < 0) {
                RunUIToastUtils.setToast(R.string.huabei_quota_invalid);
                return;
            }
        } catch (NumberFormatException e) {
            RunUIToastUtils.setToast(R.string.huabei_quota_invalid);
            return;
        }
        // Disabled to stop repeat taps from sending duplicate requests while this one is in
        // flight.
        btSubmit.setEnabled(false);
        OkHttpHelper helper = OkHttpHelper.getInstance();
        HashMap<String, Object> params = helper.getParams();
        params.put("user_id", DatasManager.getUser().getUser_id());
        params.put("binding_id", argument(ARG_BINDING_ID));
        params.put("huabei_quota", quota);
        helper.post(Constant.BASE_URL + "member/update_info", params, new SpotsCallBack<BaseBean>(getActivity(), null) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                // Only a non-null answer carrying the expected business code counts as saved. The
                // isAdded() check keeps dismiss() from running when the answer arrives after the
                // dialog has already been closed.
                if (bean != null && "0001".equals(bean.getResBusCode())) {
                    RunUIToastUtils.setToast(R.string.huabei_quota_saved);
                    if (isAdded()) {
                        dismiss();
                    }
                } else {
                    // The server's own message is preferred; the generic failure text is used only
                    // when there is no answer or no message.
                    if (bean != null && bean.getResultMessage() != null) {
                        RunUIToastUtils.setToast(bean.getResultMessage());
                    } else {
                        RunUIToastUtils.setToast(R.string.huabei_quota_failed);
                    }
                    btSubmit.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Runs the base callback's failure handling first, then re-enables the button so
                // the user can retry.
                super.onFailure(request, e);
                btSubmit.setEnabled(true);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Unlike onFailure, this and onTokenError do not call the base handling; each
                // shows the generic failure toast and re-enables the button.
                RunUIToastUtils.setToast(R.string.huabei_quota_failed);
                btSubmit.setEnabled(true);
            }

            @Override
            public void onTokenError(Response response, int code) {
                RunUIToastUtils.setToast(R.string.huabei_quota_failed);
                btSubmit.setEnabled(true);
            }
        });
    }
}
