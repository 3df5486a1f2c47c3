/*
 * Binds a display-only recycler row for tasks with trade type "11", dbl_type "1" and front_status
 * "1". convert fills the product, accept time, task number, deposit, commission and advance. It
 * hides the layout's tail-amount line and toggles the platform-refund badge. The only interactive
 * control copies the task number to the clipboard. Unlike the other task rows, this row binds no
 * action button and never opens TaskActivity.
 */
package com.quasaro.boot.ui.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.task.TaskStatus;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.DateUtils;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

/**
 * 淘宝待返定 控制类
 */
public class TaskWaitReturnDepositItemViewDelegate implements ItemViewDelegate<TaskStatus> {
    Context context;

    /**
     * Package-private; TaskWaitReturnDepositAdapter creates it within this package.
     */
    TaskWaitReturnDepositItemViewDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_w_return_deposit_task;
    }

    @Override
    public boolean isForViewType(TaskStatus item, int position) {
        // order_status must be "1", "4" or "5". For example, dbl_type "1", front_status "1" and
        // order_status "4" matches, while order_status "0" or dbl_type "2" does not. All four
        // getters must be non-null.
        return item.getTrade_type().equals("11") &&
                (item.getDbl_type().equals("1") &&
                item.getFront_status().equals("1") &&
                (item.getOrder_status().equals("1") ||
                item.getOrder_status().equals("4") ||
                item.getOrder_status().equals("5")));
    }

    @Override
    public void convert(final com.zhy.adapter.recyclerview.base.ViewHolder holder, final TaskStatus task, int position) {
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

        commodityImage.setImageURI(Uri.parse(Constant.IMAGE_URL + task.getSearch_img()));
        tvcommodityName.setText(task.getGoods_name());
        tvFirstStartTime.setText("接手时间: " + DateUtils.timedate(task.getFirst_start_time()));
        tvOrderSn.setText("任务编号：" + task.getOrder_sn());

        tvDeposit.setText(Html.fromHtml("定金金额:" + "<font color='#FF4500'>" + task.getFront_money() + "</font>元"));
        // Hidden on every bind because this row has no tail amount, so recycled rows of this type
        // never show it.
        tvTailMoney.setVisibility(View.GONE);
        tvCommission.setText(Html.fromHtml("佣金:" + "<font color='#FF4500'>" + task.getTrade_points() + "</font>符点"));
        tvPay.setText(Html.fromHtml("垫付:" + "<font color='#FF4500'>" + task.getOrder_amount() + "</font>元"));

        // Set in both branches so a recycled row never keeps a stale badge. Anything other than
        // "1" hides it.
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
    }
}
