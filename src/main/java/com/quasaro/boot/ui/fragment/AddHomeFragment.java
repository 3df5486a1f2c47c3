package com.quasaro.boot.ui.fragment;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.quasaro.boot.ui.adapter.ViewPagerFragmentAdatper;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds MainActivity's five pages: 0 home, 1 task progress, 2 activity centre, 3 messages,
 * 4 mine. The pages read the signed-in user from DatasManager.
 */
public class AddHomeFragment {

    private static List<BaseFragment> datas = new ArrayList<>();

    private AddHomeFragment() {
    }

    /**
     * Creates the pages and sets them on vp. The user id and phone arguments are not needed by
     * any page.
     */
    public static void initFragment(FragmentManager fm, Context context, ViewPager vp, String userId, String phoneNum) {
        datas = new ArrayList<>();
        datas.add(new HomeFragment());
        datas.add(new TaskProgressFragment());
        datas.add(new InviteCashFragment());
        datas.add(new MessageCenterFragment());
        datas.add(new NewMineFragment());
        // All pages stay created: MainActivity drives them directly (onStart while swiping, the
        // home page's methods), and the home and mine pages register for events in their view
        // callbacks but unregister only in onDestroy.
        vp.setOffscreenPageLimit(datas.size() - 1);
        vp.setAdapter(new ViewPagerFragmentAdatper(fm, datas));
    }

    public static List<BaseFragment> getDatas() {
        return datas;
    }
}
