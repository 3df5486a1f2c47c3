/*
 * Butter Knife binding that fills five view fields of a TaskActivity from a view tree and sets
 * them back to null on unbind. The one-argument constructor uses the activity's window decor view
 * as the root, so it works only once the content view is in place. The optional lookups leave a
 * field null, instead of throwing, when its id is missing from the layout.
 */
package com.quasaro.boot.ui.activity.task.taobao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.RqfToolbar;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target, View source) {
    this.target = target;

    target.rqf_toolbar_t = Utils.findOptionalViewAsType(source, R.id.rqf_toolbar_t, "field 'rqf_toolbar_t'", RqfToolbar.class);
    target.ll_linear = Utils.findOptionalViewAsType(source, R.id.ll_linear, "field 'll_linear'", LinearLayout.class);
    // Assigned without a cast, so whatever findViewById returns, null included, is stored as it
    // is.
    target.llo_buynum = source.findViewById(R.id.llo_buynum);
    target.bt_commit_task = Utils.findOptionalViewAsType(source, R.id.bt_commit_task, "field 'bt_commit_task'", Button.class);
    target.buyer_id = Utils.findOptionalViewAsType(source, R.id.buyer_id, "field 'buyer_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rqf_toolbar_t = null;
    target.ll_linear = null;
    target.llo_buynum = null;
    target.bt_commit_task = null;
    target.buyer_id = null;
  }
}
