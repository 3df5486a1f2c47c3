/*
 * Binds the four optional views of TaskCheckGoodsUrlFragment by id and releases them again. The
 * constructor assigns each view it finds straight into the fragment's fields, leaving null where
 * the layout lacks one, and unbind sets them all back to null. Unbinding clears the stored target
 * first, so a second unbind call throws IllegalStateException instead of running twice.
 */
package com.quasaro.boot.ui.fragment.taskSteps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.boot.R;

public class TaskCheckGoodsUrlFragment_ViewBinding implements Unbinder {
    private TaskCheckGoodsUrlFragment target;

    @UiThread
    public TaskCheckGoodsUrlFragment_ViewBinding(TaskCheckGoodsUrlFragment target, View source) {
        this.target = target;

        target.stepNameTv = Utils.findOptionalViewAsType(source, R.id.tv_step_name, "field 'stepNameTv'", TextView.class);
        target.courseTv = Utils.findOptionalViewAsType(source, R.id.tv_coures2, "field 'courseTv'", TextView.class);
        target.urlEt = Utils.findOptionalViewAsType(source, R.id.et_url, "field 'urlEt'", EditText.class);
        target.checkUrlBtn = Utils.findOptionalViewAsType(source, R.id.bt_checkurl, "field 'checkUrlBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskCheckGoodsUrlFragment target = this.target;
        // The target is copied to a local before the field is cleared, so the fields below can
        // still be nulled after the binding has dropped its reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stepNameTv = null;
        target.courseTv = null;
        target.urlEt = null;
        target.checkUrlBtn = null;
    }
}
