/*
 * Renders one withdrawal record into a list row and drives the cancel-withdrawal request from that
 * row. bindData picks the date label, then maps the record's status code to a label, a colour and
 * whether the row is enabled; only status "0" shows the cancel button. Confirming the cancel
 * dialog runs confirmCancel, which posts to the server and, on success, sets the record to status
 * "6" and refreshes the CashAdapter so this same bindData redraws it as revoked. Tapping an
 * enabled row opens the detail screen for the record's withdrawal id.
 */
package com.quasaro.boot.ui.adapter.records;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.capitalbean.TradePoint;
import com.quasaro.boot.bean.capitalbean.WithDrawalMode;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.common.QuasaroApplication;
import com.quasaro.boot.evenbus.CapitalEvent;
import com.quasaro.boot.manager.AppManager;
import com.quasaro.boot.netwrok.NewSpotCallBack;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.ui.activity.personinfo.CapitalRecordActivity;
import com.quasaro.boot.ui.activity.personinfo.WithdrawDetailActivity;
import com.quasaro.boot.ui.widget.CustomDialog;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.DateUtils;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import okhttp3.Response;

class CapitalViewHolder extends BaseListViewHolder {
    private WithDrawalMode.ResDataBean.DataBean dataBean;
    /**
     * Taken from the app's current activity at each bind; binding while another activity type is
     * on top fails the cast, and confirmCancel later uses it to reach the CashAdapter.
     */
    private CapitalRecordActivity activity;
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    @Override
    protected View initHolderView() {
        // Inflated with the application context and no parent, so holderView.getContext() is that
        // application context, which is why the detail intent needs FLAG_ACTIVITY_NEW_TASK.
        return View.inflate(QuasaroApplication.getAppContext(), R.layout.item_capital_new, null);
    }

    @Override
    public void bindData(Object data) {
        dataBean = (WithDrawalMode.ResDataBean.DataBean) data;
        activity = (CapitalRecordActivity) AppManager.getAppManager().currentActivity();
        LinearLayout ll_capital = (LinearLayout) holderView.findViewById(R.id.ll_capital);
        TextView date = (TextView) holderView.findViewById(R.id.capital_date);
        TextView money = (TextView) holderView.findViewById(R.id.capital_money);
        TextView time = (TextView) holderView.findViewById(R.id.capital_time);
        TextView handleState = (TextView) holderView.findViewById(R.id.tv_handle_state);
        TextView capitalDesc = (TextView) holderView.findViewById(R.id.tv_capital_desc);
        TextView cancelSubmit = (TextView) holderView.findViewById(R.id.cancel_submit);
        MyImageView capitalWay = (MyImageView) holderView.findViewById(R.id.iv_capital_way);
        TextView capital_coin = (TextView) holderView.findViewById(R.id.capital_coin);
        capitalDesc.setTextColor(holderView.getContext().getResources().getColor(R.color.gray_text_color));
        date.setTextColor(holderView.getContext().getResources().getColor(R.color.gray_text_color));
        time.setTextColor(holderView.getContext().getResources().getColor(R.color.gray_text_color));
        // Rows are reused across records, so the cancel button is hidden first and only status "0"
        // shows it again; without this a row of another status could keep the button.
        cancelSubmit.setVisibility(View.GONE);//初始化状态

        // Current time in whole seconds as a string, formatted through the same DateUtils call as
        // add_time so the two results can be compared.
        String nowSeconds = String.valueOf(System.currentTimeMillis() / 1000);
        String currentTime = DateUtils.timethis(nowSeconds);
        String recordTime = DateUtils.timethis(dataBean.getAdd_time());
        String weekName = DateUtils.changeweekOne(DateUtils.timeStamp2Date(dataBean.getAdd_time()));
        // 同一天只显示时分，否则显示星期和日期
        if (recordTime.substring(0, 11).contains(currentTime.substring(0, 11))) {
            // Chosen when the first 11 characters of the formatted current time occur in those of
            // the record time; both formatted strings must be at least 11 characters long or
            // substring throws.
            date.setText("今日");
            time.setText(DateUtils.timeMinutes(dataBean.getAdd_time()));
        } else {
            date.setText(weekName);
            time.setText(DateUtils.timeMouth(dataBean.getAdd_time()));
        }

        capitalDesc.setText(dataBean.getWithdrawal_desc());
        money.setText(dataBean.getUser_amount());
        // An empty status skips the switch, so the state label and the row's enabled flag are left
        // untouched.
        if (!StringUtils.isEmpty(dataBean.getWithdrawal_status())) {
            switch (dataBean.getWithdrawal_status()) {
                case "0":
                    ll_capital.setEnabled(true);
                    handleState.setText(R.string.submit_audit);
                    handleState.setTextColor(holderView.getContext().getResources().getColor(R.color.orangered));
                    //提交审核时可撤销
                    cancelSubmit.setVisibility(View.VISIBLE);
                    // The button only asks for confirmation; the positive button runs
                    // confirmCancel and the negative one just closes the dialog.
                    cancelSubmit.setOnClickListener(v -> {
                        new CustomDialog.Builder(activity).setMessage("是否确定撤销提现").setPositiveButton("确定", (dialog, which) -> confirmCancel())
                                .setNegativeButton("取消",
                                        (dialog, which) -> dialog.dismiss()).create(1.5f).show();
                    });
                    break;
                case "1":
                    ll_capital.setEnabled(true);
                    handleState.setText(R.string.audited);
                    capitalDesc.setText(dataBean.getWithdrawal_desc());
                    handleState.setTextColor(holderView.getContext().getResources().getColor(R.color.orangered));

                    break;
                case "2":
                    ll_capital.setEnabled(true);
                    handleState.setText(R.string.transfer_success);
                    handleState.setTextColor(holderView.getContext().getResources().getColor(R.color.gray_text_color));
                    capitalDesc.setText(dataBean.getWithdrawal_desc());
                    break;
                case "3":
                    // A failed audit disables the row, so the click listener set below does not
                    // fire and no detail screen opens.
                    ll_capital.setEnabled(false);
                    handleState.setText(R.string.audit_failure);
                    handleState.setTextColor(holderView.getContext().getResources().getColor(R.color.gray_text_color));
                    capitalDesc.setText(dataBean.getWithdrawal_desc());
                    break;
                case "4":
                    ll_capital.setEnabled(true);
                    handleState.setText(R.string.waiting_transfer);
                    handleState.setTextColor(holderView.getContext().getResources().getColor(R.color.orangered));
                    capitalDesc.setText(dataBean.getWithdrawal_desc());
                    break;
                case "5":
                    ll_capital.setEnabled(true);
                    handleState.setText(R.string.refund_failed);
                    handleState.setTextColor(holderView.getContext().getResources().getColor(R.color.gray_text_color));
                    capitalDesc.setText(dataBean.getWithdrawal_desc());
                    break;
                case "6":
                    //已撤销状态
                    cancelSubmit.setVisibility(View.INVISIBLE);
                    handleState.setText(R.string.revocation);
                    handleState.setTextColor(QuasaroApplication.getAppContext().getResources().getColor(R.color.gray_text_color));
                    capitalDesc.setText(dataBean.getWithdrawal_desc());
                    break;
            }
        }
        // Set for every status; whether it fires depends on the enabled flag chosen in the switch.
        ll_capital.setOnClickListener(v -> {
            Intent intent = new Intent(holderView.getContext(), WithdrawDetailActivity.class);
            // Needed because the view's context is not an activity (see initHolderView), and
            // starting an activity from a non-activity context requires a new-task flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("withdraw", dataBean.getWithdrawal_id());
            holderView.getContext().startActivity(intent);
        });

    }

    //撤销提现
    private void confirmCancel() {
        // Starts from the helper's params map and adds the user and withdrawal ids the cancel
        // endpoint takes.
        HashMap params = okHttpHelper.getParams();
        params.put("user_id", DatasManager.getUser().getUser_id());
        params.put("withdrawal_id", dataBean.getWithdrawal_id());
        okHttpHelper.post(Constant.BASE_URL + "member/deposit_cancel"  , params, new NewSpotCallBack<TradePoint>(holderView.getContext()) {
            @Override
            public void onSuccess(Response response, TradePoint tradePoint) {
                super.onSuccess(response, tradePoint);
                // Only a "0001" business code with non-null result data counts as success; every
                // other outcome just shows the server's message.
                if (tradePoint.getResBusCode().equals("0001")) {
                    if (tradePoint.getResData() !=null){
                        CapitalEvent capitalEvent=new CapitalEvent();
                        CashAdapter capitalAdapter = activity.getCapitalFragment().getCashAdapter();
                        capitalEvent.setGoWhere("101");
                        // The id is parsed to an int for the event; a non-numeric id throws here
                        // before the event is posted.
                        capitalEvent.setWithdrawalId(Integer.parseInt(dataBean.getWithdrawal_id()));
                        EventBus.getDefault().post(capitalEvent);
                        // The status changes before notifyDataSetChanged so the rebind sees "6",
                        // shows the revoked label and hides the cancel button without reloading
                        // the list.
                        dataBean.setWithdrawal_status("6");
                        capitalAdapter.notifyDataSetChanged();
                        RunUIToastUtils.setToast(tradePoint.getResultMessage());
                    }else {
                        RunUIToastUtils.setToast(tradePoint.getResultMessage());
                    }
                } else {
                    RunUIToastUtils.setToast(tradePoint.getResultMessage());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The error callback shows a generic failure toast and leaves the record
                // unchanged.
                RunUIToastUtils.setToast("操作失败");
            }
        });
    }
}
