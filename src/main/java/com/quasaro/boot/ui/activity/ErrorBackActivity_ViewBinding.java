/*
 * Looks up the views of an ErrorBackActivity by id, stores them in its fields, and clears those
 * fields again on unbind. Either constructor can start the binding: the one-argument form searches
 * the activity's window decor view, and the other searches any view passed in. unbind may run only
 * once per binding object, because a second call finds the target already cleared and throws.
 */
package com.quasaro.boot.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.RqfToolbar;

public class ErrorBackActivity_ViewBinding implements Unbinder {
  private ErrorBackActivity target;

  @UiThread
  public ErrorBackActivity_ViewBinding(ErrorBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorBackActivity_ViewBinding(ErrorBackActivity target, View source) {
    this.target = target;

    // An id missing from the layout leaves the field null instead of throwing. The three
    // screenshot views below are kept as plain View, with no type check.
    target.rqf_toolbar_e = Utils.findOptionalViewAsType(source, R.id.rqf_toolbar_e, "field 'rqf_toolbar_e'", RqfToolbar.class);
    target.v_screenshot1 = source.findViewById(R.id.v_screenshot1);
    target.v_screenshot2 = source.findViewById(R.id.v_screenshot2);
    target.v_screenshot3 = source.findViewById(R.id.v_screenshot3);
    target.confim_change = Utils.findOptionalViewAsType(source, R.id.confim_change, "field 'confim_change'", Button.class);
    target.error_editID = Utils.findOptionalViewAsType(source, R.id.error_editID, "field 'error_editID'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rqf_toolbar_e = null;
    target.v_screenshot1 = null;
    target.v_screenshot2 = null;
    target.v_screenshot3 = null;
    target.confim_change = null;
    target.error_editID = null;
  }
}
