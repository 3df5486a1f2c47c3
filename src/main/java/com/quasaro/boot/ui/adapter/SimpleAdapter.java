/*
 * Fixes the generic BaseAdapter's holder type to BaseViewHolder, so subclasses give only the item
 * type and layout.
 */
package com.quasaro.boot.ui.adapter;

import android.content.Context;

import java.util.List;

public abstract class SimpleAdapter<T> extends BaseAdapter<T, BaseViewHolder> {

	public SimpleAdapter(Context context, int layoutResId) {
		super(context, layoutResId);
	}

	public SimpleAdapter(Context context, int layoutResId, List<T> datas) {
		super(context, layoutResId, datas);
	}

}
