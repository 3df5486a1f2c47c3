/*
 * Attaches ChangedQQFragment's input view and commit button from the layout rooted at source and
 * nulls them on unbind. Each lookup is optional, so a missing id leaves its field null. The guard
 * in unbind allows just one clearing per binding.
 */
package com.quasaro.boot.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.MyCompView;

public class ChangedQQFragment_ViewBinding implements Unbinder {
  private ChangedQQFragment target;

  @UiThread
  public ChangedQQFragment_ViewBinding(ChangedQQFragment target, View source) {
    this.target = target;

    target.changeQqMyCompView = Utils.findOptionalViewAsType(source, R.id.change_qq_myCompView, "field 'changeQqMyCompView'", MyCompView.class);
    // Throws only if a view with this id exists but is not a Button.
    target.changeQqCommit = Utils.findOptionalViewAsType(source, R.id.change_qq_commit, "field 'changeQqCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangedQQFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeQqMyCompView = null;
    target.changeQqCommit = null;
  }
}
