package com.quasaro.boot.ui.widget.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quasaro.boot.ui.widget.ZProgressHUD;

/**
 * The WebView of the in-app web screens: JavaScript and DOM storage on. After
 * {@link #setMyWebViewClient(Activity, boolean)} pages open inside it, QQ-group and non-web links
 * (alipay:, weixin:, tel: ...) go to the app that handles them, and a page that cannot load is
 * replaced by file:///android_asset/error.html.
 */
public class MyWebView extends WebView {

    private static final String ERROR_PAGE = "file:///android_asset/error.html";

    @SuppressLint("SetJavaScriptEnabled")
    public MyWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    /**
     * Installs the page handling described above and a {@link MyWebChromeClient} for the
     * activity. With {@code showLoading} a spinner is shown while each page loads.
     */
    public void setMyWebViewClient(final Activity activity, boolean showLoading) {
        final ZProgressHUD loading = showLoading ? new ZProgressHUD(activity) : null;
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }
                boolean web = url.startsWith("http://") || url.startsWith("https://");
                if (web && !url.contains("jq.qq.com") || url.startsWith("file:")) {
                    return false;
                }
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // no app for this link: stay on the page
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (loading != null && !activity.isFinishing()) {
                    loading.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loading != null) {
                    loading.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Android 6+ calls this for main-frame errors only
                if (ERROR_PAGE.equals(failingUrl)) {
                    return;
                }
                view.stopLoading();
                view.loadUrl(ERROR_PAGE);
            }
        });
        setWebChromeClient(new MyWebChromeClient(activity));
    }
}
