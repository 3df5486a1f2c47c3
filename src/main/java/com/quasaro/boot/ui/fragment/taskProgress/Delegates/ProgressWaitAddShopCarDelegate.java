/*
 * Renders one row of the in-progress task list for tasks waiting for the add-to-cart step, as a
 * delegate that the multi-type RecyclerView adapter consults. isForViewType claims trade type 103
 * or 107 items with order_status "0" and is_cart_order "1", getItemViewLayoutId supplies the
 * shared progress-item layout, and convert fills that layout from the TaskStatus. Tapping the
 * button stores the item in the static DatasManager.taskStatus and then starts TaskActivity. The
 * Context passed in is used for resources, the clipboard and starting activities.
 */
package com.quasaro.boot.ui.fragment.taskProgress.Delegates;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.quasaro.boot.utils.StringUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 待加购的委托
 */
public class ProgressWaitAddShopCarDelegate implements ItemViewDelegate<TaskStatus> {
    /**
     * Used in convert for drawables, the clipboard service and startActivity; it is never
     * null-checked, so a non-null context is required.
     */
    Context context;
    public ProgressWaitAddShopCarDelegate(Context context) {
        this.context = context;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_progress_item;
    }
    @Override
    public boolean isForViewType(TaskStatus item, int position) {
        // The item must have non-null trade_type, order_status and is_cart_order. For example,
        // trade_type "107", order_status "0" and is_cart_order "1" match; with is_cart_order "0"
        // and day_index "1" this returns false and ProgressWaitbuydelegate takes the item instead.
        if (item.getTrade_type().trim().equals("103") && item.getOrder_status().trim().equals("0") && item.getIs_cart_order().equals("1")) {//找货加购
            return true;
        }else if (item.getTrade_type().trim().equals("107") && item.getOrder_status().trim().equals("0") && item.getIs_cart_order().equals("1")) {//加购
            return true;
        }
        return false;
    }
    @Override
    public void convert(final ViewHolder holder, TaskStatus o, int position) {
        MyImageView mSdvImg = holder.getView(R.id.sdv_commodity);
        TextView mTvTitle = holder.getView(R.id.tv_commodity_name);
        TextView mTvPlaceOrderTime = holder.getView(R.id.tv_first_start_time);
        TextView mTvOrderSn = holder.getView(R.id.tv_order_sn);
        TextView mTvCopy = holder.getView(R.id.tv_copy);
        TextView tvTradeTypeDesc = holder.getView(R.id.tvTradeTypeDesc);
        TextView mTvCommission = holder.getView(R.id.tv_commission);
        TextView mTvPay = holder.getView(R.id.tv_pay);
        ImageView mIvPlatRefund = holder.getView(R.id.iv_plat_refund);
        Button mBtn = holder.getView(R.id.bt);
        TextView tv_notice = holder.getView(R.id.tv_notice);
        ImageView platImageShow = holder.getView(R.id.iv_plat);
        Drawable db = null;
        // Only the exact strings "JD" and "jd" pick the JD icon; any other name, "Jd" included,
        // gets task_tb. plat_name must be non-null.
        if(o.getPlat_name().equals("JD") || o.getPlat_name().equals("jd")){
            db = (context.getResources().getDrawable(R.drawable.task_jd));
        }else{
            db = (context.getResources().getDrawable(R.drawable.task_tb));
        }
        platImageShow.setImageDrawable(db);
        mSdvImg.setImageURI(Uri.parse(Constant.IMAGE_URL + o.getSearch_img()));
        mTvTitle.setText(o.getGoods_name());
        mTvPlaceOrderTime.setText("接手时间: " + DateUtils.timedate(o.getFirst_start_time()));
        mTvOrderSn.setText("任务编号：" + o.getOrder_sn());
        // Clearing to an empty string matters because row views are recycled; without it a
        // previous item's description would stay visible.
        if (!StringUtils.isEmpty(o.getTrade_type_des())){
            tvTradeTypeDesc.setText(o.getTrade_type_des());
        }else {
            tvTradeTypeDesc.setText("");
        }
        mTvCommission.setText(Html.fromHtml("佣金:<font color='#FF4500'>" + o.getTrade_points() + "</font>符点"));
        mTvPay.setText(Html.fromHtml("垫付:<font color='#FF4500'>" + StringUtils.getSecretPrice(o.getOrder_amount()) + "</font>元"));
        tv_notice.setText("请在" + DateUtils.timedate(o.getWill_cancel_date()) + "前完成任务，否则任务将会被自动取消");
        // Listeners are reassigned on every bind, so the lambda captures the item now shown, not
        // one from an earlier use of this recycled row.
        mTvCopy.setOnClickListener(view -> {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(o.getOrder_sn());
            RunUIToastUtils.setToast("已复制到剪贴板");
        });
        if (o.getPlat_refund().equals("1")){
            mIvPlatRefund.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE, unlike GONE, keeps the icon's space so the row does not shift between
            // refunded and other items.
            mIvPlatRefund.setVisibility(View.INVISIBLE);
        }
        mBtn.setText("待加购");
        mBtn.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shap));
        // The static field is written before startActivity so it holds this row's item when
        // TaskActivity starts.
        mBtn.setOnClickListener(view -> {
            DatasManager.taskStatus = o;
            context.startActivity(new Intent(context, TaskActivity.class));
        });
    }
}
