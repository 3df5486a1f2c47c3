/*
 * Reuses the single-page web activity with its own layout and a white, status-bar-padded toolbar
 * whose extra button asks the loaded page to show a popup.
 */
package com.quasaro.boot.ui.activity;

import android.view.View;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.ui.widget.flycodialog.StatusBarUtils;

public class WebSignActivity extends WebSingleActivity {

    @Override
    protected void initView() {
        super.initView();

        RqfToolbar rqfToolbar = (RqfToolbar) findViewById(R.id.web_toolBar);

        rqfToolbar.showCommitView();
        rqfToolbar.setCommitText("活动规则");
        rqfToolbar.getBtcommit().setTextColor(getResources().getColor(R.color.white));
        rqfToolbar.getTitleView().setTextColor(getResources().getColor(R.color.white));
        rqfToolbar.setBtcommitOnClickListener(v -> {
            // Calls the page's global popup() script function.
            wv.loadUrl("javascript:popup()");
        });

        // The status bar is made translucent below, so the toolbar is padded down by its height to
        // keep its content out from under it.
        rqfToolbar.setPadding(0, StatusBarUtils.getHeight(this), 0, 0);
        rqfToolbar.setRightButtonIcon(R.mipmap.icon_back_white);
        setTranslucentStatus(true);
        findViewById(R.id.toolbar_line).setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutid() {
        // The parent's onCreate reads this before initView runs, so the override picks the layout
        // this toolbar code expects.
        return R.layout.activity_web_sign;
    }
}
