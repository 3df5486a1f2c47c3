/*
 * Collects bank card details for a withdrawal account and posts them to the server. The bank, city
 * and branch come from picker screens, which answer with BankEvent posts on the event bus. The
 * card number, ID number and phone are typed in. When the shared DatasManager.bankBean has status
 * "2", the form is filled from it, the submit button is hidden and input_area is set to intercept.
 * On submit the fields are checked in order, then regUpmpAccount sends them. A success code posts
 * DrawlEvent and PaywayEvent and moves on to BindAlipayActivity. onCreate registers with the event
 * bus and onDestroy unregisters, so picker results reach this screen only between those two calls.
 */
package com.quasaro.boot.ui.activity.personinfo;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.PaywayEvent;
import com.quasaro.boot.bean.Temp;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.evenbus.BankEvent;
import com.quasaro.boot.evenbus.DrawlEvent;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.activity.BaseActivity;
import com.quasaro.boot.ui.widget.CustomDialog;
import com.quasaro.boot.ui.widget.InterceptEventLinearLayout;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.utils.ActivUtils;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.CustomDialogUtils;
import com.quasaro.boot.utils.IdcardValidator;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;

import okhttp3.Response;

/**
 * Acts as the click listener for the submit button and for the bank, city and branch rows; onClick
 * tells them apart by view id.
 */
public class BindUpmpActivity extends BaseActivity implements View.OnClickListener {

    @Nullable
    @BindView(R.id.banddetail_toolbar)
    RqfToolbar mToolbar;
    @Nullable
    @BindView(R.id.ll_warning)
    LinearLayout llWarning;
    // 限制输入的布局
    @Nullable
    @BindView(R.id.input_area)
    InterceptEventLinearLayout input_area;
    @Nullable
    @BindView(R.id.bankcardnum)
    EditText bankcardnum;
    @Nullable
    @BindView(R.id.submit_examine)
    Button submitExamine;
    @Nullable
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @Nullable
    @BindView(R.id.rl_bank_city)
    RelativeLayout rlBankCity;
    @Nullable
    @BindView(R.id.tv_bank_city)
    TextView tvBankCity;
    @Nullable
    @BindView(R.id.tv_bank_add)
    TextView tvBankAdd;
    @Nullable
    @BindView(R.id.person_name_tv)
    TextView person_name_tv;
    @Nullable
    @BindView(R.id.rl_bank_name)
    RelativeLayout rlBankName;
    @Nullable
    @BindView(R.id.rl_bank_address)
    LinearLayout rlBankAddress;
    @Nullable
    @BindView(R.id.phone_no)
    EditText phone_no;
    @Nullable
    @BindView(R.id.ID_card)
    EditText ID_card;
    /**
     * Set from a BankEvent or from the saved account. When it is empty, the city and branch
     * pickers stay closed, and a successful submit passes it on in DrawlEvent.
     */
    private String bankName;
    /**
     * Bank code from the bank picker or from bankBean's short name. It goes to the city picker as
     * "banknum" or "bankname", and to the branch picker as "banknum".
     */
    private String bankCode;
    /**
     * Starts as the "name" extra, but onClick rereads it from person_name_tv on every click, so
     * the label's text is what gets sent as account_name.
     */
    private String perName;
    /**
     * Refreshed from the card field on each click; regUpmpAccount strips its spaces before
     * sending.
     */
    private String bankCard;
    /**
     * Sent as the city. It is set only together with province, either by a BankEvent that carries
     * both or by a saved account that has both.
     */
    private String city;
    /**
     * Sent as the province. Besides the paths that set city, the caller's "province" extra can set
     * it alone.
     */
    private String province;
    /**
     * Province handed in by the caller. When it is non-empty, the city picker skips the province
     * step and opens BankDetailSubCityActivity for this province.
     */
    private String bindTaobaoprovince;
    /**
     * Kept in a field so onDestroy can drop the reference.
     */
    private SpotsCallBack<Temp> spotsCallBack;


    /**
     * Enables submit only for message what 1, and only when both the ID and phone fields hold
     * text. onDestroy nulls this field, which is why the network callbacks check it first.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && !StringUtils.isEmpty(ID_card.getText().toString()) && !StringUtils.isEmpty(phone_no.getText().toString())) {
                submitExamine.setEnabled(true);
            }
        }

    };
    private int fristtime = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before init, so initView can already show the name and province.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_bind_upmp_1128);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            perName = extras.getString("name");
            bindTaobaoprovince = extras.getString("province");
            if (!StringUtils.isEmpty(bindTaobaoprovince)) {
                // A caller's province fills the value sent with the request, even before any city
                // is picked.
                province = bindTaobaoprovince;
            }
        }
        // Registered before any picker can be opened, since those screens answer only through
        // event(BankEvent).
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        // The isband extra defaults to false. Only true hides the warning row.
        if (getIntent().getBooleanExtra("isband", false)) {
            llWarning.setVisibility(View.GONE);
        } else {
            llWarning.setVisibility(View.VISIBLE);
        }
        initView();
        initToobar();
        // Only status "2" fills and locks the form. A missing bean, a null status or any other
        // status leaves the form editable.
        if (DatasManager.bankBean != null && DatasManager.bankBean.getAccount_status() != null && DatasManager.bankBean.getAccount_status().equals("2")) {
            initSetBindedData();
        }
    }


    private void initToobar() {
        mToolbar.setTitle("绑定银行卡");
        // The toolbar back button just closes the screen, and nothing entered is kept.
        mToolbar.setBackButtonOnClickListener((View v) -> {
            finish();
        });
    }

    private void initView() {

        // The name row keeps its layout state unless a non-empty name came in.
        if (!StringUtils.isEmpty(perName)) {
            person_name_tv.setVisibility(View.VISIBLE);
            person_name_tv.setText(perName);
        }
        if (!StringUtils.isEmpty(bindTaobaoprovince)) {
            tvBankCity.setText(bindTaobaoprovince);
        }
        submitExamine.setOnClickListener(this);
        rlBankName.setOnClickListener(this);
        rlBankCity.setOnClickListener(this);
        rlBankAddress.setOnClickListener(this);

        // Applies ActivUtils' input format to the card and ID fields. Both values are later read
        // with spaces removed, for validation and for sending.
        ActivUtils.setEditformat(bankcardnum, R.id.bankcardnum);
        ActivUtils.setEditformat(ID_card, R.id.ID_card);
    }

    /**
     * Each field changes only when the event carries a non-empty value, so an event from one
     * picker step keeps the choices made in earlier steps. The city label is rewritten only when
     * both city and subcity are present. city is the province and subcity the city, so city "A"
     * and subcity "B" show "A B".
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void event(BankEvent event) {
        if (!StringUtils.isEmpty(event.getName())) {
            tvBankName.setText(event.getName());
            bankName = event.getName();
        }
        if (!StringUtils.isEmpty(event.getBankcode())) {
            bankCode = event.getBankcode();
        }
        if (!StringUtils.isEmpty(event.getCity()) && !StringUtils.isEmpty(event.getSubcity())) {
            province = event.getCity();
            city = event.getSubcity();
            tvBankCity.setText(province + " " + city);
        }
        // The branch is kept only in this label; regUpmpAccount reads it back from tvBankAdd as
        // sub_branch.
        if (!StringUtils.isEmpty(event.getAddress())) {
            tvBankAdd.setText(event.getAddress());
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics page timing, which onPause ends with onPageEnd.
        MobclickAgent.onPageStart(getClass().getName());
        if (DatasManager.bankBean != null && !StringUtils.isEmpty(DatasManager.bankBean.getAccount_status())&&DatasManager.bankBean.getAccount_status().equals("2")&&fristtime==0) {
            fristtime++;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }


    private void initSetBindedData() {//同步已经成功的信息，即重新绑定中也相当于已绑定了
        if (DatasManager.bankBean != null) {
            if (DatasManager.bankBean.getBank_name() != null) {
                tvBankName.setText(DatasManager.bankBean.getBank_name());
                bankName = DatasManager.bankBean.getBank_name();
            }
            // Unlike the other values, this is taken without a null check, so a null short name
            // clears any earlier bankCode.
            bankCode = DatasManager.bankBean.getBank_short_name();
            // City is set only when province and city are both non-empty. The label joins them
            // with no separator: province "A" and city "B" show "AB", while a BankEvent would show
            // "A B".
            if (DatasManager.bankBean.getProvince() != null && !DatasManager.bankBean.getProvince().equals("") && DatasManager.bankBean.getCity() != null && !DatasManager.bankBean.getCity().equals("")) {
                province = DatasManager.bankBean.getProvince();
                city = DatasManager.bankBean.getCity();
                tvBankCity.setText(province + city);
            }
            if (DatasManager.bankBean.getSub_branch() != null) {
                tvBankAdd.setText(DatasManager.bankBean.getSub_branch());
            }
            if (DatasManager.bankBean.getAccount_card() != null) {
                bankcardnum.setText(DatasManager.bankBean.getAccount_card());
                bankCard = DatasManager.bankBean.getAccount_card();
            }
            if (DatasManager.bankBean.getIdentity_card() != null) {
                ID_card.setText(DatasManager.bankBean.getIdentity_card());
            }
            if (DatasManager.bankBean.getBank_phone() != null) {
                phone_no.setText(DatasManager.bankBean.getBank_phone());
            }
        }
        // With submit hidden, onClick's submit branch cannot be reached for this account.
        submitExamine.setVisibility(View.GONE);
        input_area.setIntercept(true);

    }


    @Override
    public void onClick(View v) {
        // The builder is created on every click, but only the city and branch branches use it, for
        // their reminder dialogs.
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
        // These reads run before the switch, so every click, not only submit, refreshes bankCard
        // and perName.
        bankCard = bankcardnum.getText().toString().trim();
        perName = person_name_tv.getText().toString().trim();
        String input_city = tvBankCity.getText().toString().trim();

        switch (v.getId()) {
            case R.id.submit_examine://提交审核
                // The checks run in screen order and stop at the first failure, so at most one
                // toast shows. With both the branch and the card empty, only "请选择支行名称" appears.
                if (tvBankName.getText().toString() == null || tvBankName.getText().toString().trim().equals("")) {
                    RunUIToastUtils.setToast("请选择开户行");
                } else if (tvBankCity.getText().toString() == null || tvBankCity.getText().toString().trim().equals("")) {
                    RunUIToastUtils.setToast("请选择开户城市");
                } else if (tvBankAdd.getText().toString() == null || tvBankAdd.getText().toString().trim().equals("")) {
                    RunUIToastUtils.setToast("请选择支行名称");
                } else if (bankcardnum.getText().toString() == null || bankcardnum.getText().toString().trim().equals("")) {
                    RunUIToastUtils.setToast("请输入银行卡号");
                } else if (ID_card.getText().toString() == null || ID_card.getText().toString().trim().equals("")) {
                    RunUIToastUtils.setToast("请输入身份证号");
                } else if (phone_no.getText().toString() == null || phone_no.getText().toString().trim().equals("")) {
                    RunUIToastUtils.setToast("请输入银行预留手机号码");
                } else if (!IdcardValidator.isValidate15Idcard(ID_card.getText().toString().replace(" ", ""))
                        && !IdcardValidator.isValidate18Idcard(ID_card.getText().toString().replace(" ", ""))) {// 验证输入的身份证格式是否正确
                    RunUIToastUtils.setToast("身份证格式错误！");
                } else {
                    // The network is checked before building the request; without a connection
                    // only a toast shows.
                    if (ActivUtils.checkNet(this)) {
                        regUpmpAccount();
                    } else {
                        RunUIToastUtils.setToast(R.string.check_net);
                    }
                }
                break;
            case R.id.rl_bank_name://选择开户行
                // Step 1, the bank picker. Its choice comes back as a BankEvent carrying name and
                // bank code.
                Intent it = new Intent(this, BankDetailActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("detail", 1);
                startActivity(it);
                break;
            case R.id.rl_bank_city://选择开户行所在城市
                // The city picker needs a chosen bank first, so without one a dialog asks for it.
                if (StringUtils.isEmpty(bankName)) {
                    customBuilder.setMessage("请选择开户行").setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                    });
                    CustomDialog customDialog = customBuilder.create(2.0f);
                    customDialog.show();
                    // The key listener returns false, so key presses such as back keep their
                    // default handling.
                    customDialog.setOnKeyListener((dialog, keyCode, event) -> false);
                } else {
                    // Without a caller province, step 2 starts from the province list. With one,
                    // it goes straight to the city list for that province.
                    if (StringUtils.isEmpty(bindTaobaoprovince)) {
                        Intent it2 = new Intent(this, BankDetailActivity.class);
                        it2.putExtra("detail", 2);
                        it2.putExtra("banknum", bankCode);
                        startActivity(it2);
                    } else {
                        Intent intent = new Intent(this, BankDetailSubCityActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("bankname", bankCode);
                        bundle.putString("provinceinfo", province);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                }
                break;
            case R.id.rl_bank_address://选择开户行具体支行地址
                if (StringUtils.isEmpty(bankName)) {
                    customBuilder.setMessage("请选择开户行").setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                    });
                    CustomDialog customDialog = customBuilder.create(2.0f);
                    customDialog.show();
                    customDialog.setOnKeyListener((dialog, keyCode, event) -> false);
                } else {
                    // A label equal to the province alone counts as no city picked. That happens
                    // when only the caller's province was shown. Label "X" with province "X" asks
                    // for a city, while "X Y" passes.
                    if (StringUtils.isEmpty(input_city) || StringUtils.isEquals(input_city, province)) {
                        customBuilder.setMessage("请选择开户行城市").setPositiveButton("确定", (dialog, which) -> {
                            dialog.dismiss();
                        });
                        CustomDialog customDialog = customBuilder.create(2.0f);
                        customDialog.show();
                        customDialog.setOnKeyListener((dialog, keyCode, event) -> false);
                    } else {
                        // Step 3 receives province, city and bank code so it can list branches.
                        Intent it3 = new Intent(this, BankDetailActivity.class);
                        it3.putExtra("detail", 3);
                        it3.putExtra("city", province);
                        it3.putExtra("subcity", city);
                        it3.putExtra("banknum", bankCode);
                        startActivity(it3);
                    }

                }

                break;
            default:
                break;
        }
    }

    private void regUpmpAccount() {//提交绑定
        // bankCard was refreshed by the click that led here. Card and ID are sent without spaces.
        String card_no = bankCard.replace(" ", "");
        String id_card = ID_card.getText().toString().replace(" ", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", DatasManager.getUser().getUser_id());
        params.put("account_card", card_no);
        params.put("account_name", perName);
        params.put("account_type", "bank");
        params.put("province", province);
        params.put("city", city);
        params.put("sub_branch", tvBankAdd.getText().toString());
        params.put("id_card_no", id_card);
        params.put("bank_phone", phone_no.getText().toString().trim());
        // account_id is sent only when the saved account has a status: its id for "2", an empty
        // string otherwise. With no bean or no status, the key is left out.
        if (DatasManager.bankBean != null && !StringUtils.isEmpty(DatasManager.bankBean.getAccount_status())) {
            if (DatasManager.bankBean.getAccount_status().equals("2")) {//绑定成功
                params.put("account_id", DatasManager.bankBean.getAccount_id());
            } else {
                params.put("account_id", "");
            }
        }

        // card_no is fixed at send time, but perName and bankName are read as fields when the
        // answer arrives, so a click in between changes what the events carry.
        spotsCallBack = new SpotsCallBack<Temp>(this, loadDialog) {
            @Override
            public void onSuccess(Response response, Temp bean) {
                super.onSuccess(response, bean);
                // what 0 does not match the handler's check, so the submit button state is left
                // unchanged. After onDestroy there is no handler.
                if (mHandler != null)
                    mHandler.sendEmptyMessage(0);
                if (bean != null) {
                    // Only code 0001 takes this path. DrawlEvent and PaywayEvent go out with the
                    // stripped card, and PaywayEvent is marked banded with pay mode 1. The
                    // response data, as a string, becomes the user's account_id.
                    if (!StringUtils.isEmpty(bean.getResBusCode()) && bean.getResBusCode().equals("0001")) {
                        PaywayEvent upmpevent = new PaywayEvent();//选择方式后返回的事件封装
                        upmpevent.setPayDesc(card_no);
                        upmpevent.setBanded(true);
                        DrawlEvent drawl = new DrawlEvent();//选择方式后返回的事件封装
                        drawl.setAccount_card(card_no);
                        drawl.setAccount_name(perName);
                        drawl.setBank_name(bankName);
                        EventBus.getDefault().post(drawl);
                        DatasManager.getUser().setAccount_id(String.valueOf(bean.getResData()));
                        upmpevent.setPayMode(1);
                        EventBus.getDefault().post(upmpevent);

                        // A screen left before the answer shows no dialog.
                        if (!isFinishing())
                        new CustomDialog.Builder(BindUpmpActivity.this)
                                .setMessage("已提交提现账号信息")
                                .setNegativeButton("确定",
                                        new android.content.DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                                // Closing the dialog opens BindAlipayActivity with
                                                // the name and closes this screen.
                                                Intent intent = new Intent(BindUpmpActivity.this, BindAlipayActivity.class);
                                                intent.putExtra("name", perName);

                                                startActivity(intent);
                                                finish();
                                            }
                                        }).create(1.2f).show();
                    } else if (!StringUtils.isEmpty(bean.getResBusCode()) && bean.getResBusCode().equals("2031")) {//身份证已绑定
                        CustomDialogUtils.getInstance()
                                .setDialogMessage(getString(R.string.idcardbanded))
                                .setDialogType(BindUpmpActivity.this, 127)
                                .builds(1.5f, true);
                    } else if (!StringUtils.isEmpty(bean.getResBusCode()) && bean.getResBusCode().equals("2222")) {//同一用户多台登录
                        CustomDialogUtils.getInstance()
                                .setDialogMessage(getString(R.string.sameuserlogin))
                                .setDialogType(BindUpmpActivity.this, CustomDialogUtils.TYPE_SAME_USER_LOGIN)
                                .builds(1.5f, true);
                    } else if (!StringUtils.isEmpty(bean.getResultMessage())) {
                        RunUIToastUtils.setToast(bean.getResultMessage());
                    } else {
                        RunUIToastUtils.setToast(R.string.serverError);
                    }
                } else {
                    // A null bean means the body gave nothing usable, so only the load error toast
                    // shows.
                    RunUIToastUtils.setToast(R.string.loadError);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On a network failure no field is changed; only the netError toast appears.
                if (mHandler != null)
                    mHandler.sendEmptyMessage(0);
                RunUIToastUtils.setToast(R.string.netError);
            }
        };
        // Posted to member/withdrawal_add under Constant.BASE_URL; the answer arrives in
        // spotsCallBack.
        OkHttpHelper.getInstance().post(Constant.BASE_URL + "member/withdrawal_add", params, spotsCallBack);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (spotsCallBack != null)
            spotsCallBack = null;
        if (mHandler != null) {
            // Pending messages are dropped and the handler is nulled, so a late network answer
            // skips the handler.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Unregisters what onCreate registered, so no more picker events reach this instance.
        EventBus.getDefault().unregister(this);
    }
}
