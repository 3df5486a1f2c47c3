/*
 * Binds a recycler row for a task with trade type "20" and order status "1". The multi-type
 * adapter picks this delegate when isForViewType returns true, then calls convert to fill the row.
 * convert shows the product image, name, accept time, task number, advance and commission, and
 * adds a control that copies the task number to the clipboard. It gates the action button on the
 * refund-limit time, given in epoch seconds. Tapping the enabled button stores the task in the
 * static DatasManager.taskStatus and opens TaskActivity.
 */
package com.quasaro.boot.ui.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 淘宝退款中
 */
public class TaskRefundInfoItemViewDelegate implements ItemViewDelegate<TaskStatus> {
    /**
     * Used for clipboard access, drawables and starting TaskActivity. It should be an Activity
     * context, since the intent sets no FLAG_ACTIVITY_NEW_TASK.
     */
    Context context;

    public TaskRefundInfoItemViewDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_w_refund_task;
    }

    @Override
    public boolean isForViewType(TaskStatus item, int position) {

        // The same trade type with order_status "0" goes to TaskRefundItemViewDelegate, which uses
        // the same layout. Both getters must be non-null, because equals is called on them.
        return item.getTrade_type().equals("20") &&
                item.getOrder_status().equals("1");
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
        ImageView ivPlatRefund = (ImageView) holder.getView(R.id.iv_plat_refund);
        Button bt = (Button) holder.getView(R.id.bt);
        TextView tvNotice = (TextView) holder.getView(R.id.tv_notice);

        commodityImage.setImageURI(Uri.parse(Constant.IMAGE_URL + task.getSearch_img()));
        tvcommodityName.setText(task.getGoods_name());
        tvFirstStartTime.setText("接手时间: " + DateUtils.timedate(task.getFirst_start_time()));
        tvOrderSn.setText("任务编号：" + task.getOrder_sn());
        // Only the amount sits inside the font tag, so just the number is tinted and the label
        // keeps its default colour.
        tvPay.setText(Html.fromHtml("垫付:" + "<font color='#FF4500'>" + task.getOrder_amount() + "</font>元"));
        tvCommission.setText(Html.fromHtml("佣金:" + "<font color='#FF4500'>" + task.getTrade_points() + "</font>符点"));
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(task.getOrder_sn());
                RunUIToastUtils.setToast("已复制到剪贴板，长按手机搜索框选择粘贴");


            }
        });

        // Appending "000" turns the epoch-seconds string into milliseconds for Date; for example
        // "1500" becomes 1500000 ms. Formatting uses the device locale and default time zone.
        tvNotice.setText("请在" + new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(task.getRefund_limit_time() + "000"))) + "后去淘宝申请退款");
        bt.setText("前去退款");

        // Compared in seconds. Once the limit has passed, the notice is hidden and the button is
        // enabled. Before that, the notice is shown and the button is disabled with the other
        // background.
        if (Long.parseLong(task.getRefund_limit_time()) < (System.currentTimeMillis() / 1000)) {
            tvNotice.setVisibility(View.GONE);
            bt.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shap));
            bt.setEnabled(true);
        } else {
            // A limit equal to the current second also lands here, so the button stays disabled
            // until the limit is strictly in the past. A disabled button delivers no clicks.
            tvNotice.setVisibility(View.VISIBLE);
            bt.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shaped));
            bt.setEnabled(false);
        }

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The task is passed through a shared static field, set before the activity
                // starts, rather than as an Intent extra. The field holds whichever row was tapped
                // last.
                DatasManager.taskStatus = task;
                context.startActivity(new Intent(context, TaskActivity.class));
            }
        });
    }
}
