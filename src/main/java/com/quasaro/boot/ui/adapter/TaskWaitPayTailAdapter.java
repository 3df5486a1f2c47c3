/*
 * Recycler adapter with a single row type, the pay-tail delegate. Every task in the list must
 * therefore satisfy that delegate's isForViewType test.
 */
package com.quasaro.boot.ui.adapter;

import android.content.Context;

import com.quasaro.boot.bean.task.TaskStatus;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class TaskWaitPayTailAdapter extends MultiItemTypeAdapter<TaskStatus> {
    public TaskWaitPayTailAdapter(Context context, List<TaskStatus> datas) {
        super(context, datas);
        addItemViewDelegate(new TaskWaitPayTailItemViewDelegate(context));
    }
}
