/*
 * RecyclerView holder that caches child views by id and forwards item clicks. retrieveView
 * searches itemView once per id and stores the result in a SparseArray, so later calls for that id
 * skip findViewById. The typed getters only cast that cached view to the type the caller asks for.
 */
package com.quasaro.boot.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


    private SparseArray<View> views;
    private BaseAdapter.OnItemClickListener mOnItemClickListener;

    public BaseViewHolder(View itemView, BaseAdapter.OnItemClickListener mOnItemClickListener) {
        super(itemView);
        itemView.setOnClickListener(this);
        this.mOnItemClickListener = mOnItemClickListener;
        views = new SparseArray<View>();
    }

    public TextView getTextView(int viewId) {

        return retrieveView(viewId);
    }

    public CheckBox getCheckBox(int viewId) {

        return retrieveView(viewId);
    }

    public Button getButton(int viewId) {

        return retrieveView(viewId);
    }

    public ImageView getImageView(int viewId) {

        return retrieveView(viewId);
    }
    public View getView(int viewId) {

        return retrieveView(viewId);
    }

    private <T extends View> T retrieveView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id caches null, and since get then returns null again, an absent view is
            // searched for on every call.
            views.put(viewId, view);
        }
        return (T) view;
    }

    @Override
    public void onClick(View view) {

        if (mOnItemClickListener != null) {
            // Only itemView has this listener, so the view passed on is the whole row.
            // getLayoutPosition gives its position in the current layout, and a null listener
            // ignores the click.
            mOnItemClickListener.onItemClick(view, getLayoutPosition());
        }

    }


}
