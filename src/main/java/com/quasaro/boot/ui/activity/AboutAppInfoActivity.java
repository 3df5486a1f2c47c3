/*
 * Shows the app's about screen. onCreate binds the views, sets up the toolbar and the two
 * clickable rows, then calls getKeFuLink to fetch pc_url and qq from the server. The server
 * callback stores both strings in fields, and showDataView writes them into the two text views
 * through the OkHttpHelper handler. The website row opens WebActivity with a fixed url extra. The
 * other row opens an H5 page built from Constant.BASE_URL and the current user's user_name.
 */
package com.quasaro.boot.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.BaseUserBean;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.common.MainActivity;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SimpleCallback;
import com.quasaro.boot.ui.widget.CustomDialog;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.MD5Utils;

import java.util.HashMap;

import okhttp3.Response;

public class AboutAppInfoActivity extends BaseActivity {

    private CustomDialog.Builder builder;
    /**
     * Set together with qq only when the response code is "8200", and null until then.
     */
    private String pc_url;
    private String qq;
    /**
     * ButterKnife leaves these null when the layout lacks the id, yet initToolBar and initListener
     * call methods on them directly, so the layout must supply every id.
     */
    @Nullable
    @BindView(R.id.tv_address)
    TextView tv_address;
    @Nullable
    @BindView(R.id.tv_qq)
    TextView tv_qq;

    @Nullable
    @BindView(R.id.about_toolBar)
    RqfToolbar mToolBar;
    @Nullable
    @BindView(R.id.about_qqnumber)
    RelativeLayout mQQNumber;
    @Nullable
    @BindView(R.id.about_website)
    RelativeLayout mWebsite;
    private String id;
    private OkHttpHelper okhttphelper = OkHttpHelper.getInstance();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app_info);
        // Must come after setContentView so the ids resolve, and before initToolBar and
        // initListener, which use the bound views.
        ButterKnife.bind(this);

        builder = new CustomDialog.Builder(this);
        initToolBar();
        initListener();
        // Runs last so the text views already exist when the response arrives.
        getKeFuLink();
    }

    private void initListener() {
        mWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutAppInfoActivity.this, WebActivity.class);
                intent.putExtra("url", "http://www.vendor.example/");
                startActivity(intent);
            }
        });

        mQQNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // user_name is read at click time, so the page always reflects whoever is logged
                // in when the row is tapped.
                String url = Constant.BASE_URL + "H5/udesk?mobile=" + DatasManager.getUser().getUser_name();
                Intent intent = new Intent();
                // An implicit VIEW intent lets the system pick an app to show the page, unlike the
                // website row, which stays inside WebActivity.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            }
        });
    }

    private void initToolBar() {
        mToolBar.getMoreButton().setImageDrawable(getResources().getDrawable(R.mipmap.withdrawhome));
        mToolBar.showMoreView();
        mToolBar.setBackButtonOnClickListener(view -> finish());
        // The more button shows a home icon and jumps to MainActivity, while back only finishes
        // this screen with BaseActivity's slide-out animation.
        mToolBar.setMoreButtonOnClickListener(view -> startActivity(new Intent(this, MainActivity.class)));
    }

    private void getKeFuLink() {
        // getNorMap supplies the shared base parameters, and MD5Utils.MD5ArrayMethod turns the
        // filled map into the URL string that is requested.
        HashMap<String, Object> map = OkHttpHelper.getNorMap();
        map.put("method=", "system.get_kefu.get");
        map.put("device=", "2");
        String urlString = MD5Utils.MD5ArrayMethod(map);
        Log.i(TAG, "getKeFuLink: " + urlString);
        // Error and token-error callbacks do nothing, so on failure the text views keep their
        // layout defaults.
        okhttphelper.get(urlString, null, new SimpleCallback<BaseUserBean>(this) {
            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onTokenError(Response response, int code) {
            }

            @Override
            public void onSuccess(Response response, BaseUserBean userBean) {
                if (userBean == null) {
                    return;
                }
                // Only "8200" changes the screen; the other listed codes and a null code match
                // empty branches and leave it as it was.
                if (TextUtils.equals(userBean.getResBusCode(), "8200")){
                    pc_url = userBean.getResData().getPc_url();
                    qq = userBean.getResData().getQq();
                    showDataView();
                }
                else if (TextUtils.equals(userBean.getResBusCode(), "8400")) {
                }
                else if (TextUtils.equals(userBean.getResBusCode(), "8300")) {
                } else if (userBean.getResBusCode() == null) {
                }else if (TextUtils.equals(userBean.getResBusCode(), "2222")){
                }
            }
        });
    }



    private void showDataView() {

        // The runnable reads the fields when it runs, and string concatenation turns a null qq
        // into the text "QQ：null".
        okhttphelper.getmHandler().post(() -> {
                tv_address.setText( "网站："+pc_url);
                tv_qq.setText("QQ："+qq);
        });

    }


}
