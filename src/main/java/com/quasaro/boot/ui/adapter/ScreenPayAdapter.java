/*
 * Shows an array of strings, one per item_condition row, and marks one chosen row with the
 * selected drawable at the right end of its text. The caller picks the row with setSelected. The
 * initial value of -1 matches no position, so no row is marked. setSelected does not notify the
 * list, so a new choice shows only when rows are next bound.
 */
package com.quasaro.boot.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasaro.boot.R;

public class ScreenPayAdapter extends android.widget.BaseAdapter {

    private Context context;
    /**
     * Overwritten by every getView call, so it only ever holds the holder of the row bound last.
     */
    private ViewHolder viewHolder;
    private String[] strs;
    private int selected = -1;

    public ScreenPayAdapter(Context context, String[] strs) {
        this.context = context;
        this.strs = strs;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return strs.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the string at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_condition, null);
            viewHolder = new ViewHolder();
            viewHolder.price_sort = (TextView) convertView.findViewById(R.id.tv);
            viewHolder.image_selected = (ImageView) convertView.findViewById(R.id.iv_selected);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.price_sort.setText(strs[position]);
        // The drawable is set or cleared on every bind, so a recycled row that was once the
        // selected one loses its mark when shown at another position.
        if (position == selected) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.selected);
            // / 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                    .getMinimumHeight());
            TextView tv = (TextView) convertView.findViewById(R.id.tv);
            tv.setCompoundDrawables(null, null, drawable, null);
        } else {
            TextView tv = (TextView) convertView.findViewById(R.id.tv);
            tv.setCompoundDrawables(null, null, null, null);
        }
        return convertView;
    }


    private static class ViewHolder {
        TextView price_sort;
        ImageView image_selected;

    }
}
