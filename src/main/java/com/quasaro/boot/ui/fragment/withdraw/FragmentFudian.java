/*
 * Runs a points withdrawal screen: it shows the withdrawable balance, the remaining withdrawal
 * chances and the bound bank account, checks the typed amount on every edit, and submits after a
 * password dialog. The text watcher calls checkTextInfo, which stores the parsed amount in number
 * and turns the submit button on or off. onClick then reads number to choose between an error
 * dialog, a multiple-of-100 hint or the password dialog. That dialog's commit button calls
 * postFudianOrder, and each of its callbacks posts to handler to dismiss the progress view. State
 * is shared with the app through DatasManager's user and bankBean and through three EventBus
 * events.
 */
package com.quasaro.boot.ui.fragment.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.Temp;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.evenbus.DrawlEvent;
import com.quasaro.boot.evenbus.FDEvent;
import com.quasaro.boot.evenbus.WithPwdEvent;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.activity.personinfo.CapitalRecordActivity;
import com.quasaro.boot.ui.activity.personinfo.ChangeWithDrawPasswordActivity;
import com.quasaro.boot.ui.fragment.BaseFragment;
import com.quasaro.boot.ui.widget.ZProgressHUD;
import com.quasaro.boot.ui.widget.inputdialog.InputPwdUtil;
import com.quasaro.boot.ui.widget.inputdialog.InputPwdView;
import com.quasaro.boot.ui.widget.inputdialog.NoDoubleClickListener;
import com.quasaro.boot.utils.ActivUtils;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.CustomDialogUtils;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

public class FragmentFudian extends BaseFragment implements View.OnClickListener {

    TextView mCanFudian,mNumber,mPrice,mUnitPrice,mTrueMoney;
    @Nullable
    @BindView(R.id.withdraw_bind_card)
    TextView withdraw_bind_card;
    @Nullable
    @BindView(R.id.withdraw_fudian_accountInfo)
    RelativeLayout withdraw_fudian_accountInfo;
    @Nullable
    @BindView(R.id.withdraw_fudian_commit)
    Button withdrawFudianDommit;
    @Nullable
    @BindView(R.id.withdraw_chance_number)
    TextView withdraw_chance_number;
    @Nullable
    @BindView(R.id.ll_vip_money)
    LinearLayout ll_vip_money;

    private InputPwdUtil inputPwdUtil;
    /**
     * Last password reported by the dialog's finishPwd. The commit button refuses to submit while
     * it is empty.
     */
    private String passWord;
    /**
     * Amount parsed from the input by checkTextInfo on each edit, and 0 when the field is empty.
     * onClick validates this value rather than reading the field again.
     */
    double number;
    /**
     * Remaining chances, recomputed after a successful withdrawal and shown in
     * withdraw_chance_number.
     */
    private int availableTimes;
    /**
     * Base number of withdrawals. Award withdrawals are added to it and past withdrawals are
     * subtracted from it.
     */
    private final int DEFAULT_TIMES = 2;
    /**
     * Trimmed input text, written by the watcher before checkTextInfo reads it.
     */
    private String getNumber;
    EditText mShowNumber;
    TextView mAccountName,mAccountNumber,mBankName;
    private SpotsCallBack<Temp> callBack;
    private ZProgressHUD dialog;
    TextView beforeTime,lateTime;

    @Override
    protected void init() {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fudiantixian, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unregistered in onDestroy, so the three onEvent handlers stay live for the whole
        // fragment lifetime; a view made again for the same fragment finds it registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        // Created before initListener and initData run, so handler and postFudianOrder always find
        // a progress view to show and dismiss.
        dialog = new ZProgressHUD(getActivity());
        beforeTime = (TextView) view.findViewById(R.id.before_time);
        lateTime = (TextView) view.findViewById(R.id.late_time);
        // initView must run first, because initListener attaches to mShowNumber and initData
        // writes to mCanFudian, and both are looked up there.
        initListener();
        initData();
    }
    /**
     * 得到前端的Hanlde
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * 得到密码输入弹出框
     */
    public InputPwdUtil getInputUtil() {
        return inputPwdUtil;
    }

    private void initData() {
        beforeTime.setText(R.string.fudian_before);
        lateTime.setText(R.string.fudian_late);
        // The balance is shown only when the stored value is non-empty; otherwise the layout's own
        // text stays.
        if (!StringUtils.isEmpty(DatasManager.getUser().getCan_user_point())) {
            mCanFudian.setText(String.valueOf(ActivUtils.fuckMathFormat(DatasManager.getUser().getCan_user_point())));
        }
        // hide closes the dialog, forgetPwd opens the password change screen, and finishPwd only
        // stores the password. Submitting waits for the commit button below.
        inputPwdUtil = new InputPwdUtil(getActivity());
        inputPwdUtil.setListener(new InputPwdView.InputPwdListener() {
            @Override
            public void hide() {
                inputPwdUtil.hide();
            }

            @Override
            public void forgetPwd() {
                Intent intent = new Intent(getActivity(), ChangeWithDrawPasswordActivity.class);
                startActivity(intent);
            }

            @Override
            public void finishPwd(String password) {
                passWord = password;
            }
        });
        inputPwdUtil.getCommitBtn().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Checks the network first, then that finishPwd has stored a password, and only
                // then submits.
                if (ActivUtils.checkNet(getActivity())) {
                    if (StringUtils.isEmpty(passWord)) {
                        RunUIToastUtils.setToast(R.string.enter_password);
                    } else {
                        postFudianOrder();
                    }
                } else {
                    RunUIToastUtils.setToast(R.string.check_net);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(DrawlEvent event) {
        if (event != null) {
            if (!StringUtils.isEmpty(event.getAccount_card()) && !StringUtils.isEmpty(event.getAccount_name())
                    && !StringUtils.isEmpty(event.getBank_name())) {
                withdraw_bind_card.setVisibility(View.GONE);
                withdraw_fudian_accountInfo.setVisibility(View.VISIBLE);
                mAccountName.setText(DatasManager.bankBean.getAccount_name());
                mAccountNumber.setText(DatasManager.bankBean.getAccount_card());
                mBankName.setText(DatasManager.bankBean.getBank_name());
                DatasManager.getUser().setBankCard(event.getAccount_card());
                DatasManager.getUser().setBankName(event.getAccount_name());
                DatasManager.getUser().setTheBankName(event.getBank_name());
            } else {
                withdraw_bind_card.setVisibility(View.VISIBLE);
                withdraw_fudian_accountInfo.setVisibility(View.GONE);
                withdrawFudianDommit.setBackgroundResource(R.drawable.gray_bg_shap);
                withdrawFudianDommit.setEnabled(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(FDEvent event) {
        if (event != null) {
            String sum = event.getSum();
            if (!StringUtils.isEmpty(sum)) {
                fuckWithDrawalkSum(Integer.parseInt(sum));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(WithPwdEvent event) {
        if (event != null && !StringUtils.isEmpty(event.getPwd())) {
            DatasManager.getUser().setTrade_possword(event.getPwd());
        }
    }


    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    /**
     * Sends the current input text, not number, together with the stored password. The progress
     * view shown here is dismissed through handler by each of the three callbacks.
     */
    private void postFudianOrder() {
        dialog.show();
        HashMap params = okHttpHelper.getParams();
        params.put("user_id", DatasManager.getUser().getUser_id());
        params.put("with_point", mShowNumber.getText().toString().trim());
        params.put("with_password", passWord);
        okHttpHelper.post(Constant.BASE_URL + "member/withdrawal_point", params, new SpotsCallBack<Temp>(getActivity(), loadDialog) {

            @Override
            public void onSuccess(Response response, final Temp temp) {
                // Dismissal is posted before the activity check, so the progress view closes even
                // when the answer is ignored.
                handler.sendEmptyMessage(0);
                // The screen was left before the answer came.
                if (getActivity() == null) {
                    return;
                }
                // "0001" is handled as success. "2035", "1402", "2222", "10001" and "2018" each
                // get their own dialog or toast. Any other non-empty code shows the server
                // message, or a generic error if that message is empty.
                if (!StringUtils.isEmpty(temp.getResBusCode()) && temp.getResBusCode().equals("0001")) {
                    getActivity().runOnUiThread(() -> CustomDialogUtils.getInstance().setDialogMessage("提现成功")
                            .setDialogType(getActivity(), 130).builds(2, false));

                    // Recomputed from the stored counters, this withdrawal counted. Example:
                    // withdrawal_sum "0" and an empty award sum give 2 - 1 + 0 = 1.
                    int withdrawals = Integer.parseInt(DatasManager.getUser().getWithdrawal_sum()) + 1;
                    availableTimes = DEFAULT_TIMES - withdrawals;
                    if (!StringUtils.isEmpty(DatasManager.getUser().getAward_withdrawal_sum())) {
                        availableTimes += Integer.parseInt(DatasManager.getUser().getAward_withdrawal_sum());
                    } else {
                        availableTimes += 0;
                    }

                    // The balance is re-read from the user's points in DatasManager; this method
                    // does not change that value itself.
                    getActivity().runOnUiThread(() -> {
                        mShowNumber.setText("");
                        mCanFudian.setText(String.valueOf(ActivUtils.fuckMathFormat(String.valueOf(DatasManager.getUser().getUser_points()))));
                        withdraw_chance_number.setText(String.valueOf(availableTimes));
                        // Each branch stores the new withdrawal count. Result 0 also disables
                        // submit, and a negative result shows "0".
                        if (availableTimes == 0) {
                            DatasManager.getUser().setWithdrawal_sum(String.valueOf(withdrawals));
                            withdrawFudianDommit.setEnabled(false);
                            withdrawFudianDommit.setBackgroundResource(R.drawable.gray_bg_shap);
                        } else if (availableTimes > 0) {
                            DatasManager.getUser().setWithdrawal_sum(String.valueOf(withdrawals));
                        } else {
                            withdraw_chance_number.setText("0");
                            DatasManager.getUser().setWithdrawal_sum(String.valueOf(withdrawals));
                        }
                    });

                } else if ("2035".equals(temp.getResBusCode())) {
                    CustomDialogUtils.getInstance().setDialogMessage(temp.getResultMessage())
                            .setDialogType(getActivity(), 135).builds(1.5F, true);
                } else if (!StringUtils.isEmpty(temp.getResBusCode())) {
                    switch (temp.getResBusCode()) {
                        case "1402":
                            CustomDialogUtils.getInstance().setDialogMessage("您输入的密码有误")
                                    .setDialogType(getActivity(), 129).builds(1.5F, false);
                            break;
                        case "2222":
                            CustomDialogUtils.getInstance().setDialogMessage(getString(R.string.sameuserlogin))
                                    .setDialogType(getActivity(), CustomDialogUtils.TYPE_SAME_USER_LOGIN).builds(1.5F, true);
                            break;
                        case "10001":
                            RunUIToastUtils.setToast(temp.getResultMessage());
                            break;
                        case "2018":
                            CustomDialogUtils.getInstance().setDialogMessage(temp.getResultMessage())
                                    .setDialogType(getActivity(), 127).builds(1.5F, false);
                            break;
                        default:
                            if (!StringUtils.isEmpty(temp.getResultMessage())) {
                                RunUIToastUtils.setToast(temp.getResultMessage());
                            } else {
                                RunUIToastUtils.setToast(R.string.serverError);
                            }
                            break;
                    }
                } else {
                    RunUIToastUtils.setToast(R.string.serverError);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Both failure paths dismiss the progress view. onError shows a generic error,
                // while onFailure leaves the reporting to SpotsCallBack.
                handler.sendEmptyMessage(0);
                RunUIToastUtils.setToast(R.string.serverError);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                handler.sendEmptyMessage(0);
                super.onFailure(request, e);
            }
        });
    }


    /**
     * Any message, whatever its what value, dismisses the progress view. The dismissal runs on the
     * thread whose looper this handler was created with.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dialog.dismiss();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdraw_fudian_checkRecord:
                Intent intent = new Intent(getActivity(), CapitalRecordActivity.class);
                intent.putExtra("select", 2);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_translate_left1, R.anim.anim_translate_left2);
                break;

            case R.id.withdraw_fudian_commit:
                // Checks run in order, and each failure shows a dialog and stops: no withdrawal
                // password ("0"), no bound card, stored points under 200, typed amount under 200.
                // Stored points are checked before the typed amount, so a balance under 200 blocks
                // submission whatever is entered.
                if (DatasManager.getUser().getTrade_possword().equals("0")) { //没有提现密码
                    CustomDialogUtils.getInstance().setDialogMessage("请先设置提现密码")
                            .setDialogType(getActivity(), CustomDialogUtils.TYPE_SET_WITHDRAW_PASSWORD).builds(2, false);
                    break;
                }

                if (StringUtils.isEmpty(DatasManager.bankBean.getBinding_id())){//没有绑定银行卡
                    CustomDialogUtils.getInstance().setDialogMessage("请先绑定银行卡")
                            .setDialogType(getActivity(), 127).builds(2, false);
                    break;
                }

                if(Double.parseDouble(DatasManager.getUser().getUser_points()) < 200){
                    CustomDialogUtils.getInstance().setDialogMessage("提现的符点不能低于200")
                            .setDialogType(getActivity(), 127).builds(2, false);
                    break;
                }
                //  提现的符点数不能低于200，且必须为100的整数倍
                if(number < 200){
                    CustomDialogUtils.getInstance().setDialogMessage("提现的符点不能低于200")
                            .setDialogType(getActivity(), 127).builds(2, false);
                    break;
                }

                // An amount that is a multiple of 100 opens the password dialog, and any other
                // shows the hint below. Example: 300 % 100 = 0 opens the dialog; 250 % 100 = 50
                // shows the hint.
                if (number >= 200 && (number % 100) == 0){
                    inputPwdUtil.show();
                    break;
                }

                if (number >= 200 && (number % 100) != 0){
                    SpannableStringBuilder ssb = new SpannableStringBuilder("例如:200,300,400....");
                    ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_text_color)), 0,18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    CustomDialogUtils.getInstance().setDialogMessage(ssb.toString())
                            .setDialogTitle("提现的符点数必须为100的整数倍")
                            .setDialogType(getActivity(), 127).builds(1.4F, false);
                    break;
                }

                break;
            default:
        }
    }

    private void checkstatus() {
        // Partner id "1" gets an informational dialog instead of the VIP panel. Any other value,
        // empty included, reveals ll_vip_money with fixed texts. Called from each onResume.
        if(!StringUtils.isEmpty(DatasManager.getUser().getPartner_id()) && DatasManager.getUser().getPartner_id().equals("1")){
            CustomDialogUtils.getInstance().setDialogTitle("温馨提示").setDialogMessage("您是SOS用户暂不支持符点提现 ")
                    .setDialogType(getActivity(), 124).builds(1.5F, true);
        } else {
            ll_vip_money.setVisibility(View.VISIBLE);
            mNumber.setText("0.9元");
            mPrice.setText("200");
            mUnitPrice.setText("0.9");
        }
    }


    private void initListener() {
        mShowNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit first re-reads the field and updates number and the submit button
                // through checkTextInfo, then shows the money received.
                getNumber = mShowNumber.getText().toString().trim();
                checkTextInfo();
                int real_money = 0;
                if (StringUtils.isEmpty(getNumber)) {
                    real_money = 0;
                } else {
                    // Integer.parseInt throws on text that is not a whole number or that exceeds
                    // the int range, for example "12.5".
                    real_money = Integer.parseInt(getNumber);
                }

                // When is_fri_sun is "1", amounts above 1500 are replaced by "1400". setText fires
                // this watcher again, which then computes for 1400, so the return skips the
                // calculation for the old value.
                if (real_money > 1500 && StringUtils.isEquals(DatasManager.getUser().getIs_fri_sun(), "1")) {
                    mShowNumber.setText("1400");
                    return;
                }

                // The money shown is the amount times 0.8, or times 0.9 when group_id is 2,
                // truncated to int. Example: 300 gives 240, or 270 for group 2.
                float rate = 0.8f;
                if (Integer.parseInt(DatasManager.getUser().getGroup_id()) == 2) {
                    rate = 0.9f;
                }
                mTrueMoney.setText(String.valueOf((int) (real_money * rate)));
            }
        });
    }

    private void checkTextInfo() {
        // Reads the count back from the displayed text, which fuckWithDrawalkSum and the success
        // branch write.
        int times = Integer.parseInt(withdraw_chance_number.getText().toString().trim());
        if (StringUtils.isEmpty(getNumber)) {
            number = 0;
        } else {
            number = Double.parseDouble(getNumber);
        }

        // Submit is enabled only for a non-empty amount, at least one remaining chance, and an
        // amount strictly below can_user_point. Example: a balance of 500 with input 500 disables
        // it, and input 400 enables it. The 200 minimum and the multiple-of-100 rule are left to
        // onClick.
        if (StringUtils.isEmpty(getNumber) || times <= 0
                || number >= Double.parseDouble(DatasManager.getUser().getCan_user_point())) {
            withdrawFudianDommit.setBackgroundResource(R.drawable.gray_bg_shap);
            withdrawFudianDommit.setEnabled(false);
        } else {
            withdrawFudianDommit.setBackgroundResource(R.drawable.button_nor_shap);
            withdrawFudianDommit.setEnabled(true);
        }

    }

    private void initView(View body) {
        TextView mForInfo = (TextView) body.findViewById(R.id.withdraw_fudian_checkRecord);
        mForInfo.setOnClickListener(this);
        mShowNumber = (EditText) body.findViewById(R.id.withdraw_ready_fudian);
        RelativeLayout mJumpToSetMoney = (RelativeLayout) body.findViewById(R.id.relative_content);
        mNumber = (TextView) body.findViewById(R.id.withdraw_fudian_solonumber);
        mPrice = (TextView) body.findViewById(R.id.withdraw_fudian_number_start);
        mCanFudian = (TextView) body.findViewById(R.id.withdraw_ketixian_fudianNumber);
        mUnitPrice = (TextView) body.findViewById(R.id.withdraw_unit_price);
        mTrueMoney = (TextView) body.findViewById(R.id.withdraw_true_money);
        mAccountName = (TextView) body.findViewById(R.id.withdraw_account_name);
        mAccountNumber = (TextView) body.findViewById(R.id.withdraw_account_number);
        mBankName = (TextView) body.findViewById(R.id.withdraw_fudian_bankName);
        // Submit starts disabled; checkTextInfo is the only place that turns it on.
        withdrawFudianDommit.setBackgroundResource(R.drawable.gray_bg_shap);
        withdrawFudianDommit.setEnabled(false);
        withdrawFudianDommit.setOnClickListener(this);
        mJumpToSetMoney.setOnClickListener(this);
        // 计算剩余提现次数
        if (!StringUtils.isEmpty(DatasManager.getUser().getWithdrawal_sum()) && !StringUtils.isEmpty(DatasManager.getUser().getAward_withdrawal_sum())) {
            String withdrawal_sum = DatasManager.getUser().getWithdrawal_sum();  // 原来提现次数
            String award_withdrawal_sum = DatasManager.getUser().getAward_withdrawal_sum(); // 获奖提现次数
            int times = DEFAULT_TIMES - Integer.parseInt(withdrawal_sum) + Integer.parseInt(award_withdrawal_sum);
            fuckWithDrawalkSum(times);
        }
    }

    /**
     * 处理用户 体现信息
     */
    private void fuckWithDrawalkSum(int times) {
        // Shows times as it is, negatives included, and disables submit at zero or below. It never
        // enables submit again; that is left to checkTextInfo.
        withdraw_chance_number.setText("" + times);
        if (times <= 0) {
            withdrawFudianDommit.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        CustomDialogUtils.getInstance().recycleInstance();
        super.onDestroy();
        // Pending handler messages are dropped, so a late dismissal does not reach the progress
        // view after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (callBack != null) {
            callBack = null;
        }
        // Undoes the registration made in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-reads bankBean, so account data stored there while the screen was away
        // gets shown. All three fields must be non-empty for the account panel to appear.
        if (!StringUtils.isEmpty(DatasManager.bankBean.getAccount_name()) && !StringUtils.isEmpty(DatasManager.bankBean.getAccount_card())
                && !StringUtils.isEmpty(DatasManager.bankBean.getBank_name())) {
            mAccountName.setText(DatasManager.bankBean.getAccount_name());
            mAccountNumber.setText(DatasManager.bankBean.getAccount_card());
            mBankName.setText(DatasManager.bankBean.getBank_name());
            mBankName.setVisibility(View.VISIBLE);
            withdraw_bind_card.setVisibility(View.GONE);
            withdraw_fudian_accountInfo.setVisibility(View.VISIBLE);
        } else {
            withdraw_bind_card.setVisibility(View.VISIBLE);
            withdraw_fudian_accountInfo.setVisibility(View.GONE);
        }
        checkstatus();
    }

}
