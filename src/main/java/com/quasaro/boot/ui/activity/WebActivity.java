/*
 * Shows a web page in a MyWebView that is built in code and added to the about_fragmentID frame.
 * The URL comes from the "method" extra, or from "url" when that is absent. A script bridge named
 * "appInterface" can call reload, and a WebEvent tears down the view and builds it again. A drag
 * near the top of the page sets step, which makes the next toolbar back press reload the page
 * instead of closing the screen.
 */
package com.quasaro.boot.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.boot.R;
import com.quasaro.boot.evenbus.WebEvent;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.ui.widget.webview.MyJavaScriptInterface;
import com.quasaro.boot.ui.widget.webview.MyWebView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class WebActivity extends BaseActivity implements
        MyJavaScriptInterface.ReloadRequerListner {
    private MyWebView wv;
    @Nullable
    @BindView(R.id.web_toolBar)
    RqfToolbar web_toolBar;
    private MyJavaScriptInterface jsInterface;
    private FrameLayout fl;
    /**
     * 0 means back closes the screen; 1, set by a drag near the top, means back reloads the page
     * first.
     */
    private int step=0;
    private boolean isErrorPage;
    private String url;
    private static String tradeno;
    private static String method ;
    @SuppressLint("AddJavascriptInterface") @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_web);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras();
        url = extras.getString("method");
        if (url == null) url = extras.getString("url");
        initView();
    }

    /**
     * Runs on the UI thread because WebView calls must run there. If the bundled error page is
     * showing, it first goes back, then loads url again as long as an original URL exists.
     */
    @Override
    public void reload() {
        runOnUiThread(() -> {
            if (wv.getUrl().equals("file:///android_asset/error.html")) {
                wv.goBack();
            }
            if (wv.getOriginalUrl() != null) {
                wv.loadUrl(url);
            }
        });
    }

    /**
     * Also called again from onEvent after the old view is destroyed, so each call builds a fresh
     * WebView and attaches a new bridge and listeners.
     */
    protected void initView() {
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
       wv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    x = (int) event.getX();
                    y = (int) event.getY();
                    rawx = (int) event.getRawX();
                    rawy = (int) event.getRawY();
                    // distance is in pixels from the view's top: a move at y=300 sets step to 1,
                    // while one at y=600 leaves step unchanged. Only the back button sets it back
                    // to 0.
                    if (y < distance) {
                        step=1;
                    } 
                // MOVE falls through to UP, which just breaks. The listener returns false, so the
                // WebView still handles the touch itself.
                case MotionEvent.ACTION_UP:
                    break;
                }
                
                return false;
            }});
        web_toolBar.getBackButton().setOnClickListener(view -> {
            // With step 1, the view is re-added, its client and bridge are attached again and url
            // is reloaded; step then returns to 0.
            if(1==step){
                fl.removeView(wv);
                fl.addView(wv);
                wv.setMyWebViewClient(this, false);
                jsInterface = new MyJavaScriptInterface(this);
                jsInterface.setListner(this);
                wv.addJavascriptInterface(jsInterface, "appInterface");
                wv.loadUrl(url);
                step=0;
            }else{
                finish();
            }
        });
        
        wv.goBack();

    }
     int x=0;
     int y=0;
     int rawx=0;
     int rawy=0;
     /**
      * Threshold in pixels used by the touch listener for the top area.
      */
     int distance=470;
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
        // The WebView is stopped, cleared, detached and destroyed before super.onDestroy, and wv
        // is set to null.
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

}
