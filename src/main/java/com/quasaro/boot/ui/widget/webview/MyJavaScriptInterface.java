package com.quasaro.boot.ui.widget.webview;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.quasaro.boot.ui.activity.BigImageActivity;
import com.quasaro.boot.ui.activity.WebInviteActivity;
import com.quasaro.boot.ui.activity.sharePoster.SharePosterActivity;

/**
 * The object the web screens give their pages as "appInterface". The error page
 * (file:///android_asset/error.html) calls {@code appInterface.reload()} to load the page again;
 * the app's pages open its screens for their extras: the sign-in page a day's share poster
 * ({@code sharePoster(day)}), a picture full size ({@code showBigImage(url)}), an invitation page
 * ({@code openInvite(path, title)}).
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

    @JavascriptInterface
    public void sharePoster(int day) {
        activity.startActivity(new Intent(activity, SharePosterActivity.class).putExtra("dayindex", day));
    }

    @JavascriptInterface
    public void showBigImage(String imgUrl) {
        activity.startActivity(new Intent(activity, BigImageActivity.class).putExtra("img_url", imgUrl));
    }

    @JavascriptInterface
    public void openInvite(String path, String title) {
        activity.startActivity(new Intent(activity, WebInviteActivity.class).putExtra("url", path).putExtra("title", title));
    }
}
