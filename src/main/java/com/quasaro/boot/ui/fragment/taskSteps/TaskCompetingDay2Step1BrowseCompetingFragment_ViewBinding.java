/*
 * Binds the views of a browse-competitor task step to its fragment's fields and sends taps on both
 * check buttons to that fragment's onClick. The constructor looks up every view in the given root.
 * It fails at once if any id is absent or has the wrong type. unbind later clears those fields and
 * detaches the listeners. The binding holds the fragment until unbind, and unbind may run only
 * once.
 */
package com.quasaro.boot.ui.fragment.taskSteps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.glide.MyImageView;

public class TaskCompetingDay2Step1BrowseCompetingFragment_ViewBinding implements Unbinder {
  private TaskCompetingDay2Step1BrowseCompetingFragment target;

  /**
   * Keeps the button view itself, not the typed field, so unbind can still detach its listener
   * after the fragment's field has been nulled.
   */
  private View boundBtCheckUrl1;

  private View boundBtCheckUrl2;

  @UiThread
  public TaskCompetingDay2Step1BrowseCompetingFragment_ViewBinding(final TaskCompetingDay2Step1BrowseCompetingFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvStepName = Utils.findRequiredViewAsType(source, R.id.tvStepName, "field 'tvStepName'", TextView.class);
    target.tvCompeting1 = Utils.findRequiredViewAsType(source, R.id.tvCompeting1, "field 'tvCompeting1'", TextView.class);
    target.imgCompeting1 = Utils.findRequiredViewAsType(source, R.id.imgCompeting1, "field 'imgCompeting1'", MyImageView.class);
    target.tvCompeting2 = Utils.findRequiredViewAsType(source, R.id.tvCompeting2, "field 'tvCompeting2'", TextView.class);
    target.imgCompeting2 = Utils.findRequiredViewAsType(source, R.id.imgCompeting2, "field 'imgCompeting2'", MyImageView.class);
    target.tvCheckUrl1 = Utils.findRequiredViewAsType(source, R.id.tvCheckUrl1, "field 'tvCheckUrl1'", TextView.class);
    target.etUrl1 = Utils.findRequiredViewAsType(source, R.id.etUrl1, "field 'etUrl1'", EditText.class);
    // One lookup serves both the field and the click handler, and the description names both, so
    // the error for a missing id reports each use.
    view = Utils.findRequiredView(source, R.id.btCheckUrl1, "field 'btCheckUrl1' and method 'onClick'");
    target.btCheckUrl1 = Utils.castView(view, R.id.btCheckUrl1, "field 'btCheckUrl1'", Button.class);
    boundBtCheckUrl1 = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables, so a quick burst
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCheckUrl2 = Utils.findRequiredViewAsType(source, R.id.tvCheckUrl2, "field 'tvCheckUrl2'", TextView.class);
    target.etUrl2 = Utils.findRequiredViewAsType(source, R.id.etUrl2, "field 'etUrl2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btCheckUrl2, "field 'btCheckUrl2' and method 'onClick'");
    target.btCheckUrl2 = Utils.castView(view, R.id.btCheckUrl2, "field 'btCheckUrl2'", Button.class);
    boundBtCheckUrl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before anything else makes a second unbind throw instead of touching
    // fields that are already null.
    TaskCompetingDay2Step1BrowseCompetingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStepName = null;
    target.tvCompeting1 = null;
    target.imgCompeting1 = null;
    target.tvCompeting2 = null;
    target.imgCompeting2 = null;
    target.tvCheckUrl1 = null;
    target.etUrl1 = null;
    target.btCheckUrl1 = null;
    target.tvCheckUrl2 = null;
    target.etUrl2 = null;
    target.btCheckUrl2 = null;

    // Listeners are removed so a later tap on these views no longer calls into the fragment.
    boundBtCheckUrl1.setOnClickListener(null);
    boundBtCheckUrl1 = null;
    boundBtCheckUrl2.setOnClickListener(null);
    boundBtCheckUrl2 = null;
  }
}
