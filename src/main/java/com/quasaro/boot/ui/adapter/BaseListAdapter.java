/*
 * Generic ListView adapter over an ArrayList, where subclasses supply only the row holder. getView
 * creates a holder for a new row or reads it back from a recycled view's tag, binds the item at
 * that position, and returns the holder's view.
 */
package com.quasaro.boot.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.quasaro.boot.ui.adapter.records.BaseListViewHolder;

import java.util.ArrayList;

public abstract  class BaseListAdapter< T extends Object> extends android.widget.BaseAdapter {
	protected ArrayList<T> list;
	protected int pos;

	public BaseListAdapter(ArrayList<T> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list draws nothing.
		if (list != null) {
			return list.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseListViewHolder holder;
		if (convertView == null) {
			holder = initHolder(position);
		} else {
			holder = (BaseListViewHolder) convertView.getTag();
		}
		holder.bindData(list.get(position));
		// pos records the position bound most recently, which is the last row drawn, not a
		// selection.
		this.pos=position;
		return holder.getHolderView();
	}
		protected 	abstract BaseListViewHolder initHolder(int position);
	@Override
	public long getItemId(int position) {
		return position;
	}
}
