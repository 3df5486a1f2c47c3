/*
 * Links WebActivityRefresh's toolbar field to its layout and releases it again. Only web_toolBar
 * is bound, because the WebView and its frame are created or looked up in code.
 */
package com.quasaro.boot.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.RqfToolbar;

public class WebActivityRefresh_ViewBinding implements Unbinder {
  private WebActivityRefresh target;

  @UiThread
  public WebActivityRefresh_ViewBinding(WebActivityRefresh target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivityRefresh_ViewBinding(WebActivityRefresh target, View source) {
    this.target = target;

    // An optional lookup, so a layout without this id leaves the field null.
    target.web_toolBar = Utils.findOptionalViewAsType(source, R.id.web_toolBar, "field 'web_toolBar'", RqfToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivityRefresh target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_toolBar = null;
  }
}
