/*
 * List row holder for the sub-branch picker. initHolderView inflates the row with the application
 * context and keeps its text view; bindData writes the branch name into that view.
 */
package com.quasaro.boot.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.SubBankInfo;
import com.quasaro.boot.common.QuasaroApplication;
import com.quasaro.boot.ui.adapter.records.BaseListViewHolder;
import com.quasaro.boot.utils.StringUtils;

/**
 * Row of the sub-branch picker: the branch name.
 */
public class BankSubInfoHolder extends BaseListViewHolder {
    TextView subBranch;

    @Override
    protected View initHolderView() {
        // Inflated with no parent, so the list supplies the row's layout params when the row is
        // added.
        View view = View.inflate(QuasaroApplication.getAppContext(), R.layout.iteminfo, null);
        subBranch = (TextView) view.findViewById(R.id.tv_item);
        return view;
    }

    @Override
    public void bindData(Object data) {
        // A null item leaves the row's text as it was. A non-null item must be a
        // SubBankInfo.ResDataBean, or the cast throws ClassCastException.
        if (data != null) {
            SubBankInfo.ResDataBean bean = (SubBankInfo.ResDataBean) data;
            // A recycled row must not keep the previous branch name.
            subBranch.setText(StringUtils.isEmpty(bean.getSub_branch()) ? "" : bean.getSub_branch());
        }
    }
}
