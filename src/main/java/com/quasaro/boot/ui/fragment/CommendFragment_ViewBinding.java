/*
 * Binds the task grid and empty-state text of a CommendFragment layout to its fields, and nulls
 * both when unbound. Either view may be absent from the layout, in which case its field stays
 * null.
 */
package com.quasaro.boot.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.MyGridView;

public class CommendFragment_ViewBinding implements Unbinder {
  private CommendFragment target;

  @UiThread
  public CommendFragment_ViewBinding(CommendFragment target, View source) {
    this.target = target;

    // The grid comes from the mgv_tasks id even though the field is named myGridView.
    target.myGridView = Utils.findOptionalViewAsType(source, R.id.mgv_tasks, "field 'myGridView'", MyGridView.class);
    target.current_empty = Utils.findOptionalViewAsType(source, R.id.current_empty, "field 'current_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommendFragment target = this.target;
    // Guards against a repeated unbind on a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myGridView = null;
    target.current_empty = null;
  }
}
