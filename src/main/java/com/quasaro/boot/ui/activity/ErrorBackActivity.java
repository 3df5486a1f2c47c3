/*
 * Feedback form where the user types a problem and may attach up to three screenshots. Each
 * screenshot is picked from LocalAlbum in single mode under its own request code (2, 22 or 33).
 * onActivityResult reads the pick from LocalImageHelper's shared state, shows the thumbnail and
 * resolves a File for upload. Submitting checks the network, then posts the text and any picked
 * files to member/feedback, and a "0001" reply closes the screen.
 */
package com.quasaro.boot.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.BaseBean;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.ui.widget.albumutiple.LocalImageHelper;
import com.quasaro.boot.ui.widget.albumutiple.ui.LocalAlbum;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.ActivUtils;
import com.quasaro.boot.utils.BtnToEditListenerUtils;
import com.quasaro.boot.utils.MyImageLoad;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Response;

public class ErrorBackActivity extends BaseActivity implements View.OnClickListener{


    @Nullable
    @BindView(R.id.rqf_toolbar_e)
    RqfToolbar rqf_toolbar_e;
    @Nullable
    @BindView(R.id.v_screenshot1)
    View v_screenshot1;
    @Nullable
    @BindView(R.id.v_screenshot2)
    View v_screenshot2;
    @Nullable
    @BindView(R.id.v_screenshot3)
    View v_screenshot3;
    @Nullable
    @BindView(R.id.confim_change)
    Button confim_change;
    @Nullable
    @BindView(R.id.error_editID)
    EditText error_editID;

    /**
     * Found inside the three included screenshot layouts in initView rather than bound by
     * ButterKnife, because each layout reuses the same ids.
     */
    MyImageView iv1;
    MyImageView iv2;
    MyImageView iv3;

    /**
     * Each file stays null until its slot gets a pick, and null files are left out of the request,
     * so a text-only form sends no problem_pic fields.
     */
    private File file1;
    private File file2;
    private File file3;

    private Uri picUri1;
    private Uri picUri2;
    private Uri picUri3;

    private String mUri1;
    private String mUri2;
    private String mUri3;


    private OkHttpHelper okHttpHelper;
    private ArrayList<String> list;
    /**
     * Keys "0", "1" and "2" stand for the three slots, so picking again overwrites that slot's
     * entry.
     */
    private HashMap<Object, Uri> map;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_back);
        ButterKnife.bind(this);
        initToolbar();
        initView();
    }

    private void initToolbar() {
        rqf_toolbar_e.getBackButton().setOnClickListener(view -> finish());
    }

    private void initView() {
        TextView t1 = v_screenshot1.findViewById(R.id.text);
        t1.setText("上传截图");
        TextView t2 = v_screenshot2.findViewById(R.id.text);
        t2.setText("上传截图");
        TextView t3 = v_screenshot3.findViewById(R.id.text);
        t3.setText("上传截图");
        iv1 = v_screenshot1.findViewById(R.id.sdv_upload_image);
        iv2 = v_screenshot2.findViewById(R.id.sdv_upload_image);
        iv3 = v_screenshot3.findViewById(R.id.sdv_upload_image);
        // Starts disabled; the button, an enabled background and the text field are then handed to
        // BtnToEditListenerUtils at the end of initView.
        confim_change.setEnabled(false);
        iv1.setOnClickListener(view -> {
            Intent intent = new Intent(this,LocalAlbum.class);
            intent.putExtra("isSingle",true);
            // Request codes 2, 22 and 33 must match the cases in onActivityResult, which pick the
            // slot to fill.
            startActivityForResult(intent,2);
        });
        iv2.setOnClickListener(view -> {
            Intent intent = new Intent(this,LocalAlbum.class);
            intent.putExtra("isSingle",true);
            startActivityForResult(intent,22);
        });
        iv3.setOnClickListener(view -> {
            Intent intent = new Intent(this,LocalAlbum.class);
            intent.putExtra("isSingle",true);
            startActivityForResult(intent,33);
        });

        confim_change.setOnClickListener(this);

        okHttpHelper = OkHttpHelper.getInstance();

        list = new ArrayList<>();
        map = new HashMap<>();
        BtnToEditListenerUtils.getInstance().setBtn(confim_change).addEnBackground(R.drawable.red_bg_shap).addEditView(error_editID).build();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                // LocalAlbum reports through the LocalImageHelper singleton, not the result
                // Intent, so resultCode and data are ignored here. Resetting resultOk and folder
                // stops a later return from reusing this pick.
                if (LocalImageHelper.getInstance().isResultOk()){
                    LocalImageHelper.getInstance().setResultOk(false);
                    //获取选中的图片
                    if (LocalImageHelper.folder != null){
                        // The thumbnail URI is used for display and, through getRealPathFromUri,
                        // as the path of the file that is uploaded.
                        picUri1 = Uri.parse(LocalImageHelper.folder.getThumbnailUri());
                        iv1.setImageURI(picUri1);
                        mUri1 = StringUtils.getRealPathFromUri(this,Uri.parse(LocalImageHelper.folder.getThumbnailUri()));
                        file1 = MyImageLoad.getFile(mUri1);
                    }
                    LocalImageHelper.folder = null;
                }
                // Runs even when this return brought no new pick, so an earlier choice for this
                // slot is stored again.
                if (picUri1 != null) {
                    map.put("0",picUri1);
                }

                break;
            case 22:
                if (LocalImageHelper.getInstance().isResultOk()){
                    LocalImageHelper.getInstance().setResultOk(false);
                    //获取选中的图片
                    if (LocalImageHelper.folder != null){
                        picUri2 = Uri.parse(LocalImageHelper.folder.getThumbnailUri());
                        iv2.setImageURI(picUri2);
                        mUri2 = StringUtils.getRealPathFromUri(this,Uri.parse(LocalImageHelper.folder.getThumbnailUri()));
                        file2 = MyImageLoad.getFile(mUri2);
                    }
                    LocalImageHelper.folder = null;
                }
                if (picUri2 != null) {
                    map.put("1",picUri2);
                }
                break;
            case 33:
                if (LocalImageHelper.getInstance().isResultOk()){
                    LocalImageHelper.getInstance().setResultOk(false);
                    //获取选中的图片

                    if (LocalImageHelper.folder != null){
                        picUri3 = Uri.parse(LocalImageHelper.folder.getThumbnailUri());
                        iv3.setImageURI(picUri3);
                        mUri3 = StringUtils.getRealPathFromUri(this,Uri.parse(LocalImageHelper.folder.getThumbnailUri()));
                        file3 = MyImageLoad.getFile(mUri3);
                    }
                    LocalImageHelper.folder = null;
                }
                if (picUri3 != null) {
                    map.put("2",picUri3);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.confim_change:
                // Offline, only the check_net toast appears and nothing is sent.
                if (ActivUtils.checkNet(this)) {
                    feedback();
                }else {
                    RunUIToastUtils.setToast(R.string.check_net);
                }
                break;
        }
    }

    private void postTextAndFileid(ArrayList<String> list) {
        HashMap<String, Object> params = okHttpHelper.getParams();
        params.put("method", "member.feedback");
        params.put("user_id", DatasManager.getUser().getUser_id());
        // Trimmed, so "  app crashes  " is sent as "app crashes".
        params.put("problem_detail",error_editID.getText().toString().trim());
        if (file1 != null) params.put("problem_pic1",file1);
        if (file2 != null) params.put("problem_pic2",file2);
        if (file3 != null) params.put("problem_pic3",file3);
        // SpotsCallBack gets BaseActivity's loadDialog, so the same progress dialog serves the
        // request and is dismissed in onDestroy.
        okHttpHelper.post(Constant.BASE_URL + "member/feedback", params, new SpotsCallBack<BaseBean>(this, loadDialog) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                // Only "0001" counts as success. Otherwise a non-empty server message is shown,
                // else the serverError string. Example: code "0002" with message "busy" shows
                // "busy" and keeps the form open.
                boolean ok = bean != null && "0001".equals(bean.getResBusCode());
                RunUIToastUtils.setToast(ok ? "提交成功，感谢您的反馈" : bean != null && !StringUtils.isEmpty(bean.getResultMessage()) ? bean.getResultMessage() : getString(R.string.serverError));
                if (ok) finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A network failure only shows a toast, so the typed text and picks stay for a
                // retry.
                RunUIToastUtils.setToast(R.string.netError);
            }
        });
    }

    private void feedback() {
        // Cleared before every submit so nothing from an earlier tap is carried into the request
        // call.
        list.clear();
        postTextAndFileid(list);
    }
}
