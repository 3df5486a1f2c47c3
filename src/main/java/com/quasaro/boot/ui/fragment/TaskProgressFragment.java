package com.quasaro.boot.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quasaro.boot.R;
import com.quasaro.boot.evenbus.ProgressSelectIndexEvent;
import com.quasaro.boot.evenbus.TaskRefreshEvent;
import com.quasaro.boot.ui.adapter.TabViewPagerAdapter;
import com.quasaro.boot.ui.fragment.taskProgress.ProgressAllFragment;
import com.quasaro.boot.ui.fragment.taskProgress.ProgressSuperFragment;
import com.quasaro.boot.ui.fragment.taskProgress.ProgressWaitAddShopCarFragment;
import com.quasaro.boot.ui.fragment.taskProgress.ProgressWaitBuyFragment;
import com.quasaro.boot.ui.fragment.taskProgress.ProgressWaitConfirmFragment;
import com.quasaro.boot.ui.fragment.taskProgress.ProgressWaitReceiveFragment;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.ui.widget.flycodialog.StatusBarUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * Task progress page (MainActivity page 1): tabs 0 all, 1 waiting to add to cart, 2 waiting for
 * the order, 3 waiting for receipt, 4 waiting to confirm the refund. ProgressSelectIndexEvent picks
 * the tab; TaskRefreshEvent reloads the lists that are showing.
 */
public class TaskProgressFragment extends BaseFragment {

    private TabViewPagerAdapter adapter;
    private ViewPager pager;
    private int selectIndex;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, so an index posted while the page's view is
        // gone is kept and applied when the view comes back.
        EventBus.getDefault().register(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_progress, container, false);
    }

    @Override
    protected void init() {
        RqfToolbar toolBar = (RqfToolbar) view.findViewById(R.id.progress_toolBar);
        toolBar.setPadding(0, StatusBarUtils.getHeight(getMyActivity()), 0, 0);
        toolBar.setTitle("任务进度");
        toolBar.getBackButton().setVisibility(View.INVISIBLE);

        // Built once: if the view is made again, the pager finds the same tab fragments in the
        // child fragment manager, so the adapter's list stays the one that is showing.
        if (adapter == null) {
            adapter = new TabViewPagerAdapter(getChildFragmentManager());
            adapter.addFragment(new ProgressAllFragment(), "全部");
            adapter.addFragment(new ProgressWaitAddShopCarFragment(), "待加购");
            adapter.addFragment(new ProgressWaitBuyFragment(), "待下单");
            adapter.addFragment(new ProgressWaitReceiveFragment(), "待收货");
            adapter.addFragment(new ProgressWaitConfirmFragment(), "待确认返款");
        }
        pager = (ViewPager) view.findViewById(R.id.progress_pager);
        // Every tab keeps its view: ProgressSuperFragment sets its list's adapter only on its
        // first answer, so a tab whose view was made again would stay blank.
        pager.setOffscreenPageLimit(adapter.getCount() - 1);
        pager.setAdapter(adapter);
        ((TabLayout) view.findViewById(R.id.progress_tabs)).setupWithViewPager(pager);
        pager.setCurrentItem(selectIndex);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ProgressSelectIndexEvent event) {
        if (event.getIndex() < 0 || event.getIndex() > 4) {
            return;
        }
        selectIndex = event.getIndex();
        if (pager != null) {
            pager.setCurrentItem(selectIndex);
        }
    }

    /**
     * An order changed state (confirmed, rejected, submitted, expired): every tab whose view exists
     * reloads its first page; the others load when they are shown.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(TaskRefreshEvent event) {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment f = adapter.getItem(i);
            if (f.getView() == null) {
                continue;
            }
            if (f instanceof ProgressSuperFragment) {
                ((ProgressSuperFragment) f).refreshData();
            } else if (f instanceof ProgressWaitConfirmFragment) {
                ((ProgressWaitConfirmFragment) f).requestData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
