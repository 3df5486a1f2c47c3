/*
 * Connects SharePosterActivity's toolbar, carousel and share button fields to views found by id,
 * by default under the activity window's decor view. The lookups are optional, so an id missing
 * from the layout leaves its field null. unbind clears the three fields and the target reference,
 * and calling it a second time throws IllegalStateException.
 */
package com.quasaro.boot.ui.activity.sharePoster;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.RqfToolbar;

public class SharePosterActivity_ViewBinding implements Unbinder {
  private SharePosterActivity target;

  @UiThread
  public SharePosterActivity_ViewBinding(SharePosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharePosterActivity_ViewBinding(SharePosterActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findOptionalViewAsType(source, R.id.toolBar, "field 'mToolBar'", RqfToolbar.class);
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SpeedRecyclerView.class);
    target.bt_share = Utils.findOptionalViewAsType(source, R.id.bt_share, "field 'bt_share'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePosterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRecyclerView = null;
    target.bt_share = null;
  }
}
