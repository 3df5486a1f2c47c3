/*
 * Binds one commission record into the shared capital row layout: an incoming icon, a description
 * built from the task's order number, the amount with a points suffix, and a date shown either as
 * today with hour and minute or as weekday and date.
 */
package com.quasaro.boot.ui.adapter.records;

import android.view.View;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.capitalbean.CommionsMode;
import com.quasaro.boot.common.QuasaroApplication;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.DateUtils;

class CommisionViewHolder extends BaseListViewHolder {

    @Override
    protected View initHolderView() {
        return View.inflate(QuasaroApplication.getAppContext(), R.layout.item_capital_new, null);
    }

    @Override
    public void bindData(Object data) {
        CommionsMode.ResDataBean.DataBean dataBean = (CommionsMode.ResDataBean.DataBean) data;
        TextView date = (TextView) holderView.findViewById(R.id.capital_date);
        TextView money = (TextView) holderView.findViewById(R.id.capital_money);
        TextView time = (TextView) holderView.findViewById(R.id.capital_time);
        TextView capitalDesc = (TextView) holderView.findViewById(R.id.tv_capital_desc);
        MyImageView capitalWay = (MyImageView) holderView.findViewById(R.id.iv_capital_way);
        // Commission rows always use the incoming icon, with no check of the amount's sign.
        capitalWay.setImageResource(R.drawable.zhuanru);
        capitalDesc.setTextColor(QuasaroApplication.getAppContext().getResources().getColor(R.color.gray_text_color));
        capitalDesc.setText("任务: " + dataBean.getOrder_sn() + "已完成，佣金收入");
        date.setTextColor(QuasaroApplication.getAppContext().getResources().getColor(R.color.gray_text_color));
        time.setTextColor(QuasaroApplication.getAppContext().getResources().getColor(R.color.gray_text_color));
        String score_nums = dataBean.getScore_nums();
        String action_time = dataBean.getAction_time();
        // For example a score of "15" shows as "15符点".
        money.setText(score_nums + "符点");

        String nowSeconds = String.valueOf(System.currentTimeMillis() / 1000);
        String currentTime = DateUtils.timethis(nowSeconds);
        String recordTime = DateUtils.timethis(dataBean.getAction_time());
        String weekName = DateUtils.changeweekOne(DateUtils.timeStamp2Date(action_time));

        // 同一天只显示时分，否则显示星期和日期
        if (recordTime.substring(0, 11).contains(currentTime.substring(0, 11))) {
            // Chosen when the first 11 characters of the formatted current time occur in those of
            // the formatted action time; otherwise the weekday and date are shown.
            date.setText("今日");
            time.setText(DateUtils.timeMinutes(action_time));
        } else {
            date.setText(weekName);
            time.setText(DateUtils.timeMouth(action_time));
        }
    }
}
