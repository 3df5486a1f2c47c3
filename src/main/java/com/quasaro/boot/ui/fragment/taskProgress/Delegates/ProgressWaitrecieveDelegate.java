/*
 * Binds one task-progress row for orders in the awaiting-receipt state (order_status "3") inside a
 * multi-type RecyclerView list. isForViewType claims the row. convert then fills in the product,
 * order number, commission and advance-payment text, and uses the delayed-receipt and can_received
 * flags to decide whether the confirm-receipt button is enabled and which notice appears. Tapping
 * the button stores the row in the shared DatasManager.taskStatus. When receipt is allowed, the
 * tap then opens a detail screen chosen by platform and comments_type. The copy link puts the
 * order number on the clipboard.
 */
package com.quasaro.boot.ui.fragment.taskProgress.Delegates;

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
import com.quasaro.boot.ui.activity.task.commenttype.TakeOverVideoDetail;
import com.quasaro.boot.ui.activity.task.commenttype.TakeoverDetail;
import com.quasaro.boot.ui.activity.task.commenttype.TakeoverPicDetail;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.DateUtils;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 用于展示任务进程中的状态三：待收货
 */
public class ProgressWaitrecieveDelegate implements ItemViewDelegate<TaskStatus> {

    /**
     * Supplies resources for drawables, the clipboard service and the starting of detail screens
     * for every row this delegate binds.
     */
    Context context;

    public ProgressWaitrecieveDelegate(Context context){
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_progress_item;
    }

    @Override
    public boolean isForViewType(TaskStatus item, int position) {
        // The status is trimmed before comparing, so " 3 " also matches; any other value leaves
        // the row to another registered delegate.
        if(item.getOrder_status().trim().equals("3")) return true;
        else
            return false;
    }

    @Override
    public void convert(ViewHolder holder, final TaskStatus s, int position) {
        MyImageView sdv_commodity = (MyImageView) holder.getView(R.id.sdv_commodity);
        TextView tv_commodity_name = (TextView) holder.getView(R.id.tv_commodity_name);
        TextView tv_first_start_time = (TextView) holder.getView(R.id.tv_first_start_time);
        TextView tv_order_sn = (TextView) holder.getView(R.id.tv_order_sn);
        TextView tv_copy = (TextView) holder.getView(R.id.tv_copy);
        TextView tvTradeTypeDesc = (TextView) holder.getView(R.id.tvTradeTypeDesc);
        TextView tv_commission = (TextView) holder.getView(R.id.tv_commission);
        TextView tv_pay = (TextView) holder.getView(R.id.tv_pay);
        ImageView iv_plat_refund = (ImageView) holder.getView(R.id.iv_plat_refund);
        Button bt = (Button) holder.getView(R.id.bt);
        TextView tv_notice = holder.getView(R.id.tv_notice);

        ImageView iv_plat = (ImageView) holder.getView(R.id.iv_plat);
        // Only the exact strings "JD" and "jd" pick the JD icon; any other platform name,
        // including "Jd", falls back to the TB icon.
        iv_plat.setImageDrawable(context.getResources().getDrawable(s.getPlat_name().equals("JD")||s.getPlat_name().equals("jd")?R.drawable.task_jd:R.drawable.task_tb));

        sdv_commodity.setImageURI(Uri.parse(Constant.IMAGE_URL + s.getSearch_img()));
        tv_commodity_name.setText(s.getGoods_name());
        tv_first_start_time.setText("接手时间: " + DateUtils.timedate(s.getFirst_start_time()));
        tv_order_sn.setText("任务编号：" + s.getOrder_sn());

        if (!StringUtils.isEmpty(s.getTrade_type_des())) {
            //设置任务类型
            tvTradeTypeDesc.setText(s.getTrade_type_des());
        } else {
            // Cleared explicitly because the holder is reused, so a row without a trade type would
            // otherwise keep the previous row's text.
            tvTradeTypeDesc.setText("");
        }

        // The value sits inside a font tag so only the number is coloured; for example,
        // trade_points 12 renders as 佣金: followed by an orange-red 12 and then 符点.
        tv_commission.setText(Html.fromHtml("佣金:"+"<font color='#FF4500'>"+s.getTrade_points()+"</font>"+"符点"));
        tv_pay.setText(Html.fromHtml("垫付:"+"<font color='#FF4500'>"+s.getOrder_amount()+"</font>"+"元"));


        // The listener is attached again on every bind and captures this row's item, so a reused
        // holder copies the order number of the row it currently shows.
        tv_copy.setOnClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(s.getOrder_sn());
            RunUIToastUtils.setToast("已复制到剪贴板");
        });

        //平台是否有退款记录
        if(s.getPlat_refund().equals("1")){
            iv_plat_refund.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // between refunded and non-refunded orders.
            iv_plat_refund.setVisibility(View.INVISIBLE);
        }


        //延迟收货：根据是否已可收货设置按钮
        if(!StringUtils.isEmpty(s.getIs_dalay_receive())&&"1".equals(s.getIs_dalay_receive())) {
            // This branch runs only when is_dalay_receive is exactly "1". The button is then
            // enabled only if dalay_can_received is also "1"; otherwise it stays disabled and
            // shows the wait in days when dalay_days is present.
            if (!StringUtils.isEmpty(s.getDalay_can_received())&&"1".equals(s.getDalay_can_received())) {
                //已可确认收货
                bt.setText("确认收货");
                bt.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shap));
                bt.setEnabled(true);//按钮可以点击
                tv_notice.setVisibility(View.GONE);
            }else{
                //尚不可确认收货
                bt.setText("确认收货");
                bt.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shaped));
                bt.setEnabled(false);
                if(!StringUtils.isEmpty(s.getDalay_days())){
                    tv_notice.setVisibility(View.VISIBLE);
                    tv_notice.setText("快递签收"+s.getDalay_days()+"天后评价");
                }else{
                    tv_notice.setVisibility(View.GONE);
                }
            }
        }else{
            //非延迟收货
            if (s.getCan_received().equals("0")) {
                //可以直接收货
                bt.setText("确认收货");
                // Outside delayed receipt, can_received "0" enables the button, "1" disables it
                // and shows the time after which receipt is allowed, and "2" disables it and shows
                // a not-shipped notice.
                bt.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shap));
                bt.setEnabled(true);//按钮可以点击
                tv_notice.setVisibility(View.GONE);
            } else if(s.getCan_received().equals("1")) {
                //还不能确认收货
                bt.setText("确认收货");
                bt.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shaped));
                bt.setEnabled(false);
                tv_notice.setVisibility(View.VISIBLE);
                tv_notice.setText(Html.fromHtml(DateUtils.timeslash(s.getCan_receive_time()) + "后可以收货"));
            }else if(s.getCan_received().equals("2")){
                //商家未发货
                bt.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shaped));
                // Each disabled state also gets the other background drawable, so the button's
                // look and enabled state change together in every branch.
                bt.setEnabled(false);
                bt.setText("确认收货");
                tv_notice.setVisibility(View.VISIBLE);
                tv_notice.setText("商家未发货！");
            }
        }

        bt.setOnClickListener(v -> {
            // Written before any check, so the shared task status points at this row even when no
            // screen opens; the comments_type extra below is read back from it and therefore
            // equals this row's value.
            DatasManager.taskStatus = s;
            // The platform comparison again accepts only "jd" or "JD". The receipt check mirrors
            // the enabled states above and allows navigation when can_received is "0" or
            // dalay_can_received is "1".
            if(s.getPlat_name().equals("jd")||s.getPlat_name().equals("JD")){
                //京东平台
                if (DatasManager.taskStatus.getCan_received().equals("0") || (!StringUtils.isEmpty( s.getDalay_can_received())&&"1".equals( s.getDalay_can_received()))) {
                    // For JD, comments_type 200 to 202 opens the picture screen and 100 to 103
                    // opens the text screen; any other code, such as 301, does nothing on tap.
                    if (s.getComments_type().equals("201") || s.getComments_type().equals("202") || s.getComments_type().equals("200")) {
                        Intent intent = new Intent(context, TakeoverPicDetail.class);
                        intent.putExtra("comments_type", DatasManager.taskStatus.getComments_type());
                        context.startActivity(intent);
                    }else if (s.getComments_type().equals("100") || s.getComments_type().equals("101") || s.getComments_type().equals("102") || s.getComments_type().equals("103")) {
                        Intent intent = new Intent(context, TakeoverDetail.class);
                        intent.putExtra("comments_type", DatasManager.taskStatus.getComments_type());
                        context.startActivity(intent);
                    }
                }
            }else{
                //非京东平台
                if (s.getCan_received().equals("0") || (!StringUtils.isEmpty( s.getDalay_can_received())&&"1".equals( s.getDalay_can_received()))) {
                    if (s.getComments_type().equals("201") || s.getComments_type().equals("202") || s.getComments_type().equals("200")) {
                        Intent intent = new Intent(context, TakeoverPicDetail.class);
                        intent.putExtra("comments_type", DatasManager.taskStatus.getComments_type());
                        context.startActivity(intent);
                    }else if (s.getComments_type().equals("100") || s.getComments_type().equals("101") || s.getComments_type().equals("102") || s.getComments_type().equals("103")) {
                        Intent intent = new Intent(context, TakeoverDetail.class);
                        intent.putExtra("comments_type", DatasManager.taskStatus.getComments_type());
                        context.startActivity(intent);
                    }else if (s.getComments_type().equals("301") || s.getComments_type().equals("302")) {
                        // Only non-JD platforms route 301 and 302 to the video screen; unlisted
                        // codes leave the tap without effect.
                        Intent intent = new Intent(context, TakeOverVideoDetail.class);
                        intent.putExtra("comments_type", DatasManager.taskStatus.getComments_type());
                        context.startActivity(intent);
                    }
                }
            }
        });
    }
}
