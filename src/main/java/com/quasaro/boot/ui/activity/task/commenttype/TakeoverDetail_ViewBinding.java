/*
 * Binds the views of a TakeoverDetail activity into its fields and clears them again. The
 * one-argument constructor passes the window's decor view to the two-argument constructor, which
 * assigns each field from a lookup by resource id. unbind nulls the same fields and the stored
 * target. Fields are usable only between construction and unbind, and a second unbind throws.
 */
package com.quasaro.boot.ui.activity.task.commenttype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.InputShareRenqizhuInfoView;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.ui.widget.glide.MyImageView;

public class TakeoverDetail_ViewBinding implements Unbinder {
  /**
   * The bound activity. A null value means unbind has already run.
   */
  private TakeoverDetail target;

  /**
   * Searches the decor view, so the activity's content view must be set before this runs.
   * Otherwise the lookups return null.
   */
  @UiThread
  public TakeoverDetail_ViewBinding(TakeoverDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is optional. A layout without a given id leaves that field null rather than
   * throwing.
   */
  @UiThread
  public TakeoverDetail_ViewBinding(TakeoverDetail target, View source) {
    this.target = target;

    // Unchecked findViewById: a missing id gives null, and no class check is made.
    target.load_progress = source.findViewById(R.id.load_progress);
    // findOptionalViewAsType returns null if the id is absent. If the view exists but is not an
    // ImageView, it throws IllegalStateException whose message includes the quoted field
    // description.
    target.iv_progress = Utils.findOptionalViewAsType(source, R.id.iv_progress, "field 'iv_progress'", ImageView.class);
    target.rqf_toolbar_s = Utils.findOptionalViewAsType(source, R.id.rqf_toolbar_s, "field 'rqf_toolbar_s'", RqfToolbar.class);
    target.iv_task = Utils.findOptionalViewAsType(source, R.id.iv_task, "field 'iv_task'", MyImageView.class);
    target.bt_copy = Utils.findOptionalViewAsType(source, R.id.bt_copy, "field 'bt_copy'", Button.class);
    target.tv_shop_name = Utils.findOptionalViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_ware_name = Utils.findOptionalViewAsType(source, R.id.tv_ware_name, "field 'tv_ware_name'", TextView.class);
    target.tv_task_number = Utils.findOptionalViewAsType(source, R.id.tv_task_number, "field 'tv_task_number'", TextView.class);
    target.iv_task_logo = Utils.findOptionalViewAsType(source, R.id.iv_task_logo, "field 'iv_task_logo'", ImageView.class);
    target.tv_commission = Utils.findOptionalViewAsType(source, R.id.tv_commission, "field 'tv_commission'", TextView.class);
    target.tv_price = Utils.findOptionalViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_bugnum = Utils.findOptionalViewAsType(source, R.id.tv_bugnum, "field 'tv_bugnum'", TextView.class);
    target.tv_comment = Utils.findOptionalViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.llo_images = source.findViewById(R.id.llo_images);
    target.llt_comment = source.findViewById(R.id.llt_comment);
    target.tv_check_course = Utils.findOptionalViewAsType(source, R.id.tv_check_course, "field 'tv_check_course'", TextView.class);
    target.tv_comment_copy = Utils.findOptionalViewAsType(source, R.id.tv_comment_copy, "field 'tv_comment_copy'", TextView.class);
    // llt_uploadimage is fetched without a type check, as are v_1 and v_2 below.
    target.llt_uploadimage = source.findViewById(R.id.llt_uploadimage);
    target.bt_copy_comment = Utils.findOptionalViewAsType(source, R.id.bt_copy_comment, "field 'bt_copy_comment'", Button.class);
    target.v_1 = source.findViewById(R.id.v_1);
    target.v_2 = source.findViewById(R.id.v_2);
    target.v_screenshot1 = source.findViewById(R.id.v_screenshot1);
    // This file binds bt_commit_task before the share views, while the other two bind it later.
    // Binding order has no effect because each lookup is independent.
    target.bt_commit_task = Utils.findOptionalViewAsType(source, R.id.bt_commit_task, "field 'bt_commit_task'", Button.class);
    target.ll_share_poppig = Utils.findOptionalViewAsType(source, R.id.ll_share_poppig, "field 'll_share_poppig'", LinearLayout.class);
    target.img_share1 = Utils.findOptionalViewAsType(source, R.id.img_share1, "field 'img_share1'", MyImageView.class);
    target.img_share2 = Utils.findOptionalViewAsType(source, R.id.img_share2, "field 'img_share2'", MyImageView.class);
    target.img_share3 = Utils.findOptionalViewAsType(source, R.id.img_share3, "field 'img_share3'", MyImageView.class);
    // InputShareRenqizhuInfoView is class-checked, so a layout using another class under this id
    // fails during binding.
    target.inputShareRenqizhuInfoView = Utils.findOptionalViewAsType(source, R.id.inputShareRenqizhuInfoView, "field 'inputShareRenqizhuInfoView'", InputShareRenqizhuInfoView.class);
  }

  /**
   * Overrides must call super, or the view fields are left set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the reference for the nulling below after the field is cleared.
    TakeoverDetail target = this.target;
    // Guards against a repeated unbind. Only the first call succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is cleared, so the activity no longer references the
    // detached views. Keep this list in step with the constructor.
    target.load_progress = null;
    target.iv_progress = null;
    target.rqf_toolbar_s = null;
    target.iv_task = null;
    target.bt_copy = null;
    target.tv_shop_name = null;
    target.tv_ware_name = null;
    target.tv_task_number = null;
    target.iv_task_logo = null;
    target.tv_commission = null;
    target.tv_price = null;
    target.tv_bugnum = null;
    target.tv_comment = null;
    target.llo_images = null;
    target.llt_comment = null;
    target.tv_check_course = null;
    target.tv_comment_copy = null;
    target.llt_uploadimage = null;
    target.bt_copy_comment = null;
    target.v_1 = null;
    target.v_2 = null;
    target.v_screenshot1 = null;
    target.bt_commit_task = null;
    target.ll_share_poppig = null;
    target.img_share1 = null;
    target.img_share2 = null;
    target.img_share3 = null;
    target.inputShareRenqizhuInfoView = null;
  }
}
