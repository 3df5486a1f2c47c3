package com.quasaro.boot.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments. getItem returns the listed instance itself, so callers
 * may cast it and call it directly.
 */
public class ViewPagerFragmentAdatper extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;

    public ViewPagerFragmentAdatper(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
