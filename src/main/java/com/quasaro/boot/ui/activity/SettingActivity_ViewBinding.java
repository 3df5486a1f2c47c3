/*
 * Links SettingActivity's annotated fields to views in its layout and releases them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. unbind sets every field back to null and may run only once.
 */
package com.quasaro.boot.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.RqfToolbar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Optional lookups: an absent id yields null instead of an exception. The typed form also
    // casts the view to the field's class, while the plain View fields use findViewById directly.
    target.rqf_toolbar_s = Utils.findOptionalViewAsType(source, R.id.rqf_toolbar_s, "field 'rqf_toolbar_s'", RqfToolbar.class);
    target.clear_cache_ID = source.findViewById(R.id.clear_cache_ID);
    target.tv_cache = Utils.findOptionalViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.version_info_ID = Utils.findOptionalViewAsType(source, R.id.version_info_ID, "field 'version_info_ID'", TextView.class);
    target.about_linglang_ID = source.findViewById(R.id.about_linglang_ID);
    target.error_back_ID = source.findViewById(R.id.error_back_ID);
    target.bt_exit = Utils.findOptionalViewAsType(source, R.id.bt_exit, "field 'bt_exit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rqf_toolbar_s = null;
    target.clear_cache_ID = null;
    target.tv_cache = null;
    target.version_info_ID = null;
    target.about_linglang_ID = null;
    target.error_back_ID = null;
    target.bt_exit = null;
  }
}
