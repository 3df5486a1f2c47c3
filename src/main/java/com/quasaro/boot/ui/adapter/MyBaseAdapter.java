/*
 * Base for list adapters whose rows are maps of cell values. It counts the entries of the given
 * list and returns them by position, and each item id equals its position.
 */
package com.quasaro.boot.ui.adapter;

import java.util.HashMap;
import java.util.List;

/**
 * List adapter over maps of cell values; subclasses supply getView.
 */
public abstract class MyBaseAdapter extends android.widget.BaseAdapter {

    protected List<HashMap<String, Object>> mDataSet;

    @SuppressWarnings("unchecked")
    public MyBaseAdapter(List dataSet) {
        // Keeps the caller's list itself, so changes made to it show up on the next getCount.
        this.mDataSet = dataSet;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
