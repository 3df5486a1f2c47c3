/*
 * Finds the toolbar, text view and button of ReciverComplete by id and assigns them to its fields,
 * then clears them on unbind. The one-argument constructor searches the window's decor view, so it
 * must run after setContentView. Optional lookups leave a field null when its id is missing from
 * the layout.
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

public class ReciverComplete_ViewBinding implements Unbinder {
  private ReciverComplete target;

  @UiThread
  public ReciverComplete_ViewBinding(ReciverComplete target) {
    // The decor view serves as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReciverComplete_ViewBinding(ReciverComplete target, View source) {
    this.target = target;

    target.rqf_toolbar_s = Utils.findOptionalViewAsType(source, R.id.rqf_toolbar_s, "field 'rqf_toolbar_s'", RqfToolbar.class);
    target.tv_text = Utils.findOptionalViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.bt_back_taskprogress = Utils.findOptionalViewAsType(source, R.id.bt_back_taskprogress, "field 'bt_back_taskprogress'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReciverComplete target = this.target;
    // Only one unbind is allowed; target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rqf_toolbar_s = null;
    target.tv_text = null;
    target.bt_back_taskprogress = null;
  }
}
