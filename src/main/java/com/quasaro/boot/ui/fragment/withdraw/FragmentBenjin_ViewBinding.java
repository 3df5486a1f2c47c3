/*
 * Butter Knife binder for the withdrawal fragment: the constructor looks up the list, layouts,
 * account text views, prompt view and commit button in the supplied view tree and stores them on
 * the fragment, and unbind clears every one of them. The binder keeps the fragment only until
 * unbind runs, so a second unbind call fails instead of silently doing nothing.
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
import com.quasaro.boot.ui.widget.elvanimation.AnimatedExpandableListView;

public class FragmentBenjin_ViewBinding implements Unbinder {
  private FragmentBenjin target;

  @UiThread
  public FragmentBenjin_ViewBinding(FragmentBenjin target, View source) {
    this.target = target;

    // Each optional lookup returns null when the layout lacks the id, so the fragment must
    // tolerate any of these fields being null; a view of another type throws an
    // IllegalStateException.
    target.elistView = Utils.findOptionalViewAsType(source, R.id.withdraw_benjin_expandListView, "field 'elistView'", AnimatedExpandableListView.class);
    target.withdraw = Utils.findOptionalViewAsType(source, R.id.withdraw_danshu_number, "field 'withdraw'", RelativeLayout.class);
    target.allselectButton = Utils.findOptionalViewAsType(source, R.id.withdraw_benjin_select_layout, "field 'allselectButton'", LinearLayout.class);
    target.mWithdrawMoney = Utils.findOptionalViewAsType(source, R.id.withdraw_benjin_expand, "field 'mWithdrawMoney'", TextView.class);
    target.mShowView = Utils.findOptionalViewAsType(source, R.id.withdraw_benjin_showView, "field 'mShowView'", TextView.class);
    target.withdrawBenjinAccountNumber = Utils.findOptionalViewAsType(source, R.id.withdraw_benjin_account_number, "field 'withdrawBenjinAccountNumber'", TextView.class);
    target.withdrawBenjinAccountName = Utils.findOptionalViewAsType(source, R.id.withdraw_benjin_account_name, "field 'withdrawBenjinAccountName'", TextView.class);
    target.withdrawBenjinAccountBankName = Utils.findOptionalViewAsType(source, R.id.withdraw_benjin_account_bankName, "field 'withdrawBenjinAccountBankName'", TextView.class);
    // A plain lookup with no type check, so any view with this id is accepted, and null is stored
    // if it is missing.
    target.v_textprompt = source.findViewById(R.id.v_textprompt);
    target.withdrawBenjinCommit = Utils.findOptionalViewAsType(source, R.id.withdraw_benjin_commit, "field 'withdrawBenjinCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBenjin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's reference is dropped before the fields are cleared, so any repeated call is
    // stopped by the check above.
    this.target = null;

    // The fields are nulled so the fragment holds no views from a destroyed layout.
    target.elistView = null;
    target.withdraw = null;
    target.allselectButton = null;
    target.mWithdrawMoney = null;
    target.mShowView = null;
    target.withdrawBenjinAccountNumber = null;
    target.withdrawBenjinAccountName = null;
    target.withdrawBenjinAccountBankName = null;
    target.v_textprompt = null;
    target.withdrawBenjinCommit = null;
  }
}
