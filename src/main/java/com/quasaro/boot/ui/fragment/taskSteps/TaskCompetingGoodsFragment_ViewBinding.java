/*
 * Binds TaskCompetingGoodsFragment's views and sends taps on the copy buttons and screenshot slots
 * to its onClick. The constructor assigns fields in layout order and attaches a debouncing
 * listener as each clickable view is found. unbind reverses this by nulling every bound field and
 * detaching the listeners it recorded. A binding may be unbound only once.
 */
package com.quasaro.boot.ui.fragment.taskSteps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaro.boot.R;

/**
 * Unlike the other binding, the text views and btCopyUrl3 are optional lookups and may stay null
 * (btCopyUrl3 gets its click handler when present). The two copy buttons and the three screenshot
 * slots carry click handlers and are required, so a layout missing one of them fails at
 * construction.
 */
public class TaskCompetingGoodsFragment_ViewBinding implements Unbinder {
  private TaskCompetingGoodsFragment target;

  /**
   * The recorded clickable views, kept so unbind can detach their listeners after the fragment's
   * fields are nulled.
   */
  private View boundBtCopyUrl1;

  private View boundBtCopyUrl2;

  private View boundVScreenshot1;

  private View boundVScreenshot2;

  private View boundVScreenshot3;

  @UiThread
  public TaskCompetingGoodsFragment_ViewBinding(final TaskCompetingGoodsFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvStepName = Utils.findOptionalViewAsType(source, R.id.tvStepName, "field 'tvStepName'", TextView.class);
    target.tvUrl1 = Utils.findOptionalViewAsType(source, R.id.tvUrl1, "field 'tvUrl1'", TextView.class);
    // The description names only the method because the lookup is required for the click handler;
    // the field is then filled by casting the same view.
    view = Utils.findRequiredView(source, R.id.btCopyUrl1, "method 'onClick'");
    target.btCopyUrl1 = Utils.castView(view, R.id.btCopyUrl1, "field 'btCopyUrl1'", Button.class);
    boundBtCopyUrl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUrl2 = Utils.findOptionalViewAsType(source, R.id.tvUrl2, "field 'tvUrl2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btCopyUrl2, "method 'onClick'");
    target.btCopyUrl2 = Utils.castView(view, R.id.btCopyUrl2, "field 'btCopyUrl2'", Button.class);
    boundBtCopyUrl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUrl3 = Utils.findOptionalViewAsType(source, R.id.tvUrl3, "field 'tvUrl3'", TextView.class);
    target.btCopyUrl3 = Utils.findOptionalViewAsType(source, R.id.btCopyUrl3, "field 'btCopyUrl3'", Button.class);
    // btCopyUrl3 gets a listener only when the layout contains it, and it is not kept in a
    // recorded field.
    if (target.btCopyUrl3 != null) {
      target.btCopyUrl3.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = Utils.findRequiredView(source, R.id.vScreenshot1, "method 'onClick'");
    // The slot fields are typed View, so no cast is needed. The fragment's imgScreenshot fields
    // are left for its init to fill from these slots.
    target.vScreenshot1 = view;
    boundVScreenshot1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vScreenshot2, "method 'onClick'");
    target.vScreenshot2 = view;
    boundVScreenshot2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vScreenshot3, "method 'onClick'");
    target.vScreenshot3 = view;
    boundVScreenshot3 = view;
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
    TaskCompetingGoodsFragment target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStepName = null;
    target.tvUrl1 = null;
    target.btCopyUrl1 = null;
    target.tvUrl2 = null;
    target.btCopyUrl2 = null;
    target.tvUrl3 = null;
    target.btCopyUrl3 = null;
    // The fragment's imgScreenshot fields and bitmaps are not touched here.
    target.vScreenshot1 = null;
    target.vScreenshot2 = null;
    target.vScreenshot3 = null;

    // Only the five recorded views have their listeners detached here.
    boundBtCopyUrl1.setOnClickListener(null);
    boundBtCopyUrl1 = null;
    boundBtCopyUrl2.setOnClickListener(null);
    boundBtCopyUrl2 = null;
    boundVScreenshot1.setOnClickListener(null);
    boundVScreenshot1 = null;
    boundVScreenshot2.setOnClickListener(null);
    boundVScreenshot2 = null;
    boundVScreenshot3.setOnClickListener(null);
    boundVScreenshot3 = null;
  }
}
