/*
 * Binds the recycler row for a task with trade type "20" and order status "0", using the same
 * layout as the in-refund row. convert fills a notice with the cancellation deadline from
 * will_cancel_date. It shows the product, accept time, task number, price as the advance, and
 * commission, and wires a control that copies the task number. The button is always labelled
 * "待下单". Tapping it stores the task in DatasManager.taskStatus and opens TaskActivity.
 */
package com.quasaro.boot.ui.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.task.TaskStatus;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.ui.activity.task.taobao.TaskActivity;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.DateUtils;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

/**
 * 淘宝待退款
 */
public class TaskRefundItemViewDelegate implements ItemViewDelegate<TaskStatus> {

    Context context;

    public TaskRefundItemViewDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_w_refund_task;
    }

    @Override
    public boolean isForViewType(TaskStatus item, int position) {
        // Matches order_status "0" only; order_status "1" with the same trade type belongs to
        // TaskRefundInfoItemViewDelegate. Both getters must be non-null.
        return item.getTrade_type().equals("20") &&
                item.getOrder_status().equals("0");
    }

    @Override
    public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final TaskStatus task, int position) {
        MyImageView commodityImage = (MyImageView) holder.getView(R.id.sdv_commodity);
        TextView tvcommodityName = (TextView) holder.getView(R.id.tv_commodity_name);
        TextView tvFirstStartTime = (TextView) holder.getView(R.id.tv_first_start_time);
        TextView tvOrderSn = (TextView) holder.getView(R.id.tv_order_sn);
        TextView tvCopy = (TextView) holder.getView(R.id.tv_copy);
        TextView tvCommission = (TextView) holder.getView(R.id.tv_commission);
        TextView tvPay = (TextView) holder.getView(R.id.tv_pay);
        Button bt = (Button) holder.getView(R.id.bt);

        TextView tvNotice = (TextView) holder.getView(R.id.tv_notice);
        // Integer.parseInt limits will_cancel_date to the int range. A value above 2147483647, or
        // a non-numeric string, throws NumberFormatException here.
        tvNotice.setText(Html.fromHtml("请在" +
                DateUtils.timesecond(Integer.parseInt(task.getWill_cancel_date()))
                + "前完成任务，否则任务将会被自动取消"));

        commodityImage.setImageURI(Uri.parse(Constant.IMAGE_URL + task.getSearch_img()));
        tvcommodityName.setText(task.getGoods_name());
        tvFirstStartTime.setText("接手时间: " + DateUtils.timedate(task.getFirst_start_time()));
        tvOrderSn.setText("任务编号：" + task.getOrder_sn());
        // The advance comes from price here, whereas the in-refund row reads order_amount.
        tvPay.setText(Html.fromHtml("垫付:" + "<font color='#FF4500'>" + task.getPrice() + "</font>元"));
        tvCommission.setText(Html.fromHtml("佣金:" + "<font color='#FF4500'>" + task.getTrade_points() + "</font>符点"));
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(task.getOrder_sn());
                RunUIToastUtils.setToast("已复制到剪贴板，长按手机搜索框选择粘贴");
            }
        });

        bt.setText("待下单");
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hand-off matches the in-refund row: the static field is set before the
                // activity starts, and each tap overwrites it.
                DatasManager.taskStatus = task;
                context.startActivity(new Intent(context, TaskActivity.class));
            }
        });

    }

}
