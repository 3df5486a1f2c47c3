/*
 * Renders one row of the in-progress task list for tasks waiting for an order to be placed, and
 * drives the second-day flow of revisit tasks. isForViewType claims trade types 101, 105 and 106
 * with order_status "0", plus 103 and 107 with order_status "0" when they are on day one without a
 * cart order or on day two. convert fills the shared progress-item layout and sets the button's
 * look and click action from the same trade type and day_index tests. On day two, a click after
 * the second-day start time posts a request through requestReturnTask2 and opens TaskActivity on
 * business code "0001"; before that time, showCheckDialog reports the wait. The click handler
 * writes DatasManager.taskStatus first, and requestReturnTask2 reads the order number from it.
 */
package com.quasaro.boot.ui.fragment.taskProgress.Delegates;

import android.app.Dialog;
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
import com.quasaro.boot.bean.BaseBean;
import com.quasaro.boot.bean.task.TaskStatus;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.activity.task.taobao.TaskActivity;
import com.quasaro.boot.ui.widget.CustomDialog;
import com.quasaro.boot.ui.widget.ZProgressHUD;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.DateUtils;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

/**
 * 待下单的委托
 */
public class ProgressWaitbuydelegate implements ItemViewDelegate<TaskStatus> {
    Context context;
    /**
     * Progress dialog handed to SpotsCallBack in requestReturnTask2; it stays null when the
     * delegate is built with a null context.
     */
    private Dialog loadDialog;
    public ProgressWaitbuydelegate(Context context) {
        this.context = context;
        if (context != null) {
            loadDialog = new ZProgressHUD(context);
        }
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_progress_item;
    }
    @Override
    public boolean isForViewType(TaskStatus item, int position) {
       // The list check uses trade_type untrimmed, unlike the 103 and 107 branches below. A
       // day-one 103 or 107 item with is_cart_order "1" returns false here and is taken by
       // ProgressWaitAddShopCarDelegate; a day_index other than "1" or "2" is not claimed by this
       // delegate.
       List<String> commisionVisitList = Arrays.asList("101", "105", "106");
        if (commisionVisitList.contains(item.getTrade_type()) && item.getOrder_status().trim().equals("0")) {
            return true;
        }else if (item.getTrade_type().trim().equals("103") && item.getOrder_status().trim().equals("0")){//找货
            if (item.getDay_index().trim().equals("1") && !item.getIs_cart_order().trim().equals("1")){ //第一天且不是加购
                return true;
            }else if (item.getDay_index().trim().equals("2")){ //第二天
                return true;
            }
        }else if (item.getTrade_type().trim().equals("107") && item.getOrder_status().trim().equals("0")){//加购
            if (item.getDay_index().trim().equals("1") && !item.getIs_cart_order().trim().equals("1")){ //第一天且不是加购
                return true;
            }else if (item.getDay_index().trim().equals("2")){ //第二天
                return true;
            }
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
        if (!StringUtils.isEmpty(o.getTrade_type_des())){
            tvTradeTypeDesc.setText(o.getTrade_type_des());
        }else {
            tvTradeTypeDesc.setText("");
        }
        // Example: a 103 item on day 2 with price "58.00" shows "58.00" unchanged; the same price
        // on day 1, or for 101, 105, 106 or 107, goes through StringUtils.getSecretPrice first.
        String xiadanPrice = "";
        if (o.getTrade_type().trim().equals("103") && o.getDay_index().trim().equals("2") ){ //找货第二天价格
            xiadanPrice = o.getPrice();
        }else {
            xiadanPrice = StringUtils.getSecretPrice(o.getPrice());
        }
        mTvCommission.setText(Html.fromHtml("佣金:<font color='#FF4500'>" + o.getTrade_points() + "</font>符点"));
        mTvPay.setText(Html.fromHtml("垫付:<font color='#FF4500'>" + xiadanPrice + "</font>元"));
        mTvCopy.setOnClickListener(view -> {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(o.getOrder_sn());
            RunUIToastUtils.setToast("已复制到剪贴板");
        });

        if (o.getPlat_refund().equals("1")){
            mIvPlatRefund.setVisibility(View.VISIBLE);
        }else{
            mIvPlatRefund.setVisibility(View.INVISIBLE);
        }

        // The notice is always made visible. Its cancel-date text is written only when
        // will_cancel_date is non-empty (else it is cleared), and the 103/107 branches below may
        // overwrite it with the second-day start time.
        tv_notice.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(o.getWill_cancel_date())){
            tv_notice.setText("请在" + DateUtils.timedate(o.getWill_cancel_date()) + "前完成任务，否则任务将会被自动取消");
        }else {
            tv_notice.setText("");
        }

        // Every branch below enables the button. They differ only in the background and in whether
        // the notice is replaced: button_dotask_shaped is used for day one and for day two before
        // its start time, and button_dotask_shap otherwise.
        mBtn.setText("待下单");
        // 101, 105, 106 and 102 get the active background and stay enabled.
        if (Arrays.asList("101", "105", "106").contains(o.getTrade_type().trim()) && o.getOrder_status().trim().equals("0")){
            mBtn.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shap));
            mBtn.setEnabled(true);
        }else if (o.getTrade_type().trim().equals("102") && o.getOrder_status().trim().equals("0")){
            mBtn.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shap));
            mBtn.setEnabled(true);
        }else if (o.getTrade_type().trim().equals("103") && o.getOrder_status().trim().equals("0")){//找货
            if (o.getDay_index().trim().equals("1") && !o.getIs_cart_order().trim().equals("1")){ //第一天且不是加购则显示第二天时间
                mBtn.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shaped));
                tv_notice.setText("回访任务第二天开始时间为" + DateUtils.timedate(o.getTwoday_st_time()));
                mBtn.setEnabled(true);
            }else if (o.getDay_index().trim().equals("2")){ //第二天
                // twoday_st_time is read as whole seconds and scaled to milliseconds to compare
                // with System.currentTimeMillis; for example "1000" becomes 1,000,000. It must be
                // a decimal integer string within int range, or parseInt throws
                // NumberFormatException. Exactly at the start time the else branch still runs,
                // since the test is strictly greater.
                double secondDayMilliTime = Integer.parseInt(o.getTwoday_st_time()) * 1000L;
                if (System.currentTimeMillis() > secondDayMilliTime ){
                    mBtn.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shap));
                    mBtn.setEnabled(true);
                }else {
                    mBtn.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shaped));
                    tv_notice.setText("回访任务第二天开始时间为" + DateUtils.timedate(o.getTwoday_st_time()));
                    mBtn.setEnabled(true);
                }
            }
        }else if (o.getTrade_type().trim().equals("107") && o.getOrder_status().trim().equals("0")){//加购
            if (o.getDay_index().trim().equals("1") && !o.getIs_cart_order().trim().equals("1")){ //第一天且不是加购则显示第二天时间
                mBtn.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shaped));
                tv_notice.setText("任务第二天开始时间为" + DateUtils.timedate(o.getTwoday_st_time()));
                mBtn.setEnabled(true);
            }else if (o.getDay_index().trim().equals("2")){ //第二天
                // Same comparison as the 103 day-two branch; only the notice text differs, lacking
                // the 回访 prefix.
                double secondDayMilliTime = Integer.parseInt(o.getTwoday_st_time()) * 1000L;
                if (System.currentTimeMillis() > secondDayMilliTime ){
                    mBtn.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shap));
                    mBtn.setEnabled(true);
                }else {
                    mBtn.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shaped));
                    tv_notice.setText("任务第二天开始时间为" + DateUtils.timedate(o.getTwoday_st_time()));
                    mBtn.setEnabled(true);
                }
            }
        }
        // The handler re-checks trade type and day_index at click time rather than reusing the
        // branch taken above. It writes DatasManager.taskStatus first because requestReturnTask2
        // reads order_sn from that field, not from o.
        mBtn.setOnClickListener(view -> {
            DatasManager.taskStatus = o;
            if (o.getTrade_type().trim().equals("103") && o.getOrder_status().trim().equals("0")) {//找货
                // Day one without a cart order only records the item; no request, dialog or
                // activity follows the click.
                if (o.getDay_index().trim().equals("1") && !o.getIs_cart_order().trim().equals("1")) {
                    //第一天且不是加购：不处理
                } else if (o.getDay_index().trim().equals("2")) {
                    //第二天
                    double secondDayMilliTime2 = Integer.parseInt(o.getTwoday_st_time()) * 1000L;
                    double nowTime = System.currentTimeMillis();
                    // lastTime is the remaining wait in milliseconds, narrowed to int. For
                    // example, a start at 1,090,000 ms with now at 1,000,000 ms gives 90000, which
                    // is passed to DateUtils.secondtotime for the message.
                    int lastTime = (int) (secondDayMilliTime2 - nowTime);
                    if (nowTime > secondDayMilliTime2){
                        requestReturnTask2();
                    }else {
                        showCheckDialog("第二天回访任务在"+ DateUtils.secondtotime(lastTime)+"后可接");
                    }
                }
            } else if (o.getTrade_type().trim().equals("107") && o.getOrder_status().trim().equals("0")) {//加购
                if (o.getDay_index().trim().equals("1") && !o.getIs_cart_order().trim().equals("1")) {
                    //第一天且不是加购：不处理
                } else if (o.getDay_index().trim().equals("2")) {
                    //第二天
                    double secondDayMilliTime2 = Integer.parseInt(o.getTwoday_st_time()) * 1000L;
                    double nowTime = System.currentTimeMillis();
                    int lastTime = (int) (secondDayMilliTime2 - nowTime);
                    if (nowTime > secondDayMilliTime2){
                        requestReturnTask2();
                    }else {
                        showCheckDialog("第二天回访任务在"+ DateUtils.secondtotime(lastTime)+"后可接");
                    }
                }
            }else {
                 context.startActivity(new Intent(context, TaskActivity.class));
            }
        });
    }

    /**
     * Posts order_sn and the current user's user_id, added to the base parameter map from
     * OkHttpHelper.getParams, to the second-revisit start endpoint. Precondition:
     * DatasManager.taskStatus and DatasManager.getUser() are non-null, otherwise these calls throw
     * NullPointerException.
     */
    private void requestReturnTask2(){
        //网络请求
        HashMap<String, String> params = OkHttpHelper.getInstance().getParams();
        params.put("order_sn", DatasManager.taskStatus.getOrder_sn());
        params.put("user_id", DatasManager.getUser().getUser_id());
        OkHttpHelper.getInstance().post(Constant.BASE_URL + "order/second_returnvisit_order_st", params, new SpotsCallBack<BaseBean>(context, loadDialog) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                super.onSuccess(response, baseBean);
                // Only business code "0001" opens TaskActivity; any other code leaves the user on
                // this list after SpotsCallBack's own success handling.
                if (baseBean.getResBusCode().equals("0001")){
                    context.startActivity(new Intent(context, TaskActivity.class));
                }
            }
            // Overridden with an empty body and no super call, so SpotsCallBack's own onError
            // handling does not run for this request.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Shows the text in a CustomDialog with an empty title and a single 确定 button whose listener
     * does nothing; the dialog is built with create(1.2f) and shown at once.
     */
    private void showCheckDialog(String text){

        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("");
        builder.setMessage(text);
        builder.setNegativeButton("确定", (dialog, which) -> {
        });
        CustomDialog checkDialog = builder.create(1.2f);
        checkDialog.show();
    }
}
