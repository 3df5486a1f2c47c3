/*
 * Fills a withdrawal's serial number and amount, and a list of its task orders, from the intent
 * extras in onCreate; the inner adapter then renders the missions list row by row. The list is
 * filled once and never changed afterwards, so both the adapter and the empty view rely on that
 * single fill.
 */
package com.quasaro.boot.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.DrawInfoBean;
import com.quasaro.boot.ui.widget.RqfToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现任务明细
 * The task orders paid out by one withdrawal. WithdrawDetailActivity hands over its loaded data as
 * Serializable extras: "withdrawbean" (the whole resData, whose data list holds the orders) and
 * "info" (the withdrawal itself). Nothing is loaded here.
 */
public class MissionListctivity extends BaseActivity {

    /**
     * Owned by the activity and read by MissionAdapter through the outer instance. It starts
     * empty, so a missing extra still gives a valid list of zero rows.
     */
    private List<DrawInfoBean.ResDataBean.DataBean> missions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_list);
        RqfToolbar mToolBar = findViewById(R.id.mission_list_toolBar);
        TextView mSn = findViewById(R.id.mission_list_sn);
        TextView mMoney = findViewById(R.id.mission_list_money);
        ListView mListView = findViewById(R.id.mission_list_view);
        TextView mEmpty = findViewById(R.id.mission_list_empty);
        mToolBar.setTitle("任务明细");
        mToolBar.setBackButtonOnClickListener(view -> finish());

        // Both extras are null when the detail screen was tapped before its load finished.
        DrawInfoBean.ResDataBean resData = (DrawInfoBean.ResDataBean) getIntent().getSerializableExtra("withdrawbean");
        DrawInfoBean.ResDataBean.WithdrawalBean withdrawal = (DrawInfoBean.ResDataBean.WithdrawalBean) getIntent().getSerializableExtra("info");
        // Without the withdrawal extra, the number and amount views keep whatever text the layout
        // gives them.
        if (withdrawal != null) {
            mSn.setText("流水号：" + withdrawal.getWithdrawal_sn());
            mMoney.setText("提现金额：" + withdrawal.getWithdrawal_amount() + "元");
        }
        if (resData != null && resData.getData() != null) {
            missions.addAll(resData.getData());
        }
        mListView.setAdapter(new MissionAdapter());
        // Decided once, because the list is not touched after this point; zero orders shows the
        // empty text over an empty list.
        mEmpty.setVisibility(missions.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private class MissionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return missions.size();
        }

        @Override
        public Object getItem(int position) {
            return missions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is, so every text view in it is set again below to
            // replace the previous order's values.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_mission_list, parent, false);
            // Each text is set from this order; for example, an order_amount of 12.5 appears as
            // 12.5元 in the amount view.
            DrawInfoBean.ResDataBean.DataBean mission = missions.get(position);
            ((TextView) view.findViewById(R.id.item_mission_order_sn)).setText("任务编号：" + mission.getOrder_sn());
            ((TextView) view.findViewById(R.id.item_mission_goods_name)).setText(mission.getGoods_name());
            ((TextView) view.findViewById(R.id.item_mission_amount)).setText(mission.getOrder_amount() + "元");
            return view;
        }
    }
}
