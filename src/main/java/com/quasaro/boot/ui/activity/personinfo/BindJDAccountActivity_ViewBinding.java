/*
 * Attaches the views of a BindJDAccountActivity to its fields by resource id, and later detaches
 * them. The one-argument constructor takes the window's decor view as the search root and passes
 * it to the two-argument constructor. That constructor looks up each id under the root and stores
 * the typed view in the matching activity field. unbind may run only once: it drops the held
 * activity and nulls every field the constructor filled.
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

public class BindJDAccountActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null and uses null to mean the
   * bindings were already cleared.
   */
  private BindJDAccountActivity target;

  @UiThread
  public BindJDAccountActivity_ViewBinding(BindJDAccountActivity target) {
    // Every view in the activity's content can be reached from the decor view, so this should run
    // after the content view is set; otherwise the optional lookups find nothing and every field
    // stays null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindJDAccountActivity_ViewBinding(BindJDAccountActivity target, View source) {
    this.target = target;

    // Each lookup is optional: an id missing from the tree leaves the field null instead of
    // throwing, so activity code must null-check these fields if the layout can omit a view. A
    // view of a different type still fails, and the quoted text names the field in that error.
    target.iv_guid = Utils.findOptionalViewAsType(source, R.id.iv_guid, "field 'iv_guid'", ImageView.class);
    target.mToolBar = Utils.findOptionalViewAsType(source, R.id.bind_jd_toolBar, "field 'mToolBar'", RqfToolbar.class);
    target.mOpenJD = Utils.findOptionalViewAsType(source, R.id.bind_jd_open_jd, "field 'mOpenJD'", TextView.class);
    target.mReceiver = Utils.findOptionalViewAsType(source, R.id.bind_jd_account_receiver, "field 'mReceiver'", EditText.class);
    target.mChoose = Utils.findOptionalViewAsType(source, R.id.bind_jd_choose_address, "field 'mChoose'", TextView.class);
    target.mDetailAddress = Utils.findOptionalViewAsType(source, R.id.bind_jd_account_address, "field 'mDetailAddress'", EditText.class);
    target.mPhoneNumber = Utils.findOptionalViewAsType(source, R.id.bind_jd_account_phoneNumber, "field 'mPhoneNumber'", EditText.class);
    target.mGridLayout = Utils.findOptionalViewAsType(source, R.id.upload_grid_ID, "field 'mGridLayout'", GridLayout.class);
    target.mSubumitButton = Utils.findOptionalViewAsType(source, R.id.bind_jd_button, "field 'mSubumitButton'", Button.class);
    target.mLocation = Utils.findOptionalViewAsType(source, R.id.bind_jd_account_location, "field 'mLocation'", TextView.class);
    target.mLine1 = Utils.findOptionalViewAsType(source, R.id.bind_jd_choose_address_line, "field 'mLine1'", RelativeLayout.class);
    target.mAccountName = Utils.findOptionalViewAsType(source, R.id.bind_jd_account_name, "field 'mAccountName'", EditText.class);
    target.rlChooseSex = Utils.findOptionalViewAsType(source, R.id.rl_jd_choose_sex, "field 'rlChooseSex'", RelativeLayout.class);
    target.mShowSex = Utils.findOptionalViewAsType(source, R.id.bind_jd_account_sex, "field 'mShowSex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindJDAccountActivity target = this.target;
    // A second unbind call finds target already null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same 14 fields that the constructor assigned; a field added to the constructor
    // must also be nulled here, or the activity keeps a reference to a detached view.
    target.iv_guid = null;
    target.mToolBar = null;
    target.mOpenJD = null;
    target.mReceiver = null;
    target.mChoose = null;
    target.mDetailAddress = null;
    target.mPhoneNumber = null;
    target.mGridLayout = null;
    target.mSubumitButton = null;
    target.mLocation = null;
    target.mLine1 = null;
    target.mAccountName = null;
    target.rlChooseSex = null;
    target.mShowSex = null;
  }
}
