/*
 * Fills NewMineFragment's view fields from an inflated view and clears them again. The constructor
 * looks up each id in source and stores the result in the matching field of target. unbind sets
 * every one of those fields back to null and drops target. Any field whose id is absent from
 * source stays null, so the fragment has to cope with missing views. A binding can be unbound only
 * once.
 */
package com.quasaro.boot.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.MyGridView;
import com.quasaro.boot.ui.widget.RQFGradeView;
import com.quasaro.boot.ui.widget.glide.MyImageView;

public class NewMineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private NewMineFragment target;

  /**
   * Must run on the UI thread, with source being the view that holds all the ids looked up below.
   */
  @UiThread
  public NewMineFragment_ViewBinding(NewMineFragment target, View source) {
    this.target = target;

    // ButterKnife's findOptionalViewAsType returns null when the id is not found and otherwise
    // casts the view to the given class. The quoted field name only goes into the error it raises
    // if that cast fails.
    target.mUser_name = Utils.findOptionalViewAsType(source, R.id.user_nameID, "field 'mUser_name'", TextView.class);
    target.new_mine_head = Utils.findOptionalViewAsType(source, R.id.new_mine_head, "field 'new_mine_head'", RelativeLayout.class);
    target.mGridView = Utils.findOptionalViewAsType(source, R.id.new_mine_gridView, "field 'mGridView'", MyGridView.class);
    target.mGridView2 = Utils.findOptionalViewAsType(source, R.id.new_mine_gridView2, "field 'mGridView2'", MyGridView.class);
    target.mAllMission = Utils.findOptionalViewAsType(source, R.id.new_mine_allmission, "field 'mAllMission'", TextView.class);
    target.mHeadIcon = Utils.findOptionalViewAsType(source, R.id.new_mine_my_head_numID, "field 'mHeadIcon'", MyImageView.class);
    target.mBackAlbum = Utils.findOptionalViewAsType(source, R.id.albumArt, "field 'mBackAlbum'", ImageView.class);
    target.mSetting = Utils.findOptionalViewAsType(source, R.id.new_mine_setting_image, "field 'mSetting'", ImageView.class);
    target.mWithdraw = Utils.findOptionalViewAsType(source, R.id.new_mine_withdraw, "field 'mWithdraw'", ImageView.class);
    target.keTiXianFuDian = Utils.findOptionalViewAsType(source, R.id.ketixianfudian, "field 'keTiXianFuDian'", RelativeLayout.class);
    target.keTiXianBenJin = Utils.findOptionalViewAsType(source, R.id.ketixianbenjin, "field 'keTiXianBenJin'", RelativeLayout.class);
    target.deposit_with = Utils.findOptionalViewAsType(source, R.id.deposit_with, "field 'deposit_with'", TextView.class);
    target.tv_w_deposit = Utils.findOptionalViewAsType(source, R.id.tv_w_deposit, "field 'tv_w_deposit'", TextView.class);
    target.tv_all_wath_deposit = Utils.findOptionalViewAsType(source, R.id.tv_all_wath_deposit, "field 'tv_all_wath_deposit'", TextView.class);
    target.mSwipeLayout = Utils.findOptionalViewAsType(source, R.id.swipe_container, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    // Plain lookup with no cast, so setting_view gets whatever view carries this id, or null.
    target.setting_view = source.findViewById(R.id.setting_view);
    target.setting_btn = Utils.findOptionalViewAsType(source, R.id.setting_btn, "field 'setting_btn'", Button.class);
    target.setting_dispear = Utils.findOptionalViewAsType(source, R.id.setting_dispear, "field 'setting_dispear'", ImageView.class);
    target.tv_point = Utils.findOptionalViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_grade_rule = Utils.findOptionalViewAsType(source, R.id.tv_grade_rule, "field 'tv_grade_rule'", TextView.class);
    target.tv_user_grade = Utils.findOptionalViewAsType(source, R.id.tv_user_grade, "field 'tv_user_grade'", TextView.class);
    target.gradeView = Utils.findOptionalViewAsType(source, R.id.grade_list, "field 'gradeView'", RQFGradeView.class);
    target.tv_f_point = Utils.findOptionalViewAsType(source, R.id.tv_f_point, "field 'tv_f_point'", TextView.class);
    target.tv_w_point = Utils.findOptionalViewAsType(source, R.id.tv_w_point, "field 'tv_w_point'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMineFragment target = this.target;
    // A second call to unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first, so this binding holds no reference to the fragment once unbind returns.
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no old views. This
    // list must match the constructor's list whenever a binding is added or removed.
    target.mUser_name = null;
    target.new_mine_head = null;
    target.mGridView = null;
    target.mGridView2 = null;
    target.mAllMission = null;
    target.mHeadIcon = null;
    target.mBackAlbum = null;
    target.mSetting = null;
    target.mWithdraw = null;
    target.keTiXianFuDian = null;
    target.keTiXianBenJin = null;
    target.deposit_with = null;
    target.tv_w_deposit = null;
    target.tv_all_wath_deposit = null;
    target.mSwipeLayout = null;
    target.setting_view = null;
    target.setting_btn = null;
    target.setting_dispear = null;
    target.tv_point = null;
    target.tv_grade_rule = null;
    target.tv_user_grade = null;
    target.gradeView = null;
    target.tv_f_point = null;
    target.tv_w_point = null;
  }
}
