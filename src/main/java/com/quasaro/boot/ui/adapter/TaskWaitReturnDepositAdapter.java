/*
 * Adds the deposit-return row delegate to the shared task adapter, registering it after the base
 * constructor has run.
 */
package com.quasaro.boot.ui.adapter;

import android.content.Context;

import com.quasaro.boot.bean.task.TaskStatus;

import java.util.List;

public class TaskWaitReturnDepositAdapter extends TaskMultiItemTypeAdapter {
    public TaskWaitReturnDepositAdapter(Context context, List<TaskStatus> datas) {
        super(context, datas);
        addItemViewDelegate(new TaskWaitReturnDepositItemViewDelegate(context));
    }
}
