/*
 * Registers the six status delegates that the progress list uses to choose a row layout and
 * binding for each TaskStatus item.
 */
package com.quasaro.boot.ui.fragment.taskProgress.Delegates;

import android.content.Context;
import android.content.Intent;

import com.quasaro.boot.netwrok.OkHttpHelper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class TaskProgressAdapter extends MultiItemTypeAdapter{

    private Intent intent;
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    /**
     * Every delegate gets the same context, and MultiItemTypeAdapter asks each one through
     * isForViewType whether it binds a given item; an order with status "3", for example, is taken
     * by ProgressWaitrecieveDelegate.
     */
    public TaskProgressAdapter(Context context, List list) {
        super(context, list);
        addItemViewDelegate(new ProgressWaitbuydelegate(context));
        addItemViewDelegate(new ProgressWaitAddShopCarDelegate(context));
        addItemViewDelegate(new ProgressWaitrecieveDelegate(context));
        addItemViewDelegate(new ProgresWaitConfirmDelegate(context));
        addItemViewDelegate(new ProgressOtherStatusDelegate(context));
        addItemViewDelegate(new ProgressWaitAddCommentDelegate(context));
    }
}
