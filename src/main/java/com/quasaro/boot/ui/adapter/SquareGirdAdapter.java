/*
 * Renders grid cells from HashMaps that hold an "ItemText" string and an "ItemImage" resource id,
 * into the layout passed to the first constructor. Each newly inflated cell is set to a quarter of
 * the screen width in height. A cell with empty text or a zero image is drawn as a blank
 * placeholder on a pale background. A full cell shows both views on white.
 */
package com.quasaro.boot.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasaro.boot.R;

import java.util.HashMap;
import java.util.List;

public class SquareGirdAdapter extends MyBaseAdapter {

    private Context mContext;
    /**
     * Layout id inflated for every new cell.
     */
    private int resource;
    public SquareGirdAdapter(Context mContext, List<HashMap<String, Object>> list,
                             int resource) {
        super(list);
        this.mContext = mContext;
        this.resource = resource;
    }


    /**
     * Leaves mContext and resource unset, while getView reads both of them.
     */
    public SquareGirdAdapter(List dataSet) {
        super(dataSet);
    }

    class ViewHolder {
        public TextView text;
        public ImageView img;
    }

    /*
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        int width = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = View.inflate(mContext, resource, null);
            holder.text = (TextView) convertView.findViewById(R.id.down_textID);
            holder.img = (ImageView) convertView.findViewById(R.id.up_imageID);

            convertView.setTag(holder);

            // For example, a 720 px wide screen gives cells 180 px tall. This is applied only on
            // first inflation, so recycled cells keep it.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, width/4);
            convertView.setLayoutParams(params);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HashMap<String, Object> data = mDataSet.get(position);
        String itemText = (String) data.get("ItemText");
        // The map must hold "ItemImage". Unboxing a missing value to int throws
        // NullPointerException.
        int itemImage = (Integer) data.get("ItemImage");

        // Null text, "" text or a zero image id makes a placeholder. The else branch restores
        // visibility and the white background, so a recycled placeholder cell shows content again.
        if(itemText == null || "".equals(itemText) || itemImage == 0) {

            holder.text.setVisibility(View.INVISIBLE);
            holder.img.setVisibility(View.INVISIBLE);
            convertView.setBackgroundColor(Color.parseColor("#fafafa"));
        } else {
            holder.img.setImageResource(itemImage);
            holder.text.setText(itemText);
            holder.text.setVisibility(View.VISIBLE);
            holder.img.setVisibility(View.VISIBLE);
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }


        return convertView;
    }

}
