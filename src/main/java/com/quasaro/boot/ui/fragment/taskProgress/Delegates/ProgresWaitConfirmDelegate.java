/*
 * Renders the progress-list row for orders whose status is "5" and lets the user confirm or
 * dispute the refund. convert fills the shared row layout. When the button is tapped, it stores
 * the row's TaskStatus in DatasManager.taskStatus and then opens one of three dialogs, chosen by
 * plat_refund and trade_type. Confirming calls sureCrash, which posts to order/complete. Disputing
 * is offered only by ShowDialog and runs through buildEditDialog to sureRejected, which posts the
 * entered amount to order/reject_refund. Both requests read the order from
 * DatasManager.taskStatus, so the button handler must run first. A "0001" business code posts a
 * TaskRefreshEvent so listeners can reload the list.
 */
package com.quasaro.boot.ui.fragment.taskProgress.Delegates;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.BaseBean;
import com.quasaro.boot.bean.task.TaskStatus;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.evenbus.TaskRefreshEvent;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SimpleCallback;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.widget.CustomDialog;
import com.quasaro.boot.ui.widget.EditTextDialog;
import com.quasaro.boot.ui.widget.ZProgressHUD;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.DateUtils;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import okhttp3.Response;

/**
 * 进度条界面列表
 * 已反馈待确认交单返款
 */

public class ProgresWaitConfirmDelegate implements ItemViewDelegate<TaskStatus> {

    /**
     * Used for resources, the dialogs, the clipboard and the request callbacks; only the
     * constructor checks it for null.
     */
    Context  context;
    /**
     * Progress indicator handed to the SpotsCallBack in sureCrash; it stays null when the delegate
     * is built with a null context.
     */
    private Dialog loadDialog;

    public ProgresWaitConfirmDelegate(Context context) {
        this.context = context;
        if (context != null) {
            loadDialog = new ZProgressHUD(context);
        }
    }


    /**
     * Claims a row only when the trimmed order_status equals "5": " 5 " matches, while "05" does
     * not.
     */
    @Override
    public boolean isForViewType(TaskStatus taskStatus, int position) {
        if (taskStatus.getOrder_status().trim().equals("5")) {
            return true;
        }
        return false;
    }


    /**
     * Every view is rebound on each call because holders are reused. The click handlers capture t,
     * so a recycled row acts on the task it currently shows.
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
        // Only "JD" or "jd" selects the task_jd icon; any other name, including "Jd", falls back
        // to task_tb.
        if (t.getPlat_name().equals("JD") ||t.getPlat_name().equals("jd")) {
            iv_plat.setImageDrawable(context.getResources().getDrawable(R.drawable.task_jd));
        } else {
            iv_plat.setImageDrawable(context.getResources().getDrawable(R.drawable.task_tb));

        }

        // search_img is appended directly to Constant.IMAGE_URL, so the task supplies a path
        // relative to that base.
        commodity_image.setImageURI(Uri.parse(Constant.IMAGE_URL + t.getSearch_img()));

        commodity_name.setText(t.getGoods_name());
        first_start_time.setText("接手时间: " + DateUtils.timedate(t.getFirst_start_time()));
        order_sn.setText("任务编号：" + t.getOrder_sn());

        // An empty description clears the text a reused row showed before.
        if (!StringUtils.isEmpty(t.getTrade_type_des())) {
            tvTradeTypeDesc.setText(t.getTrade_type_des());
        } else {
            tvTradeTypeDesc.setText("");
        }
        // Only the number sits inside the font tag, so Html.fromHtml colours just the amount and
        // not the label or unit.
        tv_commission.setText(Html.fromHtml("佣金:<font color='#FF4500'>" + t.getTrade_points() + "</font>符点"));
        tv_pay.setText(Html.fromHtml("垫付:<font color='#FF4500'>" + t.getOrder_amount() + "</font>元"));

// 复制
        tv_copy.setOnClickListener(v -> {
            // Copies the bare order number, not the "任务编号：" text shown in the row.
            ClipboardManager clipboardManager = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(t.getOrder_sn());
            RunUIToastUtils.setToast("已复制到剪贴板");
        });

        // INVISIBLE rather than GONE keeps the badge's space, so rows with and without a platform
        // refund line up the same.
        if (t.getPlat_refund().equals("1")) {
            iv_plat_refund.setVisibility(View.VISIBLE);
        } else {
            iv_plat_refund.setVisibility(View.INVISIBLE);
        }
        // For this status the button text is fixed, and it uses the button_dotask_shap background
        // like the add-comment row, while finished statuses use button_dotask_shaped.
        bt.setText("已返款,待确认");
        bt.setBackground(context.getResources().getDrawable(R.drawable.button_dotask_shap));
        // Only the add-comment row uses the notice line, so it is hidden here.
        tv_notice.setVisibility(View.GONE);
        bt.setOnClickListener(v -> {
            // Must be stored before any dialog opens, because sureCrash and sureRejected take the
            // order number from DatasManager.taskStatus rather than from a parameter.
            DatasManager.taskStatus = t;

            // With plat_refund "1" the dialogs tell the user that both sums go into the 共赢符
            // account. Any other value leads to the bank-card dialog.
            if (t.getPlat_refund().equals("1")) {
                String trade_points = t.getTrade_points();
                String order_amount = t.getOrder_amount();
                // Trade type "116" gets a dialog with no reject button, so only the other
                // platform-refund rows can dispute the amount.
                if (t.getTrade_type().equals("116")) {  //二次评论
                    secondCommentShowDialog(order_amount, trade_points); //确认弹窗
                } else {
                    ShowDialog(order_amount, trade_points); //确认弹窗
                }

            } else {
                String trade_points = t.getTrade_points();
                bankCardShowDialog(t.getOrder_amount(), trade_points);//确认弹窗
            }


        });

    }

    /**
     * Shows the platform-refund confirmation with both amounts inserted as received, in red. The
     * negative button opens buildEditDialog to dispute the amount, and the positive button calls
     * sureCrash.
     */
    private void ShowDialog(final String order_amount, String trade_points) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("请确认本金无误后再点击确认！");
        builder.setMessage(Html.fromHtml("系统自动将您垫付的<font color='#ff0000'>" + order_amount + "</font>元本金和<font color='#ff0000'>" + trade_points + "</font>元符点任务佣金存入您的共赢符账号内！"));
        builder.setNegativeButton("金额不符，驳回",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        buildEditDialog(order_amount);

                    }
                });
        builder.setPositiveButton("确认本金无误",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sureCrash();
                    }
                });
        builder.setTextcolor(Color.parseColor("#000000"));////000000 黑色
        builder.setBlueTextcolor(Color.parseColor("#000000"));
        builder.create(1.2f).show();
    }


    /**
     * Used when plat_refund is not "1". It names the bank card from
     * DatasManager.getUser().getBankCard() as the refund target and offers only the confirm
     * button, which calls sureCrash.
     */
    private void bankCardShowDialog(String order_amount, String trade_points) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("请确认本金无误后再点击确认！");
        builder.setMessage(Html.fromHtml("该任务垫付的<font color='#ff0000'>" + order_amount + "</font>元本金已退至您的银行卡：<font color='#ff0000'>" + DatasManager.getUser().getBankCard() + "</font>，核实无误后，任务佣金<font color='#ff0000'>" + trade_points + "</font>符点将自动发放到您的共赢符账号内！"));
        builder.setPositiveButton("确认本金无误",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sureCrash();
                    }
                });
        builder.setTextcolor(Color.parseColor("#000000"));
        builder.setBlueTextcolor(Color.parseColor("#000000"));
        builder.create(1.2f).show();
    }


    /**
     * All three progress delegates return this same layout, which is why each convert resets
     * shared views such as tv_notice and the button background.
     */
    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_progress_item;
    }


    /**
     * Asks for the amount actually advanced. Confirm is registered on the negative slot and cancel
     * on the positive slot, so the labels, not the slots, give each button its role.
     */
    private void buildEditDialog(String order_amount) {
        final EditTextDialog.Builder ebuilder = new EditTextDialog.Builder(context);
        ebuilder.setTitle("请输入您的实际垫付金额");
        ebuilder.setNegativeButton("确认",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty input gets a toast before any parsing is tried.
                        if (!TextUtils.isEmpty(ebuilder.getPay())) {
                            // Input is accepted up to order_amount plus 100 yuan. With
                            // order_amount "58.5", 158.5 passes and 158.6 is refused. Input that is
                            // not a number, such as a lone ".", is asked for again.
                            try {
                                // order_amount is parsed here too, so if it is not a number the
                                // same catch shows the re-enter toast. On success the raw entered
                                // string, not the parsed float, is sent to sureRejected.
                                if (Float.parseFloat(ebuilder.getPay()) <= (Float.parseFloat(order_amount)) + 100) {
                                    sureRejected(ebuilder.getPay());
                                } else {
                                    RunUIToastUtils.setToast("输入的金额需要小于等于当前实付金额+100元！");
                                }
                            } catch (NumberFormatException e) {
                                RunUIToastUtils.setToast("请输入的实际垫付金额！");
                            }
                        } else {
                            RunUIToastUtils.setToast("请输入的实际垫付金额！");
                        }
                    }
                });
        ebuilder.setPositiveButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        ebuilder.create(1.3f).show();
    }


    /**
     * Posts order_sn and user_id to order/complete, passing loadDialog to SpotsCallBack. Only
     * business code "0001" counts as success and posts a TaskRefreshEvent. Other codes show the
     * server's resultMessage, and request or token errors show a generic failure toast.
     */
    private void sureCrash() {

        HashMap<String, String> params = OkHttpHelper.getInstance().getParams();
        params.put("order_sn", DatasManager.taskStatus.getOrder_sn());
        params.put("user_id", DatasManager.getUser().getUser_id());
        OkHttpHelper.getInstance().post(Constant.BASE_URL + "order/complete", params, new SpotsCallBack<BaseBean>(context, loadDialog) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                if (bean.getResBusCode().equals("0001")) {
                    RunUIToastUtils.setToast("确认成功");
                    EventBus.getDefault().post(new TaskRefreshEvent());
                } else
                    RunUIToastUtils.setToast(bean.getResultMessage());
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                RunUIToastUtils.setToast("确认失败");
            }

            @Override
            public void onTokenError(Response response, int code) {
                RunUIToastUtils.setToast("确认失败");
            }
        });

    }

    /**
     * Posts the amount the user entered (held in this order_amount parameter) with order_sn and
     * user_id to order/reject_refund. Unlike sureCrash it uses SimpleCallback with no load dialog,
     * but it handles results the same way: "0001" posts TaskRefreshEvent, and other codes show
     * resultMessage.
     */
    private void sureRejected(String order_amount) {
        //已反馈待确认交单
        HashMap<String, String> params = OkHttpHelper.getInstance().getParams();
        params.put("order_sn", DatasManager.taskStatus.getOrder_sn());
        params.put("user_id", DatasManager.getUser().getUser_id());
        params.put("order_amount", order_amount);

        OkHttpHelper.getInstance().post(Constant.BASE_URL + "order/reject_refund", params, new SimpleCallback<BaseBean>(context) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                if (bean.getResBusCode().equals("0001")) {
                    RunUIToastUtils.setToast("驳回成功");
                    EventBus.getDefault().post(new TaskRefreshEvent());
                } else
                    RunUIToastUtils.setToast(bean.getResultMessage());
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                RunUIToastUtils.setToast("驳回失败");
            }

            @Override
            public void onTokenError(Response response, int code) {
                RunUIToastUtils.setToast("驳回失败");
            }
        });


    }

    /**
     * The trade-type "116" version of ShowDialog has slightly different wording and only a confirm
     * button calling sureCrash, so the amount cannot be disputed from this dialog.
     */
    private void secondCommentShowDialog(String order_amount, String trade_points) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("请确认本金无误后再点击确认！");
        builder.setMessage(Html.fromHtml("系统自动将您垫付的<font color='#ff0000'>" + order_amount + "</font>元和<font color='#ff0000'>" + trade_points + "</font>符点任务存入您的共赢符账号内！"));
        builder.setPositiveButton("确认本金无误",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sureCrash();
                    }
                });
        builder.setTextcolor(Color.parseColor("#000000"));////000000 黑色
        builder.setBlueTextcolor(Color.parseColor("#000000"));
        builder.create(1.2f).show();
    }
}
