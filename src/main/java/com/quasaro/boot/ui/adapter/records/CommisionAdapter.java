/*
 * Passes an untyped list to BaseListAdapter; CommisionViewHolder casts each item to a commission
 * bean when binding.
 */
package com.quasaro.boot.ui.adapter.records;

import com.quasaro.boot.ui.adapter.BaseListAdapter;

import java.util.ArrayList;

/**
 * 佣金
 */
public class CommisionAdapter extends BaseListAdapter {
    public CommisionAdapter(ArrayList datas) {
        super(datas);
    }

    @Override
    protected BaseListViewHolder initHolder(int position) {
        return new CommisionViewHolder();
    }
}
