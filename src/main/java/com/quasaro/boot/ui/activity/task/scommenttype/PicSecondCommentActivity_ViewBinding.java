/*
 * Connects the view fields of a PicSecondCommentActivity to the views in its layout, then later
 * disconnects them. A constructor searches a root view for each resource id. It stores each match
 * straight into the activity's field, so those fields must be visible from this package. unbind
 * then forgets the activity and sets all of those fields back to null. Construction comes first,
 * and unbind may run only once per instance.
 */
package com.quasaro.boot.ui.activity.task.scommenttype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.MyGridView;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.ui.widget.glide.MyImageView;

/**
 * Keeps one activity reference from construction until unbind. That reference is the only state,
 * and it also records whether the binding is still live.
 */
public class PicSecondCommentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind call. unbind sets it to null, and that is
   * why a second call fails.
   */
  private PicSecondCommentActivity target;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's layout is
   * set. If it runs earlier, the layout ids are not in the hierarchy and each lookup yields null
   * instead of failing. It must run on the main thread.
   */
  @UiThread
  public PicSecondCommentActivity_ViewBinding(PicSecondCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view, such as an inflated layout. Each lookup searches source and its
   * descendants for the given id.
   */
  @UiThread
  public PicSecondCommentActivity_ViewBinding(PicSecondCommentActivity target, View source) {
    this.target = target;

    // A plain findViewById assigns whatever view carries the id, or null when none does.
    target.load_progress = source.findViewById(R.id.load_progress);
    // The helper also leaves null when the id is absent. It throws IllegalStateException naming
    // the quoted field when the view found is not an instance of the given class, for example a
    // TextView under this id.
    target.iv_progress = Utils.findOptionalViewAsType(source, R.id.iv_progress, "field 'iv_progress'", ImageView.class);
    target.rqf_toolbar_t = Utils.findOptionalViewAsType(source, R.id.rqf_toolbar_t, "field 'rqf_toolbar_t'", RqfToolbar.class);
    target.tv_giveup_task = Utils.findOptionalViewAsType(source, R.id.tv_giveup_task, "field 'tv_giveup_task'", TextView.class);
    target.tv_task_number = Utils.findOptionalViewAsType(source, R.id.tv_task_number, "field 'tv_task_number'", TextView.class);
    target.iv_task_logo = Utils.findOptionalViewAsType(source, R.id.iv_task_logo, "field 'iv_task_logo'", ImageView.class);
    target.tv_shop_name = Utils.findOptionalViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    // The cast target here is the app's own image class, so the layout must use that class or a
    // subclass for this id.
    target.iv_task = Utils.findOptionalViewAsType(source, R.id.iv_task, "field 'iv_task'", MyImageView.class);
    target.tv_ware_name = Utils.findOptionalViewAsType(source, R.id.tv_ware_name, "field 'tv_ware_name'", TextView.class);
    target.tv_color = Utils.findOptionalViewAsType(source, R.id.tv_color, "field 'tv_color'", TextView.class);
    target.tv_price = Utils.findOptionalViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_size = Utils.findOptionalViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.tv_bugnum = Utils.findOptionalViewAsType(source, R.id.tv_bugnum, "field 'tv_bugnum'", TextView.class);
    // Likewise, this id must hold the app's grid view type or a subclass, or binding fails at this
    // line.
    target.gv_screen = Utils.findOptionalViewAsType(source, R.id.gv_screen, "field 'gv_screen'", MyGridView.class);
    target.tv_countdown = Utils.findOptionalViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
    target.tv_coures3 = Utils.findOptionalViewAsType(source, R.id.tv_coures3, "field 'tv_coures3'", TextView.class);
    target.tv_share_copy = Utils.findOptionalViewAsType(source, R.id.tv_share_copy, "field 'tv_share_copy'", TextView.class);
    target.buyer_id = Utils.findOptionalViewAsType(source, R.id.buyer_id, "field 'buyer_id'", TextView.class);
    target.bt_copy = Utils.findOptionalViewAsType(source, R.id.bt_copy, "field 'bt_copy'", Button.class);
    target.et_url = Utils.findOptionalViewAsType(source, R.id.et_url, "field 'et_url'", EditText.class);
    target.bt_checkurl = Utils.findOptionalViewAsType(source, R.id.bt_checkurl, "field 'bt_checkurl'", Button.class);
    target.tv_comment = Utils.findOptionalViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    // llo_images and v_1 through v_5 skip the helper, so a missing id simply leaves the field null
    // with no field name reported.
    target.llo_images = source.findViewById(R.id.llo_images);
    target.v_1 = source.findViewById(R.id.v_1);
    target.v_2 = source.findViewById(R.id.v_2);
    target.v_3 = source.findViewById(R.id.v_3);
    target.v_4 = source.findViewById(R.id.v_4);
    target.v_5 = source.findViewById(R.id.v_5);
    target.tv_comment_copy = Utils.findOptionalViewAsType(source, R.id.tv_comment_copy, "field 'tv_comment_copy'", TextView.class);
    target.bt_copy_comment = Utils.findOptionalViewAsType(source, R.id.bt_copy_comment, "field 'bt_copy_comment'", Button.class);
    target.v_screenshot1 = source.findViewById(R.id.v_screenshot1);
    target.v_screenshot2 = source.findViewById(R.id.v_screenshot2);
    target.llo_buynum = source.findViewById(R.id.llo_buynum);
    target.bt_commit_task = Utils.findOptionalViewAsType(source, R.id.bt_commit_task, "field 'bt_commit_task'", Button.class);
    // The scroll container and ev are bound last. Ordering does not matter, because each lookup is
    // independent of the others.
    target.sv = Utils.findOptionalViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.ev = Utils.findOptionalViewAsType(source, R.id.ev, "field 'ev'", ImageView.class);
  }

  /**
   * Call at most once, on the main thread. Any override must call super so that the fields still
   * get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PicSecondCommentActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as finished while the local copy is used
    // for the clearing below.
    this.target = null;

    // Nulling each bound field drops the activity's references to its views, so an activity that
    // outlives its layout does not keep the view tree reachable. After this, any use of these
    // fields in the activity must allow for null.
    target.load_progress = null;
    target.iv_progress = null;
    target.rqf_toolbar_t = null;
    target.tv_giveup_task = null;
    target.tv_task_number = null;
    target.iv_task_logo = null;
    target.tv_shop_name = null;
    target.iv_task = null;
    target.tv_ware_name = null;
    target.tv_color = null;
    target.tv_price = null;
    target.tv_size = null;
    target.tv_bugnum = null;
    target.gv_screen = null;
    target.tv_countdown = null;
    target.tv_coures3 = null;
    target.tv_share_copy = null;
    target.buyer_id = null;
    target.bt_copy = null;
    target.et_url = null;
    target.bt_checkurl = null;
    target.tv_comment = null;
    target.llo_images = null;
    target.v_1 = null;
    target.v_2 = null;
    target.v_3 = null;
    target.v_4 = null;
    target.v_5 = null;
    target.tv_comment_copy = null;
    target.bt_copy_comment = null;
    target.v_screenshot1 = null;
    target.v_screenshot2 = null;
    target.llo_buynum = null;
    target.bt_commit_task = null;
    target.sv = null;
    target.ev = null;
  }
}
