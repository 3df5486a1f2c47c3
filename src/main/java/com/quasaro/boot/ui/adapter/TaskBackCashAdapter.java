/*
 * Binds Task items into item_task_backcash rows through the SimpleAdapter base. convert fills the
 * shop, commodity, size, colour, price and commission fields, and gives every row the same fixed
 * status label. Both buttons on a row only show a short toast.
 */
package com.quasaro.boot.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.Task;
import com.quasaro.boot.ui.widget.glide.MyImageView;

import java.util.List;

public class TaskBackCashAdapter extends SimpleAdapter<Task> {

	public TaskBackCashAdapter(Context context, List<Task> datas) {
		super(context, R.layout.item_task_backcash, datas);
	}

	@Override
	protected void convert(BaseViewHolder holder, Task task, int position) {

		holder.getTextView(R.id.tv_shop_name).setText(task.getShopName());
		holder.getTextView(R.id.tv_task_state).setText("待确认返款");
		((MyImageView) holder.getView(R.id.sdv_commodity)).setImageURI(Uri.parse(task.getPricture().getUrl()));
		holder.getTextView(R.id.tv_commodity_name).setText(task.getCommodityName());
		holder.getTextView(R.id.tv_commodity_size).setText(task.getSize());
		holder.getTextView(R.id.tv_color).setText(task.getColor());
		// Price and commission are shown as returned, each followed by a fixed unit text.
		holder.getTextView(R.id.tv_commodity_price).setText(task.getPrice() + "元");
		holder.getTextView(R.id.tv_commission).setText(task.getCommission() + "符点");

		holder.getButton(R.id.bt_reject).setOnClickListener(v -> Toast.makeText(context, "reject", Toast.LENGTH_SHORT).show());

		holder.getButton(R.id.bt_backcash).setOnClickListener(v -> Toast.makeText(context, "backcash", Toast.LENGTH_SHORT).show());

	}

	/**
	 * Stores the new layout id in the base class field, then marks every current item changed so
	 * each is bound again. An empty list gives a range of zero items.
	 */
	public void resetLayout(int resId) {

		layoutResId = resId;
		notifyItemRangeChanged(0, getDatas().size());
	}
}
