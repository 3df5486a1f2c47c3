/*
 * Expandable list adapter with one group of two child rows, every one filled with fixed text and a
 * fixed icon. Both view methods inflate a layout on first use and keep its child views in a small
 * holder stored as the view's tag. On reuse they read that holder back instead of searching again.
 * getChild and getGroup return null and every id is 0, so items cannot be told apart by id, and
 * hasStableIds returns false.
 */
package com.quasaro.boot.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.elvanimation.AnimatedExpandableListAdapter;

public class ExpandListViewAdapter extends AnimatedExpandableListAdapter {
    /**
     * Set only by the one-argument constructor; both view methods inflate with it.
     */
    private Context mContext;

    public ExpandListViewAdapter(Context context){
        mContext=context;
    }

    public ExpandListViewAdapter(){
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new holder is built on every call but kept only when convertView is null; on reuse the
        // tagged holder replaces it.
        ViewHolder holder=new ViewHolder();
        if (convertView==null){
            convertView=LayoutInflater.from(this.mContext).inflate(R.layout.item_withdraw_test,null);
            holder.mIcon= (ImageView) convertView.findViewById(R.id.item_product_icon);
            holder.mMissonNumber= (TextView) convertView.findViewById(R.id.item_missionNumber);
            holder.mAccountName= (TextView) convertView.findViewById(R.id.item_account_name);
            holder.mBuyerName= (TextView) convertView.findViewById(R.id.item_number_name);
            holder.mTime= (TextView) convertView.findViewById(R.id.item_withdraw_time);
            holder.mProductName= (TextView) convertView.findViewById(R.id.item_product_name);
            holder.mPrice= (TextView) convertView.findViewById(R.id.item_product_price);
            // Storing the holder as the tag lets a recycled row skip all seven findViewById calls.
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // Each child row gets the same icon and texts whatever groupPosition and childPosition
        // are, so both children look the same.
        holder.mIcon.setImageResource(R.mipmap.test_xiangji);
        holder.mTime.setText("2016-07-09 22:12:36");
        holder.mPrice.setText("60.00");
        holder.mBuyerName.setText("测A0000");
        holder.mAccountName.setText("99999999");
        holder.mMissonNumber.setText("111111112222222233333");
        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Any group reports two children, and with getGroupCount at 1 an expanded list shows two
        // child rows in all.
        return 2;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TitleHolder holder=new TitleHolder();
        if (convertView==null){
            convertView=LayoutInflater.from(mContext).
                    inflate(R.layout.item_title_elist,null);
            holder.mTitle= (TextView) convertView.findViewById(R.id.item_title_text1);
            holder.mNumber= (TextView) convertView.findViewById(R.id.item_title_text2);
            convertView.setTag(holder);
        }else{
            holder= (TitleHolder) convertView.getTag();
        }
        // The header shows the same fixed title and count whether the group is expanded or
        // collapsed.
        holder.mNumber.setText("2单");
        holder.mTitle.setText("可提现单数");
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets clicks on child rows reach the list's child-click handling.
        return true;
    }

    class ViewHolder{
        ImageView mIcon;
        TextView mMissonNumber;//任务ID
        TextView mProductName;//商品名称
        TextView mBuyerName;//买手ID
        TextView mAccountName;//账户ID
        TextView mTime;//时间
        TextView mPrice;//价格
    }

    class TitleHolder{
        TextView mTitle;
        TextView mNumber;//数量
    }
}
