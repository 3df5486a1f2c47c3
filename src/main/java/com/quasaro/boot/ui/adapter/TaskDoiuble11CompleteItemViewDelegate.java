/*
 * Item view type for a multi-type recycler list of TaskStatus entries. isForViewType claims
 * entries whose trade type is "11" and whose order status is in a fixed set. convert fills
 * item_double_11_w_confirm_receipt_task for them: image, name, start time, order number, amounts
 * chosen by dbl_type, commission, advance payment, a copy-to-clipboard link and a disabled status
 * button. Each status that isForViewType accepts has its own button branch in convert, so the two
 * methods must be changed together.
 */
package com.quasaro.boot.ui.adapter;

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
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

public class TaskDoiuble11CompleteItemViewDelegate implements ItemViewDelegate<TaskStatus> {

    /**
     * Used for drawables and the clipboard service inside convert and its click listener.
     */
    Context context;

    public TaskDoiuble11CompleteItemViewDelegate(Context context) {
        this.context = context;
    }

    @Override
    public boolean isForViewType(TaskStatus task, int position) {
        // getTrade_type, getOrder_status and, for statuses "1" and "2", getDbl_type must be
        // non-null because equals is called on them. Statuses "7", "10", "6" and "4" match
        // whatever dbl_type is. Status "1" or "2" with dbl_type "1" returns false.
        if (task.getTrade_type().equals("11")) {
            if (task.getOrder_status().equals("7")) {
                return true;
            } else if (task.getOrder_status().equals("10")) {
                return true;
            } else if (task.getOrder_status().equals("6")) {
                return true;
            } else if (task.getOrder_status().equals("1")) {
                if (!task.getDbl_type().equals("1")) {
                    return true;
                }
            } else if (task.getOrder_status().equals("2")) {
                if (!task.getDbl_type().equals("1")) {
                    return true;
                }
            } else if (task.getOrder_status().equals("4")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, TaskStatus task, int position) {
        MyImageView sdv_commodity = holder.getView(R.id.sdv_commodity);
        final TextView tv_commodity_name = holder.getView(R.id.tv_commodity_name);
        TextView tv_first_start_time = holder.getView(R.id.tv_first_start_time);
        TextView tv_order_sn = holder.getView(R.id.tv_order_sn);
        TextView tv_copy = holder.getView(R.id.tv_copy);
        TextView tv_deposit = holder.getView(R.id.tv_deposit);
        TextView tv_tail_money = holder.getView(R.id.tv_tail_money);
        TextView tv_commission = holder.getView(R.id.tv_commission);
        TextView tv_pay = holder.getView(R.id.tv_pay);
        ImageView iv_plat_refund = holder.getView(R.id.iv_plat_refund);
        Button bt = holder.getView(R.id.bt);

        // The image URI is Constant.IMAGE_URL followed directly by search_img.
        sdv_commodity.setImageURI(Uri.parse(Constant.IMAGE_URL + task.getSearch_img()));
        tv_commodity_name.setText(task.getGoods_name());
        tv_first_start_time.setText("接手时间: " + DateUtils.timedate(task.getFirst_start_time()));
        tv_order_sn.setText("任务编号：" + task.getOrder_sn());
        // dbl_type "1" shows only the deposit and hides the tail view as INVISIBLE, which keeps
        // its space. "2" shows both. "3" puts the price in the deposit view. Any other value
        // matches no branch, so both views keep the visibility and text a recycled holder last
        // had.
        if (task.getDbl_type().equals("1")) {
            tv_deposit.setVisibility(View.VISIBLE);
            tv_tail_money.setVisibility(View.INVISIBLE);
            // Html.fromHtml renders the amount inside a font tag coloured #FF4500. The amount is
            // concatenated exactly as the getter returns it.
            tv_deposit.setText(Html.fromHtml("定金金额:<font color='#FF4500'>" + task.getFront_money() + "</font>元"));
        } else if (task.getDbl_type().equals("2")) {
            tv_deposit.setVisibility(View.VISIBLE);
            tv_tail_money.setVisibility(View.VISIBLE);
            tv_deposit.setText(Html.fromHtml("定金金额:<font color='#FF4500'>" + task.getFront_money() + "</font>元"));
            tv_tail_money.setText(Html.fromHtml("尾款金额:<font color='#FF4500'>" + task.getFinal_payment() + "</font>元"));
        } else if (task.getDbl_type().equals("3")) {
            tv_deposit.setVisibility(View.VISIBLE);
            tv_tail_money.setVisibility(View.INVISIBLE);
            tv_deposit.setText(Html.fromHtml("商品价格:<font color='#FF4500'>" + task.getPrice() + "</font>元"));
        }

        tv_commission.setText(Html.fromHtml("佣金:<font color='#FF4500'>" + task.getTrade_points() + "</font>符点"));
        tv_pay.setText(Html.fromHtml("垫付:<font color='#FF4500'>" + task.getOrder_amount() + "</font>元"));
        // Only "1" shows the refund badge. Any other value uses GONE, which removes the badge's
        // space from the layout.
        if (task.getPlat_refund().equals("1")) {
            iv_plat_refund.setVisibility(View.VISIBLE);
        } else {
            iv_plat_refund.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, so it always copies the order number of the
        // entry currently shown in this row.
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(task.getOrder_sn());

                RunUIToastUtils.setToast("已复制到剪贴板，长按手机搜索框选择粘贴");
            }
        });


        // Every accepted status gets the same background and a disabled button, and only the label
        // differs. Statuses "1" and "2" share one label.
        if (task.getOrder_status().equals("7")) {
            bt.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shaped));
            bt.setEnabled(false);
            bt.setText("已完成");
        } else if (task.getOrder_status().equals("10")) {
            bt.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shaped));
            bt.setEnabled(false);
            bt.setText("已取消");
        } else if (task.getOrder_status().equals("6")) {
            bt.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shaped));
            bt.setEnabled(false);
            bt.setText("已驳回");
        } else if (task.getOrder_status().equals("1")) {
            bt.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shaped));
            bt.setEnabled(false);
            bt.setText("待发货");
        } else if (task.getOrder_status().equals("2")) {
            bt.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shaped));
            bt.setEnabled(false);
            bt.setText("待发货");
        } else if (task.getOrder_status().equals("4")) {
            bt.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shaped));
            bt.setEnabled(false);
            bt.setText("待返款");
        }

    }


    @Override
    public int getItemViewLayoutId() {
        // Layout the list inflates for items this delegate claims.
        return R.layout.item_double_11_w_confirm_receipt_task;
    }
}
