package com.quasaro.boot.ui.adapter;

import com.quasaro.boot.bean.bankbean.SubCityInfo;
import com.quasaro.boot.ui.adapter.records.BaseListViewHolder;

import java.util.ArrayList;

/**
 * List of sub-city entries. Every row uses the same holder, whatever its position.
 */
public class SubCityAdapter extends BaseListAdapter<SubCityInfo.ResDataBean> {
    public SubCityAdapter(ArrayList<SubCityInfo.ResDataBean> datas) {
        super(datas);
    }

    @Override
    protected BaseListViewHolder initHolder(int position) {

        return new SubCityListHolder();
    }


}
