/*
 * Binds the question-and-answer step fragment's views. On construction it looks up the step name,
 * question, answer field and check button in the source view. It gives the button a debounced
 * click handler that calls the fragment's onClick. Unbind undoes this once, nulling the fields and
 * removing the listener.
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

public class TaskCompetingQAndAFragment_ViewBinding implements Unbinder {
  private TaskCompetingQAndAFragment target;

  private View btCheckAnswerView;

  @UiThread
  public TaskCompetingQAndAFragment_ViewBinding(final TaskCompetingQAndAFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvStepName = Utils.findRequiredViewAsType(source, R.id.tvStepName, "field 'tvStepName'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.etAnswer = Utils.findRequiredViewAsType(source, R.id.etAnswer, "field 'etAnswer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btCheckAnswer, "field 'btCheckAnswer' and method 'onClick'");
    target.btCheckAnswer = Utils.castView(view, R.id.btCheckAnswer, "field 'btCheckAnswer'", Button.class);
    // The raw button view is kept so unbind can still detach its listener after the fragment's
    // field has been cleared.
    btCheckAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCompetingQAndAFragment target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStepName = null;
    target.tvQuestion = null;
    target.etAnswer = null;
    target.btCheckAnswer = null;

    // Removing the listener stops a later click from calling into the released fragment.
    btCheckAnswerView.setOnClickListener(null);
    btCheckAnswerView = null;
  }
}
