/*
 * Hosts a single web page in a web view built at run time, taking its address from the "method"
 * extra or, failing that, the "url" extra. Relative addresses get BASE_URL prefixed, and two
 * special URL forms go to an outside app instead of being loaded. The page gets a script bridge
 * named appInterface, and between onCreate and onDestroy a RefreshEvent posted on the EventBus
 * reloads it. Image picks the chrome client requests through chooseImg return via
 * onActivityResult, which hands the chosen Uris to the stored callback.
 */
package com.quasaro.boot.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.quasaro.boot.R;
import com.quasaro.boot.evenbus.RefreshEvent;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.ui.widget.webview.MyJavaScriptInterface;
import com.quasaro.boot.ui.widget.webview.MyWebChromeClient;
import com.quasaro.boot.ui.widget.webview.MyWebView;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class WebSingleActivity extends BaseActivity implements MyJavaScriptInterface.ReloadRequerListner, MyWebChromeClient.ChromeInterface {

    protected MyWebView wv;
    protected String url;
    private FrameLayout fl;

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutid());
        url = getIntent().getExtras().getString("method");
        if (url == null) url = getIntent().getExtras().getString("url");
        // Example: "act/sign" becomes BASE_URL + "act/sign", while a value isTopURL accepts or one
        // already containing BASE_URL stays as is; one of the two extras must be present, since
        // url is dereferenced here.
        if (!StringUtils.isTopURL(url) && !url.contains(Constant.BASE_URL)) {
            url = Constant.BASE_URL + url;
        }
        initView();

        wv.setMyWebViewClient(this, false);
        MyJavaScriptInterface myJavaScriptInterface = new MyJavaScriptInterface(this);
        myJavaScriptInterface.setListner(this);
        wv.addJavascriptInterface(myJavaScriptInterface, "appInterface");
        // These two forms open in an outside app via ACTION_VIEW, so the web view stays blank and
        // the activity remains open.
        if (url.contains("jq.qq.com")) {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else if (url.startsWith("alipay")) {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            wv.loadUrl(url);
        }
        // Registration is paired with the unregister in onDestroy; without that pair the
        // subscriber would outlive the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void reload() {
        runOnUiThread(() -> {
            // Leaves the local error page first, then reloads the starting url, not the current
            // page, if the view has an original URL.
            if (wv.getUrl().equals("file:///android_asset/error.html")) {
                wv.goBack();
            }
            if (wv.getOriginalUrl() != null) {
                wv.loadUrl(url);
            }
        });
    }

    private boolean isErrorPage;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!StringUtils.isEmpty(wv.getUrl())) {
            isErrorPage = wv.getUrl().equals("file:///android_asset/error.html");
            // Back with history, off the error page, goes back and consumes the key; other Back
            // presses, or Home with no history or on the error page, finish while still reaching
            // super.
            if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack() && !isErrorPage) {
                wv.goBack();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK || (KeyEvent.KEYCODE_HOME == keyCode && (!wv.canGoBack() || isErrorPage))) {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    protected void initView() {
        wv = new MyWebView(this);
        wv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ));
        fl = (FrameLayout) findViewById(R.id.about_fragmentID);
        fl.addView(wv);
        RqfToolbar rqfToolbar = (RqfToolbar) findViewById(R.id.web_toolBar);

        rqfToolbar.getBackButton().setOnClickListener(v -> {
            if (StringUtils.isEmpty(wv.getUrl())) {
                finish();
            } else {
                isErrorPage = wv.getUrl().equals("file:///android_asset/error.html");
                if (wv.canGoBack() && !isErrorPage) {

                    wv.goBack();
                } else {
                    finish();
                }
            }
        });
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
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private ValueCallback uploadMessage;

    @Override
    public void chooseImg(ValueCallback upload) {
        // Only one pending callback is kept; a second request before a result arrives replaces the
        // first.
        this.uploadMessage = upload;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    private static final int FILE_CHOOSER_RESULT_CODE = 10000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // With no pending callback nothing waits for this result, so it is dropped.
            if (null == uploadMessage) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            // API 21 and later expect an array of Uris, older versions a single Uri.
            if (Build.VERSION.SDK_INT >= 21) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else {
                uploadMessage.onReceiveValue(result);
            }
        }

    }

    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessage == null)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // A multi-selection arrives as ClipData; for example, three picked images give a
                // three-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A non-null data string replaces any clip list, so then exactly one Uri is
                // delivered.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // A cancel or missing data delivers null; the callback is then cleared so it is answered
        // only once.
        uploadMessage.onReceiveValue(results);
        uploadMessage = null;
    }

    /**
     * Delivered on the main thread; any RefreshEvent reloads the starting url.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(RefreshEvent event) {
        reload();
    }

    protected int getLayoutid() {
        return R.layout.activity_custom_web;
    }

}
