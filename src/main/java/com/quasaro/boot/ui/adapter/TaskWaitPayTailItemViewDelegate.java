/*
 * Binds the recycler row for tasks with trade type "11", dbl_type "2", front_status "1" and
 * order_status "0". convert fills the product, accept time and task number, and shows deposit,
 * tail amount, commission and advance as tinted numbers. It also toggles a platform-refund badge.
 * The action button is enabled only once final_time, in epoch seconds, is in the past. Tapping the
 * button then stores the task in DatasManager.taskStatus and opens TaskActivity.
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

/**
 * 淘宝待付尾款
 */
public class TaskWaitPayTailItemViewDelegate implements ItemViewDelegate<TaskStatus> {

    Context context;

    /**
     * Package-private, so only code in this package, such as TaskWaitPayTailAdapter, creates it.
     */
    TaskWaitPayTailItemViewDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_w_tail_money_task;
    }

    @Override
    public boolean isForViewType(TaskStatus item, int position) {
        // All four fields must match, and each getter must be non-null. dbl_type "1" with
        // front_status "1" and order_status 1, 4 or 5 belongs to
        // TaskWaitReturnDepositItemViewDelegate instead.
        return item.getTrade_type().equals("11") &&
                item.getDbl_type().equals("2") &&
                item.getFront_status().equals("1") &&
                item.getOrder_status().equals("0");
    }

    @Override
    public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final TaskStatus task, int position) {

        MyImageView commodityImage = (MyImageView) holder.getView(R.id.sdv_commodity);
        TextView tvcommodityName = (TextView) holder.getView(R.id.tv_commodity_name);
        TextView tvFirstStartTime = (TextView) holder.getView(R.id.tv_first_start_time);
        TextView tvOrderSn = (TextView) holder.getView(R.id.tv_order_sn);
        TextView tvCopy = (TextView) holder.getView(R.id.tv_copy);
        TextView tvDeposit = (TextView) holder.getView(R.id.tv_deposit);
        TextView tvTailMoney = (TextView) holder.getView(R.id.tv_tail_money);
        TextView tvCommission = (TextView) holder.getView(R.id.tv_commission);
        TextView tvPay = (TextView) holder.getView(R.id.tv_pay);
        ImageView ivPlatRefund = (ImageView) holder.getView(R.id.iv_plat_refund);
        Button bt = (Button) holder.getView(R.id.bt);


        commodityImage.setImageURI(Uri.parse(Constant.IMAGE_URL+task.getSearch_img()));
        tvcommodityName.setText(task.getGoods_name());
        tvFirstStartTime.setText("接手时间: " + DateUtils.timedate(task.getFirst_start_time()));
        tvOrderSn.setText("任务编号：" + task.getOrder_sn());

        tvDeposit.setText(Html.fromHtml("定金金额:" + "<font color='#FF4500'>" + task.getFront_money() + "</font>元"));
        tvTailMoney.setText(Html.fromHtml("尾款金额:" + "<font color='#FF4500'>" + task.getFinal_payment() + "</font>元"));
        tvCommission.setText(Html.fromHtml("佣金:" + "<font color='#FF4500'>" + task.getTrade_points() + "</font>符点"));
        tvPay.setText(Html.fromHtml("垫付:" + "<font color='#FF4500'>" + task.getOrder_amount() + "</font>元"));

        // Both branches set visibility because recycled rows keep their previous state. Any value
        // other than "1", such as "0", hides the badge; plat_refund must be non-null.
        if (task.getPlat_refund().equals("1")) {
            ivPlatRefund.setVisibility(View.VISIBLE);
        } else {
            ivPlatRefund.setVisibility(View.GONE);
        }

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(task.getOrder_sn());
                RunUIToastUtils.setToast("已复制到剪贴板，长按手机搜索框选择粘贴");
            }
        });

        // The comparison is strict and in seconds; with the clock at 1000999 ms, now is 1000. A
        // final_time of "999" then enables the button, while "1000" leaves it disabled. final_time
        // must parse as a long.
        if (Long.parseLong(task.getFinal_time()) < (System.currentTimeMillis() / 1000)) {

            bt.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shap));
            bt.setEnabled(true);

        } else {
            // While disabled the button delivers no clicks, so the listener below fires only after
            // final_time has passed.
            bt.setEnabled(false);
            bt.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shaped));
        }

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the task in the shared static field, then starts TaskActivity with a bare
                // intent.
                DatasManager.taskStatus = task;
                context.startActivity(new Intent(context, TaskActivity.class));
            }
        });
    }
}
