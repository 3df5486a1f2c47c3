/*
 * Binds WebActivity's optional web_toolBar view from a source view and clears it again on unbind;
 * the one-argument constructor searches the activity's whole window decor view.
 */
package com.quasaro.boot.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.RqfToolbar;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // The lookup is optional, so a layout without this id leaves the field null instead of
    // throwing.
    target.web_toolBar = Utils.findOptionalViewAsType(source, R.id.web_toolBar, "field 'web_toolBar'", RqfToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind fails fast, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_toolBar = null;
  }
}
