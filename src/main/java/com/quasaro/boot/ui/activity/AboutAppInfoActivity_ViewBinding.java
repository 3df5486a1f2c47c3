/*
 * Links AboutAppInfoActivity's five view fields to views found by id under a root view, and clears
 * them again on unbind. Each lookup is optional, so a missing id leaves its field null instead of
 * throwing.
 */
package com.quasaro.boot.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.RqfToolbar;

public class AboutAppInfoActivity_ViewBinding implements Unbinder {
    private AboutAppInfoActivity target;

    @UiThread
    public AboutAppInfoActivity_ViewBinding(AboutAppInfoActivity target) {
        // Searches from the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutAppInfoActivity_ViewBinding(AboutAppInfoActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findOptionalViewAsType(source, R.id.about_toolBar, "field 'mToolBar'", RqfToolbar.class);
        target.mWebsite = Utils.findOptionalViewAsType(source, R.id.about_website, "field 'mWebsite'", RelativeLayout.class);
        target.tv_address = Utils.findOptionalViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_qq = Utils.findOptionalViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
        target.mQQNumber = Utils.findOptionalViewAsType(source, R.id.about_qqnumber, "field 'mQQNumber'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutAppInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a second unbind call throw the
        // IllegalStateException above.
        this.target = null;

        target.mToolBar = null;
        target.mWebsite = null;
        target.tv_address = null;
        target.tv_qq = null;
        target.mQQNumber = null;
    }
}
