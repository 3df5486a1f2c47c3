package com.quasaro.boot.ui.fragment.taskSteps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;

public class TaskSecondCommentCopyCommentFragment_ViewBinding implements Unbinder {
  private TaskSecondCommentCopyCommentFragment target;

  @UiThread
  public TaskSecondCommentCopyCommentFragment_ViewBinding(TaskSecondCommentCopyCommentFragment target, View source) {
    this.target = target;

    target.tv_comment = Utils.findOptionalViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.llt_comment = Utils.findOptionalViewAsType(source, R.id.llt_comment, "field 'llt_comment'", LinearLayout.class);
    target.tv_comment_copy = Utils.findOptionalViewAsType(source, R.id.tv_comment_copy, "field 'tv_comment_copy'", TextView.class);
    target.bt_copy_comment = Utils.findOptionalViewAsType(source, R.id.bt_copy_comment, "field 'bt_copy_comment'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskSecondCommentCopyCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_comment = null;
    target.llt_comment = null;
    target.tv_comment_copy = null;
    target.bt_copy_comment = null;
  }
}
