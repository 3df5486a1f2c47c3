/*
 * Renders progress-list rows whose trimmed order_status is 1, 2, 4, 6, 7, 8 or 10; these rows only
 * display a state. convert fills the shared row layout in the same way as the other progress
 * delegates and writes a status label on the button without attaching a click handler. The status
 * values are checked twice, once in isForViewType and again in convert, so adding a status means
 * changing both chains.
 */
package com.quasaro.boot.ui.fragment.taskProgress.Delegates;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.task.TaskStatus;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.DateUtils;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 进度条界面列表
 * 其他状态
 */
public class ProgressOtherStatusDelegate implements ItemViewDelegate<TaskStatus> {

    /**
     * Used for drawables and the clipboard service; it is not checked for null.
     */
    Context context;

    public ProgressOtherStatusDelegate(Context context) {
        this.context = context;
    }

    /**
     * Statuses 0, 3, 5 and 9 are not claimed here. "5" is handled by ProgresWaitConfirmDelegate,
     * and "0" with trade type "116" by ProgressWaitAddCommentDelegate.
     */
    @Override
    public boolean isForViewType(TaskStatus taskStatus, int position) {
        if (taskStatus.getOrder_status().trim().equals("1")) {
            return true;
        } else if (taskStatus.getOrder_status().trim().equals("2")) {
            return true;
        } else if (taskStatus.getOrder_status().trim().equals("4")) {
            return true;
        } else if (taskStatus.getOrder_status().trim().equals("6")) {
            return true;
        } else if (taskStatus.getOrder_status().trim().equals("7")) {
            return true;
        } else if (taskStatus.getOrder_status().trim().equals("8")) {
            return true;
        } else if (taskStatus.getOrder_status().trim().equals("10")) {
            return true;
        }
        return false;
    }


    /**
     * The button only gets a label and background here; no click listener is set in this method.
     */
    @Override
    public void convert(ViewHolder holder, TaskStatus t, int position) {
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
        // Only "JD" or "jd" selects task_jd; any other platform name shows task_tb.
        if (t.getPlat_name().equals("JD") ||t.getPlat_name().equals("jd")) {
            iv_plat.setImageDrawable(context.getResources().getDrawable(R.drawable.task_jd));
        } else {
            iv_plat.setImageDrawable(context.getResources().getDrawable(R.drawable.task_tb));

        }
        // search_img is appended to Constant.IMAGE_URL as a relative path.
        commodity_image.setImageURI(Uri.parse(Constant.IMAGE_URL + t.getSearch_img()));
        commodity_name.setText(t.getGoods_name());
        first_start_time.setText("接手时间: " + DateUtils.timedate(t.getFirst_start_time()));
        order_sn.setText("任务编号：" + t.getOrder_sn());

        // An empty description clears the previous text on a reused row.
        if (!StringUtils.isEmpty(t.getTrade_type_des())) {
            tvTradeTypeDesc.setText(t.getTrade_type_des());
        } else {
            tvTradeTypeDesc.setText("");
        }
        tv_commission.setText(Html.fromHtml("佣金:<font color='#FF4500'>" + t.getTrade_points() + "</font>符点"));
        tv_pay.setText(Html.fromHtml("垫付:<font color='#FF4500'>" + t.getOrder_amount() + "</font>元"));

        // 复制
        tv_copy.setOnClickListener(v -> {
            //获取剪贴板管理器：
            ClipboardManager clipboardManager = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the bare order number, not the "任务编号：" label text.
            clipboardManager.setText(t.getOrder_sn());
            RunUIToastUtils.setToast("已复制到剪贴板");
        });

        // INVISIBLE keeps the badge's space, so the row layout does not shift when there is no
        // platform refund.
        if (t.getPlat_refund().equals("1")) {
            iv_plat_refund.setVisibility(View.VISIBLE);
        } else {
            iv_plat_refund.setVisibility(View.INVISIBLE);
        }
        // No status handled here uses the notice line, so it is hidden on every bind.
        tv_notice.setVisibility(View.GONE);

        // button_dotask_shaped marks these rows as settled; the rows that still need action use
        // button_dotask_shap.
        bt.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shaped));
        // Each claimed status gets a label: 1 and 2 both show 待发货, and 6 and 8 both show 已驳回. This
        // chain lists the same values as isForViewType, so every row reaching here gets text.
        if (t.getOrder_status().trim().equals("1")) {
            bt.setText("待发货");
        } else if (t.getOrder_status().trim().equals("2")) {
            bt.setText("待发货");
        } else if (t.getOrder_status().trim().equals("4")) {
            bt.setText("待返款");
        } else if (t.getOrder_status().trim().equals("6")) {
            bt.setText("已驳回");
        } else if (t.getOrder_status().trim().equals("7")) {
            bt.setText("已完成");
        } else if (t.getOrder_status().trim().equals("8")) {
            bt.setText("已驳回");
        } else if (t.getOrder_status().trim().equals("10")) {
            bt.setText("已取消");
        }
    }


    /**
     * Shares layout_progress_item with the other progress delegates.
     */
    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_progress_item;
    }


}
