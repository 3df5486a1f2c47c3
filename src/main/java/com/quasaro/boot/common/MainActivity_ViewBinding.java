/*
 * Fills MainActivity's four view fields from a source view by id, using the window's decor view
 * when no source is given, and sets them back to null on unbind. Three lookups go through
 * Utils.findOptionalViewAsType with a field label and the expected class; act_center_guide uses
 * plain findViewById.
 */
package com.quasaro.boot.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks the views up under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tab_act_center = Utils.findOptionalViewAsType(source, R.id.tab_act_center, "field 'tab_act_center'", ImageView.class);
    target.act_center_guide = source.findViewById(R.id.act_center_guide);
    target.vp = Utils.findOptionalViewAsType(source, R.id.main_ViewPagerID, "field 'vp'", ViewPager.class);
    target.rg = Utils.findOptionalViewAsType(source, R.id.viewClickGroupId, "field 'rg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_act_center = null;
    target.act_center_guide = null;
    target.vp = null;
    target.rg = null;
  }
}
