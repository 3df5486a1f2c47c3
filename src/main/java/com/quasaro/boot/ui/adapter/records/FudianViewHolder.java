/*
 * Binds one point-change record into the same row layout the withdrawal and commission holders
 * use, hiding its status label. The date label follows the same today-or-weekday rule as those
 * holders, the score's sign picks the icon, and a task-number line appears only when the record
 * has an order number. The record is kept in a field, set afresh on each bind.
 */
package com.quasaro.boot.ui.adapter.records;

import android.view.View;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.capitalbean.PointModel;
import com.quasaro.boot.common.QuasaroApplication;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.DateUtils;
import com.quasaro.boot.utils.StringUtils;

class FudianViewHolder extends BaseListViewHolder {
    private PointModel.ResDataBean.DataBean dataBean;

    @Override
    protected View initHolderView() {
        return View.inflate(QuasaroApplication.getAppContext(), R.layout.item_capital_new, null);
    }

    @Override
    public void bindData(Object data) {

        dataBean = (PointModel.ResDataBean.DataBean) data;
        TextView date = (TextView) holderView.findViewById(R.id.capital_date);
        TextView money = (TextView) holderView.findViewById(R.id.capital_money);
        TextView time = (TextView) holderView.findViewById(R.id.capital_time);
        TextView handleState = (TextView) holderView.findViewById(R.id.tv_handle_state);
        TextView capitalDesc = (TextView) holderView.findViewById(R.id.tv_capital_desc);
        MyImageView capitalWay = (MyImageView) holderView.findViewById(R.id.iv_capital_way);
        TextView orderNum = (TextView) holderView.findViewById(R.id.tv_ordersn);
        // This row type shows no status, so the label is removed with GONE, which also frees its
        // space.
        handleState.setVisibility(View.GONE);

        capitalDesc.setTextColor(QuasaroApplication.getAppContext().getResources().getColor(R.color.gray_text_color));
        date.setTextColor(QuasaroApplication.getAppContext().getResources().getColor(R.color.gray_text_color));
        time.setTextColor(QuasaroApplication.getAppContext().getResources().getColor(R.color.gray_text_color));
        String nowSeconds = String.valueOf(System.currentTimeMillis() / 1000);
        String currentTime = DateUtils.timethis(nowSeconds);
        String recordTime = DateUtils.timethis(dataBean.getAction_time());
        String weekName = DateUtils.changeweekOne(DateUtils.timeStamp2Date(dataBean.getAction_time()));

        // 同一天只显示时分，否则显示星期和日期
        if (recordTime.substring(0, 11).contains(currentTime.substring(0, 11))) {
            // Chosen when the first 11 characters of the formatted current time occur in those of
            // the formatted action time.
            date.setText("今日");
            time.setText(DateUtils.timeMinutes(dataBean.getAction_time()));
        } else {
            date.setText(weekName);
            time.setText(DateUtils.timeMouth(dataBean.getAction_time()));
        }

        // An empty score shows no amount and no icon.
        if (!StringUtils.isEmpty(dataBean.getScore_nums())) {
            // Only a value above zero counts as incoming: "20" gets zhuanru while "0" and "-20"
            // get zhuanchu; text that is not a number makes parseFloat throw.
            if (Float.parseFloat(dataBean.getScore_nums()) > 0) {
                money.setText(dataBean.getScore_nums() + "符点");
                capitalWay.setImageResource(R.drawable.zhuanru);
            } else {
                // The value is shown as received, sign included, e.g. "-20符点".
                money.setText(dataBean.getScore_nums() + "符点");
                capitalWay.setImageResource(R.drawable.zhuanchu);
            }
            capitalDesc.setText(dataBean.getComments());
        } else {
            money.setText("");
            // Clearing the drawable keeps a recycled row from still showing the previous record's
            // icon.
            capitalWay.setImageDrawable(null);
            capitalDesc.setText(dataBean.getComments());
        }

        if (!StringUtils.isEmpty(dataBean.getOrder_sn())) {
            orderNum.setVisibility(View.VISIBLE);
            orderNum.setText("任务编号:" + dataBean.getOrder_sn());
        } else {
            // INVISIBLE keeps the order-number line's space in the layout.
            orderNum.setVisibility(View.INVISIBLE);
        }

    }
}
