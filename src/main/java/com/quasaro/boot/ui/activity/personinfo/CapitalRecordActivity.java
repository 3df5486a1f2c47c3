package com.quasaro.boot.ui.activity.personinfo;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.activity.BaseActivity;
import com.quasaro.boot.ui.adapter.TabViewPagerAdapter;
import com.quasaro.boot.ui.fragment.capital.CommissionFragment;
import com.quasaro.boot.ui.fragment.capital.LeaguerFragment;
import com.quasaro.boot.ui.fragment.capital.PointFragment;
import com.quasaro.boot.ui.fragment.capital.RefundsFragment;
import com.quasaro.boot.ui.fragment.capital.RewardFragment;
import com.quasaro.boot.ui.fragment.capital.WithDrawFragment;
import com.quasaro.boot.ui.widget.RqfToolbar;

/**
 * 资金记录
 * Tabs of the money records: points (符点), deposits (押金), withdrawals (提现), commission (佣金),
 * member fees (会员费) and rewards (奖励). Extra "select"
 * is the tab opened first; 2 is the withdrawal records.
 */
public class CapitalRecordActivity extends BaseActivity {

    private WithDrawFragment withDrawFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capital_record);
        RqfToolbar mToolBar = findViewById(R.id.capital_record_toolBar);
        TabLayout mTabLayout = findViewById(R.id.capital_record_tabs);
        ViewPager mViewPager = findViewById(R.id.capital_record_pager);
        mToolBar.setTitle("资金记录");
        mToolBar.setBackButtonOnClickListener(view -> finish());

        withDrawFragment = new WithDrawFragment();
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new PointFragment(), "符点记录");
        adapter.addFragment(new RefundsFragment(), "押金记录");
        adapter.addFragment(withDrawFragment, "提现记录");
        adapter.addFragment(new CommissionFragment(), "佣金记录");
        adapter.addFragment(new LeaguerFragment(), "会员费记录");
        adapter.addFragment(new RewardFragment(), "奖励记录");
        // All pages stay alive, so switching tabs does not reload a list.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        int select = getIntent().getIntExtra("select", 0);
        if (select >= 0 && select < adapter.getCount()) {
            mViewPager.setCurrentItem(select);
        }
    }

    /**
     * The withdrawal tab; a withdrawal row refreshes its list through it after a cancel.
     */
    public WithDrawFragment getCapitalFragment() {
        return withDrawFragment;
    }
}
