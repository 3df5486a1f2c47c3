/*
 * Binds the views of a TakeoverPicDetail activity into its fields and clears them again. The
 * one-argument constructor supplies the window's decor view as the lookup root to the two-argument
 * constructor, which fills each field by resource id. unbind nulls the same fields and the stored
 * target. This activity's binding has image slots v_1 through v_5 and a liear_all_round_hint
 * layout, which the other details lack.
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

public class TakeoverPicDetail_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind resets it to null, and that null state blocks a second unbind.
   */
  private TakeoverPicDetail target;

  /**
   * Relies on the content view already being in the decor view. Otherwise every lookup below
   * yields null.
   */
  @UiThread
  public TakeoverPicDetail_ViewBinding(TakeoverPicDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups are optional. A missing id leaves its field null, so callers must check for null
   * before using any of these views.
   */
  @UiThread
  public TakeoverPicDetail_ViewBinding(TakeoverPicDetail target, View source) {
    this.target = target;

    // findViewById with no cast or check. The result is null if the layout lacks this id.
    target.load_progress = source.findViewById(R.id.load_progress);
    // findOptionalViewAsType returns null when the id is absent. It throws IllegalStateException,
    // naming the quoted field, when the view's class does not match ImageView.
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
    // llt_uploadimage and v_1 through v_5 below are fetched without type checks, so each may be
    // null on its own.
    target.llt_uploadimage = source.findViewById(R.id.llt_uploadimage);
    target.bt_copy_comment = Utils.findOptionalViewAsType(source, R.id.bt_copy_comment, "field 'bt_copy_comment'", Button.class);
    target.v_1 = source.findViewById(R.id.v_1);
    target.v_2 = source.findViewById(R.id.v_2);
    target.v_3 = source.findViewById(R.id.v_3);
    target.v_4 = source.findViewById(R.id.v_4);
    target.v_5 = source.findViewById(R.id.v_5);
    target.v_screenshot1 = source.findViewById(R.id.v_screenshot1);
    target.ll_share_poppig = Utils.findOptionalViewAsType(source, R.id.ll_share_poppig, "field 'll_share_poppig'", LinearLayout.class);
    target.img_share1 = Utils.findOptionalViewAsType(source, R.id.img_share1, "field 'img_share1'", MyImageView.class);
    target.img_share2 = Utils.findOptionalViewAsType(source, R.id.img_share2, "field 'img_share2'", MyImageView.class);
    target.img_share3 = Utils.findOptionalViewAsType(source, R.id.img_share3, "field 'img_share3'", MyImageView.class);
    // The custom InputShareRenqizhuInfoView is class-checked like the stock widgets.
    target.inputShareRenqizhuInfoView = Utils.findOptionalViewAsType(source, R.id.inputShareRenqizhuInfoView, "field 'inputShareRenqizhuInfoView'", InputShareRenqizhuInfoView.class);
    target.bt_commit_task = Utils.findOptionalViewAsType(source, R.id.bt_commit_task, "field 'bt_commit_task'", Button.class);
    // liear_all_round_hint must be a LinearLayout if present. Any other class under this id
    // throws.
    target.liear_all_round_hint = Utils.findOptionalViewAsType(source, R.id.liear_all_round_hint, "field 'liear_all_round_hint'", LinearLayout.class);
  }

  /**
   * Overrides must call this method so the view fields are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Holds the target locally so it can be nulled after this.target is reset.
    TakeoverPicDetail target = this.target;
    // Throws on a second unbind, so the binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, releasing the activity's references to its views. A
    // field added to the constructor needs a matching null assignment here.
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
    target.v_3 = null;
    target.v_4 = null;
    target.v_5 = null;
    target.v_screenshot1 = null;
    target.ll_share_poppig = null;
    target.img_share1 = null;
    target.img_share2 = null;
    target.img_share3 = null;
    target.inputShareRenqizhuInfoView = null;
    target.bt_commit_task = null;
    target.liear_all_round_hint = null;
  }
}
