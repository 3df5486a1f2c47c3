/*
 * Binds one membership record row. It casts the item to VipBean's DataBean and always shows the
 * outgoing icon. It writes the points with a "符点" suffix and the record's comment, and leaves the
 * date and time to showRecordTime.
 */
package com.quasaro.boot.ui.adapter.records;

import android.view.View;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.capitalbean.VipBean;
import com.quasaro.boot.common.QuasaroApplication;
import com.quasaro.boot.ui.widget.glide.MyImageView;

/**
 * Row for a membership record: the points paid for the membership and its description.
 */
class LeaguerViewHolder extends BaseListViewHolder {

    @Override
    protected View initHolderView() {
        return View.inflate(QuasaroApplication.getAppContext(), R.layout.item_capital_new, null);
    }

    @Override
    public void bindData(Object data) {
        // The cast throws ClassCastException for any other bean, so this holder must only be
        // paired with membership records.
        VipBean.ResDataBean.DataBean dataBean = (VipBean.ResDataBean.DataBean) data;
        TextView date = (TextView) holderView.findViewById(R.id.capital_date);
        TextView money = (TextView) holderView.findViewById(R.id.capital_money);
        TextView time = (TextView) holderView.findViewById(R.id.capital_time);
        TextView capitalDesc = (TextView) holderView.findViewById(R.id.tv_capital_desc);
        MyImageView capitalWay = (MyImageView) holderView.findViewById(R.id.iv_capital_way);
        capitalWay.setImageResource(R.drawable.zhuanchu);
        money.setText(dataBean.getScore_nums() + "符点");
        capitalDesc.setText(dataBean.getComments());
        showRecordTime(date, time, dataBean.getAction_time());
    }
}
