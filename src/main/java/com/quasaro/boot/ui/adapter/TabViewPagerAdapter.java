/*
 * Feeds a fragment pager from two lists that addFragment always grows together. Page i shows the
 * i-th fragment with the i-th title, in the order the pages were added.
 */
package com.quasaro.boot.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quasaro.boot.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TabViewPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> mFragments = new ArrayList<BaseFragment>();
    private final List<String> mFragmentsTitles = new ArrayList<String>();

    public TabViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Adds to both lists at once so indexes stay aligned. It does not notify, so pages added after
     * the pager first reads getCount only appear once something notifies it.
     */
    public void addFragment(BaseFragment fragment, String title) {
        mFragments.add(fragment);
        mFragmentsTitles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentsTitles.get(position);
    }
}
