/*
 * Web screen whose URL is built by addSign from the "method" extra, the logged-in user's id and a
 * trade number, then shown in a MyWebView added to the about_fragmentID frame. A script bridge
 * named "appInterface" can call reload, which loads the same signed url again. A WebEvent destroys
 * the view and calls initView, which signs again with a new trade number.
 */
package com.quasaro.boot.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.boot.R;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.evenbus.WebEvent;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.ui.widget.webview.MyJavaScriptInterface;
import com.quasaro.boot.ui.widget.webview.MyWebView;
import com.quasaro.boot.utils.MD5Utils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;

/**
 * Nothing starts this screen: no code names the API method it should sign (extra "method"), and the
 * signed method address (MD5Utils) answers data, not a page.
 */
public class WebActivityRefresh extends BaseActivity implements MyJavaScriptInterface.ReloadRequerListner {
    private MyWebView wv;
    @Nullable
    @BindView(R.id.web_toolBar)
    RqfToolbar web_toolBar;
    private MyJavaScriptInterface jsInterface;
    private FrameLayout fl;
    private boolean isErrorPage;
    private String url;
    private static String tradeno;
    /**
     * Taken from the "method" extra and put into the signature on every initView.
     */
    private String method ;
    @SuppressLint("AddJavascriptInterface") @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_web);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras();
        // getExtras is used without a null check, so the starting intent must carry extras.
        method = extras.getString("method");
        initView();
    }

    @Override
    public void reload() {
        runOnUiThread(() -> {
            if (wv.getUrl().equals("file:///android_asset/error.html")) {
                wv.goBack();
            }
            // Reloads the stored url, so the page keeps the trade number from the last addSign.
            if (wv.getOriginalUrl() != null) {
                wv.loadUrl(url);
            }
        });
    }

    protected void initView() {
        // Signing comes first because loadUrl below needs the url it sets.
        addSign();
        wv = new MyWebView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wv.setLayoutParams(layoutParams);
        fl = (FrameLayout) findViewById(R.id.about_fragmentID);
        fl.addView(wv);
        wv.setMyWebViewClient(this, false);
        jsInterface = new MyJavaScriptInterface(this);
        jsInterface.setListner(this);
        wv.addJavascriptInterface(jsInterface, "appInterface");
        wv.loadUrl(url);
        // Unlike WebActivity, back here always closes the screen.
        web_toolBar.getBackButton().setOnClickListener(view -> finish());
        wv.goBack();
    }
    /**
     * 重新刷新接受事件
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(WebEvent ev) {
        fl.removeView(wv);
        wv.destroy();
        initView();
    }

    @Override
    protected void onDestroy() {
        if (wv != null) {
            wv.stopLoading();
            wv.clearCache(true);
            wv.clearHistory();
            wv.removeAllViews();
            wv.setTag(null);
            fl.removeView(wv);
            wv.destroy();
            wv = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills a map of signing entries, each key ending in "=", and passes it to
     * MD5Utils.MD5ArrayMethod, whose result becomes url and is also returned.
     */
    public String addSign()  {
        HashMap<String,Object> hashMap = new HashMap<>() ;
        hashMap.put( "partnerId=","YOUR_PARTNER_ID");
        hashMap.put("secret=","YOUR_SECRET");
        hashMap.put("signType=","MD5");
        // tradeno is static, so it is shared by every instance, and each call replaces it with a
        // new 20-length string.
        tradeno = MD5Utils.generateString(20);
        hashMap.put("tradeNo=",tradeno);
        hashMap.put("method=",method);
        // Requires a logged-in user in DatasManager; getUser is used without a null check.
        hashMap.put("user_id=", DatasManager.getUser().getUser_id());
        url = MD5Utils.MD5ArrayMethod(hashMap);
        return url;
    }
}
