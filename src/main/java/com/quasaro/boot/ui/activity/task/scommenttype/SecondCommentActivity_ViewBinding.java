/*
 * Wires the view fields of a SecondCommentActivity to views in its layout and undoes the wiring
 * later. A constructor looks each resource id up under a root view and writes the result directly
 * into the activity's field. unbind then drops the activity reference and nulls each field the
 * constructor set. The same rules hold: construct first, unbind once, both on the main thread.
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
 * Its only state is the activity reference. Its presence means the binding is live.
 */
public class SecondCommentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, which makes a repeat unbind detectable.
   */
  private SecondCommentActivity target;

  /**
   * Searches from the window's decor view, so the content layout must already be set. If it is
   * not, each id is absent and each field ends up null.
   */
  @UiThread
  public SecondCommentActivity_ViewBinding(SecondCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view to search. Lookups cover source and all of its descendants.
   */
  @UiThread
  public SecondCommentActivity_ViewBinding(SecondCommentActivity target, View source) {
    this.target = target;

    // No type check is done on this lookup, so an absent id just leaves null.
    target.load_progress = source.findViewById(R.id.load_progress);
    // Returns null for a missing id but throws IllegalStateException, with the quoted field name,
    // when the view is of the wrong class.
    target.iv_progress = Utils.findOptionalViewAsType(source, R.id.iv_progress, "field 'iv_progress'", ImageView.class);
    // The toolbar id must resolve to the app's toolbar class or a subclass, or this line throws.
    target.rqf_toolbar_t = Utils.findOptionalViewAsType(source, R.id.rqf_toolbar_t, "field 'rqf_toolbar_t'", RqfToolbar.class);
    target.tv_giveup_task = Utils.findOptionalViewAsType(source, R.id.tv_giveup_task, "field 'tv_giveup_task'", TextView.class);
    target.tv_task_number = Utils.findOptionalViewAsType(source, R.id.tv_task_number, "field 'tv_task_number'", TextView.class);
    target.iv_task_logo = Utils.findOptionalViewAsType(source, R.id.iv_task_logo, "field 'iv_task_logo'", ImageView.class);
    target.tv_shop_name = Utils.findOptionalViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.iv_task = Utils.findOptionalViewAsType(source, R.id.iv_task, "field 'iv_task'", MyImageView.class);
    target.tv_ware_name = Utils.findOptionalViewAsType(source, R.id.tv_ware_name, "field 'tv_ware_name'", TextView.class);
    target.tv_color = Utils.findOptionalViewAsType(source, R.id.tv_color, "field 'tv_color'", TextView.class);
    target.tv_price = Utils.findOptionalViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_size = Utils.findOptionalViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.tv_bugnum = Utils.findOptionalViewAsType(source, R.id.tv_bugnum, "field 'tv_bugnum'", TextView.class);
    target.gv_screen = Utils.findOptionalViewAsType(source, R.id.gv_screen, "field 'gv_screen'", MyGridView.class);
    target.tv_countdown = Utils.findOptionalViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
    target.tv_coures3 = Utils.findOptionalViewAsType(source, R.id.tv_coures3, "field 'tv_coures3'", TextView.class);
    target.tv_share_copy = Utils.findOptionalViewAsType(source, R.id.tv_share_copy, "field 'tv_share_copy'", TextView.class);
    target.buyer_id = Utils.findOptionalViewAsType(source, R.id.buyer_id, "field 'buyer_id'", TextView.class);
    target.bt_copy = Utils.findOptionalViewAsType(source, R.id.bt_copy, "field 'bt_copy'", Button.class);
    target.et_url = Utils.findOptionalViewAsType(source, R.id.et_url, "field 'et_url'", EditText.class);
    target.bt_checkurl = Utils.findOptionalViewAsType(source, R.id.bt_checkurl, "field 'bt_checkurl'", Button.class);
    // The two screenshot views and llo_buynum use plain lookup, so their absence is never reported
    // and they stay null.
    target.v_screenshot1 = source.findViewById(R.id.v_screenshot1);
    target.v_screenshot2 = source.findViewById(R.id.v_screenshot2);
    target.llo_buynum = source.findViewById(R.id.llo_buynum);
    target.tv_comment = Utils.findOptionalViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    // llt_comment is looked up the same plain way. Code that uses it must allow for null when the
    // layout lacks that id.
    target.llt_comment = source.findViewById(R.id.llt_comment);
    target.tv_comment_copy = Utils.findOptionalViewAsType(source, R.id.tv_comment_copy, "field 'tv_comment_copy'", TextView.class);
    target.bt_copy_comment = Utils.findOptionalViewAsType(source, R.id.bt_copy_comment, "field 'bt_copy_comment'", Button.class);
    target.bt_commit_task = Utils.findOptionalViewAsType(source, R.id.bt_commit_task, "field 'bt_commit_task'", Button.class);
    target.sv = Utils.findOptionalViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.ev = Utils.findOptionalViewAsType(source, R.id.ev, "field 'ev'", ImageView.class);
  }

  /**
   * Single use only. Overrides must call super or the fields stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    SecondCommentActivity target = this.target;
    // Throws on a repeat call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding is marked finished before the field-clearing steps run through
    // the local copy.
    this.target = null;

    // Each field set in the constructor is nulled here, so the activity no longer holds its views
    // once unbound.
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
    target.v_screenshot1 = null;
    target.v_screenshot2 = null;
    target.llo_buynum = null;
    target.tv_comment = null;
    target.llt_comment = null;
    target.tv_comment_copy = null;
    target.bt_copy_comment = null;
    target.bt_commit_task = null;
    target.sv = null;
    target.ev = null;
  }
}
