/*
 * Renders the progress-list row for a follow-up-comment task, meaning trade type "116" with
 * order_status "0". convert fills the shared row layout and shows the auto-cancel deadline in the
 * notice line. The button stores the row's TaskStatus in DatasManager.taskStatus and then starts
 * TaskActivity, so that task is the current one when the screen opens.
 */
package com.quasaro.boot.ui.fragment.taskProgress.Delegates;

import android.app.Dialog;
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
import com.quasaro.boot.ui.widget.ZProgressHUD;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.DateUtils;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 进度条界面列表
 * 待追评
 */
public class ProgressWaitAddCommentDelegate implements ItemViewDelegate<TaskStatus> {

    Context context;
    private Dialog loadDialog;

    public ProgressWaitAddCommentDelegate(Context context) {
        this.context = context;
        if (context != null) {
            loadDialog = new ZProgressHUD(context);
        }
    }

    /**
     * Both trimmed fields must match together. A "116" task in another status goes to the other
     * delegates, for example status "5" to ProgresWaitConfirmDelegate.
     */
    @Override
    public boolean isForViewType(TaskStatus taskStatus, int position) {
        if (taskStatus.getTrade_type().trim().equals("116") && taskStatus.getOrder_status().trim().equals("0")) { //待追评
            return true;
        }
        return false;
    }


    /**
     * Rebinds every view and the click handler on each call, because holders are reused and the
     * lambda must capture the row's current task.
     */
    @Override
    public void convert(ViewHolder holder, final TaskStatus t, int position) {
        MyImageView commodity_image = (MyImageView) holder.getView(R.id.sdv_commodity);
        TextView commodity_name = (TextView) holder.getView(R.id.tv_commodity_name);
        TextView first_start_time = (TextView) holder.getView(R.id.tv_first_start_time);
        TextView order_sn = (TextView) holder.getView(R.id.tv_order_sn);
        TextView tv_copy = (TextView) holder.getView(R.id.tv_copy);
        TextView tvTradeTypeDesc = (TextView) holder.getView(R.id.tvTradeTypeDesc);

        TextView tv_commission = (TextView) holder.getView(R.id.tv_commission);
        TextView tv_pay = (TextView) holder.getView(R.id.tv_pay);
        ImageView iv_plat_refund = (ImageView) holder.getView(R.id.iv_plat_refund);
        Button bt = (Button) holder.getView(R.id.bt);
        TextView tv_notice = (TextView) holder.getView(R.id.tv_notice);

        ImageView iv_plat = (ImageView) holder.getView(R.id.iv_plat);
        // Only "JD" or "jd" selects task_jd; anything else shows task_tb.
        if (t.getPlat_name().equals("JD") ||t.getPlat_name().equals("jd")) {
            iv_plat.setImageDrawable(context.getResources().getDrawable(R.drawable.task_jd));
        } else {
            iv_plat.setImageDrawable(context.getResources().getDrawable(R.drawable.task_tb));
        }

        commodity_image.setImageURI(Uri.parse(Constant.IMAGE_URL + t.getSearch_img()));

        commodity_name.setText(t.getGoods_name());
        first_start_time.setText("接手时间: " + DateUtils.timedate(t.getFirst_start_time()));
        order_sn.setText("任务编号：" + t.getOrder_sn());

        // An empty description clears text left on a reused row.
        if (!StringUtils.isEmpty(t.getTrade_type_des())) {
            tvTradeTypeDesc.setText(t.getTrade_type_des());
        } else {
            tvTradeTypeDesc.setText("");
        }

        tv_commission.setText(Html.fromHtml("佣金:<font color='#FF4500'>" + t.getTrade_points() + "</font>符点"));
        // Unlike the other progress rows, the advance amount shown here comes from getPrice rather
        // than getOrder_amount.
        tv_pay.setText(Html.fromHtml("垫付:<font color='#FF4500'>" + t.getPrice() + "</font>元"));

        // 复制
        tv_copy.setOnClickListener(v -> {
            ClipboardManager clipboardManager = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(t.getOrder_sn());
            RunUIToastUtils.setToast("已复制到剪贴板");
        });

        if (t.getPlat_refund().equals("1")) {
            iv_plat_refund.setVisibility(View.VISIBLE);
        } else {
            iv_plat_refund.setVisibility(View.INVISIBLE);
        }
        // Set visible on every bind, because the other delegates using this layout hide the
        // notice.
        tv_notice.setVisibility(View.VISIBLE);
        // Without a cancel date, the notice stays visible with no text.
        if (!StringUtils.isEmpty(t.getWill_cancel_date())) {
            // The deadline is formatted by DateUtils.timedate in the same way as the take-over
            // time above.
            tv_notice.setText("请在" + DateUtils.timedate(t.getWill_cancel_date()) + "前完成任务，否则任务将会被自动取消");
        } else {
            tv_notice.setText("");
        }

        bt.setText("待追评");
        bt.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shap));
        // Enabled explicitly on each bind so the button can always be tapped.
        bt.setEnabled(true);
        bt.setOnClickListener(v -> {
            // The intent carries no extras, so TaskActivity gets the task only through
            // DatasManager.taskStatus, and it must be set before startActivity.
            DatasManager.taskStatus = (t);
            context.startActivity(new Intent(context, TaskActivity.class)); //跳转当前任务

        });


    }

    /**
     * Shares layout_progress_item with the other progress delegates.
     */
    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_progress_item;
    }


}
