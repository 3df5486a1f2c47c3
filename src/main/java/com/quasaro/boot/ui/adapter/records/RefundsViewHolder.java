/*
 * Binds one principal record row in the shared record layout. The status label is hidden and the
 * date and time come from showRecordTime. The amount is shown in yuan, and its sign picks the in
 * or out icon. The task number appears only when the record has one.
 */
package com.quasaro.boot.ui.adapter.records;

import android.view.View;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.capitalbean.PointModel;
import com.quasaro.boot.common.QuasaroApplication;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.StringUtils;

/**
 * Row for a principal (deposit) record: the amount in yuan with the in/out icon by its sign, the
 * description and the task number.
 */
class RefundsViewHolder extends BaseListViewHolder {

    @Override
    protected View initHolderView() {
        return View.inflate(QuasaroApplication.getAppContext(), R.layout.item_capital_new, null);
    }

    @Override
    public void bindData(Object data) {
        PointModel.ResDataBean.DataBean dataBean = (PointModel.ResDataBean.DataBean) data;
        TextView date = (TextView) holderView.findViewById(R.id.capital_date);
        TextView money = (TextView) holderView.findViewById(R.id.capital_money);
        TextView time = (TextView) holderView.findViewById(R.id.capital_time);
        TextView handleState = (TextView) holderView.findViewById(R.id.tv_handle_state);
        TextView capitalDesc = (TextView) holderView.findViewById(R.id.tv_capital_desc);
        MyImageView capitalWay = (MyImageView) holderView.findViewById(R.id.iv_capital_way);
        TextView orderNum = (TextView) holderView.findViewById(R.id.tv_ordersn);
        // The shared layout has a handling-state label that this record type never fills, so it is
        // hidden on every bind.
        handleState.setVisibility(View.GONE);
        showRecordTime(date, time, dataBean.getAction_time());

        // An empty amount becomes "0", which also picks the incoming icon. For example, "-50"
        // shows "-50元" with zhuanchu, and "20" shows "20元" with zhuanru.
        String amount = StringUtils.isEmpty(dataBean.getScore_nums()) ? "0" : dataBean.getScore_nums();
        money.setText(amount + "元");
        capitalWay.setImageResource(amount.startsWith("-") ? R.drawable.zhuanchu : R.drawable.zhuanru);
        capitalDesc.setText(dataBean.getComments());
        if (StringUtils.isEmpty(dataBean.getOrder_sn())) {
            // INVISIBLE keeps the label's space in the row, so rows with and without a task number
            // keep the same layout. Both branches set the visibility because rows are recycled.
            orderNum.setVisibility(View.INVISIBLE);
        } else {
            orderNum.setVisibility(View.VISIBLE);
            orderNum.setText("任务编号:" + dataBean.getOrder_sn());
        }
    }
}
