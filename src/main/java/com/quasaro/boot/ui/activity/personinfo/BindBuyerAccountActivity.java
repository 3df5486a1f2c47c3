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
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.ui.widget.CommonPickerView;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.ui.widget.albumutiple.LocalImageHelper;
import com.quasaro.boot.ui.widget.albumutiple.ui.LocalAlbum;
import com.quasaro.boot.ui.widget.commonPickerPickedInterface;
import com.quasaro.boot.ui.widget.dialogfragement.SelectRegionFragment;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.ActivUtils;
import com.quasaro.boot.utils.GuideRecordUtil;
import com.quasaro.boot.utils.MyImageLoad;
import com.quasaro.boot.utils.OtherApp;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import java.util.HashMap;

/**
 * 绑定买号: shared part of BindJDAccountActivity and BindTaoBaoAccountActivity. The buyer account
 * with its receiving address and the screenshots proving the account, sent for review. The view
 * fields are filled by each screen's own _ViewBinding; the ids differ per screen except for the
 * guide and the upload grid.
 */
public abstract class BindBuyerAccountActivity extends SubmitFormActivity {

    // Request codes of the screenshot slots are this plus the slot index.
    private static final int REQUEST_SCREENSHOT = 100;

    @Nullable
    @BindView(R.id.iv_guid)
    ImageView iv_guid;
    @Nullable
    RqfToolbar mToolBar;
    @Nullable
    EditText mAccountName;
    @Nullable
    EditText mReceiver;
    @Nullable
    EditText mDetailAddress;
    @Nullable
    EditText mPhoneNumber;
    @Nullable
    @BindView(R.id.upload_grid_ID)
    GridLayout mGridLayout;
    @Nullable
    Button mSubumitButton;
    @Nullable
    TextView mLocation;
    @Nullable
    RelativeLayout rlChooseSex;
    @Nullable
    TextView mShowSex;

    private final int layoutId;
    private final String title;
    private final String guideKey;
    private final String accountNameMissing;
    private final String bindPath;

    private String province;
    private String city;
    private String region;
    // "1" male, "2" female; null until picked.
    private String sex;
    // One bitmap per child of the upload grid, null until that slot has a picture.
    private Bitmap[] screenshots;

    /**
     * @param guideKey           the screen's name in GuideRecordUtil
     * @param accountNameMissing the toast when the account name is empty
     * @param bindPath           where the form is sent, below Constant.BASE_URL
     */
    protected BindBuyerAccountActivity(int layoutId, String title, String guideKey, String accountNameMissing,
                                       String bindPath) {
        this.layoutId = layoutId;
        this.title = title;
        this.guideKey = guideKey;
        this.accountNameMissing = accountNameMissing;
        this.bindPath = bindPath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        ButterKnife.bind(this);
        mToolBar.setTitle(title);
        mToolBar.setBackButtonOnClickListener(view -> finish());
        initGuide();
        rlChooseSex.setOnClickListener(view -> chooseSex());
        mSubumitButton.setOnClickListener(view -> submit());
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
        if (GuideRecordUtil.isFirstEnter(this, guideKey)) {
            iv_guid.setVisibility(View.VISIBLE);
            GuideRecordUtil.setGuided(this, guideKey);
        } else {
            iv_guid.setVisibility(View.GONE);
        }
        iv_guid.setOnClickListener(view -> iv_guid.setVisibility(View.GONE));
    }

    /**
     * The region picker for the receiving address; the pick is shown in mLocation.
     */
    protected void chooseRegion() {
        new SelectRegionFragment().show(getSupportFragmentManager(), new SelectRegionFragment.RegionSelectedListener() {
            @Override
            public void regionSelected(String provinceSelected, String citySelected, String townSelected) {
                province = provinceSelected;
                city = citySelected;
                region = townSelected;
                mLocation.setText(province + " " + city + " " + region);
            }
        });
    }

    private void chooseSex() {
        new CommonPickerView(this, "选择性别", "男", "女", 2, new commonPickerPickedInterface() {
            @Override
            public void pickerPicked(String data, int position) {
                sex = String.valueOf(position + 1);
                mShowSex.setText(data);
            }
        }).show();
    }

    protected void openApp(String packageName, String notInstalled) {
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

    /**
     * The toast for a field of the screen's own that is empty, checked right after the account
     * name; null when there is none.
     */
    protected String missingAfterAccountName() {
        return null;
    }

    /**
     * The toast for a field of the screen's own that is empty, checked right after the phone
     * number; null when there is none.
     */
    protected String missingAfterPhone() {
        return null;
    }

    /**
     * Adds the screen's own fields to the form.
     */
    protected void putMoreParams(HashMap<String, Object> params) {
    }

    private void submit() {
        String accountName = mAccountName.getText().toString().trim();
        String receiver = mReceiver.getText().toString().trim();
        String address = mDetailAddress.getText().toString().trim();
        String phone = mPhoneNumber.getText().toString().trim();
        String missingAfterAccountName = missingAfterAccountName();
        String missingAfterPhone = missingAfterPhone();
        // The first empty field is named; nothing is sent until all are filled.
        if (StringUtils.isEmpty(accountName)) {
            RunUIToastUtils.setToast(accountNameMissing);
        } else if (missingAfterAccountName != null) {
            RunUIToastUtils.setToast(missingAfterAccountName);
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
        } else if (missingAfterPhone != null) {
            RunUIToastUtils.setToast(missingAfterPhone);
        } else if (!allScreenshots()) {
            RunUIToastUtils.setToast("请上传截图");
        } else if (!ActivUtils.checkNet(this)) {
            RunUIToastUtils.setToast(R.string.check_net);
        } else {
            HashMap<String, Object> params = OkHttpHelper.getInstance().getParams();
            params.put("user_id", DatasManager.getUser().getUser_id());
            params.put("binding_name", accountName);
            params.put("sex", sex);
            params.put("receive_name", receiver);
            params.put("receive_mobile", phone);
            params.put("province", province);
            params.put("city", city);
            params.put("region", region);
            params.put("address", address);
            putMoreParams(params);
            for (int i = 0; i < screenshots.length; i++) {
                params.put("img" + (i + 1), MyImageLoad.Bitmap2StrByBase64Compress(screenshots[i]));
            }
            submitForm(bindPath, params, () -> {
                RunUIToastUtils.setToast("已提交审核，请耐心等待");
                finish();
            });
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
}
