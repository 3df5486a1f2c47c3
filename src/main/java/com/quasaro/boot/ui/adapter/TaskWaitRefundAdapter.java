/*
 * Adds the in-refund row delegate after the base constructor runs. It passes the inherited
 * mContext rather than the argument.
 */
package com.quasaro.boot.ui.adapter;

import android.content.Context;

import com.quasaro.boot.bean.task.TaskStatus;

import java.util.List;

public class TaskWaitRefundAdapter extends TaskMultiItemTypeAdapter {
    public TaskWaitRefundAdapter(Context context, List<TaskStatus> datas) {
        super(context, datas);
        addItemViewDelegate(new TaskRefundInfoItemViewDelegate(mContext));
    }
}
