/*
 * Binds the fragment's ten view fields to views looked up by id in the given source view, and
 * clears them again in unbind. Each lookup uses the optional variant, matching the @Nullable
 * fields, so an id absent from the layout leaves that field null instead of failing. unbind can
 * run once: it drops the target reference first and throws IllegalStateException on a second call.
 */
package com.quasaro.boot.ui.fragment.taskSteps;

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
import com.quasaro.boot.ui.widget.glide.MyImageView;

public class TaskSecondCommentCheckGoodsUrlFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private TaskSecondCommentCheckGoodsUrlFragment target;

  @UiThread
  public TaskSecondCommentCheckGoodsUrlFragment_ViewBinding(TaskSecondCommentCheckGoodsUrlFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error message if the found view is not of the requested
    // type.
    target.stepNameTv = Utils.findOptionalViewAsType(source, R.id.tv_step_name, "field 'stepNameTv'", TextView.class);
    target.stepTipTv = Utils.findOptionalViewAsType(source, R.id.tv_step_tip, "field 'stepTipTv'", TextView.class);
    target.taskLogoIv = Utils.findOptionalViewAsType(source, R.id.iv_task_logo, "field 'taskLogoIv'", ImageView.class);
    target.shopNameTv = Utils.findOptionalViewAsType(source, R.id.tv_shop_name, "field 'shopNameTv'", TextView.class);
    target.taskIv = Utils.findOptionalViewAsType(source, R.id.iv_task, "field 'taskIv'", MyImageView.class);
    target.wareNameTv = Utils.findOptionalViewAsType(source, R.id.tv_ware_name, "field 'wareNameTv'", TextView.class);
    target.priceTv = Utils.findOptionalViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.countdownTv = Utils.findOptionalViewAsType(source, R.id.tv_countdown, "field 'countdownTv'", TextView.class);
    target.et_url = Utils.findOptionalViewAsType(source, R.id.et_url, "field 'et_url'", EditText.class);
    target.bt_checkurl = Utils.findOptionalViewAsType(source, R.id.bt_checkurl, "field 'bt_checkurl'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskSecondCommentCheckGoodsUrlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the fragment stop referencing views from the unbound layout.
    target.stepNameTv = null;
    target.stepTipTv = null;
    target.taskLogoIv = null;
    target.shopNameTv = null;
    target.taskIv = null;
    target.wareNameTv = null;
    target.priceTv = null;
    target.countdownTv = null;
    target.et_url = null;
    target.bt_checkurl = null;
  }
}
