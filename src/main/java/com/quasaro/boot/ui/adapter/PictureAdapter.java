/*
 * Adapts three parallel arrays (titles, image resource ids and badge counts) into a list of
 * Picture rows for a list or grid. The constructor builds the list once, and setNumber rebuilds it
 * with new counts and refreshes the view. getView inflates imagetext2 for each new cell and caches
 * its three child views in a ViewHolder tag. When there are more than four pictures, it sizes each
 * new cell to a quarter of the screen width.
 */
package com.quasaro.boot.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.glide.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends android.widget.BaseAdapter {

	private String[] titles;
	private int[] images;
	private int[] number;
	
	private LayoutInflater inflater;
	/**
	 * The only data getCount, getItem and getView read. The three arrays are kept only so that
	 * setNumber can rebuild this list.
	 */
	private List<Picture> pictures = new ArrayList<Picture>();

	private Context mContext;

	/**
	 * Rebuilds every Picture from the stored titles and images with the new counts. The loop
	 * length comes from images, so number and titles must each hold at least images.length entries
	 * or the loop throws ArrayIndexOutOfBoundsException.
	 */
	public void setNumber(int[] number) {

		this.number = number;
		pictures.clear();
		for (int i = 0; i < images.length; i++) {

			Picture picture = new Picture(titles[i], images[i], this.number[i]);
			pictures.add(picture);
		}
				
		notifyDataSetChanged();
	}

	/**
	 * Same precondition as setNumber: titles and number must be at least as long as images.
	 */
	public PictureAdapter(String[] titles, int[] images, int[] number, Context mContext) {
		this.mContext = mContext;
		this.titles = titles;
		this.images = images;
		this.number = number;
		inflater = LayoutInflater.from(mContext);
		for (int i = 0; i < images.length; i++) {

			Picture picture = new Picture(titles[i], images[i], this.number[i]);
			pictures.add(picture);
		}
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

		// Read from the default display on every call, although only the first-inflation branch
		// uses it.
		int width = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.imagetext2, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.down_textID);
			holder.image = (MyImageView) convertView.findViewById(R.id.up_imageID);
			holder.number = (TextView) convertView.findViewById(R.id.top_bar_number);
			convertView.setTag(holder);
			
			// For example, a 1080 px wide screen gives cells 270 px tall. This runs only when a
			// cell is first inflated, so recycled cells keep the height they were given then.
			if(pictures.size() > 4) {
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, width/4);
				convertView.setLayoutParams(params);
			}
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.title.setText(pictures.get(position).getTitle());

		holder.image.setImageResource(pictures.get(position).getImageId());

		// The badge is made visible and filled only for a non-zero count.
		if (pictures.get(position).getNumber() != 0) {
			holder.number.setVisibility(View.VISIBLE);
			holder.number.setText(String.valueOf(pictures.get(position).getNumber()));
		}
		
		return convertView;
	}

}
