/*
 * Feeds an AdapterView with icon-and-title cells, each carrying an unread-count badge, from a list
 * of Picture entries. addData rebuilds that list from parallel arrays. setSelected and the
 * class-wide changeStyle flag decide which cell gets the highlight colour and red icon. getView
 * reuses cells through the ViewHolder stored as the view tag, and caps the badge at 99.
 */
package com.quasaro.boot.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.glide.MyImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the top_bar adpter , main show its style of icon and text and notice of number
 */
public class TasktypesAdpter extends android.widget.BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<Picture> pictures = new ArrayList<Picture>();
    /**
     * Defaults to 0, so the first cell is highlighted if changeStyle is on before setSelected is
     * called.
     */
    private int selected;
    /**
     * Static, so calling setChangeStyle on any instance switches highlighting for every
     * TasktypesAdpter at once.
     */
    public static boolean changeStyle = false;

    public TasktypesAdpter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Loops over imageId.length, so title, redImageId and num must each be at least that long or
     * an ArrayIndexOutOfBoundsException is thrown; extra entries are ignored. The view is not
     * notified, so callers call notifyDataSetChanged afterwards.
     */
    public void addData(String[] title, int[] imageId, int[] redImageId, int[] num) {
        pictures.clear();
        for (int i = 0; i < imageId.length; i++) {
            Picture picture = new Picture(title[i], imageId[i],redImageId[i],num[i]);
            pictures.add(picture);
        }
    }

    /**
     * Works like the four-array overload with every badge count set to 0, so no badges show.
     */
    public void addData(String[] title, int[] imageId, int[] redImageId) {
        pictures.clear();
        for (int i = 0; i < imageId.length; i++) {
            Picture picture = new Picture(title[i], imageId[i],redImageId[i],0);
            pictures.add(picture);
        }
    }

    public void setChangeStyle(boolean changeStyle) {
        TasktypesAdpter.changeStyle = changeStyle;
    }

    public void setSelected(int seleced) {
        this.selected = seleced;
    }

    @Override
    public int getCount() {
        if (pictures != null)
            return pictures.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.unread_message, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.down_textID);
            holder.image = (MyImageView) convertView.findViewById(R.id.up_imageID);
            holder.number = (TextView) convertView.findViewById(R.id.top_bar_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The title and normal icon are set first. When highlighting applies, the selected cell's
        // icon is then replaced with the red one.
        holder.title.setText(pictures.get(position).getTitle());
        holder.image.setImageResource(pictures.get(position).getImageId());
        if (changeStyle) {
            if (position == selected) {
                holder.title.setTextColor(mContext.getResources().getColor(R.color.orangered));
                holder.image.setImageResource(pictures.get(position).getRedImageId());
            } else {
                holder.title.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));
            }
        }

        // A count of 0 hides the badge, and counts from 1 to 99 show as they are. 100 or more
        // shows 99, so 150 shows "99". A negative count also passes the < 100 test and is shown.
        if (pictures.get(position).getNumber() == 0) {
            holder.number.setVisibility(View.GONE);
        } else {
            holder.number.setVisibility(View.VISIBLE);
            if (pictures.get(position).getNumber() < 100) {
                holder.number.setText("" + pictures.get(position).getNumber());
            } else {
                holder.number.setText("" + 99);
            }
        }
        return convertView;
    }
}
