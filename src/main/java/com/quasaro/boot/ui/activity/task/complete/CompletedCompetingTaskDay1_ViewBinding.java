/*
 * Finds the views of CompletedCompetingTaskDay1 by id and writes them into its fields, then sets
 * them back to null on unbind. The one-argument constructor searches the window's decor view, so
 * the layout must already be set. Each lookup is optional, so an id that is missing from the
 * layout leaves its field null instead of throwing.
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

public class CompletedCompetingTaskDay1_ViewBinding implements Unbinder {
  private CompletedCompetingTaskDay1 target;

  @UiThread
  public CompletedCompetingTaskDay1_ViewBinding(CompletedCompetingTaskDay1 target) {
    // The decor view is the root of the whole window, so views anywhere in the content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompletedCompetingTaskDay1_ViewBinding(CompletedCompetingTaskDay1 target, View source) {
    this.target = target;

    target.rqf_toolbar_c = Utils.findOptionalViewAsType(source, R.id.rqf_toolbar_c, "field 'rqf_toolbar_c'", RqfToolbar.class);
    target.tv_predict_time = Utils.findOptionalViewAsType(source, R.id.tv_predict_time, "field 'tv_predict_time'", TextView.class);
    // bt_back_tasklist is looked up as a TextView, which matches the type of that field in the
    // activity.
    target.bt_back_tasklist = Utils.findOptionalViewAsType(source, R.id.bt_back_tasklist, "field 'bt_back_tasklist'", TextView.class);
    target.bt_copy = Utils.findOptionalViewAsType(source, R.id.bt_copy, "field 'bt_copy'", Button.class);
    target.tv_order_id = Utils.findOptionalViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletedCompetingTaskDay1 target = this.target;
    // A second unbind throws, because the first call already cleared target. The reference is
    // dropped before the views are nulled, so the binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rqf_toolbar_c = null;
    target.tv_predict_time = null;
    target.bt_back_tasklist = null;
    target.bt_copy = null;
    target.tv_order_id = null;
  }
}
