package com.quasaro.boot.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over one list. Every row is inflated from layoutResId and handed to
 * convert together with its item.
 */
public abstract class BaseAdapter<T, H extends BaseViewHolder> extends RecyclerView.Adapter<H> {

    protected Context context;
    /**
     * Also used as the view type, so rows bound after a subclass swaps this id are inflated from
     * the new layout.
     */
    protected int layoutResId;
    protected List<T> datas;
    private OnItemClickListener mOnItemClickListener;

    public BaseAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public BaseAdapter(Context context, int layoutResId, List<T> datas) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    @Override
    public int getItemViewType(int position) {
        return layoutResId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return (H) new BaseViewHolder(view, mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * Takes effect for rows created afterwards.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    protected abstract void convert(H holder, T item, int position);

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
