package com.quasaro.boot.ui.widget.webview;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.quasaro.boot.ui.activity.BigImageActivity;
import com.quasaro.boot.ui.activity.WebInviteActivity;
import com.quasaro.boot.evenbus.HomeTaskEvent;
import com.quasaro.boot.evenbus.Open90DayActivityEvent;
import com.quasaro.boot.evenbus.OpenYYGEvent;
import com.quasaro.boot.ui.activity.sharePoster.SharePosterActivity;

import de.greenrobot.event.EventBus;

/**
 * The object the web screens give their pages as "appInterface". The error page
 * (file:///android_asset/error.html) calls {@code appInterface.reload()} to load the page again;
 * the app's pages open its screens for their extras: the sign-in page a day's share poster
 * ({@code sharePoster(day)}), a picture full size ({@code showBigImage(url)}), an invitation page
 * ({@code openInvite(path, title)}). They also ask the home screen (HomeFragment, which subscribes
 * while MainActivity lives under the web screen) for its pages: the 90-day invitation
 * ({@code open90DayActivity()}), the YYG mall ({@code openYYG()}) and the Taobao or JD tasks
 * ({@code showTasks("taobao")} / {@code showTasks("jd")}). The December pop-up
 * (HomeFragment.showDecemberActDialog) gets no call here: it is a private dialog of the home page
 * with no event to reach it, and shown from a page it would open behind that page.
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

    @JavascriptInterface
    public void open90DayActivity() {
        EventBus.getDefault().post(new Open90DayActivityEvent());
    }

    @JavascriptInterface
    public void openYYG() {
        EventBus.getDefault().post(new OpenYYGEvent());
    }

    @JavascriptInterface
    public void showTasks(String platform) {
        EventBus.getDefault().post(new HomeTaskEvent("taobao".equals(platform), "jd".equals(platform)));
    }
}
