/*
 * Attaches the v_screenshot1 view of the source layout to the fragment's screenshot1View and
 * detaches it in unbind().
 */
package com.quasaro.boot.ui.fragment.taskSteps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;

public class TaskInputKeywordScreenShotFragment_ViewBinding implements Unbinder {
  private TaskInputKeywordScreenShotFragment target;

  @UiThread
  public TaskInputKeywordScreenShotFragment_ViewBinding(TaskInputKeywordScreenShotFragment target, View source) {
    this.target = target;

    // Plain findViewById, so a layout without this id leaves the field null.
    target.screenshot1View = source.findViewById(R.id.v_screenshot1);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskInputKeywordScreenShotFragment target = this.target;
    // A second unbind() throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenshot1View = null;
  }
}
