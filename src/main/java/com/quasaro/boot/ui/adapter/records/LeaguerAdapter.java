/*
 * Supplies member records from VipBean data to BaseListAdapter; initHolder ignores the position
 * and returns a new LeaguerViewHolder for each row.
 */
package com.quasaro.boot.ui.adapter.records;

import com.quasaro.boot.bean.capitalbean.VipBean;
import com.quasaro.boot.ui.adapter.BaseListAdapter;

import java.util.ArrayList;

public class LeaguerAdapter extends BaseListAdapter<VipBean.ResDataBean.DataBean> {
    public LeaguerAdapter(ArrayList<VipBean.ResDataBean.DataBean> datas) {
        super(datas);
    }

    @Override
    protected BaseListViewHolder initHolder(int position) {
        return new LeaguerViewHolder();
    }
}
