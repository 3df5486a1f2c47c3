/*
 * Shows a single withdrawal record fetched from the server. onCreate binds the views, sets up the
 * toolbar and the detail row, then posts the record id from the "withdraw" extra together with the
 * current user id. A progress HUD stays up until a callback sends a message to the main-thread
 * handler. A response with code "0001" and complete data fills in the amount, status, serial
 * number, entry count and date. The parsed objects are kept in fields that the detail row later
 * passes to MissionListctivity; other outcomes end in a dialog or a toast.
 */
package com.quasaro.boot.ui.activity.personinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.DrawInfoBean;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.common.MainActivity;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.activity.BaseActivity;
import com.quasaro.boot.ui.activity.MissionListctivity;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.ui.widget.ZProgressHUD;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.CustomDialogUtils;
import com.quasaro.boot.utils.DateUtils;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 提现详情
 */
public class WithdrawDetailActivity extends BaseActivity {
    @Nullable
    @BindView(R.id.withdraw_detail_toolBar)
    RqfToolbar mToolBar;
    @Nullable
    @BindView(R.id.withdraw_record_detail_money)
    TextView withdrawRecordDetailMoney;
    @Nullable
    @BindView(R.id.info_states)
    TextView infoStates;
    @Nullable
    @BindView(R.id.withdraw_record_detail_waterNumber)
    TextView withdrawRecordDetailWaterNumber;
    @Nullable
    @BindView(R.id.withdraw_record_detail_numbers)
    TextView withdrawRecordDetailNumbers;
    @Nullable
    @BindView(R.id.withdraw_record_detail_ways)
    TextView withdrawRecordDetailWays;
    @Nullable
    @BindView(R.id.withdraw_record_detail_date)
    TextView withdrawRecordDetailDate;
    @Nullable
    @BindView(R.id.ll_detail)
    RelativeLayout llDetail;

    /**
     * Set by the last successful load and null before it; a tap on the detail row before then
     * forwards null extras.
     */
    private DrawInfoBean.ResDataBean resData;
    private DrawInfoBean.ResDataBean.WithdrawalBean withdrawal;
    private String withdrawid;
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    private SpotsCallBack<DrawInfoBean> callBack;
    private ZProgressHUD dialog;

    /**
     * Created while the activity is constructed on the main thread, so it uses the main looper and
     * the HUD is dismissed there, whichever thread delivers the network callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dialog.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_detail);
        ButterKnife.bind(this);
        dialog = new ZProgressHUD(this);
        initToolBar();
        initView();
        withdrawid = getIntent().getStringExtra("withdraw");
        loadData(withdrawid);
    }

    private void initView() {
        // The two bundles are merged into the same intent extras, under the keys "withdrawbean"
        // and "info".
        llDetail.setOnClickListener(view -> {
            Intent intent = new Intent(this, MissionListctivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("withdrawbean", resData);
            intent.putExtras(bundle);
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("info", withdrawal);
            intent.putExtras(bundle1);
            startActivity(intent);
        });
    }

    private void initToolBar() {
        mToolBar.getBackButton().setOnClickListener(view -> finish());
        mToolBar.getMoreButton().setImageDrawable(getResources().getDrawable(R.mipmap.withdrawhome));
        // The More button is made visible with a home icon and opens MainActivity.
        mToolBar.showMoreView();
        mToolBar.setMoreButtonOnClickListener(view ->
                startActivity(new Intent(this, MainActivity.class)));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void loadData(String withdrawId) {
        dialog.show();
        // getParams supplies the base parameter map, and the record id and user id are added to it
        // before the POST.
        HashMap params = okHttpHelper.getParams();
        params.put("withdrawal_id", withdrawId);
        params.put("user_id", DatasManager.getUser().getUser_id());
        callBack = new SpotsCallBack<DrawInfoBean>
                (this, loadDialog) {
            @Override
            public void onSuccess(Response response, DrawInfoBean bean) {
                // Dismissal goes through the handler so it runs on the main thread; the direct
                // dismiss is used only when the handler is null.
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                } else {
                    dialog.dismiss();
                }
                if (bean != null) {
                    // "0001" means success and "2222" means the account is logged in elsewhere.
                    // Any other code shows the server's message, or a generic server error if that
                    // message is empty.
                    if (!StringUtils.isEmpty(bean.getResBusCode()) && bean.getResBusCode().equals("0001")) {
                        if (bean.getResData() != null) {
                            resData = bean.getResData();
                            withdrawal = bean.getResData().getWithdrawal();
                            // View updates are posted to the UI thread rather than relying on the
                            // thread this callback runs on.
                            runOnUiThread(() -> {
                                // If any of the three parts is missing, the data counts as bad:
                                // the row tap is removed so nothing is passed on, and an error
                                // dialog is shown.
                                if (withdrawal == null || resData == null || resData.getData() == null) {
                                    llDetail.setOnClickListener(null);
                                    CustomDialogUtils.getInstance().setDialogMessage("服务器数据异常，请联系客服").setDialogType(WithdrawDetailActivity.this, 132).builds(1.5f, true);
                                } else {
                                    withdrawRecordDetailMoney.setText(withdrawal.getWithdrawal_amount());
                                    String states = withdrawal.getWithdrawal_status();
                                    if (!StringUtils.isEmpty(states))
                                        switch (states) {
                                            case "0":
                                                infoStates.setText("待审核");
                                                infoStates.setTextColor(getResources().getColor(R.color.orangered));
                                                break;
                                            case "1":
                                                infoStates.setText("已审核,待退款");
                                                infoStates.setTextColor(getResources().getColor(R.color.orangered));
                                                break;
                                            case "2":
                                                infoStates.setText("已退款");
                                                infoStates.setTextColor(getResources().getColor(R.color.gray_text_color));
                                                break;
                                            case "3":
                                                infoStates.setText("已取消");
                                                infoStates.setTextColor(getResources().getColor(R.color.gray_text_color));
                                                break;
                                            case "4":
                                                infoStates.setText("提现银行,待返回");
                                                infoStates.setTextColor(getResources().getColor(R.color.orangered));
                                                break;
                                            case "5":
                                                infoStates.setText("银行返回失败");
                                                infoStates.setTextColor(getResources().getColor(R.color.gray_text_color));
                                                break;
                                        }
                                    withdrawRecordDetailWaterNumber.setText(withdrawal.getWithdrawal_sn());
                                    // The count shown is the number of entries in data; for
                                    // example, three entries display "3".
                                    List<DrawInfoBean.ResDataBean.DataBean> data = resData.getData();
                                    if (data != null) {
                                        if (data.size() >= 0)
                                            withdrawRecordDetailNumbers.setText(String.valueOf(data.size()));
                                    }
                                    // The date is formatted by DateUtils.timedate only when
                                    // add_time is present; otherwise the field keeps its layout
                                    // text.
                                    if (!StringUtils.isEmpty(withdrawal.getAdd_time())) {
                                        withdrawRecordDetailDate.setText(DateUtils.timedate(withdrawal.getAdd_time()));
                                    }
                                }
                            });
                        } else {
                            //数据解析失败!
                            RunUIToastUtils.setToast(R.string.loadError);
                        }
                    } else if (!StringUtils.isEmpty(bean.getResBusCode()) && bean.getResBusCode().equals("2222")) {
                        CustomDialogUtils.getInstance().setDialogMessage(WithdrawDetailActivity.this.getString(R.string.sameuserlogin)).setDialogType(WithdrawDetailActivity.this, CustomDialogUtils.TYPE_SAME_USER_LOGIN).builds(1.5f, true);
                    } else {
                        if (!StringUtils.isEmpty(bean.getResBusMessage())) {
                            RunUIToastUtils.setToast(bean.getResBusMessage());
                        } else {
                            RunUIToastUtils.setToast(R.string.serverError);
                        }
                    }
                } else {
                    //数据解析失败!
                    RunUIToastUtils.setToast(R.string.loadError);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On a server or HTTP error the HUD is dismissed the same way as on success, then
                // a network-error toast is shown.
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                } else {
                    dialog.dismiss();
                }
                RunUIToastUtils.setToast(R.string.netError);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Dismisses through the handler and leaves the rest of the failure handling to
                // SpotsCallBack.
                handler.sendEmptyMessage(0);
                super.onFailure(request, e);
            }
        };
        okHttpHelper.post(Constant.BASE_URL + "member/withdrawal_deposit_detail", params, callBack);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the callback reference and removes any queued dismiss message, then dismisses the
        // HUD directly, because a removed message would no longer do it.
        if (callBack != null) {
            callBack = null;
        }
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        dialog.dismiss();
    }
}
