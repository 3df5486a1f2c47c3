/*
 * Binds the login screen's view fields to views found by id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root. Every
 * lookup is optional, so a missing id leaves its field null instead of failing, which matches the
 * @Nullable fields.
 */
package com.quasaro.boot.ui.activity.personinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;

/**
 * Holds the target between binding and unbind, and allows only one unbind.
 */
public class AccountLoginActivity_ViewBinding implements Unbinder {
  private AccountLoginActivity target;

  @UiThread
  public AccountLoginActivity_ViewBinding(AccountLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountLoginActivity_ViewBinding(AccountLoginActivity target, View source) {
    this.target = target;

    // The description string names the field in the error ButterKnife raises when the view found
    // has the wrong type.
    target.iv_login_logo = Utils.findOptionalViewAsType(source, R.id.iv_login_logo, "field 'iv_login_logo'", ImageView.class);
    target.loginAccount = Utils.findOptionalViewAsType(source, R.id.login_account, "field 'loginAccount'", EditText.class);
    target.loginPassword = Utils.findOptionalViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    target.emptyPwd = Utils.findOptionalViewAsType(source, R.id.input_pwd, "field 'emptyPwd'", TextView.class);
    target.iv_delete = Utils.findOptionalViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.iv_password = Utils.findOptionalViewAsType(source, R.id.iv_password, "field 'iv_password'", ImageView.class);
    target.notFoundName = Utils.findOptionalViewAsType(source, R.id.not_found_name, "field 'notFoundName'", TextView.class);
    target.login_by_way = Utils.findOptionalViewAsType(source, R.id.login_by_phone, "field 'login_by_way'", Button.class);
    target.btn_login = Utils.findOptionalViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountLoginActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views, so the activity holds no references to them after
    // unbind.
    target.iv_login_logo = null;
    target.loginAccount = null;
    target.loginPassword = null;
    target.emptyPwd = null;
    target.iv_delete = null;
    target.iv_password = null;
    target.notFoundName = null;
    target.login_by_way = null;
    target.btn_login = null;
  }
}
