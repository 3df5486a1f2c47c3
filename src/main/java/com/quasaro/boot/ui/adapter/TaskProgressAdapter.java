/*
 * Turns three parallel arrays (titles, icon resource ids and counts) into a list of Picture items
 * and draws each item as a grid cell with an icon, a title and a count badge. The constructor and
 * setNumber both rebuild the list through fill. That keeps the titles and icons and swaps in new
 * counts, and setNumber then makes the grid redraw. Recycled cells find their child views again
 * through a ViewHolder stored as the view's tag.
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
 * The mine page's order grid: one cell per order state with its icon, title and a count badge.
 * titles, images and numbers are parallel arrays of the same length.
 */
public class TaskProgressAdapter extends android.widget.BaseAdapter {

    private String[] titles;
    private int[] images;
    private LayoutInflater inflater;
    /**
     * getCount, getItem and getView read only this list, and fill rebuilds all of it on each call.
     */
    private List<Picture> pictures = new ArrayList<>();

    public TaskProgressAdapter(String[] titles, int[] images, int[] numbers, Context context) {
        this.titles = titles;
        this.images = images;
        inflater = LayoutInflater.from(context);
        fill(numbers);
    }

    /**
     * Replaces the counts and redraws the badges.
     */
    public void setNumber(int[] numbers) {
        fill(numbers);
        notifyDataSetChanged();
    }

    /**
     * Loops over images.length, so titles and numbers must be at least that long or an
     * ArrayIndexOutOfBoundsException is thrown; any extra entries are ignored. Clearing first
     * makes each call replace the items instead of adding to them.
     */
    private void fill(int[] numbers) {
        pictures.clear();
        for (int i = 0; i < images.length; i++) {
            pictures.add(new Picture(titles[i], images[i], numbers[i]));
        }
    }

    @Override
    public int getCount() {
        return pictures.size();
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
        ViewHolder holder;
        // A new cell inflates the layout and caches its three child views in a holder. A recycled
        // cell takes the holder from its tag and skips the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.unread_message, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.down_textID);
            holder.image = (MyImageView) convertView.findViewById(R.id.up_imageID);
            holder.number = (TextView) convertView.findViewById(R.id.top_bar_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Picture picture = pictures.get(position);
        holder.title.setText(picture.getTitle());
        holder.image.setImageResource(picture.getImageId());
        // No badge for 0; counts above 99 show "99", as on the home task-type grid.
        if (picture.getNumber() <= 0) {
            holder.number.setVisibility(View.GONE);
        } else {
            holder.number.setVisibility(View.VISIBLE);
            holder.number.setText(String.valueOf(Math.min(picture.getNumber(), 99)));
        }
        return convertView;
    }
}
