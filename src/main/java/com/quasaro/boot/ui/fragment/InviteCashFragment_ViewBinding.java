/*
 * Finds a toolbar, a swipe refresh container, a progress bar and a WebView under a root View,
 * stores them in an InviteCashFragment, and nulls them again on unbind. Each lookup is optional,
 * so an absent id leaves its field null. unbind may run only once, because a second call throws
 * IllegalStateException.
 */
package com.quasaro.boot.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.RqfToolbar;

public class InviteCashFragment_ViewBinding implements Unbinder {
  private InviteCashFragment target;

  @UiThread
  public InviteCashFragment_ViewBinding(InviteCashFragment target, View source) {
    this.target = target;

    target.invitecash_toolBar = Utils.findOptionalViewAsType(source, R.id.invitecash_toolBar, "field 'invitecash_toolBar'", RqfToolbar.class);
    target.mSwipeLayout = Utils.findOptionalViewAsType(source, R.id.swipe_container, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.ex_progressBar = Utils.findOptionalViewAsType(source, R.id.ex_progressBar, "field 'ex_progressBar'", ProgressBar.class);
    // The WebView field reads id web_invite and the swipe container reads swipe_container; neither
    // id matches its field name.
    target.webView = Utils.findOptionalViewAsType(source, R.id.web_invite, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteCashFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invitecash_toolBar = null;
    target.mSwipeLayout = null;
    target.ex_progressBar = null;
    target.webView = null;
  }
}
