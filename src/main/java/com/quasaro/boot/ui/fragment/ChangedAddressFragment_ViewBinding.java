/*
 * Binds ChangedAddressFragment's composite input view and commit button from its layout and nulls
 * both on unbind. Both lookups are optional, so a layout without these ids leaves the fields null.
 * setViewListener would then fail when it dereferences them.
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

public class ChangedAddressFragment_ViewBinding implements Unbinder {
  private ChangedAddressFragment target;

  @UiThread
  public ChangedAddressFragment_ViewBinding(ChangedAddressFragment target, View source) {
    this.target = target;

    target.myCompView = Utils.findOptionalViewAsType(source, R.id.change_adress_myCompView, "field 'myCompView'", MyCompView.class);
    target.mCommit = Utils.findOptionalViewAsType(source, R.id.change_adress_commit, "field 'mCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangedAddressFragment target = this.target;
    // Unbinding twice throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCompView = null;
    target.mCommit = null;
  }
}
