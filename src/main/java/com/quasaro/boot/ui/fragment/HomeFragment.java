/*
 * Builds the home screen: an image carousel, two rotating headline lines, four shortcut tiles, a
 * platform grid and a tabbed task list hosted in one child CommendFragment, all inside a
 * pull-to-refresh scroll view. Every filter control exists twice, a real copy in the scrolling
 * content and a fake copy in a pinned header, and each handler updates both so they stay in step;
 * onScrollChanged decides when the pinned copy shows. The filter state lives in public static
 * fields (plat, trade_type, the sorts, interval, is_plus, is_chat), and every refresh path passes
 * all of them to CommendFragment.refreshData or loadMoreData. Network callbacks write results into
 * DatasManager and then update grid counts or open web pages, and EventBus events switch platform,
 * update totals or open activity pages.
 */
package com.quasaro.boot.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.BindView;

import cn.sharesdk.framework.ShareSDK;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.ReboundScrollView;
import com.handmark.pulltorefresh.library.ScrollViewListener;
import com.quasaro.boot.R;
import com.quasaro.boot.bean.InviteBean;
import com.quasaro.boot.bean.Notice;
import com.quasaro.boot.bean.TaskTypeItem;
import com.quasaro.boot.bean.demo.advertisement.AdvertisementCarouseDetailBean;
import com.quasaro.boot.bean.jsonobject.ManagerJD;
import com.quasaro.boot.bean.jsonobject.ManagerTB;
import com.quasaro.boot.bean.task.PersonInfo;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.evenbus.HomeEvent;
import com.quasaro.boot.evenbus.HomeTaskEvent;
import com.quasaro.boot.evenbus.Open90DayActivityEvent;
import com.quasaro.boot.evenbus.OpenYYGEvent;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SimpleCallback;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.activity.WebActivity;
import com.quasaro.boot.ui.activity.WebSignActivity;
import com.quasaro.boot.ui.activity.WebSingleActivity;
import com.quasaro.boot.ui.activity.personinfo.AccountManageActivity;
import com.quasaro.boot.ui.adapter.GridViewAdapter;
import com.quasaro.boot.ui.adapter.ScreenPayAdapter;
import com.quasaro.boot.ui.adapter.ScreenTaskAdapter;
import com.quasaro.boot.ui.adapter.TasktypesAdpter;
import com.quasaro.boot.ui.fragment.home.DecemberActDialogFragment;
import com.quasaro.boot.ui.widget.CustomDialog;
import com.quasaro.boot.ui.widget.MyGridView;
import com.quasaro.boot.ui.widget.SimpleImageBanner;
import com.quasaro.boot.ui.widget.VerifyKoulingDialog;
import com.quasaro.boot.ui.widget.anim.AccordionTransformer;
import com.quasaro.boot.ui.widget.inputdialog.NoDoubleClickListener;
import com.quasaro.boot.ui.widget.webview.Invite90dayActivity;
import com.quasaro.boot.utils.ActivUtils;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.QMUI.QMUIDisplayHelper;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Description:首頁
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, ScrollViewListener {
    /**
     * Real tab strip of task types in the scrolling content; its tabs are relabelled per platform
     * and its selection is mirrored onto mTabLayout_fake by the one listener that initTablayout
     * installs on both.
     */
    @Nullable
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    /**
     * Pinned copy of the tab strip; code here reads its tabs by index, so the layout must already
     * hold at least five tabs, because TabLayout.getTabAt returns null past the end.
     */
    @Nullable
    @BindView(R.id.tabLayout_fake)
    TabLayout mTabLayout_fake;
    /**
     * Pinned copy of the expanded task-type grid; it shares the TasktypesAdpter instance with
     * mGridView, so one addData call changes both.
     */
    @Nullable
    @BindView(R.id.mgv_tasks_fake)
    MyGridView mGridView_fake;
    /**
     * Expanded task-type grid that openTask shows in place of the tab strip; its visibility
     * decides the iv_showType toggle and whether the scroll view swallows touches.
     */
    @Nullable
    @BindView(R.id.mgv_tasks)
    MyGridView mGridView;
    /**
     * Outer pull-to-refresh container for the whole page; pulling down reloads tasks and user
     * info, pulling up pages in more tasks, and every user-info outcome ends its spinner.
     */
    @Nullable
    @BindView(R.id.pull_refresh_scrollview)
    public PullToRefreshScrollView mPullRefreshScrollView;
    /**
     * First headline line; it shows text_LunBoList_one at resultOne, and a tap opens the url at
     * the same index in text_LunBoList_two.
     */
    @Nullable
    @BindView(R.id.text_lunbo_one)
    TextSwitcher textSwitcher_one;
    /**
     * Second headline line; it shows the entry at resultTwo and a tap opens that entry's url, or
     * does nothing when resultTwo is past the end.
     */
    @Nullable
    @BindView(R.id.text_lunbo_two)
    TextSwitcher textSwitcher_two;
    /**
     * Carousel that receives the banner list from requestAD and scrolls it with
     * AccordionTransformer.
     */
    @Nullable
    @BindView(R.id.ad_slider)
    SimpleImageBanner ImageBanners;
    /**
     * Icon and caption views of the four shortcut tiles; each tile reuses one item layout, so init
     * finds them inside each tile by the same ids up_imageID and down_textID.
     */
    ImageView iv_invite;
    TextView tv_invite;
    ImageView iv_rangking_list;
    TextView tv_rangking_list;
    ImageView iv_lottery;
    TextView tv_lottery;
    ImageView iv_onebuy;
    TextView tv_onebuy;
    /**
     * Shortcut tile whose click runs goSign.
     */
    @Nullable
    @BindView(R.id.v_lottery)
    RelativeLayout v_lottery;
    /**
     * Shortcut tile whose click only shows a toast.
     */
    @Nullable
    @BindView(R.id.v_rangking_list)
    RelativeLayout v_rangking_list;
    /**
     * Shortcut tile whose click runs getQQGroupLink; it also holds the img_ling icon that init
     * sets swinging.
     */
    @Nullable
    @BindView(R.id.v_invite)
    RelativeLayout v_invite;
    /**
     * Shortcut tile whose click runs goToYYG.
     */
    @Nullable
    @BindView(R.id.v_onebuy)
    RelativeLayout v_onebuy;

    /**
     * Headline area; a click opens WebActivity with the url of DatasManager.notice, the first
     * headline that showHeadline stored.
     */
    @Nullable
    @BindView(R.id.message_area)
    View message_area;
    /**
     * 任务列表下拉指示图
     */
    @Nullable
    @BindView(R.id.iv_showType)
    ImageView iv_showType;
    /**
     * 标签右侧显示的文本
     */
    @Nullable
    @BindView(R.id.tv_check)
    TextView tv_check;
    /**
     * Pinned copy of tv_check; openTask and closeTasks show and hide both together.
     */
    @Nullable
    @BindView(R.id.tv_check_fake)
    TextView tv_check_fake;
    /**
     * Real task header in the scrolling content; onScrollChanged compares its screen y with the
     * pinned header's to decide when the pinned copy appears.
     */
    @Nullable
    @BindView(R.id.layout_task_header)
    View layout_task_header;
    /**
     * Pinned header holding the fake copy of every filter control; it shows only once the real
     * header has scrolled up to or past its position, and message 1 on mhandler hides it.
     */
    @Nullable
    @BindView(R.id.layout_task_fake_header)
    View layout_task_fake_header;
    /**
     * Screen x,y pairs filled on each scroll event by getLocationOnScreen; only index 1, the y
     * value, is compared.
     */
    private int[] realHeadLocation;
    private int[] fakeHeadLocation;
    /**
     * Shared dialog builder created in initData; initNotice, setDialogMessage and showDialog all
     * reuse this one instance, so it must exist before any of them runs, and each caller sets its
     * own message and buttons before create.
     */
    private CustomDialog.Builder builder;

    /**
     * Static filter values sent with every task refresh, shared by all instances and kept across
     * recreation; onDestroy resets only plat. is_plus comes from plusArray through
     * setPlusCondition and goes back to 0 in setScreenDefault.
     */
    public static int is_plus;
    /**
     * Set to 1 at declaration and again in setScreenDefault; this class gives it no other value,
     * and passes it through to every refresh.
     */
    public static int is_chat = 1;
    /**
     * Cycles 0 → -1 → 1 → 0 on each llo_com click with the arrow image following; the same click
     * clears goods_price_sort, so in this class at most one of the two sorts is non-zero.
     */
    public static int reward_point_sort;//评论排序反馈
    /**
     * Passed to every refresh; this class only sets it to 0, in setScreenDefault.
     */
    public static int shop_nums;//店铺排序反馈
    /**
     * Cycles 0 → -1 → 1 → 0 on each llo_pay click, the mirror image of reward_point_sort, and that
     * click clears the other sort.
     */
    public static int goods_price_sort;//价格排序反馈
    /**
     * Price range string chosen by setPriceInterval, such as "51-100"; the empty string means no
     * price filter.
     */
    public static String goods_price_interval = "";//价格区间
    /**
     * Platform code; the platform grid and HomeTaskEvent set "1" or "4", and the tab listener only
     * maps tab positions to trade types for these two values. onDestroy puts it back to "1".
     */
    public static String plat = "1";// 平台
    /**
     * Task type code sent to CommendFragment, looked up from trade_types_tb or trade_types_jd by
     * tab or grid position; setScreenDefault first writes "1" and callers then assign the code of
     * the selected position.
     */
    public static String trade_type = "101";// 项目类型
    /**
     * The four platform cells of the top grid built by setaddData; indexes 0 and 1 receive counts
     * from onEvent(HomeEvent) and refreshUI_tb_jd, so the list order must stay as built.
     */
    private List<TaskTypeItem> taskTypeItems;
    /**
     * Indexes of the headlines now on the two lines, set by handler on each tick; the click
     * listeners read them to pick which url to open.
     */
    private int resultOne, resultTwo;
    /**
     * Drives the headline rotation every 5000 ms through handler; stopTimer cancels it in
     * onDestroy.
     */
    private Timer timer;
    /**
     * Headline texts; text_LunBoList_two holds the matching urls, and showHeadline appends to both
     * in one loop, so index i in each list belongs to the same headline.
     */
    private List<String> text_LunBoList_one = new ArrayList<>();
    private List<String> text_LunBoList_two = new ArrayList<>();
    /**
     * Task-type adapter shared by mGridView and mGridView_fake; addData swaps its labels and icons
     * when the platform changes.
     */
    private TasktypesAdpter adapter;
    /**
     * Shared HTTP helper; getParams supplies the base parameter map that each request extends with
     * its own keys.
     */
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    /**
     * Reference to mFragments.get(0), read again before each use rather than kept from init.
     */
    private CommendFragment commenFragemnt;
    private Bundle bundle;
    private Intent intent;
    /**
     * Callback built by the latest loadNetData call and handed to the user-info request.
     */
    private SpotsCallBack<PersonInfo> callback;
    /**
     * Set true in onActivityCreated so setUserVisibleHint only reloads user info once the views,
     * builder and refresh listener are in place.
     */
    private boolean isPrepared;
    private ManagerJD managerJD;
    private ManagerTB managerTB;
    View view;
    @Nullable
    @BindView(R.id.grid_task)
    GridView grid_task;
    @Nullable
    @BindView(R.id.grid_task_fake)
    GridView grid_task_fake;
    /**
     * Adapter of the two platform grids; both grids share it, so one setSelectd call highlights
     * the cell in both.
     */
    GridViewAdapter taskadapter;

    private boolean isCompletedLoad = false;

    /**
     * Static list holding the single CommendFragment; every refresh path reads index 0, so
     * initFragment must fill it before any filter, tab or platform handler fires.
     */
    public static List<BaseFragment> mFragments;
    //TAb数据
    private String[] title = new String[]{"文字", "回访", "聚划算", "淘抢购", "竞品"};
    /**
     * Labels for the first filling of the tabs in initTablayout. title, trade_types_tb, images_tb
     * and images_tb_red must keep the same length and order, because one tab position indexes all
     * four.
     */
    private String[] titleForTab = new String[]{"文字", "回访", "聚划算", "淘抢购", "竞品"};
    /**
     * Trade type for each tab position under plat "1"; position 0, "101", is the type a platform
     * switch selects by default.
     */
    private String[] trade_types_tb = new String[]{"101", "103", "105", "106", "107"};
    private int[] images_tb = new int[]{
            R.mipmap.order, R.mipmap.returns,
            R.mipmap.juhuasuan, R.mipmap.taoqianggou,
            R.mipmap.competing};
    private int[] images_tb_red = new int[]{
            R.mipmap.ordered, R.mipmap.returned,
            R.mipmap.juhuasuan_red, R.mipmap.taoqianggou_red,
            R.mipmap.competing_red};
    /**
     * Trade types for plat "4"; only position 0 has a label and icons, and tabs past title_jd's
     * length are blanked when this platform is chosen.
     */
    private String[] trade_types_jd = new String[]{"101", ""};
    private String[] title_jd = new String[]{"订单", ""};
    private int[] images_jd = new int[]{R.mipmap.order};
    private int[] images_jd_red = new int[]{R.mipmap.ordered};
    @Nullable
    @BindView(R.id.iv_showType_fake)
    ImageView iv_showType_fake;
    /**
     * Labels of the condition drop-down; plusArray gives the is_plus value for the label at the
     * same index, so row 2 sends is_plus 3 and the last row, index 4, sends 0, the same value
     * setScreenDefault uses.
     */
    private String[] con = new String[]{"常规", "加赏", "推荐", "花呗信用卡", "全部"};
    int[] plusArray = new int[]{2, 1, 3, 4, 0};
    /**
     * Labels of the price drop-down; setPriceInterval maps each row index to the range string sent
     * to the server, e.g. row 4 sends "501".
     */
    private String[] pays = new String[]{"1-50元", "51-100元", "101-200元", "201-500元", "500+元"};
    private ScreenTaskAdapter listItemAdapter;
    private ScreenPayAdapter payAdapter;
    /**
     * Inner scroll view of mPullRefreshScrollView; it reports scrolls to onScrollChanged and
     * gotop_button scrolls it back to the top.
     */
    private ReboundScrollView scroll;

    /**
     * Header that toggles the condition list. Each filter header, list and arrow from here down
     * has a fake twin in the pinned header, and every handler sets both copies.
     */
    @Nullable
    @BindView(R.id.llo_nor)
    View llo_nor;
    @Nullable
    @BindView(R.id.llo_nor_fake)
    View llo_nor_fake;
    @Nullable
    @BindView(R.id.llo_pays)
    View llo_pays;
    @Nullable
    @BindView(R.id.llo_pays_fake)
    View llo_pays_fake;
    @Nullable
    @BindView(R.id.llo_com)
    View llo_com;
    @Nullable
    @BindView(R.id.llo_com_fake)
    View llo_com_fake;
    /**
     * Condition drop-down; its visibility, together with mGridView and lv_pay, decides whether the
     * scroll view consumes touches.
     */
    @Nullable
    @BindView(R.id.lv_condition)
    ListView lv_condition;
    @Nullable
    @BindView(R.id.lv_condition_fake)
    ListView lv_condition_fake;
    @Nullable
    @BindView(R.id.lv_pay)
    ListView lv_pay;
    @Nullable
    @BindView(R.id.lv_pay_fake)
    ListView lv_pay_fake;
    @Nullable
    @BindView(R.id.iv_pays)
    ImageView iv_pays;
    @Nullable
    @BindView(R.id.iv_pays_fake)
    ImageView iv_pays_fake;
    @Nullable
    @BindView(R.id.iv_nor)
    ImageView iv_nor;
    @Nullable
    @BindView(R.id.iv_nor_fake)
    ImageView iv_nor_fake;
    @Nullable
    @BindView(R.id.iv_com_arrow)
    ImageView iv_com_arrow;
    @Nullable
    @BindView(R.id.iv_com_arrow_fake)
    ImageView iv_com_arrow_fake;
    @Nullable
    @BindView(R.id.llo_pay)
    View llo_pay;
    @Nullable
    @BindView(R.id.llo_pay_fake)
    View llo_pay_fake;
    @Nullable
    @BindView(R.id.iv_pay_arrow)
    ImageView iv_pay_arrow;
    @Nullable
    @BindView(R.id.iv_pay_arrow_fake)
    ImageView iv_pay_arrow_fake;
    @Nullable
    @BindView(R.id.tv_nor)
    TextView tv_nor;
    @Nullable
    @BindView(R.id.tv_nor_fake)
    TextView tv_nor_fake;
    /**
     * Shown together with the pinned header; a click scrolls to the top and hides both again.
     */
    @Nullable
    @BindView(R.id.gotop_button)
    Button gotop_button;

    /**
     * Host activity captured in onAttach; makeView inflates the headline rows with it.
     */
    Activity mActivity;

    /**
     * Inflates the layout into view, which init then searches by id. On recreation the user and
     * task status saved by onSaveInstanceState go back into DatasManager before any request reads
     * DatasManager.getUser().
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        if (savedInstanceState != null) {
            DatasManager.setUser(savedInstanceState.getParcelable("user"));
            DatasManager.taskStatus = savedInstanceState.getParcelable("taskStatus");
        }

        return view;
    }

    /**
     * Registers for EventBus only after the view exists, so the onEvent handlers can touch views;
     * onDestroy unregisters.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(HomeFragment.this);
    }

    /**
     * Saves the static DatasManager user and task status into the bundle so createView can put
     * them back when the fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("user", DatasManager.getUser());
        outState.putParcelable("taskStatus", DatasManager.taskStatus);
    }

    /**
     * Keeps the host for later inflation; the cast assumes the attached context is an Activity.
     */
    @SuppressLint("ValidFragment")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    /**
     * Wires the four shortcut tiles, the platform grids, the child fragment, the task-type grids
     * and tabs, and both drop-down lists. The order matters: setaddData must fill taskTypeItems
     * before GridViewAdapter and setGridView read it, and initFragment must fill mFragments before
     * any handler installed afterwards can reach a refresh.
     */
    @Override
    protected void init() {

        ImageBanners = (SimpleImageBanner) view.findViewById(R.id.ad_slider);

        //每一个线性布局都进行了设置
        message_area.setOnClickListener(this);

        v_invite.setOnClickListener(this);
        iv_invite = (ImageView) v_invite.findViewById(R.id.up_imageID);
        iv_invite.setImageDrawable(getResources().getDrawable(R.mipmap.qq_group));
        tv_invite = (TextView) v_invite.findViewById(R.id.down_textID);
        tv_invite.setText("一键加群");
        ImageView imgLing = (ImageView) v_invite.findViewById(R.id.img_ling);
        // Two swings per 3000 ms run, repeated without end, so the bell icon on the invite tile
        // keeps moving.
        Animation shakeAnimation = shakeAnimation(2);
        imgLing.setAnimation(shakeAnimation);
        imgLing.startAnimation(shakeAnimation);
        v_rangking_list.setOnClickListener(this);
        iv_rangking_list = (ImageView) v_rangking_list.findViewById(R.id.up_imageID);
        iv_rangking_list.setImageDrawable(getResources().getDrawable(R.mipmap.list));
        tv_rangking_list = (TextView) v_rangking_list.findViewById(R.id.down_textID);
        tv_rangking_list.setText("达人榜");

        v_lottery.setOnClickListener(this);
        iv_lottery = (ImageView) v_lottery.findViewById(R.id.up_imageID);
        iv_lottery.setImageDrawable(getResources().getDrawable(R.mipmap.sign));
        tv_lottery = (TextView) v_lottery.findViewById(R.id.down_textID);
        tv_lottery.setText("签到抽奖");
        v_onebuy.setOnClickListener(this);
        iv_onebuy = (ImageView) v_onebuy.findViewById(R.id.up_imageID);

        iv_onebuy.setImageDrawable(getResources().getDrawable(R.mipmap.linlangleyuan));
        tv_onebuy = (TextView) v_onebuy.findViewById(R.id.down_textID);
        tv_onebuy.setText("琳琅乐园");

        // The platform items come first because both the adapter and setGridView read
        // taskTypeItems and its size.
        setaddData();
        taskadapter = new GridViewAdapter(getContext(), taskTypeItems);
        //setting real grid
        setGridView(grid_task, taskadapter);
        //setting fake grid
        setGridView(grid_task_fake, taskadapter);

        //初始化FRAGMENT
        initFragment();

        //初始化适配器.默认为淘宝
        adapter = new TasktypesAdpter(getMyActivity());
        // Starts with the labels and icons for plat "1", matching the static default of plat.
        adapter.addData(title, images_tb, images_tb_red);
        //初始化GRID
        initGridView(mGridView, adapter);
        initGridView(mGridView_fake, adapter);
        //初始化TAB
        initTablayout(adapter, titleForTab);
        iv_showType.setOnClickListener(this);
        iv_showType_fake.setOnClickListener(this);
        llo_nor.setOnClickListener(this);
        llo_nor_fake.setOnClickListener(this);
        // One ScreenTaskAdapter and one ScreenPayAdapter each back both the real and fake lists,
        // so a pick is highlighted in both.
        listItemAdapter = new ScreenTaskAdapter(getContext(), con);
        setConditionData(lv_condition, listItemAdapter);
        setConditionData(lv_condition_fake, listItemAdapter);
        llo_pays.setOnClickListener(this);
        llo_pays_fake.setOnClickListener(this);
        payAdapter = new ScreenPayAdapter(getContext(), pays);
        setPaysData(lv_pay, payAdapter);
        setPaysData(lv_pay_fake, payAdapter);
        llo_com.setOnClickListener(this);
        llo_com_fake.setOnClickListener(this);
        llo_pay.setOnClickListener(this);
        llo_pay_fake.setOnClickListener(this);

    }

    /**
     * 抖动动画
     */
    public static Animation shakeAnimation(int CycleTimes) {
        // Rotates from -10 to 10 degrees about a pivot at 25% of the width and the bottom edge.
        // CycleInterpolator(CycleTimes) swings the value back and forth CycleTimes times within
        // each 3000 ms run, e.g. 2 gives two full swings per run, and the run then repeats
        // forever.
        Animation translateAnimation = new RotateAnimation(-10, 10, Animation.RELATIVE_TO_SELF, 0.25f, Animation.RELATIVE_TO_SELF,1);
        translateAnimation.setInterpolator(new CycleInterpolator(CycleTimes));
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setDuration(3000);
        return translateAnimation;
    }

    /**
     * Sets isPrepared, then starts the banner, headline and user-info requests and sets up the
     * pull labels. The refresh listener reloads the task list and user info on a pull down and
     * refetches headlines only when none has been stored yet; a pull up asks CommendFragment for
     * the next page.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.isPrepared = true;
        requestAD();
        showHeadline();
        initData();//set data for PullAndRefreshLayout
        loadNetData();
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ReboundScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                refreshTask();// 刷新数据
                loadNetData();//加载个人中心中的数据
                if (DatasManager.notice == null) {
                    Log.i("###", "消息数据为空");
                    showHeadline();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                loadMoreTask();//加载更多任务
            }
        });
        //设置假的头部监听器
        scroll = mPullRefreshScrollView.getRefreshableView();
        // Scroll events feed onScrollChanged, which shows or hides the pinned header.
        scroll.setScrollViewListener(this);
        // Returning true consumes the touch, so the page cannot scroll while the task grid or
        // either drop-down is open; only the real copies are checked.
        scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mGridView.isShown()
                        || lv_condition.isShown()
                        || lv_pay.isShown();
            }
        });

    }

    /**
     * Builds four items with zero counts in a fixed order; the type strings differ for indexes 0
     * and 1 and are the same for 2 and 3, and later count updates write into indexes 0 and 1 only.
     */
    private void setaddData() {
        taskTypeItems = new ArrayList<TaskTypeItem>();
        TaskTypeItem taskTypeItem = new TaskTypeItem();
        taskTypeItem.setTaskTotalnum("0");
        taskTypeItem.setTasknum("0");
        taskTypeItem.setTaskType("taobao");
        taskTypeItems.add(taskTypeItem);
        TaskTypeItem taskTypeItem1 = new TaskTypeItem();
        taskTypeItem1.setTaskTotalnum("0");
        taskTypeItem1.setTasknum("0");
        taskTypeItem1.setTaskType("jd");
        taskTypeItems.add(taskTypeItem1);
        TaskTypeItem taskTypeItem2 = new TaskTypeItem();
        taskTypeItem2.setTaskTotalnum("0");
        taskTypeItem2.setTasknum("0");
        taskTypeItem2.setTaskType("ali");
        taskTypeItems.add(taskTypeItem2);
        TaskTypeItem taskTypeItem3 = new TaskTypeItem();
        taskTypeItem3.setTaskTotalnum("0");
        taskTypeItem3.setTasknum("0");
        taskTypeItem3.setTaskType("ali");
        taskTypeItems.add(taskTypeItem3);
    }

    /**
     * Sizes the grid to the screen width with one column per item, each column a third of that
     * width and no stretching; e.g. a 1080 px screen gives 360 px columns, so four items need 1440
     * px.
     */
    private void setGridView(final GridView view, final GridViewAdapter gridViewAdapter) {
        int size = taskTypeItems.size();
        int width = QMUIDisplayHelper.getScreenWidth(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.FILL_PARENT);
        view.setLayoutParams(params);
        view.setColumnWidth(width / 3);
        view.setStretchMode(GridView.NO_STRETCH);
        view.setNumColumns(size);
        view.setAdapter(gridViewAdapter);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is shared by the real and fake grids, so the new highlight shows in
                // both.
                gridViewAdapter.setSelectd(position); //设置选择为当前位置
                gridViewAdapter.notifyDataSetChanged();
                switch(position) {
                    // Switching to plat "1": clear filters, load its five labels into the shared
                    // adapter and both tab strips, select tab 0 in both, then refresh through
                    // setTaskTypeStated. Setting the adapter on both grids again makes them
                    // rebuild from the new data.
                    case 0:
                        setScreenDefault();
                        //淘宝
                        plat = "1";
                        trade_type = trade_types_tb[0];
                        //设置 TAB tasks
                        adapter.addData(title, images_tb, images_tb_red);
                        //设置 TAB fake tasks
                        mGridView.setAdapter(adapter);
                        mGridView_fake.setAdapter(adapter);
                        //重新加载
                        TasktypesAdpter.changeStyle = true;
                        //设置选择为第一个
                        adapter.setSelected(0);
                        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                            if (i < title.length) {
                                mTabLayout.getTabAt(i).setText(title[i]);
                                mTabLayout_fake.getTabAt(i).setText(title[i]);
                            } else {
                                mTabLayout.getTabAt(i).setText("");
                                mTabLayout_fake.getTabAt(i).setText("");
                            }
                        }
                        mTabLayout.getTabAt(0).select();
                        mTabLayout_fake.getTabAt(0).select();
                        setTaskTypeStated(plat);
                        // A missing binding or an empty status prompts the user to bind an account
                        // for this platform.
                        if (DatasManager.getUser().getBinding_taobao() == null ||
                                TextUtils.isEmpty(DatasManager.getUser().getBinding_taobao().getBinding_status())) {
                            showBindAccountDialog(1);
                        } else if (DatasManager.getUser().getBinding_taobao().getBinding_status().equals("1")) {
                        } else if (DatasManager.getUser().getBinding_taobao().getBinding_status().equals("0")) {
                        }
                        break;
                    // Same steps for plat "4", whose table has one labelled entry; every tab past
                    // title_jd's length gets an empty label.
                    case 1:
                        setScreenDefault();
                        //京东
                        plat = "4";
                        trade_type = trade_types_jd[0];
                        //设置 TAB tasks
                        adapter.addData(title_jd, images_jd, images_jd_red);
                        mGridView.setAdapter(adapter);
                        mGridView_fake.setAdapter(adapter);
                        //重新加载
                        TasktypesAdpter.changeStyle = true;
                        //设置选择为第一个
                        adapter.setSelected(0);
                        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                            if (i < title_jd.length) {
                                mTabLayout.getTabAt(i).setText(title_jd[i]);
                                mTabLayout_fake.getTabAt(i).setText(title_jd[i]);
                            } else {
                                mTabLayout.getTabAt(i).setText("");
                                mTabLayout_fake.getTabAt(i).setText("");
                            }
                        }
                        mTabLayout.getTabAt(0).select();
                        mTabLayout_fake.getTabAt(0).select();
                        setTaskTypeStated(plat);
                        if (DatasManager.getUser().getBinding_jd() == null ||
                                TextUtils.isEmpty(DatasManager.getUser().getBinding_jd().getBinding_status())) {
                            showBindAccountDialog(2);
                        } else if (DatasManager.getUser().getBinding_jd().getBinding_status().equals("1")) {
                        } else if (DatasManager.getUser().getBinding_jd().getBinding_status().equals("0")) {
                        }
                        break;
                    // Position 2 only shows a toast; position 3 has no case, so a click there only
                    // moves the highlight.
                    case 2:
                        RunUIToastUtils.setToast("该功能正在开发中！");
                        break;
                }
            }
        });
    }

    /**
     * Each pick queues message 2 on mhandler 500 ms later, which closes both drop-downs, so the
     * new highlight stays visible briefly before the list closes; setPlusCondition then refreshes
     * with the new is_plus.
     */
    private void setConditionData(ListView view, final ScreenTaskAdapter mAdapter) {
        view.setAdapter(mAdapter);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                Message msg = new Message();
                msg.what = 2;
                mhandler.sendMessageDelayed(msg, 500);
                conditionSeleted = i;
                mAdapter.setSelected(i);
                mAdapter.notifyDataSetChanged();
                setPlusCondition(i);
            }
        });
    }

    /**
     * Maps the picked row through plusArray and shows its label on both headers; e.g. row 0 sets
     * is_plus to 2. The refresh keeps CommendFragment's current page counter.
     */
    private void setPlusCondition(int i) {
        is_plus = plusArray[i];
        tv_nor.setText(con[i]);
        tv_nor_fake.setText(con[i]);
        refreshTask();
    }

    /**
     * Tapping a new row selects that range; tapping the selected row again clears it by passing
     * -1, which setPriceInterval turns into an empty interval. Either way message 2 closes the
     * list 500 ms later.
     */
    private void setPaysData(ListView view, final ScreenPayAdapter sadapter) {
        view.setAdapter(sadapter);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                Message msg = new Message();
                msg.what = 2;
                mhandler.sendMessageDelayed(msg, 500);
                if (paySelected != i) {
                    paySelected = i;
                    sadapter.setSelected(paySelected);
                    sadapter.notifyDataSetChanged();
                    setPriceInterval(i);
                } else if (paySelected == i) {
                    paySelected = -1;
                    sadapter.setSelected(paySelected);
                    sadapter.notifyDataSetChanged();
                    setPriceInterval(paySelected);
                }
            }
        });
    }

    /**
     * Turns a row index into the range string the server expects and then refreshes; any other
     * index, including -1, clears the filter. E.g. row 2 gives "101-200", and row 4 gives "501".
     */
    private void setPriceInterval(int i) {
        switch(i) {
            case 0:
                goods_price_interval = "1-50";
                break;
            case 1:
                goods_price_interval = "51-100";
                break;
            case 2:
                goods_price_interval = "101-200";
                break;
            case 3:
                goods_price_interval = "201-500";
                break;
            case 4:
                goods_price_interval = "501";
                break;
            default:
                goods_price_interval = "";
                break;
        }
        refreshTask();
    }


    /**
     * Labels the tabs and installs one listener on both strips. Selecting a position on one strip
     * selects it on the other, which runs the listener a second time for that strip; selecting an
     * already selected tab reaches onTabReselected instead, which ends the chain. So one tap runs
     * the body once per strip.
     */
    private void initTablayout(TasktypesAdpter tasksAdapter, String[] titleName) {
        //添加TAB选项卡
        for (int i = 0; i < titleName.length; i++) {
            mTabLayout.getTabAt(i).setText(titleName[i]);
            //假的
            mTabLayout_fake.getTabAt(i).setText(title[i]);
        }

        //TAB选项卡监听器
        TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab change clears the sort and filter settings before the new trade type
                // is applied.
                setScreenDefault();
                int position = tab.getPosition();
                tasksAdapter.setSelected(position);
                tasksAdapter.notifyDataSetChanged();
                if (position < mTabLayout.getTabCount()) {
                    mTabLayout.getTabAt(position).select();
                }
                if (position < mTabLayout_fake.getTabCount()) {
                    mTabLayout_fake.getTabAt(position).select();
                }
                if (plat.equals("1")) {
                    // A position outside the platform's table leaves trade_type as
                    // setScreenDefault left it and skips the refresh.
                    if (position < trade_types_tb.length) {
                        trade_type = "" + trade_types_tb[position];
                        commenFragemnt = (CommendFragment) mFragments.get(0);
                        if (commenFragemnt.isVisible()) {
                            // Paging restarts at page 1 for the new trade type.
                            commenFragemnt.curPage = 1;
                            commenFragemnt.refreshData(plat, goods_price_sort, reward_point_sort, trade_type, shop_nums, goods_price_interval, is_chat, is_plus);
                        }
                    }
                } else if (plat.equals("4")) {
                    if (position < trade_types_jd.length) {
                        trade_type = "" + trade_types_jd[position];
                        commenFragemnt = (CommendFragment) mFragments.get(0);
                        if (commenFragemnt.isVisible()) {
                            commenFragemnt.curPage = 1;
                            commenFragemnt.refreshData(plat, goods_price_sort, reward_point_sort, trade_type, shop_nums, goods_price_interval, is_chat, is_plus);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        //添加监听器
        mTabLayout_fake.addOnTabSelectedListener(onTabSelectedListener);
        mTabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }

    /**
     * Collapses the task-type grid back to the tab strip in both headers and turns both arrows
     * down; openTask does the reverse.
     */
    private void closeTasks() {
        //真的
        mGridView.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.VISIBLE);
        tv_check.setVisibility(View.GONE);
        iv_showType.setImageResource(R.mipmap.arrowline_down);
        //假的
        mGridView_fake.setVisibility(View.GONE);
        mTabLayout_fake.setVisibility(View.VISIBLE);
        tv_check_fake.setVisibility(View.GONE);
        iv_showType_fake.setImageResource(R.mipmap.arrowline_down);
    }

    /**
     * Creates the single CommendFragment, routes its hide request to message 1 on mhandler and
     * adds it to framelayout_home through the child fragment manager. The hide-all-then-show loop
     * leaves only this fragment visible; every refresh here checks isVisible, so a hidden fragment
     * is not refreshed from this class.
     */
    private void initFragment() {
        mFragments = new ArrayList<>();
        CommendFragment fragment = new CommendFragment();
        fragment.setHideFakeHeader(new CommendFragment.HideFakeHeader() {
            @Override
            public void hideFakeHeader() {
                // Message 1 hides the pinned header only when it is shown at that moment.
                mhandler.sendEmptyMessage(1);
            }
        });
        mFragments.add(fragment);
        FragmentTransaction transactionm = getChildFragmentManager().beginTransaction();
        transactionm.add(R.id.framelayout_home, fragment);
        for (BaseFragment f : mFragments) {
            transactionm.hide(f);
        }
        transactionm.show(fragment);
        transactionm.commit();
    }

    /**
     * 初始化GRID
     * 分发
     */
    private void initGridView(MyGridView mGridView, TasktypesAdpter adpter) {
        mGridView.setAdapter(adpter);
        mGridView.setNumColumns(5);
        TasktypesAdpter.changeStyle = true;
        adpter.setSelected(0);
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            setScreenDefault();
            if (plat.equals("1")) {
                trade_type = "" + trade_types_tb[position];
            } else if (plat.equals("4")) {
                trade_type = "" + trade_types_jd[position];
            }

            mTabLayout.getTabAt(position).select();
            mTabLayout_fake.getTabAt(position).select();
            closeTasks();
        });
    }

    /**
     * Creates the shared dialog builder and enables both pull directions with their labels;
     * builder stays null until this runs, so initNotice, setDialogMessage and showDialog depend on
     * it.
     */
    private void initData() {
        builder = new CustomDialog.Builder(getMyActivity());
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        //下拉设置
        ILoadingLayout startLabels = mPullRefreshScrollView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在加载...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示
        //上拉设置

        ILoadingLayout endLabels = mPullRefreshScrollView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");
        endLabels.setRefreshingLabel("正在加载...");
        endLabels.setReleaseLabel("放开刷新...");
    }

    /**
     * Turns a server result code into user feedback. Most codes show mess in a one-button dialog
     * through setDialogMessage; some offer a button into AccountManageActivity or into
     * goToProgress(2); code 6184 shows only when plat is "2"; 6182, 10 and 10007 show nothing; any
     * unlisted code becomes a toast of mess.
     */
    public void initNotice(String code, String mess, String taskType) {
        switch(code) {
            case "6113":
                setDialogMessage(mess);
                break;
            case "6101":
                // This code ignores mess and shows a fixed title and text with a button into
                // AccountManageActivity.
                builder.setTitle("重要提醒").setMessage("您尚未绑定买号，绑定后方可接单赚钱")
                        .setPositiveButton("前去绑定", (dialog, which) -> {
                            Intent intent = new Intent(getMyActivity(), AccountManageActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).create(1.5f).show();
                break;
            case "2":
                builder.setMessage("您今日可接任务已达到上限").setPositiveButton("确定", (dialog, which) -> dialog.dismiss()).create(1.5f).show();
                break;
            case "6139":
                setDialogMessage(mess);
                break;
            case "6140":
                setDialogMessage(mess);
                break;
            case "6192":
                setDialogMessage(mess);
                break;
            case "6193":
                setDialogMessage(mess);
                break;
            case "6191":
                builder.setMessage(mess).setPositiveButton("确定", (dialog, which) -> {
                    intent = new Intent(getContext(), AccountManageActivity.class);
                    startActivity(intent);
                }).create(1.5f).show();
                break;
            case "6102":
                builder.setMessage(mess).setPositiveButton("确定", (dialog, which) -> dialog.dismiss()).create(1.5f).show();
                break;
            case "6103":
                setDialogMessage(mess);
                break;
            case "6104":
                setDialogMessage(mess);
                break;
            case "6106":
                setDialogMessage(mess);
                break;
            case "6107":
                setDialogMessage(mess);
                break;
            case "6108":
                setDialogMessage(mess);
                break;
            case "6109":
                builder.setMessage(mess).setPositiveButton("前去完成", (dialog, which) -> goToProgress(2)).create(1.5f).show();
                break;
            case "6110":
                builder.setMessage(mess).setPositiveButton("前去完成", (dialog, which) -> goToProgress(2)).create(1.5f).show();
                break;
            case "6111":
                builder.setMessage(mess).setPositiveButton("确定", (dialog, which) -> goToProgress(2)).create(1.5f).show();
                break;
            case "6112":
                setDialogMessage(mess);
                break;
            case "6114":
                setDialogMessage(mess);
                break;
            case "6115":
                setDialogMessage(mess);
                break;
            case "6116":
                setDialogMessage(mess);
                break;
            case "6117":
                setDialogMessage(mess);
                break;
            case "6118":
                setDialogMessage(mess);
                break;
            case "6119":
                setDialogMessage(mess);
                break;
            case "6120":
                setDialogMessage(mess);
                break;
            case "6121":
                setDialogMessage(mess);
                break;
            case "2223":
                setDialogMessage(mess);
                break;
            case "2035":
                setDialogMessage(mess);
                break;
            case "6179":
                setDialogMessage(mess);
                break;
            case "6182":
                break;
            case "6183":
                setDialogMessage(mess);
                break;
            case "6184":
                if (plat.equals("2")) {
                    builder.setMessage(mess).setPositiveButton("确定", (dialog, which) -> {
                        intent = new Intent(getContext(), AccountManageActivity.class);
                        startActivity(intent);
                    }).create(1.5f).show();
                }
                break;
            case "6005":
                setDialogMessage(mess);
                break;
            case "6007":
                setDialogMessage(mess);
                break;
            case "6008":
                setDialogMessage(mess);
                break;
            case "6100":
                setDialogMessage(mess);
                break;
            case "10":
            case "10007":
                break;
            default:
                RunUIToastUtils.setToast(mess);
                break;
        }
    }

    private void showKoulingDialog(String msg, String token) {
        VerifyKoulingDialog verifyKoulingDialog = new VerifyKoulingDialog(getMyActivity(), R.style.Theme_AppCompat_Dialog);
        verifyKoulingDialog.setTips(msg);
        verifyKoulingDialog.setAccount(msg);
        verifyKoulingDialog.setKouling(token);
        verifyKoulingDialog.show();
    }

    /**
     * Shows mess in a one-button dialog, except one exact server text that is replaced by a
     * shorter fixed text. The match uses equals, so any change in the server's wording falls to
     * the else branch; mess must not be null.
     */
    private void setDialogMessage(String mess) {
        if (mess.equals("同一买号同一商家任务15天内不能重复接手")) {
            builder.setMessage("该商家任务15内不能重复接手").setPositiveButton("确定", (dialog, which) -> dialog.dismiss()).create(1.5f)
                    .show();
        } else {
            builder.setMessage(mess).setPositiveButton("确定", (dialog, which) -> dialog.dismiss()).create(1.5f)
                    .show();
        }
    }

    /**
     * 刷新
     */
    private void refreshTask() {
        // Refreshes with every current filter value while the child fragment is visible. Unlike
        // the tab, sort and platform paths it leaves curPage as it is.
        commenFragemnt = (CommendFragment) mFragments.get(0);
        if (commenFragemnt.isVisible()) {
            commenFragemnt.refreshData(plat, goods_price_sort, reward_point_sort, trade_type, shop_nums, goods_price_interval, is_chat, is_plus);
        }
    }

    /**
     * 加载更多
     */
    private void loadMoreTask() {
        // Asks for the next page with the same filters; page tracking stays inside
        // CommendFragment.
        commenFragemnt = (CommendFragment) mFragments.get(0);
        if (commenFragemnt.isVisible()) {
            commenFragemnt.loadMoreData(plat, goods_price_sort, reward_point_sort, trade_type, shop_nums, goods_price_interval, is_chat, is_plus);
        }
    }

    /**
     * 网络获取广告数据
     */
    private void requestAD() {
        // Posts device "1" and the user id to banner/get_banner. On code 0001 with a non-empty
        // list the carousel starts; code 9404, failures, HTTP errors and token errors show the
        // same toast; any other code does nothing.
        HashMap<String, String> map = okHttpHelper.getParams();
        map.put("device", "1");
        map.put("user_id", DatasManager.getUser().getUser_id());
        okHttpHelper.post(Constant.BASE_URL + "banner/get_banner", map, new SpotsCallBack<AdvertisementCarouseDetailBean>(getMyActivity(), loadDialog) {
            @Override
            public void onFailure(Request request, Exception e) {
                showUIToast();
            }

            @Override
            public void onSuccess(Response response, AdvertisementCarouseDetailBean advertisementCarouseDetailBean) {
                if (!StringUtils.isEmpty(advertisementCarouseDetailBean.getResBusCode()) && advertisementCarouseDetailBean.getResBusCode().equals("0001")) {
                    if (advertisementCarouseDetailBean.getResData().size() > 0) {
                        showImageBanner(advertisementCarouseDetailBean.getResData());
                    }
                } else if (!StringUtils.isEmpty(advertisementCarouseDetailBean.getResBusCode()) && advertisementCarouseDetailBean.getResBusCode().equals("9404")) {//数据异常
                    showUIToast();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                showUIToast();
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
                showUIToast();
            }

        });

    }

    private void showUIToast() {
        // The toast is posted to the helper's handler, so it works when the callback runs off the
        // main thread.
        okHttpHelper.getmHandler().post(() -> Toast.makeText(getContext(), "数据异常，无法请求到广告数据。", Toast.LENGTH_SHORT).show());
    }

    /**
     * 展示广告数据
     * @param resData
     */
    private void showImageBanner(List<AdvertisementCarouseDetailBean.ResDataBean> resData) {
        // 传入图片资源地址
        ImageBanners.setSource(resData).setTransformerClass(AccordionTransformer.class).startScroll();
    }

    /**
     * 展示顶部消息头条
     */
    private void showHeadline() {
        // Requests the notice list with no parameters. On 0001 with at least one item it stores
        // the first item for message_area, appends each item's text and url at matching indexes,
        // and starts the rotation; errors are ignored, so the lines stay empty.
        okHttpHelper.post(Constant.BASE_URL + "banner/notice_list", null, new SpotsCallBack<Notice>(getMyActivity(), loadDialog) {
            @Override
            public void onSuccess(Response response, Notice notice) {
                super.onSuccess(response, notice);
                if (!StringUtils.isEmpty(notice.getResBusCode()) && notice.getResBusCode().equals("0001")) {
                    if (notice.getResData().size() > 0) {
                        // The first item is what a click on message_area opens.
                        DatasManager.notice = notice.getResData().get(0);
                        for (Notice.ResDataBean newsRollBeans : notice.getResData()) {
                            text_LunBoList_one.add(newsRollBeans.getContents());
                            text_LunBoList_two.add(newsRollBeans.getUrl());
                        }
                        setTextBanner();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });

    }

    private void setTextBanner() {
        // One factory serves both switchers and inflates textbanner_view with mActivity;
        // setFactory has to run before setText, which shows text in the two child views the
        // factory creates.
        ViewSwitcher.ViewFactory factory = new ViewSwitcher.ViewFactory() {
            /**
             * 设置显示格式
             */
            @Override
            public View makeView() {
                return LayoutInflater.from(mActivity).inflate(R.layout.textbanner_view, null);
            }
        };
        textSwitcher_one.setFactory(factory);
        textSwitcher_two.setFactory(factory);
        startTimer();
    }

    /**
     * Reuses an existing Timer and schedules a task that fires at once and then every 5000 ms. The
     * task only sends message 0, so the view changes happen on the thread that owns handler, not
     * on the timer's thread.
     */
    private void startTimer() {
        if (null == timer) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 0, 5000);
        // A tap opens the url stored at the same index as the headline shown on line one.
        textSwitcher_one.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(getMyActivity(), WebSingleActivity.class);
                intent.putExtra("method", text_LunBoList_two.get(resultOne));
                getMyActivity().startActivity(intent);
            }
        });
        textSwitcher_two.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 只有一条头条时第二行为空
                if (resultTwo >= text_LunBoList_two.size()) {
                    return;
                }
                Intent intent = new Intent(getMyActivity(), WebSingleActivity.class);
                intent.putExtra("method", text_LunBoList_two.get(resultTwo));
                getMyActivity().startActivity(intent);
            }
        });

    }

    /**
     * Each tick picks resultOne at random and puts the next headline on line two. nextInt(size -
     * 1) yields 0 to size - 2, so resultOne + 1 stays a valid index; e.g. with 4 headlines
     * resultOne is 0, 1 or 2 and resultTwo 1, 2 or 3. With one headline resultOne stays 0,
     * resultTwo becomes 1 and line two is left unchanged.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Random rand = new Random();
            if (text_LunBoList_one.size() > 1) {
                resultOne = rand.nextInt(text_LunBoList_one.size() - 1);
            }
            if (resultOne != text_LunBoList_one.size()) {
                resultTwo = resultOne + 1;
            } else {
                resultTwo = 1;
            }

            textSwitcher_one.setText(Html.fromHtml("" + text_LunBoList_one.get(resultOne)));
            if (resultTwo >= text_LunBoList_one.size()) {
                return;
            }
            textSwitcher_two.setText(Html.fromHtml("" + text_LunBoList_one.get(resultTwo)));

        }
    };

    /**
     * A cancelled Timer cannot schedule again, so the field is cleared and startTimer creates a
     * new one.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Copies each bound platform's brush_order_number into items 0 and 1 as their task count and
     * redraws the grids; posted to mhandler because it runs from the user-info callback. Empty
     * values keep the previous count.
     */
    private void refreshUI_tb_jd() {
        mhandler.post(() -> {
            if (DatasManager.getUser().getBinding_taobao() != null) {
                if (!StringUtils.isEmpty(DatasManager.getUser().getBinding_taobao().getBrush_order_number())) {
                    taskTypeItems.get(0).setTasknum(DatasManager.getUser().getBinding_taobao().getBrush_order_number() + "");
                }
            }
            if (DatasManager.getUser().getBinding_jd() != null) {
                if (!StringUtils.isEmpty(DatasManager.getUser().getBinding_jd().getBrush_order_number())) {
                    taskTypeItems.get(1).setTasknum(DatasManager.getUser().getBinding_jd().getBrush_order_number() + "");
                }
            }
            taskadapter.notifyDataSetChanged();
        });
    }

    /**
     * Handles every click registered in init; each real view and its fake twin share a case, so
     * the header acts the same in both places.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.message_area:
                bundle = new Bundle();
                intent = new Intent(getMyActivity(),
                        WebActivity.class);
                // WebActivity opens the page under "method": the stored headline's.
                bundle.putString("method", DatasManager.notice == null ? null : DatasManager.notice.getUrl());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.v_lottery:
                goSign();
                break;
            case R.id.v_rangking_list:
                RunUIToastUtils.setToast("该功能正在开发中！");
                break;
            case R.id.v_invite:
                getQQGroupLink();
                break;
            case R.id.v_onebuy:
                goToYYG();
                break;
            case R.id.iv_showType:
            case R.id.iv_showType_fake:
                // Toggles the task-type grid, then closes any open drop-down so only one panel is
                // open at a time.
                if (mGridView.getVisibility() == View.VISIBLE || mGridView_fake.getVisibility() == View.VISIBLE) {
                    closeTasks();
                } else {
                    openTask();
                }
                if (lv_condition.isShown() || lv_condition_fake.isShown()) {
                    lv_condition.setVisibility(View.INVISIBLE);
                    iv_nor.setImageResource(R.mipmap.arrow_down);
                    lv_condition_fake.setVisibility(View.GONE);
                    iv_nor_fake.setImageResource(R.mipmap.arrow_down);
                }
                if (lv_pay.isShown() || lv_pay_fake.isShown()) {
                    lv_pay.setVisibility(View.GONE);
                    iv_pays.setImageResource(R.mipmap.arrow_down);
                    lv_pay_fake.setVisibility(View.GONE);
                    iv_pays_fake.setImageResource(R.mipmap.arrow_down);
                }
                break;

            // Toggles the condition list in both headers, then closes the price list and the task
            // grid.
            case R.id.llo_nor:
            case R.id.llo_nor_fake:
                if (lv_condition.isShown() || lv_condition_fake.isShown()) {
                    lv_condition.setVisibility(View.INVISIBLE);
                    iv_nor.setImageResource(R.mipmap.arrow_down);
                    lv_condition_fake.setVisibility(View.GONE);
                    iv_nor_fake.setImageResource(R.mipmap.arrow_down);
                } else {
                    lv_condition.setVisibility(View.VISIBLE);
                    iv_nor.setImageResource(R.mipmap.arrow_up);
                    lv_condition_fake.setVisibility(View.VISIBLE);
                    iv_nor_fake.setImageResource(R.mipmap.arrow_up);
                }
                lv_pay.setVisibility(View.GONE);
                iv_pays.setImageResource(R.mipmap.arrow_down);
                lv_pay_fake.setVisibility(View.GONE);
                iv_pays_fake.setImageResource(R.mipmap.arrow_down);
                closeTasks();
                break;
            case R.id.llo_pays:
            case R.id.llo_pays_fake:
                if (lv_pay.isShown() || lv_pay_fake.isShown()) {
                    lv_pay.setVisibility(View.GONE);
                    iv_pays.setImageResource(R.mipmap.arrow_down);
                    lv_pay_fake.setVisibility(View.GONE);
                    iv_pays_fake.setImageResource(R.mipmap.arrow_down);
                } else {
                    lv_pay.setVisibility(View.VISIBLE);
                    iv_pays.setImageResource(R.mipmap.arrow_up);
                    lv_pay_fake.setVisibility(View.VISIBLE);
                    iv_pays_fake.setImageResource(R.mipmap.arrow_up);
                }
                lv_condition.setVisibility(View.INVISIBLE);
                iv_nor.setImageResource(R.mipmap.arrow_down);
                lv_condition_fake.setVisibility(View.GONE);
                iv_nor_fake.setImageResource(R.mipmap.arrow_down);
                closeTasks();
                break;
            // Reward sort button: clears the price sort, moves reward_point_sort one step along 0
            // → -1 → 1 → 0 (a first tap sets -1 with the up arrow), closes open real lists and
            // refreshes from page 1.
            case R.id.llo_com:
            case R.id.llo_com_fake:
                goods_price_sort = 0;
                iv_pay_arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrownor));
                iv_pay_arrow_fake.setImageDrawable(getResources().getDrawable(R.drawable.arrownor));
                if (reward_point_sort == 0) {
                    reward_point_sort = -1;
                    iv_com_arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrowup));
                    iv_com_arrow_fake.setImageDrawable(getResources().getDrawable(R.drawable.arrowup));
                } else if (reward_point_sort == -1) {
                    reward_point_sort = 1;
                    iv_com_arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrowdown));
                    iv_com_arrow_fake.setImageDrawable(getResources().getDrawable(R.drawable.arrowdown));
                } else if (reward_point_sort == 1) {
                    reward_point_sort = 0;
                    iv_com_arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrownor));
                    iv_com_arrow_fake.setImageDrawable(getResources().getDrawable(R.drawable.arrownor));
                }
                if (lv_condition.isShown()) {
                    lv_condition.setVisibility(View.INVISIBLE);
                    iv_nor.setImageResource(R.mipmap.arrow_down);
                }
                if (lv_pay.isShown()) {
                    lv_pay.setVisibility(View.GONE);
                    iv_pays.setImageResource(R.mipmap.arrow_down);
                }
                commenFragemnt = (CommendFragment) mFragments.get(0);
                if (commenFragemnt.isVisible()) {
                    commenFragemnt.curPage = 1;
                    commenFragemnt.refreshData(plat, goods_price_sort, reward_point_sort, trade_type, shop_nums, goods_price_interval, is_chat, is_plus);
                }
                break;
            // Price sort button: mirror image of llo_com, clearing reward_point_sort and moving
            // goods_price_sort one step along its cycle before refreshing from page 1.
            case R.id.llo_pay:
            case R.id.llo_pay_fake:
                reward_point_sort = 0;
                iv_com_arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrownor));
                iv_com_arrow_fake.setImageDrawable(getResources().getDrawable(R.drawable.arrownor));
                if (goods_price_sort == 0) {
                    goods_price_sort = -1;
                    iv_pay_arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrowup));
                    iv_pay_arrow_fake.setImageDrawable(getResources().getDrawable(R.drawable.arrowup));
                } else if (goods_price_sort == -1) {
                    goods_price_sort = 1;
                    iv_pay_arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrowdown));
                    iv_pay_arrow_fake.setImageDrawable(getResources().getDrawable(R.drawable.arrowdown));
                } else if (goods_price_sort == 1) {
                    goods_price_sort = 0;
                    iv_pay_arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrownor));
                    iv_pay_arrow_fake.setImageDrawable(getResources().getDrawable(R.drawable.arrownor));
                }
                if (lv_condition.isShown()) {
                    lv_condition.setVisibility(View.INVISIBLE);
                    iv_nor.setImageResource(R.mipmap.arrow_down);
                }
                if (lv_pay.isShown()) {
                    lv_pay.setVisibility(View.GONE);
                    iv_pays.setImageResource(R.mipmap.arrow_down);
                }
                commenFragemnt = (CommendFragment) mFragments.get(0);
                if (commenFragemnt.isVisible()) {
                    commenFragemnt.curPage = 1;
                    commenFragemnt.refreshData(plat, goods_price_sort, reward_point_sort, trade_type, shop_nums, goods_price_interval, is_chat, is_plus);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts source "1" and the user id, reads resBusCode from the raw JSON and on 0001 URL-decodes
     * resData.qq_url and hands it to ACTION_VIEW for whichever app handles it. Code 2223 shows a
     * fixed network error text; JSON errors, decoding errors and a missing handler app all land in
     * the catch and are only printed.
     */
    private void getQQGroupLink() {
        HashMap<String, String> map = okHttpHelper.getParams();
        map.put("source", "1");
        map.put("user_id", DatasManager.getUser().getUser_id());
        okHttpHelper.post(Constant.BASE_URL + "activity/get_qq_url", map, new SpotsCallBack<String>(getMyActivity(), loadDialog) {

            @Override
            public void onSuccess(Response response, String data) {
                super.onSuccess(response, data);
                try {
                    String result = new JSONObject(data).getString("resBusCode");
                    if (!StringUtils.isEmpty(result) && result.equals("0001")) {
                        String resData = new JSONObject(data).getString("resData");
                        JSONObject jsonObject = new JSONObject(resData);
                        String qq_url = jsonObject.getString("qq_url");
                        String url = URLDecoder.decode(qq_url, "utf-8");
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else if (!StringUtils.isEmpty(result) && result.equals("2223")) {
                        setDialogMessage("网络出错，请稍后再试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Same request shape as getQQGroupLink against sign/sign_invite; the returned url is relative,
     * so BASE_URL is prefixed before decoding, and the page opens in WebSignActivity under the
     * "method" extra.
     */
    private void goSign() {
        HashMap<String, String> map = okHttpHelper.getParams();
        map.put("source", "1");
        map.put("user_id", DatasManager.getUser().getUser_id());
        okHttpHelper.post(Constant.BASE_URL + "sign/sign_invite", map, new SpotsCallBack<String>(getMyActivity(), loadDialog) {

            @Override
            public void onSuccess(Response response, String data) {
                super.onSuccess(response, data);
                try {
                    String result = new JSONObject(data).getString("resBusCode");
                    if (!StringUtils.isEmpty(result) && result.equals("0001")) {
                        String resData = new JSONObject(data).getString("resData");
                        JSONObject jsonObject = new JSONObject(resData);
                        String urls = jsonObject.getString("url");
                        String url = URLDecoder.decode(Constant.BASE_URL+urls, "utf-8");
                        Intent intent = new Intent(getContext(), WebSignActivity.class);
                        intent.putExtra("method", url);
                        startActivity(intent);
                    } else if (!StringUtils.isEmpty(result) && result.equals("2223")) {
                        setDialogMessage("网络出错，请稍后再试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Same request shape; here resData.url is used as a full url and opened through
     * ActivUtils.setWebH5Single. OpenYYGEvent reaches it too.
     */
    private void goToYYG() {
        HashMap<String, String> map = okHttpHelper.getParams();
        map.put("source", "1");
        map.put("user_id", DatasManager.getUser().getUser_id());
        okHttpHelper.post(Constant.BASE_URL + "yyg/getEmbedvisitUrl", map, new SpotsCallBack<String>(getMyActivity(), loadDialog) {

            @Override
            public void onSuccess(Response response, String data) {
                super.onSuccess(response, data);
                try {
                    String result = new JSONObject(data).getString("resBusCode");
                    if (!StringUtils.isEmpty(result) && result.equals("0001")) {
                        String resData = new JSONObject(data).getString("resData");
                        JSONObject jsonObject = new JSONObject(resData);
                        String urls = jsonObject.getString("url");
                        String url = URLDecoder.decode(urls, "utf-8");
                        ActivUtils.setWebH5Single(getMyActivity(), url);
                    } else if (!StringUtils.isEmpty(result) && result.equals("2223")) {
                        setDialogMessage("网络出错，请稍后再试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Uses a bare map instead of getParams and a SimpleCallback without the load dialog; on 0001
     * it prefixes BASE_URL to the relative url and opens Invite90dayActivity. Errors and token
     * errors show the same toast, and other codes do nothing.
     */
    private void go90DayActivity() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", DatasManager.getUser().getUser_id());
        okHttpHelper.post(Constant.BASE_URL + "activity/sign_invite_ninety", map, new SimpleCallback<InviteBean>(getContext()) {
            @Override
            public void onSuccess(Response response, InviteBean inviteBean) {
                if (inviteBean.getResBusCode().equals("0001")) {
                    String url = Constant.BASE_URL + inviteBean.getResData().getUrl();
                    Intent intent = new Intent(getContext(), Invite90dayActivity.class);
                    intent.putExtra("method", url);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                RunUIToastUtils.setToast("网络异常! 请稍后再试!");
            }

            @Override
            public void onTokenError(Response response, int code) {
                RunUIToastUtils.setToast("网络异常! 请稍后再试!");
            }
        });
    }

    /**
     * Same as goSign against sign/sign_invite_december, but the decoded url opens through
     * ActivUtils.setWebH5Single.
     */
    private void goDecemberActivity() {
        HashMap<String, String> map = okHttpHelper.getParams();
        map.put("source", "1");
        map.put("user_id", DatasManager.getUser().getUser_id());
        okHttpHelper.post(Constant.BASE_URL + "activity/sign_invite_december", map, new SpotsCallBack<String>(getMyActivity(), loadDialog) {

            @Override
            public void onSuccess(Response response, String data) {
                super.onSuccess(response, data);
                try {
                    String result = new JSONObject(data).getString("resBusCode");
                    if (!StringUtils.isEmpty(result) && result.equals("0001")) {
                        String resData = new JSONObject(data).getString("resData");
                        JSONObject jsonObject = new JSONObject(resData);
                        String urls = jsonObject.getString("url");
                        String url = URLDecoder.decode(Constant.BASE_URL +
                                urls, "utf-8");
                        ActivUtils.setWebH5Single(getMyActivity(), url);
                    } else if (!StringUtils.isEmpty(result) && result.equals("2223")) {
                        setDialogMessage("网络出错，请稍后再试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    // Nothing in this app calls it (see MyJavaScriptInterface for why the web pages do not).
    private void showDecemberActDialog() {
        DecemberActDialogFragment dialog = new DecemberActDialogFragment();
        dialog.show(getFragmentManager(), "");
        dialog.setListener(v -> {
            goDecemberActivity();
        });
    }

    /**
     * 提示绑定买号
     * @param type 1 淘宝，2 京东
     */
    private void showBindAccountDialog(int type) {
        // Builds its own CustomDialog.Builder rather than reusing builder; both buttons cancel the
        // dialog, and the positive one then opens AccountManageActivity.
        new com.quasaro.boot.ui.widget.CustomDialog.Builder(getContext()).setMessage("您尚未绑定买号，绑定后方可接单赚钱").setTitle("温馨提示")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).setPositiveButton("前去绑定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog , int which) {
                dialog.cancel();
                intent = new Intent(getContext(), AccountManageActivity.class);
                startActivity(intent);
            }
        }).create(1.2f).show();
    }

    /**
     * Shows the task-type grid in place of the tab strip in both headers, with tv_check and up
     * arrows; closeTasks undoes each step.
     */
    private void openTask() {
        //真的
        iv_showType.setImageResource(R.mipmap.arrowline_up);
        mGridView.setVisibility(View.VISIBLE);
        mTabLayout.setVisibility(View.GONE);
        tv_check.setVisibility(View.VISIBLE);

        //假的
        iv_showType_fake.setImageResource(R.mipmap.arrowline_up);
        mGridView_fake.setVisibility(View.VISIBLE);
        mTabLayout_fake.setVisibility(View.GONE);
        tv_check_fake.setVisibility(View.VISIBLE);
    }

    /**
     * 切换任务类型,更新显示
     * @param plat 平台，1 淘宝，4 京东
     */
    public void setTaskTypeStated(String plat) {
        // Refreshes the visible task list for plat "1", "4" or "3" with the current filters; any
        // other value skips the refresh and only closes panels below.
        if (plat.equals("1")) {
            commenFragemnt = (CommendFragment) mFragments.get(0);
            if (commenFragemnt.isVisible()) {
                commenFragemnt.refreshData(plat, goods_price_sort, reward_point_sort, trade_type, shop_nums, goods_price_interval, is_chat, is_plus);
            }
        } else if (plat.equals("4")) {
            commenFragemnt = (CommendFragment) mFragments.get(0);
            if (commenFragemnt.isVisible()) {
                commenFragemnt.refreshData(plat, goods_price_sort, reward_point_sort, trade_type, shop_nums, goods_price_interval, is_chat, is_plus);
            }
        } else if (plat.equals("3")) {
            commenFragemnt = (CommendFragment) mFragments.get(0);
            if (commenFragemnt.isVisible()) {
                commenFragemnt.refreshData(plat, goods_price_sort, reward_point_sort, trade_type, shop_nums, goods_price_interval, is_chat, is_plus);
            }
        }
        //加载后关闭其他所有筛选
        closeTasks();
        // The grid and both drop-downs close so the new list is not covered by an open panel.
        if (lv_condition.isShown() || lv_condition_fake.isShown()) {
            lv_condition.setVisibility(View.INVISIBLE);
            lv_condition_fake.setVisibility(View.GONE);
        }
        if (lv_pay.isShown() || lv_pay_fake.isShown()) {
            lv_pay.setVisibility(View.GONE);
            lv_pay_fake.setVisibility(View.GONE);
        }
    }

    //控件动画
    private void anim(final View v) {
        ObjectAnimator animator =
                ObjectAnimator.ofFloat(v, "rotationX", 0.f, 360.f).setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                int i = v.getId();
            }
        });
        animator.start();
    }

    /**
     * Reloads user info each time the fragment becomes visible to the user, but only once
     * onActivityCreated has set isPrepared, since the callback uses mPullRefreshScrollView and
     * mhandler.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isPrepared) {
            loadNetData();
        }
    }

    /**
     * Public bind-account prompt built on the shared builder, so initData must have run first.
     */
    public void showDialog() {
        builder.setTitle("重要提醒").setMessage("您尚未绑定买号，绑定后方可接单赚钱").setPositiveButton("前去绑定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog , int which) {
                intent = new Intent(getContext(), AccountManageActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog , int which) {
                dialog.dismiss();
            }
        }).create(1.5f).show();
    }

    /**
     * Runs on each scroll step. When the real header's top is at or above the pinned header's on
     * screen, e.g. real y 180 against pinned y 200, the pinned copy and the top button show;
     * otherwise both hide.
     */
    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {

        //获取特征数据
        realHeadLocation = new int[2];
        // Fresh arrays on each call; getLocationOnScreen writes x to index 0 and y to index 1.
        fakeHeadLocation = new int[2];
        layout_task_header.getLocationOnScreen(realHeadLocation);
        layout_task_fake_header.getLocationOnScreen(fakeHeadLocation);
        if (realHeadLocation[1] <= fakeHeadLocation[1]) {
            //需要显示
            layout_task_fake_header.setVisibility(View.VISIBLE);
            gotop_button.setVisibility(View.VISIBLE);
            // The listener is set again on every qualifying step, each call replacing the previous
            // one.
            gotop_button.setOnClickListener(v -> {
                scroll.scrollTo(0, 0);
                gotop_button.setVisibility(View.GONE);
                layout_task_fake_header.setVisibility(View.GONE);
            });
        } else {
            layout_task_fake_header.setVisibility(View.GONE);
            gotop_button.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onScrollFinished() {
    }

    /**
     * Ends the refresh spinner; it touches a view, so callers must be on the main thread, as the
     * callbacks here ensure with mhandler.post.
     */
    public void completePullRefreshScrollView() {
        mPullRefreshScrollView.onRefreshComplete();
    }

    /**
     * Writes the two totals into items 0 and 1 and redraws both platform grids; MainThread mode
     * lets it touch the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(HomeEvent event) {
        taskTypeItems.get(0).setTaskTotalnum(event.getTotal_tb() + "");
        taskTypeItems.get(1).setTaskTotalnum("" + event.getTotal_jd());
        taskadapter.notifyDataSetChanged();
    }

    /**
     * Switches platform on request from elsewhere with the same steps as a platform grid click,
     * and also moves the platform highlight to the matching cell, which a grid click does itself.
     * No bind-account prompt is shown on this path.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(HomeTaskEvent event) {
        if (event.isTaobao()) {
            setScreenDefault();
            plat = "1";
            trade_type = trade_types_tb[0];
            //设置 TAB tasks
            adapter.addData(title, images_tb, images_tb_red);
            //设置 TAB fake tasks
            mGridView.setAdapter(adapter);
            mGridView_fake.setAdapter(adapter);
            //重新加载
            TasktypesAdpter.changeStyle = true;
            //设置选择为第一个
            adapter.setSelected(0);
            for (int i = 0; i < title.length; i++) {
                mTabLayout.getTabAt(i).setText(title[i]);
                mTabLayout_fake.getTabAt(i).setText(title[i]);
            }
            // When tab 0 is not already selected, select() runs the shared tab listener, which
            // calls setScreenDefault again and sets trade_type to trade_types_tb[0] too. If it was
            // already selected, TabLayout fires onTabReselected instead, which does nothing here.
            mTabLayout.getTabAt(0).select();
            mTabLayout_fake.getTabAt(0).select();
            taskadapter.setSelectd(0);
            taskadapter.notifyDataSetChanged();
            setTaskTypeStated(plat);
        } else if (event.isJd()) {
            setScreenDefault();
            plat = "4";
            trade_type = trade_types_jd[0];
            //设置 TAB tasks
            adapter.addData(title_jd, images_jd, images_jd_red);
            //设置 TAB fake tasks
            mGridView.setAdapter(adapter);
            mGridView_fake.setAdapter(adapter);
            //重新加载
            TasktypesAdpter.changeStyle = true;
            //设置选择为第一个
            adapter.setSelected(0);
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {

                mTabLayout.getTabAt(i).setText(i < title_jd.length ? title_jd[i] : "");
                mTabLayout_fake.getTabAt(i).setText(i < title_jd.length ? title_jd[i] : "");
            }
            // Same as the Taobao branch. The repeated select() calls on an already selected tab
            // only reach onTabReselected.
            mTabLayout.getTabAt(0).select();
            mTabLayout_fake.getTabAt(0).select();
            mTabLayout.getTabAt(0).select();
            mTabLayout_fake.getTabAt(0).select();
            // Highlights the second platform cell, matching index 1 in taskTypeItems.
            taskadapter.setSelectd(1);
            taskadapter.notifyDataSetChanged();
            setTaskTypeStated(plat);
        }
    }

    /**
     * Opens the ninety-day page whenever another component posts this event.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(Open90DayActivityEvent event) {
        go90DayActivity();
    }

    /**
     * Opens the page reached by goToYYG whenever another component posts this event.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OpenYYGEvent event) {
        goToYYG();
    }

    /**
     * Stops ShareSDK, the headline timer and every pending mhandler message so a delayed message 1
     * or 2 cannot touch views after destruction, resets plat to "1" and unregisters from EventBus.
     * The other static filters keep their values.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ShareSDK.stopSDK();
        stopTimer();
        //退出后恢复默认值
        plat = "1";
        isCompletedLoad = false;
        mhandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(HomeFragment.this);
    }

    /**
     * Message 1, from CommendFragment's hideFakeHeader, hides the pinned header if it is shown;
     * message 2, sent 500 ms after a list pick and at once by setScreenDefault, closes both
     * drop-downs in both headers and resets their arrows. Other values do nothing; posted
     * runnables also run here.
     */
    @SuppressLint("HandlerLeak")
    public Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (layout_task_fake_header.isShown() && msg.what == 1) {
                layout_task_fake_header.setVisibility(View.INVISIBLE);
            } else if (msg.what == 2) {
                lv_condition.setVisibility(View.GONE);
                iv_nor.setImageResource(R.mipmap.arrow_down);
                lv_pay.setVisibility(View.GONE);
                iv_pays.setImageResource(R.mipmap.arrow_down);

                lv_condition_fake.setVisibility(View.GONE);
                iv_nor_fake.setImageResource(R.mipmap.arrow_down);
                lv_pay_fake.setVisibility(View.GONE);
                iv_pays_fake.setImageResource(R.mipmap.arrow_down);
            }
        }
    };

    /**
     * Selected row of each drop-down, -1 for none; setScreenDefault puts both back to -1, and
     * paySelected also lets a second tap on the same price row clear the range.
     */
    private int conditionSeleted = -1; //普通分类选择
    private int paySelected = -1; // 价格区间

    //加载用户信息
    private void loadNetData() {
        // Fetches user info and ends the spinner on failure, error and success through mhandler.
        // On 0001 it replaces DatasManager's user and copies account details into it; code 2222
        // runs sameUserDialog instead.
        HashMap<String, String> map = okHttpHelper.getParams();
        map.put("user_id", DatasManager.getUser().getUser_id());
        callback = new SpotsCallBack<PersonInfo>(getMyActivity(), loadDialog) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                mhandler.post(() -> mPullRefreshScrollView.onRefreshComplete());
            }

            @Override
            public void onSuccess(Response response, PersonInfo personInfo) {
                mhandler.post(() -> mPullRefreshScrollView.onRefreshComplete());

                if (!StringUtils.isEmpty(personInfo.getResBusCode()) && personInfo.getResBusCode().equals("0001")) {
                    if (personInfo.getResData().getUser() != null) {
                        DatasManager.setUser(personInfo.getResData().getUser());
                        String avatar = DatasManager.getUser().getAvatar();
                        // A non-empty avatar other than DEFAULT_HEAD_IMG gets the IMAGE_URL
                        // prefix; the default value is kept unchanged.
                        if (!StringUtils.isEmpty(avatar) && !avatar.equals(Constant.DEFAULT_HEAD_IMG)) {
                            DatasManager.getUser().setAvatar(Constant.IMAGE_URL + avatar);
                        }
                    }
                    if (personInfo.getResData().getAccount() != null) {
                        DatasManager.accountInfo = personInfo.getResData().getAccount();
                        if (DatasManager.accountInfo != null) {
                            if (DatasManager.accountInfo.getBank() != null) {
                                String theBankCard = DatasManager.accountInfo.getBank().getAccount_card();
                                String theBankName = DatasManager.accountInfo.getBank().getAccount_name();
                                if (!StringUtils.isEmpty(theBankName)) {
                                    DatasManager.getUser().setBankName(theBankName);
                                }
                                String theBankId = DatasManager.accountInfo.getBank().getAccount_id();
                                DatasManager.getUser().setAccount_id(theBankId);
                                DatasManager.getUser().setBankCard(theBankCard);
                                DatasManager.getUser().setTheBankName(DatasManager.accountInfo.getBank().getBank_name());
                            }
                            // setBankName is written from getBank, then getAlipay, then getTenpay,
                            // so the last non-empty name wins; e.g. when the bank and getTenpay
                            // names are both present, the getTenpay name remains.
                            if (DatasManager.accountInfo.getAlipay() != null) {
                                String alipayName = DatasManager.accountInfo.getAlipay().getAccount_name();
                                if (!StringUtils.isEmpty(alipayName)) {
                                    DatasManager.getUser().setBankName(alipayName);
                                }
                            }
                            if (DatasManager.accountInfo.getTenpay() != null) {
                                String tenName = DatasManager.accountInfo.getTenpay().getAccount_name();
                                if (!StringUtils.isEmpty(tenName)) {
                                    DatasManager.getUser().setBankName(tenName);
                                }
                            }
                        }
                        // Grid counts are updated only when account data came back with the user.
                        refreshUI_tb_jd();
                    }
                } else if ("2222".equals(personInfo.getResBusCode())) {
                    sameUserDialog();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mhandler.post(() -> mPullRefreshScrollView.onRefreshComplete());
            }
        };
        okHttpHelper.post(Constant.BASE_URL + "member/user_info", map, callback);
    }

    /**
     * Resets every filter to its default: both sorts and arrows to 0, shop_nums 0, trade_type "1",
     * no price interval, is_chat 1, is_plus 0 shown as con[4], both list selections to -1, then
     * message 2 closes both drop-downs. It does not refresh by itself, and it needs the adapters
     * and arrow views that init sets up.
     */
    public void setScreenDefault() {
        goods_price_sort = 0;
        iv_pay_arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrownor));
        iv_pay_arrow_fake.setImageDrawable(getResources().getDrawable(R.drawable.arrownor));
        reward_point_sort = 0;
        iv_com_arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrownor));
        iv_com_arrow_fake.setImageDrawable(getResources().getDrawable(R.drawable.arrownor));

        shop_nums = 0;
        trade_type = "1";
        goods_price_interval = ""; // 商品价格区间
        is_chat = 1;
        is_plus = 0;//加赏 默认为全部
        tv_nor.setText(con[4]);
        tv_nor_fake.setText(con[4]);

        conditionSeleted = -1; //普通分类选择
        listItemAdapter.setSelected(conditionSeleted);
        listItemAdapter.notifyDataSetChanged();
        paySelected = -1; // 价格区间
        payAdapter.setSelected(paySelected);
        payAdapter.notifyDataSetChanged();
        mhandler.sendEmptyMessage(2);
    }
}
