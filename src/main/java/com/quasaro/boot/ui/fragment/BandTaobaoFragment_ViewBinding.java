/*
 * Fills a BandTaobaoFragment's view fields from its layout and clears them when the view goes
 * away. The ids are the unsuffixed counterparts of the _jd ids used by the JD binding, so the same
 * ten field names map onto a different layout. Each lookup is optional, so any view absent from
 * the inflated layout stays null in the fragment. Construction and unbind form a one-time pair.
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

public class BandTaobaoFragment_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled by unbind; after that, this object cannot bind or
   * unbind again.
   */
  private BandTaobaoFragment target;

  @UiThread
  public BandTaobaoFragment_ViewBinding(BandTaobaoFragment target, View source) {
    this.target = target;

    // If the id is missing, the field is left null and nothing is thrown. Only a view of the wrong
    // class makes the lookup fail.
    target.emptyBuyer = Utils.findOptionalViewAsType(source, R.id.empty_buyer, "field 'emptyBuyer'", TextView.class);
    target.auditingState = Utils.findOptionalViewAsType(source, R.id.auditing_state, "field 'auditingState'", TextView.class);
    target.auditingError = Utils.findOptionalViewAsType(source, R.id.auditing_error, "field 'auditingError'", LinearLayout.class);
    target.freeze_info = Utils.findOptionalViewAsType(source, R.id.freeze_info, "field 'freeze_info'", LinearLayout.class);
    target.tv_freezereason = Utils.findOptionalViewAsType(source, R.id.tv_freezereason, "field 'tv_freezereason'", TextView.class);
    target.stateDesc = Utils.findOptionalViewAsType(source, R.id.state_desc, "field 'stateDesc'", TextView.class);
    target.btnBandBuyer = Utils.findOptionalViewAsType(source, R.id.btn_band_buyer, "field 'btnBandBuyer'", Button.class);
    target.buyerDesc = Utils.findOptionalViewAsType(source, R.id.buyer_desc, "field 'buyerDesc'", RelativeLayout.class);
    target.ivState = Utils.findOptionalViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.buyerAccount = Utils.findOptionalViewAsType(source, R.id.buyer_account, "field 'buyerAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BandTaobaoFragment target = this.target;
    // Guards against double unbinding: the second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a layout that is being
    // discarded.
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
