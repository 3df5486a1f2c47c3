/*
 * Binds views to TaskInputOrderInfoAndConfirmAddress with Butter Knife: the constructor looks up
 * each view by id and stores it in the matching fragment field. Optional lookups leave the field
 * null if the layout lacks that id. tvReceiverRegion and tvPriceWrong are required lookups, and
 * their clicks are forwarded to the fragment's onClick. unbind clears every field and both click
 * listeners, and a second call throws.
 */
package com.quasaro.boot.ui.fragment.taskSteps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaro.boot.R;

public class TaskInputOrderInfoAndConfirmAddress_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; that null is what later unbind calls test.
   */
  private TaskInputOrderInfoAndConfirmAddress target;

  /**
   * Kept only so unbind can remove the click listener this binding attached.
   */
  private View tvReceiverRegionView;

  private View tvPriceWrongView;

  @UiThread
  public TaskInputOrderInfoAndConfirmAddress_ViewBinding(final TaskInputOrderInfoAndConfirmAddress target,
      View source) {
    this.target = target;

    // Reused for both required views, each time before its listener is attached.
    View view;
    target.tvStepName = Utils.findOptionalViewAsType(source, R.id.tvStepName, "field 'tvStepName'", TextView.class);
    target.llOrderNumber = Utils.findOptionalViewAsType(source, R.id.llOrderNumber, "field 'llOrderNumber'", LinearLayout.class);
    target.llPayMoney = Utils.findOptionalViewAsType(source, R.id.llPayMoney, "field 'llPayMoney'", LinearLayout.class);
    target.etPay = Utils.findOptionalViewAsType(source, R.id.etPay, "field 'etPay'", EditText.class);
    target.etOrderNumber = Utils.findOptionalViewAsType(source, R.id.etOrderNumber, "field 'etOrderNumber'", EditText.class);
    target.tvStepTip4 = Utils.findOptionalViewAsType(source, R.id.tvStepTip4, "field 'tvStepTip4'", TextView.class);
    target.tvStepTip3 = Utils.findOptionalViewAsType(source, R.id.tvStepTip3, "field 'tvStepTip3'", TextView.class);
    target.tvStepTip5 = Utils.findOptionalViewAsType(source, R.id.tvStepTip5, "field 'tvStepTip5'", TextView.class);
    target.llStepTip5 = Utils.findOptionalViewAsType(source, R.id.llStepTip5, "field 'llStepTip5'", LinearLayout.class);
    target.tvStepTip6No = Utils.findOptionalViewAsType(source, R.id.tvStepTip6No, "field 'tvStepTip6No'", TextView.class);
    target.tvStepTip6 = Utils.findOptionalViewAsType(source, R.id.tvStepTip6, "field 'tvStepTip6'", TextView.class);
    target.tvReceiverInfo = Utils.findOptionalViewAsType(source, R.id.tvReceiverInfo, "field 'tvReceiverInfo'", TextView.class);
    target.tvReceiverAddress = Utils.findOptionalViewAsType(source, R.id.tvReceiverAddress, "field 'tvReceiverAddress'", TextView.class);
    target.rgConfirmAddress = Utils.findOptionalViewAsType(source, R.id.rgConfirmAddress, "field 'rgConfirmAddress'", RadioGroup.class);
    target.rbConfirm = Utils.findOptionalViewAsType(source, R.id.rbConfirm, "field 'rbConfirm'", RadioButton.class);
    target.rbConfirmNot = Utils.findOptionalViewAsType(source, R.id.rbConfirmNot, "field 'rbConfirmNot'", RadioButton.class);
    target.llModifyReceiverInfo = Utils.findOptionalViewAsType(source, R.id.llModifyReceiverInfo, "field 'llModifyReceiverInfo'", LinearLayout.class);
    target.etReceiverName = Utils.findOptionalViewAsType(source, R.id.etReceiverName, "field 'etReceiverName'", EditText.class);
    target.etReceiverPhone = Utils.findOptionalViewAsType(source, R.id.etReceiverPhone, "field 'etReceiverPhone'", EditText.class);
    // A required lookup throws if the id is missing, unlike the optional lookups above.
    view = Utils.findRequiredView(source, R.id.tvReceiverRegion, "method 'onClick'");
    target.tvReceiverRegion = Utils.castView(view, R.id.tvReceiverRegion, "field 'tvReceiverRegion'", TextView.class);
    tvReceiverRegionView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etReceiverAddress = Utils.findOptionalViewAsType(source, R.id.etReceiverAddress, "field 'etReceiverAddress'", EditText.class);
    // tvPriceWrong has no fragment field; it is looked up only to wire its click.
    view = Utils.findRequiredView(source, R.id.tvPriceWrong, "method 'onClick'");
    tvPriceWrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskInputOrderInfoAndConfirmAddress target = this.target;
    // Guards against a second unbind, which would otherwise hit the view fields already cleared
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a failure part-way through still marks the binding as
    // released.
    this.target = null;

    target.tvStepName = null;
    target.llOrderNumber = null;
    target.llPayMoney = null;
    target.etPay = null;
    target.etOrderNumber = null;
    target.tvStepTip4 = null;
    target.tvStepTip3 = null;
    target.tvStepTip5 = null;
    target.llStepTip5 = null;
    target.tvStepTip6No = null;
    target.tvStepTip6 = null;
    target.tvReceiverInfo = null;
    target.tvReceiverAddress = null;
    target.rgConfirmAddress = null;
    target.rbConfirm = null;
    target.rbConfirmNot = null;
    target.llModifyReceiverInfo = null;
    target.etReceiverName = null;
    target.etReceiverPhone = null;
    target.tvReceiverRegion = null;
    target.etReceiverAddress = null;

    // Removing the listeners stops the views from keeping this binding, and with it the fragment,
    // reachable after unbind.
    tvReceiverRegionView.setOnClickListener(null);
    tvReceiverRegionView = null;
    tvPriceWrongView.setOnClickListener(null);
    tvPriceWrongView = null;
  }
}
