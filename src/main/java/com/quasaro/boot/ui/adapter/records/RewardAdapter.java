/*
 * Supplies reward records from RewardResData to BaseListAdapter; initHolder returns a new
 * RewardViewHolder for every row, whatever its position.
 */
package com.quasaro.boot.ui.adapter.records;

import com.quasaro.boot.bean.capitalbean.RewardResData;
import com.quasaro.boot.ui.adapter.BaseListAdapter;

import java.util.ArrayList;

public class RewardAdapter extends  BaseListAdapter<RewardResData.DataBean> {


    public RewardAdapter(ArrayList<RewardResData.DataBean> datas) {
        super(datas);
    }

    @Override
    protected BaseListViewHolder initHolder(int position) {
        return new RewardViewHolder();
    }


}
