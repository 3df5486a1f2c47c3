/*
 * Wires the views of a BandJDFragment layout into that fragment's fields, then clears them again.
 * The constructor runs one optional lookup per field against the given root view. unbind nulls
 * every one of those fields. Because each lookup is optional, an id missing from the layout leaves
 * its field null instead of failing, so the fragment must cope with null views. Most ids end in
 * _jd, but freeze_info and tv_freezereason use the plain ids that the Taobao binding uses too.
 */
package com.quasaro.boot.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;

public class BandJDFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; a null value here marks this binding
   * as already cleared.
   */
  private BandJDFragment target;

  @UiThread
  public BandJDFragment_ViewBinding(BandJDFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when a view with this id exists but is
    // not of the requested class.
    target.emptyBuyer = Utils.findOptionalViewAsType(source, R.id.empty_buyer_jd, "field 'emptyBuyer'", TextView.class);
    target.auditingState = Utils.findOptionalViewAsType(source, R.id.auditing_state_jd, "field 'auditingState'", TextView.class);
    target.auditingError = Utils.findOptionalViewAsType(source, R.id.auditing_error_jd, "field 'auditingError'", LinearLayout.class);
    target.freeze_info = Utils.findOptionalViewAsType(source, R.id.freeze_info, "field 'freeze_info'", LinearLayout.class);
    target.tv_freezereason = Utils.findOptionalViewAsType(source, R.id.tv_freezereason, "field 'tv_freezereason'", TextView.class);
    target.stateDesc = Utils.findOptionalViewAsType(source, R.id.state_desc_jd, "field 'stateDesc'", TextView.class);
    target.btnBandBuyer = Utils.findOptionalViewAsType(source, R.id.btn_band_buyer_jd, "field 'btnBandBuyer'", Button.class);
    target.buyerDesc = Utils.findOptionalViewAsType(source, R.id.buyer_desc_jd, "field 'buyerDesc'", RelativeLayout.class);
    target.ivState = Utils.findOptionalViewAsType(source, R.id.iv_state_jd, "field 'ivState'", ImageView.class);
    target.buyerAccount = Utils.findOptionalViewAsType(source, R.id.buyer_account_jd, "field 'buyerAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BandJDFragment target = this.target;
    // A second unbind call reaches this line and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a failure part way through still counts as
    // unbound.
    this.target = null;

    target.emptyBuyer = null;
    target.auditingState = null;
    target.auditingError = null;
    target.freeze_info = null;
    target.tv_freezereason = null;
    target.stateDesc = null;
    target.btnBandBuyer = null;
    target.buyerDesc = null;
    target.ivState = null;
    target.buyerAccount = null;
  }
}
