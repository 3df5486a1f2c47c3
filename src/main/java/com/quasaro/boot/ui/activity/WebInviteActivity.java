/*
 * Shows a web page in a web view built at run time, at BASE_URL plus the intent's "url" extra,
 * with the toolbar titled by the "title" extra. onCreate reads the extras, builds the view in
 * initView, attaches the client and a script bridge named appInterface, then loads the page. The
 * back key and the toolbar back button step back through web history and close the activity only
 * when there is no history or the error page is showing.
 */
package com.quasaro.boot.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.ui.widget.webview.MyJavaScriptInterface;
import com.quasaro.boot.ui.widget.webview.MyWebView;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.StringUtils;

public class WebInviteActivity extends BaseActivity implements MyJavaScriptInterface.ReloadRequerListner {

    private String title;
    private MyWebView wv;
    private FrameLayout fl;
    private String url;

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_web);

        Bundle extras = this.getIntent().getExtras();

        // The intent must carry extras; a missing "url" extra still concatenates, giving BASE_URL
        // followed by the text null.
        url = Constant.BASE_URL + extras.getString("url");
        title = extras.getString("title");
        initView();
        wv.setMyWebViewClient(this, false);
        MyJavaScriptInterface myJavaScriptInterface = new MyJavaScriptInterface(this);
        myJavaScriptInterface.setListner(this);
        wv.addJavascriptInterface(myJavaScriptInterface, "appInterface");

        wv.loadUrl(url);
    }

    @Override
    public void reload() {
        // Web view calls must run on the UI thread, and this listener may be invoked from the
        // script bridge.
        runOnUiThread(() -> {
            // From the local error page it steps back first, then reloads the starting url, not
            // the current page, if the view has an original URL.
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
            // Back with history, when not on the error page, navigates back and consumes the key;
            // otherwise Back, or Home with no history or on the error page, finishes but still
            // passes the key to super.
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
        rqfToolbar.setTitle(title);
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
            // The view is detached from its container before destroy, so a destroyed view is not
            // left in the hierarchy.
            fl.removeView(wv);
            wv.destroy();
            wv = null;
        }
        super.onDestroy();
    }

}
