package com.quasaro.boot.ui.widget.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * The object the web screens give their pages as "appInterface". The error page
 * (file:///android_asset/error.html) calls {@code appInterface.reload()} to load the page again.
 */
public class MyJavaScriptInterface {

    public interface ReloadRequerListner {
        /** Called on a background thread of the WebView. */
        void reload();
    }

    private final Activity activity;
    private ReloadRequerListner listener;

    public MyJavaScriptInterface(Activity activity) {
        this.activity = activity;
    }

    public void setListner(ReloadRequerListner listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void reload() {
        if (listener != null && !activity.isFinishing()) {
            listener.reload();
        }
    }
}
