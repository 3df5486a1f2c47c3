/*
 * Shows the signed-in user's avatar, user name, weixin and QQ values from DatasManager, and lets
 * the user replace the avatar or open other screens for password, withdrawal password, weixin and
 * QQ changes. Tapping the head icon opens a two-choice picker that starts either the system camera
 * (request code 1) or the local album screen (request code 2). onActivityResult turns either
 * result into a Bitmap, which is Base64-encoded and posted with the user id to auth/set_logo. On a
 * "0001" reply the returned logo path becomes the displayed image and the stored avatar. onStart
 * re-reads the user data each time the screen becomes visible.
 */
package com.quasaro.boot.ui.activity.personinfo;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quasaro.boot.R;
import com.quasaro.boot.bean.HeadIcon;
import com.quasaro.boot.bean.demo.PersonInfo2;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.common.QuasaroApplication;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.activity.BaseActivity;
import com.quasaro.boot.ui.widget.CommonPickerView;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.ui.widget.ZProgressHUD;
import com.quasaro.boot.ui.widget.albumutiple.LocalFile;
import com.quasaro.boot.ui.widget.albumutiple.LocalImageHelper;
import com.quasaro.boot.ui.widget.albumutiple.ui.LocalAlbum;
import com.quasaro.boot.ui.widget.commonPickerPickedInterface;
import com.quasaro.boot.ui.widget.glide.GlideCircleTransformWithBorder;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.CustomDialogUtils;
import com.quasaro.boot.utils.MyImageLoad;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

public class MyPersonalInformationActivity extends BaseActivity {
    /**
     * Every bound view is nullable because the generated binding looks views up optionally, so a
     * layout without one of these ids leaves that field null.
     */
    @android.support.annotation.Nullable
    @BindView(R.id.mypersonal_infomation_toolBar)
    RqfToolbar mToolBar;
    @android.support.annotation.Nullable
    @BindView(R.id.my_personal_phoneNumber)
    TextView mPhoneNumber;
    @android.support.annotation.Nullable
    @BindView(R.id.my_personal_qq)
    TextView mChangeQq;
    @android.support.annotation.Nullable
    @BindView(R.id.my_personal_weixin)
    TextView mWeixin;
    @android.support.annotation.Nullable
    @BindView(R.id.my_personal_headIcon)
    MyImageView mHeadIcon;
    @android.support.annotation.Nullable
    @BindView(R.id.rl_login_password)
    RelativeLayout rl_login_password;
    @android.support.annotation.Nullable
    @BindView(R.id.my_personal_info3)
    RelativeLayout mLine3;
    @android.support.annotation.Nullable
    @BindView(R.id.my_personal_info5)
    RelativeLayout mLine5;
    @android.support.annotation.Nullable
    @BindView(R.id.my_personal_info6)
    RelativeLayout mLine6;
    private static final String TAG = "lll";
    /**
     * File path resolved from the album pick's thumbnail URI; it is set only in the album branch
     * of onActivityResult.
     */
    private String headIcon_Uri;
    /**
     * Image waiting to be uploaded; ImageUpload reads this field, while cameraUpload receives it
     * as a parameter.
     */
    private Bitmap bitmap;
    private OkHttpHelper helper = OkHttpHelper.getInstance();
    /**
     * Created in onCreate; ImageUpload shows it and every callback outcome closes it through
     * checkDialog.
     */
    private ZProgressHUD dialog;
    private SpotsCallBack<PersonInfo2> callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_personal_information);
        // Binding has to happen before the two init calls, because both dereference the bound
        // views.
        ButterKnife.bind(this);
        dialog = new ZProgressHUD(this);
        initToolBar();
        initInformation();
    }

    private void initToolBar() {
        mToolBar.setBackButtonOnClickListener(view -> finish());
    }

    private void initInformation() {
        // The picker reports a position: 0 starts the camera, 1 opens the album, and any other
        // position does nothing.
        mHeadIcon.setOnClickListener(view ->
                        new CommonPickerView(MyPersonalInformationActivity.this,"修改头像","相机","相册",2, new commonPickerPickedInterface() {
                            @Override
                            public void pickerPicked(String data, int position) {
                                if (position==0){
                                    photoShootForHeadPict();
                                }else if (position==1){
                                    selectHeadPictFromAlbum();
                                }
                            }
                        }).show()
        );
        rl_login_password.setOnClickListener(view -> this.startActivity(new Intent(this, ChangePwdActivity.class)));
        mLine3.setOnClickListener(view -> this.startActivity(new Intent(this, ChangeWithDrawPasswordActivity.class)));
        mLine5.setOnClickListener(view -> this.startActivity(new Intent(this, ChangeWeiXinActiticy.class)));
        mLine6.setOnClickListener(view -> this.startActivity(new Intent(this, ChangeQqNumber.class)));
    }

    /**
     * 拍照修改头像
     */
    private void photoShootForHeadPict() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 调用系统相机
        // Without an output URI extra, the camera returns only a small Bitmap under the "data"
        // extra, which is what onActivityResult reads for request code 1.
        startActivityForResult(intent, 1);   // 1表示调用相机
    }

    /**
     * 从相册修改头像
     */
    private void selectHeadPictFromAlbum(){
        // LocalAlbum receives its options through a Bundle; the result comes back under request
        // code 2.
        Intent intent = new Intent(MyPersonalInformationActivity.this, LocalAlbum.class);
        Bundle args = new Bundle();
        args.putBoolean("isSingle",false);
        args.putInt("showNumber",1);
        intent.putExtras(args);
        startActivityForResult(intent, 2);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult: resultCode "+resultCode);
        // An album pick is accepted when the result is RESULT_CANCELED but LocalImageHelper's own
        // flag says a selection was confirmed. The chosen files are read from that singleton, not
        // from the returned Intent.
        if (resultCode == RESULT_CANCELED && requestCode == 2) {
            if (LocalImageHelper.getInstance().isResultOk()) {
                // The flag is cleared first so that a later return to this screen does not upload
                // the same selection again.
                LocalImageHelper.getInstance().setResultOk(false);
                List<LocalFile> localFiles = LocalImageHelper.getInstance()
                        .getCheckedItems();
                Log.i(TAG, "onActivityResult: files.size "+localFiles.size());
                // Anything other than exactly one checked item ends the handling with no upload.
                if (!(localFiles.size()==1)){
                    return;
                }
                mHeadIcon.setBackgroundResource(0);
                // The thumbnail URI is turned into a file path and loaded as a reduced Bitmap; the
                // bitmap field must be set before ImageUpload, which reads it.
                headIcon_Uri   = StringUtils.getRealPathFromUri(this, Uri.parse(localFiles.get(0).getThumbnailUri()));
                bitmap = MyImageLoad.getSmallBitmap(headIcon_Uri);
                ImageUpload();
            }
        }

        if (resultCode == RESULT_OK && requestCode == 1) {//相机
                bitmap = (Bitmap) data.getExtras().get("data");
                mHeadIcon.setBackgroundResource(0);
                // The cache directory is created when absent; the upload then runs the same way in
                // both branches.
                String imageUrl = QuasaroApplication.getmInstance().getCachePath();
                File file = new File(imageUrl);
                if (!file.exists()) {
                    file.mkdirs();
                    cameraUpload(bitmap, file);
                } else {
                    cameraUpload(bitmap, file);
                }
        }
    }

    /**
     * 从相册上传头像
     */
    private void ImageUpload() {
        dialog.show();
        // The request carries two fields: "face", the Base64 text of the bitmap, and "user_id"
        // from the current user.
        HashMap<String, Object> params = helper.getParams();
        params.put("face", MyImageLoad.Bitmap2StrByBase64(bitmap));
        params.put("user_id", DatasManager.getUser().getUser_id());
        // A null body or an unknown code shows a server-error toast, and "0001" updates the
        // avatar. "2222" opens the same-user-login dialog. Each branch dismisses the progress
        // dialog first.
        helper.post(Constant.BASE_URL + "auth/set_logo", params, new SpotsCallBack<HeadIcon>(this,loadDialog) {
            @Override
            public void onSuccess(Response response, HeadIcon headIcon) {
                if (headIcon==null){
                    checkDialog();
                    RunUIToastUtils.setToast(R.string.serverError);
                    return;
                }
                if (TextUtils.equals(headIcon.getResBusCode(),"0001")){
                    checkDialog();
                    if (headIcon.getResData()!=null){
                        String url = Constant.IMAGE_URL + headIcon.getResData().getLogo_img();
                        // Quotes in the returned logo value are stripped after concatenation, e.g.
                        // IMAGE_URL + "\"a.png\"" becomes IMAGE_URL + "a.png".
                        url = url.replace("\"", "");
                        if (!TextUtils.isEmpty(url)){
                            mHeadIcon.setImageURI(Uri.parse(url));
                            // Storing the full URL as the avatar lets loadData load it through
                            // Glide the next time the screen starts.
                            DatasManager.getUser().setAvatar(url);
                            Log.i("###", "onSuccess: url " + url);
                            RunUIToastUtils.setToast("成功修改头像！");
                        }

                    }else {
                        RunUIToastUtils.setToast(R.string.serverError);

                    }
                }else if (!StringUtils.isEmpty(headIcon.getResBusCode())&&headIcon.getResBusCode().equals("2222")){
                    checkDialog();
                    CustomDialogUtils.getInstance()
                            .setDialogMessage(getString(R.string.sameuserlogin))
                            .setDialogType(MyPersonalInformationActivity.this, CustomDialogUtils.TYPE_SAME_USER_LOGIN)
                            .builds(1.5f, true);
                }else {
                    checkDialog();
                    RunUIToastUtils.setToast(R.string.serverError);

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                checkDialog();
                RunUIToastUtils.setToast(R.string.serverError);
            }

            @Override
            public void onTokenError(Response response, int code) {
                checkDialog();
                RunUIToastUtils.setToast(R.string.serverError);
            }
        });
    }

    /**
     * Sends the same request and handles replies like ImageUpload, but does not call dialog.show
     * itself.
     */
    private void cameraUpload(Bitmap bitmap, File file) {
        HashMap<String, Object> params = helper.getParams();
        params.put("face", MyImageLoad.Bitmap2StrByBase64(bitmap));
        params.put("user_id", DatasManager.getUser().getUser_id());
        helper.post(Constant.BASE_URL + "auth/set_logo", params, new SpotsCallBack<HeadIcon>(this,loadDialog) {
            @Override
            public void onSuccess(Response response, HeadIcon headIcon) {
                if (headIcon==null){
                    checkDialog();
                    RunUIToastUtils.setToast(R.string.serverError);
                    return;
                }
                Log.i(TAG, "onSuccess: 状态码 "+headIcon.getResBusCode());
                if (TextUtils.equals(headIcon.getResBusCode(),"0001")){
                    checkDialog();
                    // A "0001" reply without resData stops here after a server-error toast.
                    if (headIcon.getResData()==null){
                        RunUIToastUtils.setToast(R.string.serverError);
                        return;
                    }
                    String url = Constant.IMAGE_URL + headIcon.getResData().getLogo_img();
                    url = url.replace("\"", "");
                    if (!TextUtils.isEmpty(url)){
                        mHeadIcon.setImageURI(Uri.parse(url));
                        DatasManager.getUser().setAvatar(url);
                        Log.i("###", "onSuccess: url " + url);
                        RunUIToastUtils.setToast("成功修改头像！");
                    }
                    Log.i("lll", "onSuccess:resData " + headIcon.getResData());
                    RunUIToastUtils.setToast("成功修改头像！");
                }else if (!StringUtils.isEmpty(headIcon.getResBusCode())&&headIcon.getResBusCode().equals("2222")){
                    checkDialog();
                    CustomDialogUtils.getInstance()
                            .setDialogMessage(getString(R.string.sameuserlogin))
                            .setDialogType(MyPersonalInformationActivity.this, CustomDialogUtils.TYPE_SAME_USER_LOGIN)
                            .builds(1.5f, true);
                }else {
                    checkDialog();
                    RunUIToastUtils.setToast(R.string.serverError);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                checkDialog();
                RunUIToastUtils.setToast(R.string.serverError);
            }

            @Override
            public void onTokenError(Response response, int code) {
                checkDialog();
                RunUIToastUtils.setToast(R.string.serverError);
            }
        });
    }
    /**
     * Dismisses only when showing, so calling it again after the dialog has closed does nothing.
     */
    private void checkDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Queries MediaStore for the DATA column of the given URI and returns that column from the
     * first row.
     */
    private  String getImageUrl( String authority){
        Uri uri = Uri.parse(authority);
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        int actual_image_column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(actual_image_column_index);
    }


    @Override
    protected void onDestroy() {
        // Drops the callback reference before the base class tears the activity down.
        if (callback!=null){
            callback = null;
        }
        super.onDestroy();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading on every start re-reads DatasManager's user whenever the screen comes back to
        // the foreground.
        loadData();
    }
    private void loadData() {
        // The avatar is loaded only when a non-empty URL is stored; it is drawn as a circle with a
        // 1-unit border in the colour #ff03A9F4.
        if (!TextUtils.isEmpty(DatasManager.getUser().getAvatar())) {
            Glide.with(this)
                    .load(Uri.parse(DatasManager.getUser().getAvatar()))
                    .asBitmap()
                    .transform(new GlideCircleTransformWithBorder(this, 1,
                            Color.parseColor("#ff03A9F4")))
                    .into(mHeadIcon);
        }
        // The phone number row shows the user's getUser_name value.
        mPhoneNumber.setText(DatasManager.getUser().getUser_name());
        mWeixin.setText(DatasManager.getUser().getWeixin());
        mChangeQq.setText(DatasManager.getUser().getQq());
    }

}
