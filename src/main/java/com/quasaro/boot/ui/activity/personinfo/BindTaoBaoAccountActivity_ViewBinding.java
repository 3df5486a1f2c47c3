/*
 * Attaches the views of a BindTaoBaoAccountActivity to its fields by resource id, and later
 * detaches them. The one-argument constructor uses the window's decor view as the root and passes
 * it to the two-argument constructor. That constructor fills 17 activity fields, and unbind nulls
 * each of them. unbind must come after binding and only once: it gives up the activity reference
 * and throws if it is called again.
 */
package com.quasaro.boot.ui.activity.personinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.RqfToolbar;

public class BindTaoBaoAccountActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, and null marks that the
   * bindings were already cleared.
   */
  private BindTaoBaoAccountActivity target;

  @UiThread
  public BindTaoBaoAccountActivity_ViewBinding(BindTaoBaoAccountActivity target) {
    // Lookups search the whole decor view tree, so this should run once the content view is set,
    // or the fields stay null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindTaoBaoAccountActivity_ViewBinding(BindTaoBaoAccountActivity target, View source) {
    this.target = target;

    // Each lookup is optional: a missing id yields null instead of an exception, and only a view
    // of the wrong type fails, with the quoted field name in the message. The iv_guid and
    // upload_grid_ID ids are also used by the JD account binding, so renaming them in resources
    // affects both.
    target.iv_guid = Utils.findOptionalViewAsType(source, R.id.iv_guid, "field 'iv_guid'", ImageView.class);
    target.mToolBar = Utils.findOptionalViewAsType(source, R.id.bind_taobao_toolBar, "field 'mToolBar'", RqfToolbar.class);
    target.mOpenTaobao = Utils.findOptionalViewAsType(source, R.id.bind_taobao_open_taobao, "field 'mOpenTaobao'", TextView.class);
    target.mOpenTianMao = Utils.findOptionalViewAsType(source, R.id.bind_taobao_open_tianmao, "field 'mOpenTianMao'", TextView.class);
    target.mAccountName = Utils.findOptionalViewAsType(source, R.id.bind_taobao_account_name, "field 'mAccountName'", EditText.class);
    target.mReceiver = Utils.findOptionalViewAsType(source, R.id.bind_taobao_account_receiver, "field 'mReceiver'", EditText.class);
    target.mDetailAddress = Utils.findOptionalViewAsType(source, R.id.bind_taobao_account_address, "field 'mDetailAddress'", EditText.class);
    target.mPhoneNumber = Utils.findOptionalViewAsType(source, R.id.bind_taobao_account_phoneNumber, "field 'mPhoneNumber'", EditText.class);
    target.mGridLayout = Utils.findOptionalViewAsType(source, R.id.upload_grid_ID, "field 'mGridLayout'", GridLayout.class);
    target.mSubumitButton = Utils.findOptionalViewAsType(source, R.id.bind_taobao_button, "field 'mSubumitButton'", Button.class);
    target.mLocation = Utils.findOptionalViewAsType(source, R.id.bind_taobao_account_location, "field 'mLocation'", TextView.class);
    target.rlChooseCity = Utils.findOptionalViewAsType(source, R.id.rl_choose_city, "field 'rlChooseCity'", RelativeLayout.class);
    target.rlChooseSex = Utils.findOptionalViewAsType(source, R.id.rl_choose_sex, "field 'rlChooseSex'", RelativeLayout.class);
    target.etHuabeiQuota = Utils.findOptionalViewAsType(source, R.id.etHuabeiQuota, "field 'etHuabeiQuota'", EditText.class);
    target.mTrueName = Utils.findOptionalViewAsType(source, R.id.bind_taobao_account_trueName, "field 'mTrueName'", EditText.class);
    target.mShowSex = Utils.findOptionalViewAsType(source, R.id.bind_taobao_account_sex, "field 'mShowSex'", TextView.class);
    // city_select_finish does not follow the bind_taobao id prefix; it is found only if a view
    // with that id is inside this activity's tree, otherwise mFinish is null.
    target.mFinish = Utils.findOptionalViewAsType(source, R.id.city_select_finish, "field 'mFinish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindTaoBaoAccountActivity target = this.target;
    // Reading target into a local before nulling the field lets the following lines clear the
    // activity while the binding no longer refers to it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 17 fields assigned in the constructor; the constructor and this list must change
    // together so that no view reference outlives teardown.
    target.iv_guid = null;
    target.mToolBar = null;
    target.mOpenTaobao = null;
    target.mOpenTianMao = null;
    target.mAccountName = null;
    target.mReceiver = null;
    target.mDetailAddress = null;
    target.mPhoneNumber = null;
    target.mGridLayout = null;
    target.mSubumitButton = null;
    target.mLocation = null;
    target.rlChooseCity = null;
    target.rlChooseSex = null;
    target.etHuabeiQuota = null;
    target.mTrueName = null;
    target.mShowSex = null;
    target.mFinish = null;
  }
}
