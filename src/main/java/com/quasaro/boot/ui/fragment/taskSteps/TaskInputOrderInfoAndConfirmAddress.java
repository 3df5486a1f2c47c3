/*
 * Drives one step of a task: the user enters an order number and a paid amount, and either
 * confirms the task's receiver address or enters a different one. Task details are read from the
 * shared DatasManager.taskStatus to fill in the tips, the spec line and the price line. Input
 * changes and region picks post TaskCheckCanSubEvent, so the host can call canSubmit again. On
 * submit, getSubmitDatas turns the visible inputs into a key map. Typed values survive recreation
 * through onSaveInstanceState and onCreate, and setDataView writes them back into the views during
 * init.
 */
package com.quasaro.boot.ui.fragment.taskSteps;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.task.TaskStatus;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.evenbus.GoodCheckOkEvent;
import com.quasaro.boot.evenbus.TaskCheckCanSubEvent;
import com.quasaro.boot.evenbus.TaskRefreshEvent;
import com.quasaro.boot.ui.activity.task.taobao.TaskStepIncludeQNZG;
import com.quasaro.boot.ui.widget.CustomDialog;
import com.quasaro.boot.ui.widget.albumutiple.ui.LocalAlbum;
import com.quasaro.boot.ui.widget.dialogfragement.SelectRegionFragment;
import com.quasaro.boot.ui.widget.dialogfragement.SelectRegionWithProvinceFragment;
import com.quasaro.boot.utils.ActivUtils;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

public class TaskInputOrderInfoAndConfirmAddress extends TaskStepsBaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, TaskStepIncludeQNZG {


    @Nullable
    @BindView(R.id.tvStepTip4)
    TextView tvStepTip4;
    @Nullable
    @BindView(R.id.tvStepTip3)
    TextView tvStepTip3;
    @Nullable
    @BindView(R.id.tvStepTip5)
    TextView tvStepTip5;
    @Nullable
    @BindView(R.id.llStepTip5)
    LinearLayout llStepTip5;
    @Nullable
    @BindView(R.id.tvStepTip6)
    TextView tvStepTip6;
    @Nullable
    @BindView(R.id.tvReceiverInfo)
    TextView tvReceiverInfo;
    @Nullable
    @BindView(R.id.tvReceiverAddress)
    TextView tvReceiverAddress;
    @Nullable
    @BindView(R.id.rgConfirmAddress)
    RadioGroup rgConfirmAddress;
    @Nullable
    @BindView(R.id.rbConfirm)
    RadioButton rbConfirm;
    @Nullable
    @BindView(R.id.rbConfirmNot)
    RadioButton rbConfirmNot;
    @Nullable
    @BindView(R.id.llModifyReceiverInfo)
    LinearLayout llModifyReceiverInfo;
    @Nullable
    @BindView(R.id.etReceiverName)
    EditText etReceiverName;
    @Nullable
    @BindView(R.id.etReceiverPhone)
    EditText etReceiverPhone;
    @Nullable
    @BindView(R.id.etReceiverAddress)
    EditText etReceiverAddress;
    @Nullable
    @BindView(R.id.tvStepTip6No)
    TextView tvStepTip6No;

    @Nullable
    @BindView(R.id.etPay)
    EditText etPay;
    @Nullable
    @BindView(R.id.etOrderNumber)
    EditText etOrderNumber;

    /**
     * Both region dialogs are created lazily on first use and then reused for later clicks.
     */
    SelectRegionWithProvinceFragment selectRegionWithProvinceFragment;
    SelectRegionFragment selectRegionFragment;
    @Nullable
    @BindView(R.id.tvReceiverRegion)
    TextView tvReceiverRegion;
    @Nullable
    @BindView(R.id.llOrderNumber)
    LinearLayout llOrderNumber;
    @Nullable
    @BindView(R.id.llPayMoney)
    LinearLayout llPayMoney;
    @Nullable
    @BindView(R.id.tvStepName)
    TextView tvStepName;


    /**
     * Restored from saved state only; setDataView copies them into the edit fields only when both
     * are non-empty.
     */
    private String orderNumber;
    private String orderPay;

    /**
     * Read from the fragment arguments in init and shown as the step number in the title.
     */
    private int step = 0;

    /**
     * Shows the order-number and pay rows again after isAllEvents hid them, so canSubmit will
     * again require both fields.
     */
    @Override
    public void qnzgCommitFaled() {
        llOrderNumber.setVisibility(View.VISIBLE);
        llPayMoney.setVisibility(View.VISIBLE);
    }


    /**
     * Posts TaskCheckCanSubEvent only when a field goes from empty to non-empty or back. For
     * example, "" to "5" posts, "5" to "58" does not. canSubmit only tests emptiness, so other
     * edits cannot change its answer.
     */
    private class MyTextWatcher implements TextWatcher {

        String beforeStr;
        String afterStr;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            // Takes a snapshot of the text before each edit, so afterTextChanged can compare the
            // old and new states.
            beforeStr = charSequence.toString();
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            afterStr = editable.toString();

            if ((StringUtils.isEmpty(beforeStr) && !StringUtils.isEmpty(afterStr))
                    || (!StringUtils.isEmpty(beforeStr) && StringUtils.isEmpty(afterStr))) {
                EventBus.getDefault().post(new TaskCheckCanSubEvent());
            }
        }
    }

    /**
     * Parts of the overriding address; set by the region dialog callbacks or restored in onCreate,
     * and sent by getSubmitDatas.
     */
    private String provinceName = "";
    private String cityName = "";
    private String townName = "";
    private String address = "";

    private String phone = "";
    private String name = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The address parts are restored only when the saved flag says the "not confirmed" option
        // was checked when state was saved.
        if (savedInstanceState != null) {
            orderNumber = savedInstanceState.getString("orderNumber");
            orderPay = savedInstanceState.getString("orderPay");
            is_address_ext = savedInstanceState.getBoolean("is_address_ext", false);
            if (is_address_ext) {
                provinceName = savedInstanceState.getString("provinceName");
                cityName = savedInstanceState.getString("cityName");
                townName = savedInstanceState.getString("townName");
                address = savedInstanceState.getString("address");
                phone = savedInstanceState.getString("phone");
                name = savedInstanceState.getString("name");
            }
        }
        // The check avoids registering twice, which EventBus would reject; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current text of the edit fields rather than the orderNumber and orderPay
        // fields, so unsubmitted typing survives recreation.
        outState.putString("orderNumber", etOrderNumber.getText().toString());
        outState.putString("orderPay", etPay.getText().toString());
        // The region parts come from the fields because tvReceiverRegion only holds them joined by
        // spaces; the other three parts come from their edit fields.
        if (rbConfirmNot.isChecked()) {
            outState.putBoolean("is_address_ext", true);
            outState.putString("provinceName", provinceName);
            outState.putString("cityName", cityName);
            outState.putString("townName", townName);
            outState.putString("address", etReceiverAddress.getText().toString());
            outState.putString("phone", etReceiverPhone.getText().toString());
            outState.putString("name", etReceiverName.getText().toString());
        }
    }

    /**
     * Returns false while the fragment is hidden. Order rows are checked only while shown. For an
     * overriding address, all four inputs must be non-blank after trim, so a pay value of "  "
     * fails.
     */
    @Override
    public boolean canSubmit() {
        if (!this.isVisible()) {
            return false;
        }
        if (llOrderNumber.getVisibility() == View.VISIBLE) {
            if (StringUtils.isEmpty(etOrderNumber.getText().toString().trim())) {
                return false;
            }
        }
        if (llPayMoney.getVisibility() == View.VISIBLE) {
            if (StringUtils.isEmpty(etPay.getText().toString().trim())) {
                return false;
            }
        }
        if (rbConfirmNot.isChecked()) {
            if (StringUtils.isEmpty(etReceiverName.getText().toString().trim())) {
                return false;
            }
            if (StringUtils.isEmpty(etReceiverPhone.getText().toString().trim())) {
                return false;
            }
            if (StringUtils.isEmpty(tvReceiverRegion.getText().toString().trim())) {
                return false;
            }
            if (StringUtils.isEmpty(etReceiverAddress.getText().toString().trim())) {
                return false;
            }
        }
        return true;

    }

    /**
     * Set only from saved state; setDataView uses it to decide whether to refill the address
     * inputs.
     */
    private boolean is_address_ext = false;

    @Override
    public Map getSubmitDatas() {
        Map map = new HashMap();
        map.put("pay_sn", etOrderNumber.getText().toString());
        map.put("pay_money", etPay.getText().toString());
        if (rbConfirmNot.isChecked()) {
            map.put("is_address_ext", "1");
            map.put("province", provinceName);
            map.put("city", cityName);
            map.put("region", townName);
            map.put("address", etReceiverAddress.getText().toString());
            map.put("receive_name", etReceiverName.getText().toString());
            map.put("receive_mobile", etReceiverPhone.getText().toString());
        }
        return map;
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_input_order_info_and_check_address, container, false);
    }

    @Override
    protected void init() {
        // If the arguments have no "step" key, getInt yields 0.
        step = getArguments().getInt("step");
        String step_title = "浏览" + DatasManager.taskStatus.getRealPlatName() + "商品并聊天，完成下单";
        tvStepName.setText(String.format("第%s步：%s", StringUtils.toChinese(step), step_title));
        // Each field gets its own watcher because a watcher keeps that field's previous text in
        // beforeStr.
        etPay.addTextChangedListener(new MyTextWatcher());
        etOrderNumber.addTextChangedListener(new MyTextWatcher());

        // The listener is attached before setDataView, so restored values and visibility are set
        // up with it in place.
        rgConfirmAddress.setOnCheckedChangeListener(this);
        setDataView();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Only the "not confirmed" choice shows the receiver inputs; any other id leaves
        // visibility as it is.
        switch (checkedId) {
            case R.id.rbConfirm:
                llModifyReceiverInfo.setVisibility(View.GONE);
                break;
            case R.id.rbConfirmNot:
                llModifyReceiverInfo.setVisibility(View.VISIBLE);
                break;

        }
    }


    private void setDataView() {

        TaskStatus taskStatus = DatasManager.taskStatus;
        tvReceiverInfo.setText("收货人信息：" + taskStatus.getReceive_info());
        tvReceiverAddress.setText("收货人地址：" + taskStatus.getReceive_address());
        // Both order values must be present; a saved state with only one of them restores neither.
        if (!StringUtils.isEmpty(orderNumber) && !StringUtils.isEmpty(orderPay)) {
            etOrderNumber.setText(orderNumber);
            etPay.setText(orderPay);
        }

        if (is_address_ext) {
            etReceiverName.setText(name);
            etReceiverPhone.setText(phone);
            etReceiverAddress.setText(address);
            tvReceiverRegion.setText(provinceName + " " + cityName + " " + townName);
        }

        // Replaces the default tip only when is_chat is exactly "0"; empty or other values keep
        // the layout's text.
        if (!StringUtils.isEmpty(taskStatus.getIs_chat()) && taskStatus.getIs_chat().equals("0")) {
            tvStepTip4.setText("此任务不需要假聊，不要在旺旺上联系商家或者发链接验证信息；");
        }
        boolean use_huabei = false;
        boolean use_coupou = false;
        // A flag counts as on when it is non-empty and not "0". For example, null or "0" gives
        // false and "1" gives true. The two flags then select one of the four tip texts.
        if (!StringUtils.isEmpty(taskStatus.getUse_huabei()) && !StringUtils.isEquals("0", taskStatus.getUse_huabei())) {
            use_huabei = true;
        }
        if (!StringUtils.isEmpty(taskStatus.getUse_coupon()) && !StringUtils.isEquals("0", taskStatus.getUse_coupon())) {
            use_coupou = true;
        }

        if (use_huabei == false && use_coupou == false) {
            tvStepTip3.setText("不可以使用信用卡/花呗/优惠券付款下单;");
        } else if (use_huabei == false && use_coupou == true) {
            tvStepTip3.setText("不可以使用信用卡/花呗/，可以使用优惠券付款下单;");
        } else if (use_huabei == true && use_coupou == true) {
            tvStepTip3.setText("可以使用信用卡/花呗/优惠券付款下单;");
        } else if (use_huabei == true && use_coupou == false) {
            tvStepTip3.setText("可以使用信用卡/花呗/，不可以使用优惠券付款下单;");
        }
        // With no order alert, tip five is hidden and the next tip is renumbered "5." so the
        // numbering has no gap.
        if (!TextUtils.isEmpty(taskStatus.getOrder_alert())) {
            tvStepTip5.setText(taskStatus.getOrder_alert());
        } else {
            llStepTip5.setVisibility(View.GONE);
            tvStepTip6No.setText("5.");
        }


        String projectPrice = "";
        // The full price is shown only when trade_type is "103" and day_index is "2". Otherwise it
        // goes through StringUtils.getSecretPrice. Both values are trimmed, so they are expected
        // to be non-null.
        if (DatasManager.taskStatus.getTrade_type().trim().equals("103") && DatasManager.taskStatus.getDay_index().trim().equals("2")) {
            projectPrice = DatasManager.taskStatus.getPrice();
        } else {
            projectPrice = StringUtils.getSecretPrice(DatasManager.taskStatus.getPrice());
        }

        StringBuffer stringBuffer = new StringBuffer();
        // The label is added when size or color is set, and the size is printed with it. For
        // example, size "L", color "red" and buy_num 2 give "下单规格：L  red  购买2件  价格…元".
        if (!StringUtils.isEmpty(taskStatus.getSize()) || !StringUtils.isEmpty(taskStatus.getColor())) {
            stringBuffer.append("下单规格：" + taskStatus.getSize());
        }
        if (!StringUtils.isEmpty(taskStatus.getColor())) {
            stringBuffer.append("  " + taskStatus.getColor());
        }
        stringBuffer.append("  购买" + taskStatus.getBuy_num() + "件").append("  价格" +projectPrice + "元");
        tvStepTip6.setText(stringBuffer);
        // Any non-zero value marks the order type that hides the order-number and pay rows.
        boolean is_qnzg_order = taskStatus.getIs_qnzg_order() == 0 ? false : true;
        isAllEvents(is_qnzg_order);

    }

    /**
     * Only hides the rows and never shows them; qnzgCommitFaled is what brings them back.
     */
    public void isAllEvents(boolean is_qnzg_order) {
        if (is_qnzg_order) {
            llOrderNumber.setVisibility(View.GONE);
            llPayMoney.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.tvReceiverRegion, R.id.tvPriceWrong})
    public void onClick(View view) {
        Intent intent = new Intent(getActivity(), LocalAlbum.class);
        intent.putExtra("isSingle", true);
        switch (view.getId()) {
            case R.id.tvReceiverRegion:
                // If the bound account has a province, a region dialog preset to that province
                // opens; otherwise the full picker opens.
                if (DatasManager.getUser().getBinding_taobao() != null && !StringUtils.isEmpty(DatasManager.getUser().getBinding_taobao().getProvince())) {
                    selectRegionWithProvince(DatasManager.getUser().getBinding_taobao().getProvince());
                } else {
                    selectRegion();
                }
                break;
            case R.id.tvPriceWrong:
                // Opens a fixed help page in the app's web view.
                ActivUtils.setWebH5Single(getActivity(), "http://blog.taskapp.example/?p=74");
                break;
            default:
                break;
        }
    }

    //查看该特殊情况下的价格
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshCanSubmit(GoodCheckOkEvent event) {
        TaskStatus taskStatus = DatasManager.taskStatus;
        StringBuffer stringBuffer = new StringBuffer();
        if (!StringUtils.isEmpty(taskStatus.getSize()) || !StringUtils.isEmpty(taskStatus.getColor())) {
            stringBuffer.append("下单规格：" + taskStatus.getSize());
        }
        if (!StringUtils.isEmpty(taskStatus.getColor())) {
            stringBuffer.append("  " + taskStatus.getColor());
        }
        stringBuffer.append("  购买" + taskStatus.getBuy_num() + "件").append("  价格" +taskStatus.getPrice() + "元");
        tvStepTip6.setText(stringBuffer);
    }

    //选择 收货人地址
    private void selectRegion() {
        // getMyActivity is cast to FragmentActivity to get the support FragmentManager the dialog
        // needs.
        FragmentManager fragmentManager = ((FragmentActivity) getMyActivity()).getSupportFragmentManager();
        if (selectRegionFragment == null) {
            selectRegionFragment = new SelectRegionFragment();
        }
        // The callback stores the three parts for submit and state saving, shows them joined by
        // spaces, and posts TaskCheckCanSubEvent so the host checks canSubmit again.
        selectRegionFragment.show(fragmentManager, new SelectRegionFragment.RegionSelectedListener() {
            @Override
            public void regionSelected(String provinceSelected, String citySelected, String townSelected) {
                provinceName = provinceSelected;
                cityName = citySelected;
                townName = townSelected;
                tvReceiverRegion.setText(provinceName + " " + cityName + " " + townName);
                EventBus.getDefault().post(new TaskCheckCanSubEvent());
            }
        });
    }

    private void selectRegionWithProvince(String province) {
        FragmentManager fragmentManager = ((FragmentActivity) getMyActivity()).getSupportFragmentManager();
        if (selectRegionWithProvinceFragment == null) {
            selectRegionWithProvinceFragment = new SelectRegionWithProvinceFragment();
        }
        // Same callback as selectRegion; the extra province argument presets the dialog's starting
        // province.
        selectRegionWithProvinceFragment.show(fragmentManager, new SelectRegionFragment.RegionSelectedListener() {
            @Override
            public void regionSelected(String provinceSelected, String citySelected, String townSelected) {
                provinceName = provinceSelected;
                cityName = citySelected;
                townName = townSelected;
                tvReceiverRegion.setText(provinceName + " " + cityName + " " + townName);
                EventBus.getDefault().post(new TaskCheckCanSubEvent());
            }
        }, province);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Shows a one-button dialog. When isFinished is true, pressing the button posts
     * TaskRefreshEvent before finishing the activity, so subscribers hear it while the fragment is
     * still attached.
     */
    public void NotifyDialog(String messge, final boolean isFinished) {
        //构建一个CustomDialog
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("");
        builder.setMessage(messge);
        builder.setNegativeButton("确定", (dialog, which) -> {
            if (isFinished) {
                EventBus.getDefault().post(new TaskRefreshEvent());
                getActivity().finish();
            }
        });
        CustomDialog create = builder.create(1.2f);
        create.show();
    }

}
