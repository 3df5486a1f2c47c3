/*
 * Binds each invite's name, registration time, bug time and renew time to the tv1 to tv4 text
 * views of item_invite. resetLayout can swap the row layout, but the new layout must contain those
 * four ids.
 */
package com.quasaro.boot.ui.adapter;

import android.content.Context;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.Invites;

import java.util.List;

public class InviteAdapter extends SimpleAdapter<Invites>{
    public InviteAdapter(Context context, List<Invites> list) {
        super(context, R.layout.item_invite, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Invites invites, int position) {
        holder.getTextView(R.id.tv1).setText(invites.getInvite_name());
        holder.getTextView(R.id.tv2).setText(invites.getRegister_time());
        holder.getTextView(R.id.tv3).setText(invites.getBug_time());
        holder.getTextView(R.id.tv4).setText(invites.getRenew_time());

    }

    /**
     * Replaces the base class's layout id, then marks every current item changed so each one is
     * bound again.
     */
    public void resetLayout(int layoutResId) {
        this.layoutResId = layoutResId;
        notifyItemRangeChanged(0, getDatas().size());
    }

}
