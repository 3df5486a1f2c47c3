/*
 * Finds the activity's four @BindView views under a root view and assigns them to its fields;
 * unbind sets those fields back to null. Each lookup is optional, so a view that is absent from
 * the layout leaves its field null instead of throwing.
 */
package com.quasaro.boot.ui.activity.personinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.RqfToolbar;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // With no explicit root, the search covers the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    target.iv_guid = Utils.findOptionalViewAsType(source, R.id.iv_guid, "field 'iv_guid'", ImageView.class);
    target.mToolBar = Utils.findOptionalViewAsType(source, R.id.withdraw_toolbar, "field 'mToolBar'", RqfToolbar.class);
    target.mRadioButtonLeft = Utils.findOptionalViewAsType(source, R.id.withdraw_radiobt1, "field 'mRadioButtonLeft'", RadioButton.class);
    target.mRadioButtonRight = Utils.findOptionalViewAsType(source, R.id.withdraw_radiobt2, "field 'mRadioButtonRight'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind call throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_guid = null;
    target.mToolBar = null;
    target.mRadioButtonLeft = null;
    target.mRadioButtonRight = null;
  }
}
