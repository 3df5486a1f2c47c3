/*
 * Maps the change_weixin input view and commit button of a ChangedWinxinFragment layout onto its
 * two fields and clears them on unbind. Missing ids leave fields null instead of throwing.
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

public class ChangedWinxinFragment_ViewBinding implements Unbinder {
  /**
   * A null value means unbind has already run, and any further unbind call fails.
   */
  private ChangedWinxinFragment target;

  @UiThread
  public ChangedWinxinFragment_ViewBinding(ChangedWinxinFragment target, View source) {
    this.target = target;

    target.changeWeixinMyCompView = Utils.findOptionalViewAsType(source, R.id.change_weixin_myCompView, "field 'changeWeixinMyCompView'", MyCompView.class);
    target.changeWeixinCommit = Utils.findOptionalViewAsType(source, R.id.change_weixin_commit, "field 'changeWeixinCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangedWinxinFragment target = this.target;
    // A second call throws IllegalStateException, so the owner must unbind once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeWeixinMyCompView = null;
    target.changeWeixinCommit = null;
  }
}
