/*
 * Binds the goods-info fragment's seven display views from the source view with optional lookups,
 * so a missing id leaves that field null instead of failing. Unbind clears the fields once and
 * throws if it is called again. No listeners are attached here, so unbinding only has fields to
 * reset.
 */
package com.quasaro.boot.ui.fragment.taskSteps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.glide.MyImageView;

public class TaskGoodsInfoFragment_ViewBinding implements Unbinder {
  private TaskGoodsInfoFragment target;

  @UiThread
  public TaskGoodsInfoFragment_ViewBinding(TaskGoodsInfoFragment target, View source) {
    this.target = target;

    // Each lookup also casts the view to the declared type (ImageView, TextView or MyImageView) to
    // match the fragment's field.
    target.taskLogoIv = Utils.findOptionalViewAsType(source, R.id.iv_task_logo, "field 'taskLogoIv'", ImageView.class);
    target.countdownTv = Utils.findOptionalViewAsType(source, R.id.tv_countdown, "field 'countdownTv'", TextView.class);
    target.shopNameTv = Utils.findOptionalViewAsType(source, R.id.tv_shop_name, "field 'shopNameTv'", TextView.class);
    target.taskIv = Utils.findOptionalViewAsType(source, R.id.iv_task, "field 'taskIv'", MyImageView.class);
    target.wareNameTv = Utils.findOptionalViewAsType(source, R.id.tv_ware_name, "field 'wareNameTv'", TextView.class);
    target.priceTv = Utils.findOptionalViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.buyNumTv = Utils.findOptionalViewAsType(source, R.id.tv_bugnum, "field 'buyNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskGoodsInfoFragment target = this.target;
    // The target is nulled before the fields are cleared, so this check catches a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskLogoIv = null;
    target.countdownTv = null;
    target.shopNameTv = null;
    target.taskIv = null;
    target.wareNameTv = null;
    target.priceTv = null;
    target.buyNumTv = null;
  }
}
