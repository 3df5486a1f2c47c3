/*
 * Binds three optional views of ProgressWaitConfirmFragment's layout (the expandable list, the
 * no-data text and a warning text) onto the fragment's fields, and clears them again. The
 * constructor looks each id up in source with findOptionalViewAsType, so an id absent from the
 * layout leaves its field null instead of failing.
 */
package com.quasaro.boot.ui.fragment.taskProgress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.elvanimation.AnimatedExpandableListView;

public class ProgressWaitConfirmFragment_ViewBinding implements Unbinder {
  private ProgressWaitConfirmFragment target;

  @UiThread
  public ProgressWaitConfirmFragment_ViewBinding(ProgressWaitConfirmFragment target, View source) {
    this.target = target;

    target.elistview = Utils.findOptionalViewAsType(source, R.id.elistview, "field 'elistview'", AnimatedExpandableListView.class);
    target.tv_nodata = Utils.findOptionalViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.tv_warn3 = Utils.findOptionalViewAsType(source, R.id.tv_warn3, "field 'tv_warn3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressWaitConfirmFragment target = this.target;
    // unbind() may run only once: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elistview = null;
    target.tv_nodata = null;
    target.tv_warn3 = null;
  }
}
