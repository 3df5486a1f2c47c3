/*
 * Looks up the home screen's views inside a root View, stores them in the fields of a
 * HomeFragment, and clears those fields again on unbind. The constructor does every lookup at once
 * and keeps the fragment in target. unbind uses target both to reach the fragment and as a
 * one-shot flag, so the order is: construct, then unbind once. Every lookup here is optional, so
 * an id absent from the layout leaves its field null instead of failing, and fragment code must
 * allow for null views.
 */
package com.quasaro.boot.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.MyGridView;
import com.quasaro.boot.ui.widget.SimpleImageBanner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * Must run on the UI thread. Each typed lookup finds the id under source and casts the view to
   * the given class. The quoted description names the field in the error ButterKnife raises when
   * the view it finds has another type. A missing id gives null.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Field names need not match ids: this field reads pull_refresh_scrollview, and ImageBanners
    // below reads ad_slider. Renaming a field therefore leaves the id it binds unchanged.
    target.mPullRefreshScrollView = Utils.findOptionalViewAsType(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'", PullToRefreshScrollView.class);
    target.ImageBanners = Utils.findOptionalViewAsType(source, R.id.ad_slider, "field 'ImageBanners'", SimpleImageBanner.class);
    target.v_invite = Utils.findOptionalViewAsType(source, R.id.v_invite, "field 'v_invite'", RelativeLayout.class);
    target.v_rangking_list = Utils.findOptionalViewAsType(source, R.id.v_rangking_list, "field 'v_rangking_list'", RelativeLayout.class);
    target.v_lottery = Utils.findOptionalViewAsType(source, R.id.v_lottery, "field 'v_lottery'", RelativeLayout.class);
    target.v_onebuy = Utils.findOptionalViewAsType(source, R.id.v_onebuy, "field 'v_onebuy'", RelativeLayout.class);
    // Bound with a plain findViewById, so no type or field description is passed. The result is
    // null when the id is absent.
    target.message_area = source.findViewById(R.id.message_area);
    target.textSwitcher_one = Utils.findOptionalViewAsType(source, R.id.text_lunbo_one, "field 'textSwitcher_one'", TextSwitcher.class);
    target.textSwitcher_two = Utils.findOptionalViewAsType(source, R.id.text_lunbo_two, "field 'textSwitcher_two'", TextSwitcher.class);
    target.layout_task_header = source.findViewById(R.id.layout_task_header);
    // From here on most views come in pairs, a name and the same name with _fake, each read from
    // its own id. The two are independent lookups, so changing one does not change its twin.
    target.layout_task_fake_header = source.findViewById(R.id.layout_task_fake_header);
    target.grid_task = Utils.findOptionalViewAsType(source, R.id.grid_task, "field 'grid_task'", GridView.class);
    target.grid_task_fake = Utils.findOptionalViewAsType(source, R.id.grid_task_fake, "field 'grid_task_fake'", GridView.class);
    target.mTabLayout = Utils.findOptionalViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mTabLayout_fake = Utils.findOptionalViewAsType(source, R.id.tabLayout_fake, "field 'mTabLayout_fake'", TabLayout.class);
    target.tv_check = Utils.findOptionalViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    target.tv_check_fake = Utils.findOptionalViewAsType(source, R.id.tv_check_fake, "field 'tv_check_fake'", TextView.class);
    target.tv_nor = Utils.findOptionalViewAsType(source, R.id.tv_nor, "field 'tv_nor'", TextView.class);
    target.tv_nor_fake = Utils.findOptionalViewAsType(source, R.id.tv_nor_fake, "field 'tv_nor_fake'", TextView.class);
    target.iv_showType = Utils.findOptionalViewAsType(source, R.id.iv_showType, "field 'iv_showType'", ImageView.class);
    target.iv_showType_fake = Utils.findOptionalViewAsType(source, R.id.iv_showType_fake, "field 'iv_showType_fake'", ImageView.class);
    // The ids mgv_tasks and mgv_tasks_fake fill mGridView and mGridView_fake, both of the custom
    // MyGridView type.
    target.mGridView = Utils.findOptionalViewAsType(source, R.id.mgv_tasks, "field 'mGridView'", MyGridView.class);
    target.mGridView_fake = Utils.findOptionalViewAsType(source, R.id.mgv_tasks_fake, "field 'mGridView_fake'", MyGridView.class);
    target.gotop_button = Utils.findOptionalViewAsType(source, R.id.gotop_button, "field 'gotop_button'", Button.class);
    target.llo_nor = source.findViewById(R.id.llo_nor);
    target.llo_nor_fake = source.findViewById(R.id.llo_nor_fake);
    target.iv_nor = Utils.findOptionalViewAsType(source, R.id.iv_nor, "field 'iv_nor'", ImageView.class);
    target.iv_nor_fake = Utils.findOptionalViewAsType(source, R.id.iv_nor_fake, "field 'iv_nor_fake'", ImageView.class);
    target.llo_pays = source.findViewById(R.id.llo_pays);
    target.llo_pays_fake = source.findViewById(R.id.llo_pays_fake);
    target.iv_pays = Utils.findOptionalViewAsType(source, R.id.iv_pays, "field 'iv_pays'", ImageView.class);
    target.iv_pays_fake = Utils.findOptionalViewAsType(source, R.id.iv_pays_fake, "field 'iv_pays_fake'", ImageView.class);
    target.llo_com = source.findViewById(R.id.llo_com);
    target.llo_com_fake = source.findViewById(R.id.llo_com_fake);
    target.iv_com_arrow = Utils.findOptionalViewAsType(source, R.id.iv_com_arrow, "field 'iv_com_arrow'", ImageView.class);
    target.iv_com_arrow_fake = Utils.findOptionalViewAsType(source, R.id.iv_com_arrow_fake, "field 'iv_com_arrow_fake'", ImageView.class);
    target.llo_pay = source.findViewById(R.id.llo_pay);
    target.llo_pay_fake = source.findViewById(R.id.llo_pay_fake);
    target.iv_pay_arrow = Utils.findOptionalViewAsType(source, R.id.iv_pay_arrow, "field 'iv_pay_arrow'", ImageView.class);
    target.iv_pay_arrow_fake = Utils.findOptionalViewAsType(source, R.id.iv_pay_arrow_fake, "field 'iv_pay_arrow_fake'", ImageView.class);
    target.lv_condition = Utils.findOptionalViewAsType(source, R.id.lv_condition, "field 'lv_condition'", ListView.class);
    target.lv_condition_fake = Utils.findOptionalViewAsType(source, R.id.lv_condition_fake, "field 'lv_condition_fake'", ListView.class);
    target.lv_pay = Utils.findOptionalViewAsType(source, R.id.lv_pay, "field 'lv_pay'", ListView.class);
    target.lv_pay_fake = Utils.findOptionalViewAsType(source, R.id.lv_pay_fake, "field 'lv_pay_fake'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target null and throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments can run in any order; each only drops the fragment's reference to one
    // view.
    target.mPullRefreshScrollView = null;
    target.ImageBanners = null;
    target.v_invite = null;
    target.v_rangking_list = null;
    target.v_lottery = null;
    target.v_onebuy = null;
    target.message_area = null;
    target.textSwitcher_one = null;
    target.textSwitcher_two = null;
    target.layout_task_header = null;
    target.layout_task_fake_header = null;
    target.grid_task = null;
    target.grid_task_fake = null;
    target.mTabLayout = null;
    target.mTabLayout_fake = null;
    target.tv_check = null;
    target.tv_check_fake = null;
    target.tv_nor = null;
    target.tv_nor_fake = null;
    target.iv_showType = null;
    target.iv_showType_fake = null;
    target.mGridView = null;
    target.mGridView_fake = null;
    target.gotop_button = null;
    target.llo_nor = null;
    target.llo_nor_fake = null;
    target.iv_nor = null;
    target.iv_nor_fake = null;
    target.llo_pays = null;
    target.llo_pays_fake = null;
    target.iv_pays = null;
    target.iv_pays_fake = null;
    target.llo_com = null;
    target.llo_com_fake = null;
    target.iv_com_arrow = null;
    target.iv_com_arrow_fake = null;
    target.llo_pay = null;
    target.llo_pay_fake = null;
    target.iv_pay_arrow = null;
    target.iv_pay_arrow_fake = null;
    target.lv_condition = null;
    target.lv_condition_fake = null;
    target.lv_pay = null;
    target.lv_pay_fake = null;
  }
}
