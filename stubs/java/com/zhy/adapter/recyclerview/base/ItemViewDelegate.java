// A small stand-in for the base-rvadapter library (com.zhy.adapter.recyclerview), which is not
// served on Maven Central, written from this app's calls.
package com.zhy.adapter.recyclerview.base;

/**
 * One kind of row of a MultiItemTypeAdapter: which items it draws, its layout, and how it fills a
 * row for an item.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
