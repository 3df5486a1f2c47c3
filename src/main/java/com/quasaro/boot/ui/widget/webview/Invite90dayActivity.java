package com.quasaro.boot.ui.widget.webview;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.activity.WebSingleActivity;
import com.quasaro.boot.ui.widget.RqfToolbar;

/**
 * The 90-day invitation page (opened from the home screen with the page's address in the extra
 * "method"): a web screen like {@link WebSingleActivity} titled "邀请好友".
 */
public class Invite90dayActivity extends WebSingleActivity {

    @Override
    protected void initView() {
        super.initView();
        ((RqfToolbar) findViewById(R.id.web_toolBar)).setTitle(getString(R.string.widget_invite90_title));
    }
}
