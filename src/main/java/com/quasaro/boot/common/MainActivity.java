/*
 * Hosts the main tabbed screen: a ViewPager whose fragments AddHomeFragment sets up, a RadioGroup
 * of tab buttons kept in step with the pages, a shaking center button that jumps to the third
 * page, and a one-time guide overlay. onCreate binds views, restores the user and task status that
 * onSaveInstanceState saved, and registers for EventBus messages that set per-tab badge counts. It
 * also starts and binds MyService and asks it to begin downloading once connected. Intent extras
 * and the back key move between pages. On the first page, back asks for confirmation and then ends
 * all activities and the process.
 */
package com.quasaro.boot.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quasaro.boot.R;
import com.quasaro.boot.bean.User;
import com.quasaro.boot.bean.task.TaskStatus;
import com.quasaro.boot.evenbus.MessageEvent;
import com.quasaro.boot.manager.AppManager;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.service.MyService;
import com.quasaro.boot.ui.activity.BaseActivity;
import com.quasaro.boot.ui.adapter.ViewPagerFragmentAdatper;
import com.quasaro.boot.ui.fragment.AddHomeFragment;
import com.quasaro.boot.ui.fragment.BaseFragment;
import com.quasaro.boot.ui.fragment.HomeFragment;
import com.quasaro.boot.ui.widget.CustomDialog;
import com.quasaro.boot.ui.widget.jauker.BadgeView;
import com.quasaro.boot.utils.ActivUtils;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.GuideRecordUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 获取实例对象
     */
    private static MainActivity mInstance;

    /**
     * One badge per tab. initMessageNumber fills one slot for each tab button, and onEvent updates
     * them through setmMessageNumber.
     */
    private BadgeView[] mMessageNumbers;
    /**
     * Null until the MyService binding connects.
     */
    private MyService.MyBinder myBinder;
    @Nullable
    @BindView(R.id.main_ViewPagerID)
    public ViewPager vp;
    /**
     * Reused as a scratch variable. After initView it holds the first tab, and after clickEvent's
     * loop it holds the last tab.
     */
    RadioButton rb;
    @Nullable
    @BindView(R.id.viewClickGroupId)
    RadioGroup rg;
    /**
     * Filled from the RadioGroup's children in layout order. Index i is paired with ViewPager page
     * i by the page listener and the click handlers.
     */
    RadioButton[] tabButtons;
    /**
     * Page index last reported by onPageScrolled. onKeyDown reads it to step back one page.
     */
    private int currPosition;

    @Nullable
    @BindView(R.id.tab_act_center)
    ImageView tab_act_center;
    @Nullable
    @BindView(R.id.act_center_guide)
    View act_center_guide;

    public PullToRefreshScrollView mPullRefreshScrollView;

    private ArrayList<Integer> gimages;

    /**
     * 获取该类的实例对象
     */
    public static MainActivity getInstance() {
        // Returns null before onCreate runs and after this instance is destroyed, so callers must
        // check for null.
        return mInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A newer MainActivity replaces any older one here. onDestroy clears the field only when
        // it still points at this instance.
        mInstance = this;
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_main);
        // Must follow setContentView so the views exist. Fields marked @Nullable stay null if the
        // layout lacks their id.
        ButterKnife.bind(this);
        super.setTranslucentStatus(true);//使能沉浸式状态栏

        // Restores the values saved under the keys "user" and "taskStatus". On a fresh start the
        // current static values are left as they are.
        if(savedInstanceState!=null){
            User.setUser(savedInstanceState.getParcelable("user"));
            DatasManager.taskStatus = savedInstanceState.getParcelable("taskStatus");
        }

        // The adapter must be in place before initView, because its page listener casts the
        // ViewPager adapter to ViewPagerFragmentAdatper.
        AddHomeFragment.initFragment(getSupportFragmentManager(), MainActivity.this, vp, "userid", "phone_num");
        // Lets onEvent receive MessageEvent badge updates. onDestroy undoes this.
        EventBus.getDefault().register(this);
        initView();
        // Must run after initView, because it loops over the tabButtons array that initView
        // builds.
        clickEvent();

        // The service is both started and bound, so onDestroy both unbinds it and stops it.
        startService(new Intent(MainActivity.this, MyService.class));
        bindService(new Intent(MainActivity.this, MyService.class), connection, Context.BIND_AUTO_CREATE);

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceStae){
        super.onSaveInstanceState(savedInstanceStae);
        // Drops the fragment state that super just saved, so a recreated activity builds its pages
        // again through AddHomeFragment instead of restoring old fragment instances.
        savedInstanceStae.remove("android:support:fragments");//此操作 不可以 放在下一行的下面
        // Both values are Parcelable and are read back in onCreate under the same keys.
        savedInstanceStae.putParcelable("user", DatasManager.getUser());
        savedInstanceStae.putParcelable("taskStatus", DatasManager.taskStatus);

    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast expects MyService to hand back its MyBinder. The download starts as soon as
            // the binding connects.
            myBinder = (MyService.MyBinder) service;
            myBinder.startDowndload();
        }

        // Nothing is reset here, so myBinder keeps its last reference.
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private void initView() {
        //检查权限
        ActivUtils.fuckPermission(this);

        // 是否第一次进入首页
        Constant.isFirstHF = GuideRecordUtil.isFirstEnter(MainActivity.this, "HomeFragment");
        // Marking the guide as seen right away means later launches skip it, even if the overlay
        // is never tapped.
        if (Constant.isFirstHF) {
            GuideRecordUtil.setGuided(this, "HomeFragment");
            act_center_guide.setVisibility(View.VISIBLE);
            act_center_guide.setOnClickListener(this::onClick);
        }
        tabButtons = new RadioButton[rg.getChildCount()];
        for (int i = 0; i < tabButtons.length; i++) {

            tabButtons[i] = (RadioButton) rg.getChildAt(i);
        }

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called repeatedly during a swipe with the left-most visible page, so the
                // highlighted tab and currPosition follow the drag before the page settles.
                currPosition = position;
                int length = tabButtons.length;

                // Example: with position 2 and five tabs, tab 2 is checked and turns orange, and
                // the other four are unchecked and turn black.
                for (int i = 0; i < length; i++) {
                    RadioButton tabButton = tabButtons[i];
                    if (i == position) {
                        tabButton.setChecked(true);
                        tabButton.setTextColor(getResources().getColor(R.color.orange));
                    } else {
                        tabButton.setChecked(false);
                        tabButton.setTextColor(getResources().getColor(R.color.Black));
                    }
                }

                ViewPagerFragmentAdatper adapter = (ViewPagerFragmentAdatper) vp.getAdapter();
                // getItem returns the page's fragment. Calling its onStart directly runs its start
                // work again on each scroll callback.
                BaseFragment baseFragment = (BaseFragment) adapter.getItem(position);
                baseFragment.onStart();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {


            }
        });

        // Initial state: the first tab is checked and orange, matching page 0.
        rg.check(R.id.subrg1);
        rb = (RadioButton) findViewById(R.id.subrg1);
        rb.setTextColor(getResources().getColor(R.color.orange));
        Animation shake = shakeAnimation(2);
        tab_act_center.setAnimation(shake);
        tab_act_center.startAnimation(shake);
        tab_act_center.setOnClickListener(this::onClick);
        initMessageNumber();

    }


    /**
     * 震动动画
     *
     * @param counts 震动的次数
     */
    public static Animation shakeAnimation(int counts) {
        // Rotates between 20 and 40 degrees about the view's center point.
        RotateAnimation rotateAnimation = new RotateAnimation(20, 40, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The cycle interpolator swings the rotation back and forth counts times in each 3000 ms
        // run, and the run repeats forever. Example: counts 2 gives two swings every 3 seconds.
        CycleInterpolator cycleInterpolator = new CycleInterpolator(counts);
        rotateAnimation.setInterpolator(cycleInterpolator);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(3000);
        return rotateAnimation;
    }

    private void initMessageNumber() {
        mMessageNumbers = new BadgeView[5];
        // Stops at the tab count, so any badge slot beyond it stays null.
        for (int i = 0; i < tabButtons.length; i++) {
            BadgeView messageNumber = new BadgeView(this);
            messageNumber.setTargetView(tabButtons[i]);
            messageNumber.setTextColor(getResources().getColor(R.color.white));
            messageNumber.setBadgeGravity(Gravity.TOP | Gravity.END);
            // Each badge is offset from the top-end corner of its tab button.
            messageNumber.setBadgeMargin(10, 0, 0, 16);
            messageNumber.setBackground(30, getResources().getColor(R.color.redtextcolor));
            mMessageNumbers[i] = messageNumber;
        }
    }

    private void setmMessageNumber(int indexInArray, int number) {
        // Only indices 1 to 4 with a non-negative number change a badge; anything else is silently
        // ignored. Example: index 3 and number 7 shows 7 on the fourth tab's badge.
        if (indexInArray > 0 && indexInArray < 5 && number >= 0) {
            BadgeView badgeView = mMessageNumbers[indexInArray];
            badgeView.setBadgeCount(number);
        }
    }


    /**
     * Runs on the main thread, whatever thread posted the event, because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(MessageEvent event) {
        setmMessageNumber(event.getIndex(), event.getNum());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see its extras.
        this.setIntent(intent);
        this.getIntent().putExtras(intent);
        // The extras are checked in this order, and only the first true one chooses the page: home
        // 0, task progress 1, tasks 2, messages 3, mine 4. If none is true, the page stays as it
        // is.
        if (Boolean.valueOf(intent.getBooleanExtra("showHome", false))) {
            vp.setCurrentItem(0);
        } else if (Boolean.valueOf(intent.getBooleanExtra("showTaskProgress", false))) {
            vp.setCurrentItem(1);
        } else if (Boolean.valueOf(intent.getBooleanExtra("showTasks", false))) {
            vp.setCurrentItem(2);
        } else if (Boolean.valueOf(intent.getBooleanExtra("showMessages", false))) {
            vp.setCurrentItem(3);
        } else if (Boolean.valueOf(intent.getBooleanExtra("showmine", false))) {
            vp.setCurrentItem(4);
        }
    }

    public void clickEvent() {
        for (int i = 0, length = tabButtons.length; i < length; i++) {
            rb = tabButtons[i];
            rb.setTag(i);
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Maps the clicked tab's view id to a page, subrg1 to subrg5 giving pages 0 to
                    // 4. Any other id does nothing.
                    switch (v.getId()) {
                        case R.id.subrg1:
                            vp.setCurrentItem(0);
                            break;
                        case R.id.subrg2:
                            vp.setCurrentItem(1);
                            break;
                        case R.id.subrg3:
                            vp.setCurrentItem(2);
                            break;
                        case R.id.subrg4:
                            vp.setCurrentItem(3);
                            break;
                        case R.id.subrg5:
                            vp.setCurrentItem(4);
                            break;
                    }
                }
            });
        }

    }

    /**
     * 退出APP
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key codes are handled the same way.
        if (keyCode == KeyEvent.KEYCODE_BACK || KeyEvent.KEYCODE_HOME == keyCode) {
            //退出应用
            if (currPosition > 0 & currPosition != 0) {
                // On any page after the first, back moves one page left instead of offering to
                // exit.
                vp.setCurrentItem(currPosition - 1);
            } else {
                ((HomeFragment) AddHomeFragment.getDatas().get(0)).completePullRefreshScrollView();
                // On the first page, the home fragment's pull-to-refresh is finished first, and
                // then the exit confirmation is shown.
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setTitle("");
                builder.setMessage("你确定要退出吗?");
                // The positive button is labelled 否 (no) and only closes the dialog. The negative
                // button, 是 (yes), is the one that exits.
                builder.setPositiveButton("否", null);
                builder.setNegativeButton("是",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Finishes every activity AppManager tracks, lets analytics record
                                // the shutdown, then ends the process.
                                AppManager.getAppManager().finishAllActivity();
                                MobclickAgent.onKillProcess(MainActivity.this.getApplicationContext());
                                System.exit(0);
                            }
                        });
                builder.create(1.5f).show();
            }
            // Any back or home press also hides the guide overlay.
            act_center_guide.setVisibility(View.GONE);
        }
        // Returns false for every key, so this method never reports a key as consumed.
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the static alone if a newer MainActivity has already taken it over.
        if (mInstance == this) {
            mInstance = null;
        }
        OkHttpHelper.getInstance().cancelAll();
        EventBus.getDefault().unregister(this);
        // Mirrors onCreate: the service was both bound and started, so it is both unbound and
        // stopped.
        unbindService(connection);
        stopService(new Intent(MainActivity.this, MyService.class));
    }

    public ViewPager getViewPagerID() {
        return vp;
    }

    public Fragment getTaskFragment() {
        ViewPagerFragmentAdatper adapter = (ViewPagerFragmentAdatper) vp.getAdapter();
        // Page 1 is the page that the showTaskProgress extra selects.
        return (BaseFragment) adapter.getItem(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_center_guide:
                act_center_guide.setVisibility(View.GONE);
                break;
            case R.id.tab_act_center:
                vp.setCurrentItem(2);
                // Jumping to the third page also dismisses the guide, the same as tapping the
                // overlay itself.
                act_center_guide.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

}
