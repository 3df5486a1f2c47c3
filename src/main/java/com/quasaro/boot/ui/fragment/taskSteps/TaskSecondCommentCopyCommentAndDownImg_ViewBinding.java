package com.quasaro.boot.ui.fragment.taskSteps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;

public class TaskSecondCommentCopyCommentAndDownImg_ViewBinding implements Unbinder {
  private TaskSecondCommentCopyCommentAndDownImg target;

  @UiThread
  public TaskSecondCommentCopyCommentAndDownImg_ViewBinding(TaskSecondCommentCopyCommentAndDownImg target, View source) {
    this.target = target;

    target.tv_comment = Utils.findOptionalViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_comment_copy = Utils.findOptionalViewAsType(source, R.id.tv_comment_copy, "field 'tv_comment_copy'", TextView.class);
    target.bt_copy_comment = Utils.findOptionalViewAsType(source, R.id.bt_copy_comment, "field 'bt_copy_comment'", Button.class);
    target.v_1 = source.findViewById(R.id.v_1);
    target.v_2 = source.findViewById(R.id.v_2);
    target.v_3 = source.findViewById(R.id.v_3);
    target.v_4 = source.findViewById(R.id.v_4);
    target.v_5 = source.findViewById(R.id.v_5);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskSecondCommentCopyCommentAndDownImg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_comment = null;
    target.tv_comment_copy = null;
    target.bt_copy_comment = null;
    target.v_1 = null;
    target.v_2 = null;
    target.v_3 = null;
    target.v_4 = null;
    target.v_5 = null;
  }
}
