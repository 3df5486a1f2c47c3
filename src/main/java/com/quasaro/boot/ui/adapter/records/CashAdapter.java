/*
 * Supplies withdrawal records to BaseListAdapter, which keeps the list; each row's status display,
 * cancel request and detail link come from CapitalViewHolder.
 */
package com.quasaro.boot.ui.adapter.records;

import com.quasaro.boot.bean.capitalbean.WithDrawalMode;
import com.quasaro.boot.ui.adapter.BaseListAdapter;

import java.util.ArrayList;

/**
 * Every row, whatever its position, is bound by a CapitalViewHolder.
 */
public class CashAdapter extends BaseListAdapter<WithDrawalMode.ResDataBean.DataBean> {

    public CashAdapter(ArrayList<WithDrawalMode.ResDataBean.DataBean> datas) {
        super(datas);
    }

    @Override
    protected BaseListViewHolder initHolder(int position) {
        return new CapitalViewHolder();
    }
}
