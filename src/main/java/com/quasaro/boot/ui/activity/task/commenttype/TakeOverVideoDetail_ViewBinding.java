/*
 * Binds the views of a TakeOverVideoDetail activity into its fields and later clears them. The
 * one-argument constructor picks the window's decor view as the search root and passes it to the
 * two-argument constructor, which fills each field by resource id. unbind then nulls those same
 * fields and the stored target. The fields stay valid only between construction and unbind, and
 * unbind may run only once per binding.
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

public class TakeOverVideoDetail_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind resets it to null and uses that null to detect a repeated unbind.
   */
  private TakeOverVideoDetail target;

  /**
   * Looks up views in the activity's decor view, so the content view must already be set.
   * Otherwise the lookups below return null.
   */
  @UiThread
  public TakeOverVideoDetail_ViewBinding(TakeOverVideoDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * No lookup here is mandatory. A view missing from the layout leaves its field null instead of
   * failing, so code using these fields must tolerate null.
   */
  @UiThread
  public TakeOverVideoDetail_ViewBinding(TakeOverVideoDetail target, View source) {
    this.target = target;

    // Plain findViewById with no type check. An absent id yields null, and a view of an unexpected
    // class is not caught here.
    target.load_progress = source.findViewById(R.id.load_progress);
    // findOptionalViewAsType returns null when the id is absent. It throws IllegalStateException
    // if the found view is not an ImageView, and the quoted field description appears only in that
    // exception's message.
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
    // llo_images and llt_comment, like load_progress, are fetched without a type check.
    target.llo_images = source.findViewById(R.id.llo_images);
    target.llt_comment = source.findViewById(R.id.llt_comment);
    target.tv_check_course = Utils.findOptionalViewAsType(source, R.id.tv_check_course, "field 'tv_check_course'", TextView.class);
    target.tv_comment_copy = Utils.findOptionalViewAsType(source, R.id.tv_comment_copy, "field 'tv_comment_copy'", TextView.class);
    target.bt_copy_comment = Utils.findOptionalViewAsType(source, R.id.bt_copy_comment, "field 'bt_copy_comment'", Button.class);
    // iv_1 through iv_6 are bound one id at a time, so any of the six may be null on its own if
    // the layout lacks it.
    target.iv_1 = Utils.findOptionalViewAsType(source, R.id.iv_1, "field 'iv_1'", MyImageView.class);
    target.iv_2 = Utils.findOptionalViewAsType(source, R.id.iv_2, "field 'iv_2'", MyImageView.class);
    target.iv_3 = Utils.findOptionalViewAsType(source, R.id.iv_3, "field 'iv_3'", MyImageView.class);
    target.iv_4 = Utils.findOptionalViewAsType(source, R.id.iv_4, "field 'iv_4'", MyImageView.class);
    target.iv_5 = Utils.findOptionalViewAsType(source, R.id.iv_5, "field 'iv_5'", MyImageView.class);
    target.iv_6 = Utils.findOptionalViewAsType(source, R.id.iv_6, "field 'iv_6'", MyImageView.class);
    target.v_screenshot1 = source.findViewById(R.id.v_screenshot1);
    target.ll_share_poppig = Utils.findOptionalViewAsType(source, R.id.ll_share_poppig, "field 'll_share_poppig'", LinearLayout.class);
    target.img_share1 = Utils.findOptionalViewAsType(source, R.id.img_share1, "field 'img_share1'", MyImageView.class);
    target.img_share2 = Utils.findOptionalViewAsType(source, R.id.img_share2, "field 'img_share2'", MyImageView.class);
    target.img_share3 = Utils.findOptionalViewAsType(source, R.id.img_share3, "field 'img_share3'", MyImageView.class);
    // The custom InputShareRenqizhuInfoView is type-checked like the stock widgets. A layout
    // declaring a different class under this id fails here at binding time.
    target.inputShareRenqizhuInfoView = Utils.findOptionalViewAsType(source, R.id.inputShareRenqizhuInfoView, "field 'inputShareRenqizhuInfoView'", InputShareRenqizhuInfoView.class);
    target.bt_commit_task = Utils.findOptionalViewAsType(source, R.id.bt_commit_task, "field 'bt_commit_task'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local copy so the fields can still be nulled after this.target is reset.
    TakeOverVideoDetail target = this.target;
    // Calling unbind twice throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, which drops the activity's hold on the
    // view tree. A field added above needs a matching line here.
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
    target.bt_copy_comment = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.iv_4 = null;
    target.iv_5 = null;
    target.iv_6 = null;
    target.v_screenshot1 = null;
    target.ll_share_poppig = null;
    target.img_share1 = null;
    target.img_share2 = null;
    target.img_share3 = null;
    target.inputShareRenqizhuInfoView = null;
    target.bt_commit_task = null;
  }
}
