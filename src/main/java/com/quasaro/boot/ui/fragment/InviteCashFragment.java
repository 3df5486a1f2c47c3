/*
 * Shows the activity-centre web page in this tab. init builds a MyWebView in code, puts it in the
 * swipe-refresh layout, adds a JavaScript bridge and a progress client, and then loads the page
 * for the current user. A pull reloads the web view, and the progress callback hides the bar and
 * ends the pull once loading reaches 100. The bridge can call reload, which moves to the UI thread
 * before it touches the web view.
 */
package com.quasaro.boot.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.quasaro.boot.R;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.ui.widget.flycodialog.StatusBarUtils;
import com.quasaro.boot.ui.widget.webview.MyJavaScriptInterface;
import com.quasaro.boot.ui.widget.webview.MyWebChromeClient;
import com.quasaro.boot.ui.widget.webview.MyWebView;
import com.quasaro.boot.utils.Constant;

/**
 * Activity centre (MainActivity page 2): the invite-for-cash activity page, with pull to refresh
 * and a load progress bar.
 */
public class InviteCashFragment extends BaseFragment implements MyJavaScriptInterface.ReloadRequerListner {

    @Nullable
    @BindView(R.id.invitecash_toolBar)
    RqfToolbar invitecash_toolBar;
    @Nullable
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeLayout;
    @Nullable
    @BindView(R.id.ex_progressBar)
    ProgressBar ex_progressBar;
    @Nullable
    @BindView(R.id.web_invite)
    WebView webView;

    /**
     * Page address built once in init and reused by reload, so both load the same user's page.
     */
    private String url;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invite_cash, container, false);
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void init() {
        // Top padding equals the height StatusBarUtils reports, so the toolbar's content sits
        // below the status bar.
        invitecash_toolBar.setPadding(0, StatusBarUtils.getHeight(getMyActivity()), 0, 0);
        invitecash_toolBar.setTitle("活动中心");
        invitecash_toolBar.getBackButton().setVisibility(View.INVISIBLE);

        // Made in code like the other web screens; it fills the refresh layout.
        MyWebView wv = new MyWebView(getMyActivity());
        wv.setId(R.id.web_invite);
        wv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSwipeLayout.addView(wv);
        wv.setMyWebViewClient(getMyActivity(), false);
        MyJavaScriptInterface jsInterface = new MyJavaScriptInterface(getMyActivity());
        jsInterface.setListner(this);
        // Page scripts reach the bridge under the name appInterface, and its listener is this
        // fragment, so a reload request from the page ends in reload below.
        wv.addJavascriptInterface(jsInterface, "appInterface");
        // The bar follows the page load and hides when it is done, which also ends a pull.
        wv.setWebChromeClient(new MyWebChromeClient(getMyActivity()) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (ex_progressBar == null) {
                    return;
                }
                ex_progressBar.setProgress(newProgress);
                ex_progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                if (newProgress >= 100) {
                    mSwipeLayout.setRefreshing(false);
                }
            }
        });
        // From here on webView is the view built in code, which the refresh listener, reload and
        // onDestroyView all use.
        webView = wv;

        mSwipeLayout.setOnRefreshListener(() -> webView.reload());
        // For user id 42 this gives BASE_URL followed by H5/invite_cash?user_id=42.
        url = Constant.BASE_URL + "H5/invite_cash?user_id=" + DatasManager.getUser().getUser_id();
        webView.loadUrl(url);
    }

    /**
     * Asked by the error page: leave it and load the activity page again.
     */
    @Override
    public void reload() {
        if (getActivity() == null) {
            return;
        }
        // WebView calls JavaScript-interface methods on a background thread, but WebView methods
        // must run on the UI thread, so the work is posted there.
        getActivity().runOnUiThread(() -> {
            if (webView == null) {
                return;
            }
            // On the local error page it first steps back off that page; on any other page url is
            // simply loaded again.
            if ("file:///android_asset/error.html".equals(webView.getUrl())) {
                webView.goBack();
            }
            webView.loadUrl(url);
        });
    }

    @Override
    public void onDestroyView() {
        // Stopped and detached from the refresh layout before destroy; the null check covers the
        // case where init never built the view.
        if (webView != null) {
            webView.stopLoading();
            mSwipeLayout.removeView(webView);
            webView.destroy();
        }
        super.onDestroyView();
    }
}
