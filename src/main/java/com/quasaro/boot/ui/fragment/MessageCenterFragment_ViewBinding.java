/*
 * Binds a toolbar, a pull-to-refresh list and an empty-state text from a root View into a
 * MessageCenterFragment, using the same ids as its @BindView fields, and clears them on unbind.
 * Lookups are optional, so an absent id leaves its field null.
 */
package com.quasaro.boot.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.RqfToolbar;

public class MessageCenterFragment_ViewBinding implements Unbinder {
  private MessageCenterFragment target;

  @UiThread
  public MessageCenterFragment_ViewBinding(MessageCenterFragment target, View source) {
    this.target = target;

    target.toolBar = Utils.findOptionalViewAsType(source, R.id.toolBar, "field 'toolBar'", RqfToolbar.class);
    // The list field reads id message_center_list, and mNoData reads message_nodata.
    target.mListView = Utils.findOptionalViewAsType(source, R.id.message_center_list, "field 'mListView'", PullToRefreshListView.class);
    target.mNoData = Utils.findOptionalViewAsType(source, R.id.message_nodata, "field 'mNoData'", TextView.class);
  }

  /**
   * Throws on a second call. After the first call all three fields are null, so the fragment must
   * not touch them.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.mListView = null;
    target.mNoData = null;
  }
}
