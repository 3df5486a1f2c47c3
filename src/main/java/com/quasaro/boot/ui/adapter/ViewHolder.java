/*
 * Holds one cell's title, icon and badge views, cached as the cell's tag.
 */
package com.quasaro.boot.ui.adapter;

import android.widget.TextView;

import com.quasaro.boot.ui.widget.glide.MyImageView;

class ViewHolder {
    public TextView title;
    public MyImageView image;
    public TextView number;
}
