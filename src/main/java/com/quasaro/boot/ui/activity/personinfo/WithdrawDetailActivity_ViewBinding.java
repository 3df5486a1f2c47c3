/*
 * Finds the detail activity's eight @BindView views under a root view and assigns them to its
 * fields; unbind clears those fields and the stored target. Each lookup is optional, so a view
 * missing from the layout leaves its field null instead of throwing, and any later call on that
 * field from the activity would then fail with a NullPointerException.
 */
package com.quasaro.boot.ui.activity.personinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.RqfToolbar;

public class WithdrawDetailActivity_ViewBinding implements Unbinder {
  private WithdrawDetailActivity target;

  @UiThread
  public WithdrawDetailActivity_ViewBinding(WithdrawDetailActivity target) {
    // Defaults the search root to the window's decor view, which holds the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawDetailActivity_ViewBinding(WithdrawDetailActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findOptionalViewAsType(source, R.id.withdraw_detail_toolBar, "field 'mToolBar'", RqfToolbar.class);
    target.llDetail = Utils.findOptionalViewAsType(source, R.id.ll_detail, "field 'llDetail'", RelativeLayout.class);
    target.withdrawRecordDetailMoney = Utils.findOptionalViewAsType(source, R.id.withdraw_record_detail_money, "field 'withdrawRecordDetailMoney'", TextView.class);
    target.infoStates = Utils.findOptionalViewAsType(source, R.id.info_states, "field 'infoStates'", TextView.class);
    target.withdrawRecordDetailWaterNumber = Utils.findOptionalViewAsType(source, R.id.withdraw_record_detail_waterNumber, "field 'withdrawRecordDetailWaterNumber'", TextView.class);
    target.withdrawRecordDetailNumbers = Utils.findOptionalViewAsType(source, R.id.withdraw_record_detail_numbers, "field 'withdrawRecordDetailNumbers'", TextView.class);
    target.withdrawRecordDetailWays = Utils.findOptionalViewAsType(source, R.id.withdraw_record_detail_ways, "field 'withdrawRecordDetailWays'", TextView.class);
    target.withdrawRecordDetailDate = Utils.findOptionalViewAsType(source, R.id.withdraw_record_detail_date, "field 'withdrawRecordDetailDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDetailActivity target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call clears the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; listeners already set on these views stay attached to the views
    // themselves.
    target.mToolBar = null;
    target.llDetail = null;
    target.withdrawRecordDetailMoney = null;
    target.infoStates = null;
    target.withdrawRecordDetailWaterNumber = null;
    target.withdrawRecordDetailNumbers = null;
    target.withdrawRecordDetailWays = null;
    target.withdrawRecordDetailDate = null;
  }
}
