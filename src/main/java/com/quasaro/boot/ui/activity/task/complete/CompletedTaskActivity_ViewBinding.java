/*
 * Looks up the views of CompletedTaskActivity by id and assigns them to its fields, then clears
 * them on unbind. The one-argument constructor searches the window's decor view, so it must run
 * after the layout is set. Every lookup is optional, so an absent id leaves its field null instead
 * of failing.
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

public class CompletedTaskActivity_ViewBinding implements Unbinder {
  private CompletedTaskActivity target;

  @UiThread
  public CompletedTaskActivity_ViewBinding(CompletedTaskActivity target) {
    // Uses the decor view so the search covers the full content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompletedTaskActivity_ViewBinding(CompletedTaskActivity target, View source) {
    this.target = target;

    target.rqf_toolbar_c = Utils.findOptionalViewAsType(source, R.id.rqf_toolbar_c, "field 'rqf_toolbar_c'", RqfToolbar.class);
    target.bt_back_tasklist = Utils.findOptionalViewAsType(source, R.id.bt_back_tasklist, "field 'bt_back_tasklist'", Button.class);
    target.bt_copy = Utils.findOptionalViewAsType(source, R.id.bt_copy, "field 'bt_copy'", Button.class);
    // The id comorder_id fills a field named comorderId, so the field name and the layout id
    // differ.
    target.comorderId = Utils.findOptionalViewAsType(source, R.id.comorder_id, "field 'comorderId'", TextView.class);
    target.tv_pay = Utils.findOptionalViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_get_commission = Utils.findOptionalViewAsType(source, R.id.tv_get_commission, "field 'tv_get_commission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletedTaskActivity target = this.target;
    // A repeated unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rqf_toolbar_c = null;
    target.bt_back_tasklist = null;
    target.bt_copy = null;
    target.comorderId = null;
    target.tv_pay = null;
    target.tv_get_commission = null;
  }
}
