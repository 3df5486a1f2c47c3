package com.quasaro.boot.ui.widget.dialogfragement;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasaro.boot.R;

/**
 * Asks the user, before a task starts, to make sure the shopping app is logged in with the buyer
 * account the order was taken with. It stays until the user confirms.
 */
public class ConfirmBuyerAccountFragment extends BaseDialogFragment {

    private static final String ARG_ACCOUNT_NAME = "account_name";

    public void show(String accountName, FragmentManager manager) {
        Bundle args = new Bundle();
        args.putString(ARG_ACCOUNT_NAME, accountName);
        setArguments(args);
        setCancelable(false);
        show(manager, "ConfirmBuyerAccountFragment");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm_buyer_account, container, false);
        String accountName = getArguments() == null ? null : getArguments().getString(ARG_ACCOUNT_NAME);
        TextView tvAccount = view.findViewById(R.id.tv_confirm_buyer_account);
        tvAccount.setText(accountName == null ? "" : accountName);
        view.findViewById(R.id.bt_confirm_buyer_account).setOnClickListener(v -> dismiss());
        return view;
    }
}
