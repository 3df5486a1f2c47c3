/*
 * Supplies refund rows typed as PointModel records, the bean type FudianAdapter also lists, to
 * BaseListAdapter; each row gets a new RefundsViewHolder regardless of position.
 */
package com.quasaro.boot.ui.adapter.records;

import com.quasaro.boot.bean.capitalbean.PointModel;
import com.quasaro.boot.ui.adapter.BaseListAdapter;

import java.util.ArrayList;

public class RefundsAdapter  extends BaseListAdapter<PointModel.ResDataBean.DataBean> {

    public RefundsAdapter(ArrayList<PointModel.ResDataBean.DataBean> datas) {
        super(datas);
    }

    @Override
    protected BaseListViewHolder initHolder(int position) {
        return new RefundsViewHolder();
    }
}
