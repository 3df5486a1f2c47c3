/*
 * Finds the views of CompletedReturnTaskActivity1 by id, stores them in its fields, and clears
 * them on unbind. The one-argument constructor searches the window's decor view, so it only works
 * after the layout is set. Optional lookups leave a field null when its id is absent.
 */
package com.quasaro.boot.ui.activity.task.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.RqfToolbar;

public class CompletedReturnTaskActivity1_ViewBinding implements Unbinder {
  private CompletedReturnTaskActivity1 target;

  @UiThread
  public CompletedReturnTaskActivity1_ViewBinding(CompletedReturnTaskActivity1 target) {
    // Passes the decor view as the search root for every lookup in the two-argument constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompletedReturnTaskActivity1_ViewBinding(CompletedReturnTaskActivity1 target,
      View source) {
    this.target = target;

    target.rqf_toolbar_c = Utils.findOptionalViewAsType(source, R.id.rqf_toolbar_c, "field 'rqf_toolbar_c'", RqfToolbar.class);
    target.tv_predict_time = Utils.findOptionalViewAsType(source, R.id.tv_predict_time, "field 'tv_predict_time'", TextView.class);
    // Here bt_back_tasklist is looked up as a Button.
    target.bt_back_tasklist = Utils.findOptionalViewAsType(source, R.id.bt_back_tasklist, "field 'bt_back_tasklist'", Button.class);
    target.bt_copy = Utils.findOptionalViewAsType(source, R.id.bt_copy, "field 'bt_copy'", Button.class);
    target.tv_order_id = Utils.findOptionalViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletedReturnTaskActivity1 target = this.target;
    // Unbinding is allowed once; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the views be released together with the activity.
    target.rqf_toolbar_c = null;
    target.tv_predict_time = null;
    target.bt_back_tasklist = null;
    target.bt_copy = null;
    target.tv_order_id = null;
  }
}
