package com.quasaro.boot.ui.activity.personinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.BaseBean;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.activity.BaseActivity;
import com.quasaro.boot.ui.widget.CommonPickerView;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.ui.widget.albumutiple.LocalImageHelper;
import com.quasaro.boot.ui.widget.albumutiple.ui.LocalAlbum;
import com.quasaro.boot.ui.widget.commonPickerPickedInterface;
import com.quasaro.boot.ui.widget.dialogfragement.SelectRegionFragment;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.ActivUtils;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.GuideRecordUtil;
import com.quasaro.boot.utils.MyImageLoad;
import com.quasaro.boot.utils.OtherApp;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import java.util.HashMap;

import okhttp3.Response;

/**
 * 绑定淘宝买号
 * The buyer account with its receiving address, the Alipay real name, the Huabei quota and the
 * screenshots proving the account, sent to member/bind_taobao for review.
 */
public class BindTaoBaoAccountActivity extends BaseActivity implements View.OnClickListener {

    // Request codes of the screenshot slots are this plus the slot index.
    private static final int REQUEST_SCREENSHOT = 100;

    @Nullable
    @BindView(R.id.iv_guid)
    ImageView iv_guid;
    @Nullable
    @BindView(R.id.bind_taobao_toolBar)
    RqfToolbar mToolBar;
    @Nullable
    @BindView(R.id.bind_taobao_open_taobao)
    TextView mOpenTaobao;
    @Nullable
    @BindView(R.id.bind_taobao_open_tianmao)
    TextView mOpenTianMao;
    @Nullable
    @BindView(R.id.bind_taobao_account_name)
    EditText mAccountName;
    @Nullable
    @BindView(R.id.bind_taobao_account_receiver)
    EditText mReceiver;
    @Nullable
    @BindView(R.id.bind_taobao_account_address)
    EditText mDetailAddress;
    @Nullable
    @BindView(R.id.bind_taobao_account_phoneNumber)
    EditText mPhoneNumber;
    @Nullable
    @BindView(R.id.upload_grid_ID)
    GridLayout mGridLayout;
    @Nullable
    @BindView(R.id.bind_taobao_button)
    Button mSubumitButton;
    @Nullable
    @BindView(R.id.bind_taobao_account_location)
    TextView mLocation;
    @Nullable
    @BindView(R.id.rl_choose_city)
    RelativeLayout rlChooseCity;
    @Nullable
    @BindView(R.id.rl_choose_sex)
    RelativeLayout rlChooseSex;
    @Nullable
    @BindView(R.id.etHuabeiQuota)
    EditText etHuabeiQuota;
    @Nullable
    @BindView(R.id.bind_taobao_account_trueName)
    EditText mTrueName;
    @Nullable
    @BindView(R.id.bind_taobao_account_sex)
    TextView mShowSex;
    @Nullable
    @BindView(R.id.city_select_finish)
    TextView mFinish;

    private String province;
    private String city;
    private String region;
    // "1" male, "2" female; null until picked.
    private String sex;
    // One bitmap per child of the upload grid, null until that slot has a picture.
    private Bitmap[] screenshots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_taobao_account);
        ButterKnife.bind(this);
        mToolBar.setTitle("绑定淘宝买号");
        mToolBar.setBackButtonOnClickListener(view -> finish());
        initGuide();
        mOpenTaobao.setOnClickListener(this);
        mOpenTianMao.setOnClickListener(this);
        rlChooseCity.setOnClickListener(this);
        rlChooseSex.setOnClickListener(this);
        mSubumitButton.setOnClickListener(this);
        screenshots = new Bitmap[mGridLayout.getChildCount()];
        for (int i = 0; i < screenshots.length; i++) {
            final int slot = i;
            mGridLayout.getChildAt(i).setOnClickListener(view -> {
                Intent intent = new Intent(this, LocalAlbum.class);
                intent.putExtra("isSingle", true);
                startActivityForResult(intent, REQUEST_SCREENSHOT + slot);
            });
        }
    }

    /**
     * Shown once, on the first visit; a tap hides it.
     */
    private void initGuide() {
        if (GuideRecordUtil.isFirstEnter(this, "BindTaoBaoAccountActivity")) {
            iv_guid.setVisibility(View.VISIBLE);
            GuideRecordUtil.setGuided(this, "BindTaoBaoAccountActivity");
        } else {
            iv_guid.setVisibility(View.GONE);
        }
        iv_guid.setOnClickListener(view -> iv_guid.setVisibility(View.GONE));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_taobao_open_taobao:
                openApp("com.taobao.taobao", "请安装手机淘宝");
                break;
            case R.id.bind_taobao_open_tianmao:
                openApp("com.tmall.wireless", "请安装手机天猫");
                break;
            case R.id.rl_choose_city:
                new SelectRegionFragment().show(getSupportFragmentManager(), new SelectRegionFragment.RegionSelectedListener() {
                    @Override
                    public void regionSelected(String provinceSelected, String citySelected, String townSelected) {
                        province = provinceSelected;
                        city = citySelected;
                        region = townSelected;
                        mLocation.setText(province + " " + city + " " + region);
                    }
                });
                break;
            case R.id.rl_choose_sex:
                new CommonPickerView(this, "选择性别", "男", "女", 2, new commonPickerPickedInterface() {
                    @Override
                    public void pickerPicked(String data, int position) {
                        sex = String.valueOf(position + 1);
                        mShowSex.setText(data);
                    }
                }).show();
                break;
            case R.id.bind_taobao_button:
                submit();
                break;
        }
    }

    private void openApp(String packageName, String notInstalled) {
        if (getPackageManager().getLaunchIntentForPackage(packageName) == null) {
            RunUIToastUtils.setToast(notInstalled);
        } else {
            OtherApp.doStartApplicationWithPackageName(packageName, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int slot = requestCode - REQUEST_SCREENSHOT;
        // The album reports its pick through LocalImageHelper, not through the result.
        if (slot < 0 || slot >= screenshots.length || !LocalImageHelper.getInstance().isResultOk()) {
            return;
        }
        LocalImageHelper.getInstance().setResultOk(false);
        if (LocalImageHelper.folder != null) {
            Uri uri = Uri.parse(LocalImageHelper.folder.getThumbnailUri());
            screenshots[slot] = MyImageLoad.getSmallestBitmap(StringUtils.getRealPathFromUri(this, uri));
            MyImageView image = mGridLayout.getChildAt(slot).findViewById(R.id.sdv_upload_image);
            image.setImageBitmap(screenshots[slot]);
        }
        LocalImageHelper.folder = null;
    }

    private void submit() {
        String accountName = mAccountName.getText().toString().trim();
        String trueName = mTrueName.getText().toString().trim();
        String receiver = mReceiver.getText().toString().trim();
        String address = mDetailAddress.getText().toString().trim();
        String phone = mPhoneNumber.getText().toString().trim();
        String huabeiQuota = etHuabeiQuota.getText().toString().trim();
        // The first empty field is named; nothing is sent until all are filled.
        if (StringUtils.isEmpty(accountName)) {
            RunUIToastUtils.setToast("请输入淘宝账号");
        } else if (StringUtils.isEmpty(trueName)) {
            RunUIToastUtils.setToast("请输入支付宝实名认证姓名");
        } else if (StringUtils.isEmpty(sex)) {
            RunUIToastUtils.setToast("请选择性别");
        } else if (StringUtils.isEmpty(receiver)) {
            RunUIToastUtils.setToast("请输入收货人姓名");
        } else if (StringUtils.isEmpty(province)) {
            RunUIToastUtils.setToast("请选择所在地区");
        } else if (StringUtils.isEmpty(address)) {
            RunUIToastUtils.setToast("请输入详细地址");
        } else if (StringUtils.isEmpty(phone)) {
            RunUIToastUtils.setToast("请输入收货人手机号码");
        } else if (phone.length() != 11) {
            RunUIToastUtils.setToast("手机号码格式错误");
        } else if (StringUtils.isEmpty(huabeiQuota)) {
            RunUIToastUtils.setToast("请输入花呗额度");
        } else if (!allScreenshots()) {
            RunUIToastUtils.setToast("请上传截图");
        } else if (!ActivUtils.checkNet(this)) {
            RunUIToastUtils.setToast(R.string.check_net);
        } else {
            HashMap<String, Object> params = OkHttpHelper.getInstance().getParams();
            params.put("user_id", DatasManager.getUser().getUser_id());
            params.put("binding_name", accountName);
            params.put("alipay_true_name", trueName);
            params.put("sex", sex);
            params.put("receive_name", receiver);
            params.put("receive_mobile", phone);
            params.put("province", province);
            params.put("city", city);
            params.put("region", region);
            params.put("address", address);
            params.put("huabei_quota", huabeiQuota);
            for (int i = 0; i < screenshots.length; i++) {
                params.put("img" + (i + 1), MyImageLoad.Bitmap2StrByBase64Compress(screenshots[i]));
            }
            bind(params);
        }
    }

    private boolean allScreenshots() {
        for (Bitmap bitmap : screenshots) {
            if (bitmap == null) {
                return false;
            }
        }
        return true;
    }

    private void bind(HashMap<String, Object> params) {
        OkHttpHelper.getInstance().post(Constant.BASE_URL + "member/bind_taobao", params, new SpotsCallBack<BaseBean>(this, loadDialog) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                if (bean == null) {
                    RunUIToastUtils.setToast(R.string.loadError);
                } else if ("0001".equals(bean.getResBusCode())) {
                    RunUIToastUtils.setToast("已提交审核，请耐心等待");
                    finish();
                } else if ("2222".equals(bean.getResBusCode())) {
                    sameUserDialog();
                } else if (!StringUtils.isEmpty(bean.getResultMessage())) {
                    RunUIToastUtils.setToast(bean.getResultMessage());
                } else {
                    RunUIToastUtils.setToast(R.string.serverError);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                RunUIToastUtils.setToast(R.string.netError);
            }
        });
    }
}
