package com.quasaro.boot.ui.adapter;

import android.content.Context;

import com.quasaro.boot.bean.task.TaskStatus;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * Multi-type adapter over task orders; subclasses register the row delegates.
 */
public class TaskMultiItemTypeAdapter extends MultiItemTypeAdapter<TaskStatus> {

    public TaskMultiItemTypeAdapter(Context context, List<TaskStatus> datas) {
        super(context, datas);
    }
}
