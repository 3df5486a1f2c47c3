/*
 * Feeds an animated expandable list from an insertion-ordered map whose keys are group titles and
 * whose values are the Task rows under each title. Group and child lookups copy the map's keys or
 * values into a fresh list on every call and index it by position, so group order is the map's
 * insertion order. Group headers take their title from the static key array and their count from
 * the map entry stored under that title. Both row kinds reuse recycled views through holders kept
 * in each view's tag.
 */
package com.quasaro.boot.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.Task;
import com.quasaro.boot.ui.widget.elvanimation.AnimatedExpandableListAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class WithdrawExpandAdapter extends AnimatedExpandableListAdapter {

    /**
     * The constructor stores the caller's map rather than a copy, so changes the caller makes to
     * it show up the next time the list asks for groups or rows.
     */
    private LinkedHashMap<String, List<Task>> edata = new LinkedHashMap<>();
    private boolean isOpen = true;
    private Context mContext;

    /**
     * Header titles by group position; getGroupView looks up the count under key[groupPosition],
     * so each group shown needs a title here and a map entry with that exact key, or the lookup
     * fails.
     */
    public static String[] key = {"可提现单数"};

    public WithdrawExpandAdapter(LinkedHashMap<String, List<Task>> edata, Context mContext) {
        this.edata = edata;
        this.mContext = mContext;
    }


    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Copies every value list into a new ArrayList on each call, so the cost grows with the
        // number of groups.
        return new ArrayList<>(edata.values()).get(groupPosition).size();
    }

    @Override
    public int getGroupCount() {
        return edata.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return new ArrayList<>(edata.keySet()).get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return new ArrayList<>(edata.values()).get(groupPosition).get(childPosition);
    }

    /**
     * All ids are zero and hasStableIds reports false, so the list cannot use ids to track rows.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    private TitleHolder titleHolder;

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new holder is built on every call but is replaced by the tagged one whenever a
        // recycled view is passed in.
        titleHolder = new TitleHolder();
        int itemCount = edata.get(key[groupPosition]).size();
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_withdraw_title, null);
            titleHolder.titleName = (TextView) convertView.findViewById(R.id.item_withdraw_titleName);

            titleHolder.number = (TextView) convertView.findViewById(R.id.item_withdraw_number);
            convertView.setTag(titleHolder);
        } else {
            titleHolder = (TitleHolder) convertView.getTag();
        }

        titleHolder.titleName.setText(key[groupPosition]);
        // The count plus a unit suffix, e.g. a group holding 3 tasks shows "3单".
        titleHolder.number.setText(itemCount + "单");
        return convertView;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TaskHolder holder = new TaskHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_withdraw_test, null);
            holder.tbName = (TextView) convertView.findViewById(R.id.item_withdraw_titleName);
            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.item_checkBox);
            holder.missionNumber = (TextView) convertView.findViewById(R.id.item_missionNumber);
            holder.numberName = (TextView) convertView.findViewById(R.id.item_number_name);
            holder.productImage = (ImageView) convertView.findViewById(R.id.item_product_icon);
            holder.productName = (TextView) convertView.findViewById(R.id.item_product_name);
            holder.productSale = (TextView) convertView.findViewById(R.id.item_product_price);
            holder.time = (TextView) convertView.findViewById(R.id.item_withdraw_time);
            convertView.setTag(holder);
        } else {
            holder = (TaskHolder) convertView.getTag();
        }
        // Every child row gets the same fixed image and texts; the positions and the Task data are
        // not read, and the check box is left as the layout or a recycled row had it.
        holder.productImage.setImageResource(R.mipmap.test_xiangji);
        holder.productName.setText("2016夏季新款两件套时尚套装中长裙修身碎花短袖休闲棉麻连衣裙");
        holder.time.setText("2016-07-09 22:12:36");
        holder.numberName.setText("青G1583");
        holder.productSale.setText("58.00");
        holder.missionNumber.setText("66666666");
        holder.tbName.setText("tb6666666");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public class TitleHolder {
        TextView titleName;
        TextView number;
    }

    public class TaskHolder {
        TextView numberName;
        TextView time;
        ImageView productImage;
        TextView productSale;
        TextView productName;
        TextView missionNumber;
        TextView tbName;
        CheckBox mCheckBox;
    }
}
