/*
 * Fills the five nullable view fields of a FragmentFudian from a view by ID with
 * Utils.findOptionalViewAsType, so a missing ID leaves that field null instead of failing. unbind
 * nulls the same fields and drops the target.
 */
package com.quasaro.boot.ui.fragment.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;

public class FragmentFudian_ViewBinding implements Unbinder {
  private FragmentFudian target;

  @UiThread
  public FragmentFudian_ViewBinding(FragmentFudian target, View source) {
    this.target = target;

    // The quoted text names the field for error messages.
    target.withdraw_bind_card = Utils.findOptionalViewAsType(source, R.id.withdraw_bind_card, "field 'withdraw_bind_card'", TextView.class);
    target.withdraw_fudian_accountInfo = Utils.findOptionalViewAsType(source, R.id.withdraw_fudian_accountInfo, "field 'withdraw_fudian_accountInfo'", RelativeLayout.class);
    target.withdrawFudianDommit = Utils.findOptionalViewAsType(source, R.id.withdraw_fudian_commit, "field 'withdrawFudianDommit'", Button.class);
    target.withdraw_chance_number = Utils.findOptionalViewAsType(source, R.id.withdraw_chance_number, "field 'withdraw_chance_number'", TextView.class);
    target.ll_vip_money = Utils.findOptionalViewAsType(source, R.id.ll_vip_money, "field 'll_vip_money'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFudian target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdraw_bind_card = null;
    target.withdraw_fudian_accountInfo = null;
    target.withdrawFudianDommit = null;
    target.withdraw_chance_number = null;
    target.ll_vip_money = null;
  }
}
