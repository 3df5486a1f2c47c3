/*
 * Butter Knife binder that fills the fragment's step-tip text field from the given view tree when
 * constructed, and nulls it again on unbind, which may be called only once.
 */
package com.quasaro.boot.ui.fragment.taskSteps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;

public class TaskWarningFragment_ViewBinding implements Unbinder {
  private TaskWarningFragment target;

  @UiThread
  public TaskWarningFragment_ViewBinding(TaskWarningFragment target, View source) {
    this.target = target;

    // An optional lookup leaves the field null when the id is absent; a view of the wrong type
    // throws instead.
    target.tv_task_step_tip = Utils.findOptionalViewAsType(source, R.id.tv_task_step_tip, "field 'tv_task_step_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskWarningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_task_step_tip = null;
  }
}
