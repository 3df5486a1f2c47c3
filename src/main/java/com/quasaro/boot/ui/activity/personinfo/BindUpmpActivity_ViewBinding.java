/*
 * Connects the activity's view fields to the views in its layout. The constructor looks up each id
 * and assigns the result, and unbind clears them all again. The one-argument constructor uses the
 * window's decor view as the root, so it has to run after setContentView, as onCreate does through
 * ButterKnife.bind. Each lookup is optional, so an id missing from the layout leaves its field
 * null instead of failing.
 */
package com.quasaro.boot.ui.activity.personinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.InterceptEventLinearLayout;
import com.quasaro.boot.ui.widget.RqfToolbar;

public class BindUpmpActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are cleared.
   */
  private BindUpmpActivity target;

  @UiThread
  public BindUpmpActivity_ViewBinding(BindUpmpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindUpmpActivity_ViewBinding(BindUpmpActivity target, View source) {
    this.target = target;

    // The quoted string names the field for the error message if the found view has the wrong
    // type.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.banddetail_toolbar, "field 'mToolbar'", RqfToolbar.class);
    target.llWarning = Utils.findOptionalViewAsType(source, R.id.ll_warning, "field 'llWarning'", LinearLayout.class);
    target.input_area = Utils.findOptionalViewAsType(source, R.id.input_area, "field 'input_area'", InterceptEventLinearLayout.class);
    target.bankcardnum = Utils.findOptionalViewAsType(source, R.id.bankcardnum, "field 'bankcardnum'", EditText.class);
    target.submitExamine = Utils.findOptionalViewAsType(source, R.id.submit_examine, "field 'submitExamine'", Button.class);
    target.tvBankName = Utils.findOptionalViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankCity = Utils.findOptionalViewAsType(source, R.id.tv_bank_city, "field 'tvBankCity'", TextView.class);
    target.tvBankAdd = Utils.findOptionalViewAsType(source, R.id.tv_bank_add, "field 'tvBankAdd'", TextView.class);
    target.person_name_tv = Utils.findOptionalViewAsType(source, R.id.person_name_tv, "field 'person_name_tv'", TextView.class);
    target.rlBankName = Utils.findOptionalViewAsType(source, R.id.rl_bank_name, "field 'rlBankName'", RelativeLayout.class);
    target.rlBankCity = Utils.findOptionalViewAsType(source, R.id.rl_bank_city, "field 'rlBankCity'", RelativeLayout.class);
    target.rlBankAddress = Utils.findOptionalViewAsType(source, R.id.rl_bank_address, "field 'rlBankAddress'", LinearLayout.class);
    target.ID_card = Utils.findOptionalViewAsType(source, R.id.ID_card, "field 'ID_card'", EditText.class);
    target.phone_no = Utils.findOptionalViewAsType(source, R.id.phone_no, "field 'phone_no'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindUpmpActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set back to null, so the activity no longer refers to its views.
    target.mToolbar = null;
    target.llWarning = null;
    target.input_area = null;
    target.bankcardnum = null;
    target.submitExamine = null;
    target.tvBankName = null;
    target.tvBankCity = null;
    target.tvBankAdd = null;
    target.person_name_tv = null;
    target.rlBankName = null;
    target.rlBankCity = null;
    target.rlBankAddress = null;
    target.ID_card = null;
    target.phone_no = null;
  }
}
