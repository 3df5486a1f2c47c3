/*
 * Shows the signed-in user's account page: balances, points, credit grade, four order-stage counts
 * and a grid of shortcuts that open other screens or web pages. It posts user_id to
 * member/user_info on resume, when the fragment becomes visible, and on pull-to-refresh. A
 * successful answer is written into the shared DatasManager user, account and bank state, and the
 * views are then redrawn from that state. The withdrawal buttons read need_identity and bankBean
 * from the same shared state to choose between the withdrawal screen and a dialog leading to
 * account management. MessageNumberBus events update the order counts between loads, and a long
 * press on the avatar swaps in a blurred copy of it as the header background through DownTask.
 */
package com.quasaro.boot.ui.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quasaro.boot.R;
import com.quasaro.boot.bean.task.PersonInfo;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.evenbus.MessageEvent;
import com.quasaro.boot.evenbus.MessageNumberBus;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SimpleCallback;
import com.quasaro.boot.ui.activity.SettingActivity;
import com.quasaro.boot.ui.activity.personinfo.AccountManageActivity;
import com.quasaro.boot.ui.activity.personinfo.CapitalRecordActivity;
import com.quasaro.boot.ui.activity.personinfo.ChangePwdActivity;
import com.quasaro.boot.ui.activity.personinfo.MyPersonalInformationActivity;
import com.quasaro.boot.ui.activity.personinfo.WithdrawActivity;
import com.quasaro.boot.ui.adapter.PictureAdapter;
import com.quasaro.boot.ui.adapter.TaskProgressAdapter;
import com.quasaro.boot.ui.widget.CustomDialog;
import com.quasaro.boot.ui.widget.MyGridView;
import com.quasaro.boot.ui.widget.RQFGradeView;
import com.quasaro.boot.ui.widget.dialogfragement.GradeRuleFragment;
import com.quasaro.boot.ui.widget.dialogfragement.InputHuabeiQuotaDialogFragment;
import com.quasaro.boot.ui.widget.dragimageview.BitmapUtil;
import com.quasaro.boot.ui.widget.flycodialog.StatusBarUtils;
import com.quasaro.boot.ui.widget.glide.GlideCircleTransformWithBorder;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.ui.widget.inputdialog.QqOnlineUtil;
import com.quasaro.boot.ui.widget.inputdialog.QqOnlineView;
import com.quasaro.boot.utils.ActivUtils;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.CustomDialogUtils;
import com.quasaro.boot.utils.DateUtils;
import com.quasaro.boot.utils.ImageUtils;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class NewMineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Nullable
    @BindView(R.id.user_nameID)
    TextView mUser_name;
    @Nullable
    @BindView(R.id.new_mine_head)
    RelativeLayout new_mine_head;
    @Nullable
    @BindView(R.id.new_mine_gridView)
    MyGridView mGridView;
    @Nullable
    @BindView(R.id.new_mine_gridView2)
    MyGridView mGridView2;
    @Nullable
    @BindView(R.id.new_mine_allmission)
    TextView mAllMission;
    @Nullable
    @BindView(R.id.new_mine_my_head_numID)
    MyImageView mHeadIcon;
    @Nullable
    @BindView(R.id.albumArt)
    ImageView mBackAlbum;
    @Nullable
    @BindView(R.id.new_mine_setting_image)
    ImageView mSetting;
    @Nullable
    @BindView(R.id.new_mine_withdraw)
    ImageView mWithdraw;
    @Nullable
    @BindView(R.id.ketixianfudian)
    RelativeLayout keTiXianFuDian;
    @Nullable
    @BindView(R.id.ketixianbenjin)
    RelativeLayout keTiXianBenJin;
    @Nullable
    @BindView(R.id.deposit_with)
    TextView deposit_with;
    @Nullable
    @BindView(R.id.tv_w_deposit)
    TextView tv_w_deposit;
    @Nullable
    @BindView(R.id.tv_all_wath_deposit)
    TextView tv_all_wath_deposit;
    @Nullable
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeLayout;
    @Nullable
    @BindView(R.id.setting_view)
    View setting_view;
    @Nullable
    @BindView(R.id.setting_btn)
    Button setting_btn;
    @Nullable
    @BindView(R.id.setting_dispear)
    ImageView setting_dispear;
    @Nullable
    @BindView(R.id.tv_point)
    TextView tv_point;

    @Nullable
    @BindView(R.id.tv_grade_rule)
    TextView tv_grade_rule;
    @Nullable
    @BindView(R.id.tv_user_grade)
    TextView tv_user_grade;
    @Nullable
    @BindView(R.id.grade_list)
    RQFGradeView gradeView;
    @Nullable
    @BindView(R.id.tv_f_point)
    TextView tv_f_point;
    @Nullable
    @BindView(R.id.tv_w_point)
    TextView tv_w_point;

    View view;
    private TaskProgressAdapter adapter;
    private PictureAdapter pictureAdapter;
    /**
     * Labels for the first grid, paired by index with images and number; a cell's position also
     * picks the goToProgress argument in initMyGridItemListener.
     */
    private String[] titles = {"待加购", "待下单", "待收货", "待确认返款"};
    /**
     * Labels for the second grid, paired by index with images2 and number2; the click switch in
     * initMyGridItemListener depends on this order.
     */
    private String[] titles2 = {"接单记录", "资金记录", "提现记录", "账户管理", "新手教程","帮助中心","违规处罚","在线客服"};


    private int[] images = new int[]{R.mipmap.waitadd, R.mipmap.waitxiadan, R.mipmap.waitcheck, R.mipmap.waitbackmoney};
    private int[] images2 = new int[]{R.mipmap.jiedanjilu, R.mipmap.assertsrecord, R.mipmap.cashrecord, R.mipmap.accountmanage, R.mipmap.newlearning,R.mipmap.helpcenter,R.mipmap.wg,R.mipmap.onlineservice};
    /**
     * Counts for the first grid in titles order. Both onEvent and a successful load replace the
     * whole array rather than editing it.
     */
    private int[] number = new int[]{0, 0, 0, 0};
    /**
     * Nothing in this class changes these counts, so the second grid is always given zeros.
     */
    private int[] number2 = new int[]{0, 0, 0, 0, 0,0,0,0};
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    /**
     * Taken from OkHttpHelper in createView. Each load callback posts its refresh-spinner changes
     * through it.
     */
    private Handler mHandler;
    /**
     * Holds the callback of the latest loadNetData call; each call replaces it, and onDestroy
     * drops it.
     */
    private SimpleCallback<PersonInfo> callback;
    private CustomDialog.Builder builder;
    private static String TAG = "lll";
    /**
     * True while the blurred avatar is meant to be the header background. It is set as soon as the
     * download starts, not when it finishes, and each long press flips it.
     */
    private boolean backgoundset = false;
    /**
     * Avatar address copied from the user in refreshHeadinfo; the long-press handler reads it to
     * decide whether it can blur.
     */
    private String url;
    /**
     * Written by DownTask on its background thread.
     */
    private Bitmap bitmap;
    /**
     * Cleared and refilled with exactly one Uri before each DownTask runs, so BitmapUtil always
     * receives the current avatar alone.
     */
    private ArrayList<Uri> uris = new ArrayList<Uri>();

    /**
     * Created in init. setDialogMessage reuses it for every "bind account" prompt, so those
     * prompts need init to have run first.
     */
    private CustomDialog.Builder builder2;
    /**
     * Null until the first successful load, then replaced by Marketing_QQ on every success, even
     * when the new value is null.
     */
    private String serviceqq;

    @Override
    public View createView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The local view shadows the field of the same name; this method leaves the field unset.
        View view = inflater.inflate(R.layout.fragment_new_mine, container, false);
        mHandler = okHttpHelper.getmHandler();
        builder = new CustomDialog.Builder(getMyActivity());
        // Looks deposit_with up directly in the freshly inflated layout, so this field points at
        // that view however the other bound fields are filled.
        deposit_with = (TextView) view.findViewById(R.id.deposit_with);
        // Paired with the unregister call in onDestroy. Without it, onEvent would never receive
        // counts.
        EventBus.getDefault().register(this);
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on the withdrawal, account or settings
        // screens once the user comes back.
        loadNetData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int statusBarHeight = StatusBarUtils.getHeight(getMyActivity());
        // Pushes the header content down by the status-bar height so it starts below that bar.
        new_mine_head.setPadding(0, statusBarHeight, 0, 0);
    }

    /**
     * 钱数设置风格
     */
    private void setCapitalSize(TextView number) {
        // Splits the shown amount at its first dot: the whole part gets style2, and the dot and
        // decimals get style3. For "123.45" the dot is at index 3, so "123" (0 to 3) uses style2
        // and ".45" (3 to 6) uses style3. Text with no dot, or a fragment with no activity, keeps
        // its plain text.
        if (!StringUtils.isEmpty(number.getText().toString())) {
            StringBuilder builder = new StringBuilder(number.getText().toString().trim());
            final int index = builder.indexOf(".");
            SpannableString spannableString = new SpannableString(builder);
            if (index != -1 && spannableString != null && getMyActivity() != null) {
                spannableString.setSpan(new TextAppearanceSpan(getMyActivity(), R.style.style2), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new TextAppearanceSpan(getMyActivity(), R.style.style3), index, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                number.setText(spannableString, TextView.BufferType.NORMAL);
            }
        }

    }

    /**
     * 设置点击监听
     */
    private void initMyGridItemListener() {

        // Starts with zero counts; the real ones arrive through setNumber in initMyGridView and
        // onEvent. Grid positions 0 to 3 map to goToProgress arguments 1 to 4, one above the
        // position, while 0 is used by the all-missions link and the second grid's first cell.
        adapter = new TaskProgressAdapter(titles, images, new int[]{0, 0, 0, 0}, getMyActivity());
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener((adapterView, view, position, id) -> {
            switch (position) {
                case 0:
                    goToProgress(1);
                    break;
                case 1:
                    goToProgress(2);

                    break;
                case 2:
                    goToProgress(3);
                    break;
                case 3:
                    goToProgress(4);
                    break;
            }
        });
        pictureAdapter = new PictureAdapter(titles2, images2, number2, getMyActivity());
        mGridView2.setAdapter(pictureAdapter);
        // Positions 1 and 2 both open CapitalRecordActivity, and the second also passes select=2.
        // Positions 4 to 6 open H5 pages under BASE_URL through ActivUtils.setWebH5.
        mGridView2.setOnItemClickListener((adapterView, view, position, id) -> {
            switch (position) {
                case 0:
                    goToProgress(0);
                    break;
                case 1:
                    Intent intent1 = new Intent(getMyActivity(), CapitalRecordActivity.class);
                    startActivity(intent1);

                    break;
                case 2:
                    Intent intent2 = new Intent(getMyActivity(), CapitalRecordActivity.class);
                    intent2.putExtra("select", 2);
                    startActivity(intent2);

                    break;
                case 3:
                    Intent intent3 = new Intent(getMyActivity(), AccountManageActivity.class);
                    startActivity(intent3);

                    break;
                case 4:
                    ActivUtils.setWebH5(getMyActivity(), Constant.BASE_URL + "H5/newbie_teaching");
                    break;
                case 5:
                    ActivUtils.setWebH5(getMyActivity(), Constant.BASE_URL + "H5/normal_question");
                    break;
                case 6:
                    ActivUtils.setWebH5(getMyActivity(), Constant.BASE_URL + "H5/breaklaw_question");
                    break;
                case 7:
                      //启动客服界面
                    final QqOnlineUtil qqOnlineUtil=new QqOnlineUtil(getMyActivity(),serviceqq);
                    qqOnlineUtil.setListener(new QqOnlineView.QqOnlineListener() {
                        @Override
                        public void jump() {
                            //打开在线客服网页
                            String url=Constant.BASE_URL+"H5/udesk?mobile="+ DatasManager.getUser().getUser_name();
                            Intent intent=new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url=Uri.parse(url);
                            intent.setData(content_url);
                            getMyActivity().startActivity(intent);
                        }
                        @Override
                        public void cancel() {
                            qqOnlineUtil.hide();
                        }
                    });
                    qqOnlineUtil.show();
                    break;
            }
        });
        // Closing the change-password prompt only hides it until the next successful load, which
        // sets its visibility again from is_changepass.
        setting_dispear.setOnClickListener(view -> setting_view.setVisibility(View.GONE));
        setting_btn.setOnClickListener(view -> startActivity(new Intent(getMyActivity(), ChangePwdActivity.class)));
    }

    private void initMyGridView() {
        //任务进度
        adapter.setNumber(number);
        pictureAdapter.setNumber(number2);
    }

    /**
     * 初始化初始布局监听
     */
    private void initOnHeadClickLisener() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setProgressBackgroundColor(R.color.white);
        // need_identity "0" shows the bind-account dialog, and "1" opens the withdrawal screen.
        // For any other value the bank status decides: empty opens the withdrawal screen, "1"
        // opens it too, and anything else shows the bind-card dialog. For example, need_identity
        // "2" with status "0" leads to the dialog.
        mWithdraw.setOnClickListener(view -> {
            if (DatasManager.getUser().getNeed_identity().equals("0")) {
                setDialogMessage("请先去完善账户信息！", AccountManageActivity.class);
            } else if (DatasManager.getUser().getNeed_identity().equals("1")) {
                startActivity(new Intent(getMyActivity(), WithdrawActivity.class));
            } else if (!StringUtils.isEmpty(DatasManager.bankBean.getAccount_status())) {
                if (!DatasManager.bankBean.getAccount_status().equals("1")) {
                    //需要提交并审核通过银行卡信息，但是还没审核的，跳转到银行卡信息界面
                    setDialogMessage("请先去绑定银行卡！", AccountManageActivity.class);
                } else
                    startActivity(new Intent(getMyActivity(), WithdrawActivity.class));
            } else
                startActivity(new Intent(getMyActivity(), WithdrawActivity.class));

        });

        mSetting.setOnClickListener(view -> startActivity(new Intent(getMyActivity(), SettingActivity.class)));
        tv_grade_rule.setOnClickListener(view -> {
            FragmentManager fm = getFragmentManager();
            new GradeRuleFragment().show(fm);
        });

        mHeadIcon.setOnClickListener(view -> {
            startActivity(new Intent(getMyActivity(), MyPersonalInformationActivity.class));
        });
        // Returns true so the long press is consumed and no click follows. With no avatar url, or
        // with the blur already set, it puts back bg_center1 and clears the flag, so presses
        // alternate between blurred avatar and default image.
        mHeadIcon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (url != null && !backgoundset) {
                    uris.clear();
                    uris.add(Uri.parse(url));
                    new DownTask().execute();
                    backgoundset = true;
                } else {
                    mBackAlbum.setImageDrawable(getResources().getDrawable(R.drawable.bg_center1));
                    backgoundset = false;
                }
                return true;
            }
        });
        mAllMission.setOnClickListener(view -> goToProgress(0));
        // With need_identity "0" and a non-empty bank status other than "2", it shows the
        // bind-card dialog. Every other case opens the withdrawal screen with selectFB=1. For
        // example, need_identity "0" with an empty status goes straight to the screen with
        // selectFB 1.
        keTiXianFuDian.setOnClickListener(view -> {
            if (DatasManager.getUser().getNeed_identity().equals("0")) {
                //未认证过信息
                if (!StringUtils.isEmpty(DatasManager.bankBean.getAccount_status())) {
                    if (!DatasManager.bankBean.getAccount_status().equals("2")) {
                        //需要提交并审核通过银行卡信息，但是还没审核的，跳转到银行卡信息界面
                        setDialogMessage("请先去绑定银行卡！", AccountManageActivity.class);
                    } else {
                        Intent intent = new Intent(getMyActivity(), WithdrawActivity.class);
                        //1--返点
                        intent.putExtra("selectFB", 1);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getMyActivity(), WithdrawActivity.class);
                    //1--返点
                    intent.putExtra("selectFB", 1);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(getMyActivity(), WithdrawActivity.class);
                //1--返点
                intent.putExtra("selectFB", 1);
                startActivity(intent);
            }
        });
        // Same gate as the tile above, but only the path where need_identity is not "0" passes
        // selectFB=0; the two other paths open the withdrawal screen with no extra.
        keTiXianBenJin.setOnClickListener(view -> {
            if (DatasManager.getUser().getNeed_identity().equals("0")) {
                //未认证过信息
                if (!StringUtils.isEmpty(DatasManager.bankBean.getAccount_status())) {
                    if (!DatasManager.bankBean.getAccount_status().equals("2")) {
                        //需要提交并审核通过银行卡信息，但是还没审核的，跳转到银行卡信息界面
                        setDialogMessage("请先去绑定银行卡！", AccountManageActivity.class);
                    } else {
                        startActivity(new Intent(getMyActivity(), WithdrawActivity.class));
                    }
                } else {
                    startActivity(new Intent(getMyActivity(), WithdrawActivity.class));
                }
            } else {
                Intent intent = new Intent(getMyActivity(), WithdrawActivity.class);
                //0--本金
                intent.putExtra("selectFB", 0);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void init() {
        // initMyGridItemListener creates adapter and pictureAdapter, which initMyGridView and
        // onEvent later call setNumber on.
        initOnHeadClickLisener();
        initMyGridItemListener();
        builder2 = new CustomDialog.Builder(getMyActivity());
        //是否有头像信息
        if (StringUtils.isEmpty(DatasManager.getUser().getAvatar())) {
            Resources resources = getResources();
            Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                    resources.getResourcePackageName(R.drawable.default_wallpaper) + "/"
                    + resources.getResourceTypeName(R.drawable.default_wallpaper) + "/" +
                    resources.getResourceEntryName(R.drawable.default_wallpaper));
            DatasManager.getUser().setAvatar(uri.toString());
        }
    }



    /**
     * Runs on the main thread, so it can touch the adapter directly. The event's shop, order, get
     * and cash counts line up with titles in order.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(MessageNumberBus msb) {
        // The counts go to the adapter at once; a successful user_info load rebuilds this array
        // and pushes it again in initMyGridView.
        number = new int[]{msb.getShopNumber(), msb.getOrderNumber(), msb.getGetNumber(), msb.getCashNumber()};
        adapter.setNumber(number);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Together with onResume, this can start two loads when the fragment is resumed and shown
        // at once.
        if (isVisibleToUser) {
            // 显示Huabei额度对话框
            checkAndShowHuabeiQuotaDialog();
            loadNetData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Draws the header from the cached user right away, before any network answer arrives.
        refreshHeadinfo();
    }

    /**
     * 刷新头部信息
     */
    public void refreshHeadinfo() {
        url = DatasManager.getUser().getAvatar();
        // Skipped when the activity is null or destroyed, because Glide.with refuses a destroyed
        // activity. The avatar is loaded as a bitmap and cropped to a circle with a white border
        // whose width argument is 1.
        if (!StringUtils.isEmpty(url) && getMyActivity() != null && !getMyActivity().isDestroyed()) {
            Glide.with(getMyActivity()).
                    load(Uri.parse(url)).
                    asBitmap().
                    transform(new GlideCircleTransformWithBorder(getMyActivity(), 1, Color.parseColor("#ffffff"))).
                    into(mHeadIcon);
        }
        // An empty name leaves whatever text the view already shows.
        if (!StringUtils.isEmpty(DatasManager.getUser().getUser_name())) {
            mUser_name.setText(DatasManager.getUser().getUser_name());
        }
    }

    /**
     * 设置用户信誉度
     */
    private void setUserGrade() {
        // An empty score leaves the previous grade on screen. Otherwise the score must be numeric
        // text, since Float.parseFloat throws on anything else, and the grade text comes from
        // gradeView after the score is set.
        if (StringUtils.isEmpty(DatasManager.getUser().getCredit_score())) {
            return;
        }
        float credit_score = Float.parseFloat(DatasManager.getUser().getCredit_score());
        gradeView.setScore(credit_score);
        String gradeExplain = gradeView.getGradeExplain();
        tv_user_grade.setText(gradeExplain);
    }

    private void loadNetData() {
        // Only user_id is added to the parameters taken from OkHttpHelper.
        HashMap params = okHttpHelper.getParams();

        params.put("user_id", DatasManager.getUser().getUser_id());
        callback = new SimpleCallback<PersonInfo>(getMyActivity()) {

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Each of the four callback paths stops the pull-to-refresh spinner, so it does
                // not keep spinning once a load ends.
                mHandler.post(() -> mSwipeLayout.setRefreshing(false));
            }

            @Override
            public void onSuccess(Response response, PersonInfo info) {
                mHandler.post(() -> mSwipeLayout.setRefreshing(false));
                // "0001" is handled as success, "2222" shows the same-user dialog, and any other
                // code shows the server message, or a generic server error when the message is
                // empty.
                if (!StringUtils.isEmpty(info.getResBusCode()) && info.getResBusCode().equals("0001")) {
                    if (info.getResData().getUser() != null) {
                        // Replaces the shared user, so every later DatasManager.getUser() read in
                        // this callback sees the server's copy.
                        DatasManager.setUser(info.getResData().getUser());

                        if (!StringUtils.isEmpty(info.getResData().getUser().getGroup_id()))
                            DatasManager.getUser().setGroup_id(info.getResData().getUser().getGroup_id());
                        // 获取未读消息个数
                        int message_count = Integer.parseInt(DatasManager.getUser().getMessage_count());
                        EventBus.getDefault().post(new MessageEvent(3, message_count));
                        tv_point.setText(info.getResData().getUser().getUser_points());
                        setCapitalSize(tv_point);
                        String avatar = info.getResData().getUser().getAvatar();
                        // A relative avatar path is made absolute: "a/b.jpg" becomes IMAGE_URL
                        // followed by "a/b.jpg". The default head image, or an empty value, keeps
                        // what setUser stored.
                        if (!StringUtils.isEmpty(avatar) && !avatar.equals(Constant.DEFAULT_HEAD_IMG)) {
                            DatasManager.getUser().setAvatar(Constant.IMAGE_URL + avatar);
                        }
                        refreshHeadinfo();
                        setUserGrade();

                        // A missing frozen-points value is shown as "0" rather than leaving the
                        // old text.
                        if (!StringUtils.isEmpty(info.getResData().getUser().getFrozen_points())) {
                            tv_f_point.setText(info.getResData().getUser().getFrozen_points());
                        } else {
                            tv_f_point.setText("0");
                        }
                        String expireTime = info.getResData().getUser().getExpire_time();
                        if (!StringUtils.isEmpty(expireTime)) {
                            DatasManager.getUser().setExpire_time(expireTime);
                        }

                       checkVipState(info.getResData().getUser().getIs_failure(), info.getResData().getUser().getGroup_id());
                        // 获取交易密码的信息
                        String tradePossword = info.getResData().getUser().getTrade_possword();
                        if (!StringUtils.isEmpty(tradePossword)) {
                            DatasManager.getUser().setTrade_possword(tradePossword);
                        }

                    }

                    if (info.getResData().getAccount() != null) {
                        DatasManager.accountInfo = info.getResData().getAccount();
                        // bankBean is seeded from the account only while its status is null. Once
                        // it has a status, refreshes leave it as it is. A user without a card has
                        // no bank (as HomeFragment's user_info reading allows).
                        if (DatasManager.bankBean.getAccount_status() == null && DatasManager.accountInfo.getBank() != null)
                            DatasManager.bankBean = DatasManager.accountInfo.getBank().copyToAnotherBankBean();
                        // The new user keeps the card, as HomeFragment's reading of the same answer does.
                        if (DatasManager.accountInfo.getBank() != null) {
                            DatasManager.getUser().setAccount_id(DatasManager.accountInfo.getBank().getAccount_id());
                            DatasManager.getUser().setBankCard(DatasManager.accountInfo.getBank().getAccount_card());
                            DatasManager.getUser().setTheBankName(DatasManager.accountInfo.getBank().getBank_name());
                        }
                    }
                    // These run even when the answer has no user, and then read the user already
                    // stored. Each field must be integer text. The array follows titles order
                    // before initMyGridView pushes it to the adapter.
                    int add_car_order = Integer.parseInt(DatasManager.getUser().getAdd_car_order());
                    int place_order = Integer.parseInt(DatasManager.getUser().getPlace_order());
                    int harvest_order = Integer.parseInt(DatasManager.getUser().getHarvest_order());
                    int return_order = Integer.parseInt(DatasManager.getUser().getReturn_order());
                    number = new int[]{add_car_order, place_order, harvest_order, return_order};

                    initMyGridView();
                    // Only with_deposit gets the split styling; the two deposit totals below are
                    // shown as plain text.
                    deposit_with.setText(DatasManager.getUser().getWith_deposit());
                    setCapitalSize(deposit_with);
                    tv_w_deposit.setText(DatasManager.getUser().getWath_deposit());
                    tv_all_wath_deposit.setText(DatasManager.getUser().getWath_refund_deposit());
                    // Without a value, the stored wath_points and the shown text both stay as they
                    // were.
                    String wath_points = info.getResData().getUser() == null ? null : info.getResData().getUser().getWath_points();
                    if (!StringUtils.isEmpty(wath_points)) {
                        DatasManager.getUser().setWath_points(wath_points);
                        tv_w_point.setText(wath_points);
                    }
                    // The gate checks the answer's is_changepass but reads the stored user's
                    // value; after setUser these are the same object's field.
                    if (info.getResData().getUser() != null && !StringUtils.isEmpty(info.getResData().getUser().getIs_changepass())) {
                        if (DatasManager.getUser().getIs_changepass().equals("0")) {
                            setting_view.setVisibility(View.VISIBLE);
                        } else setting_view.setVisibility(View.GONE);
                    }
                    serviceqq=info.getResData().getMarketing_QQ();

                } else if ("2222".equals(info.getResBusCode())) {
                    showSameUserDialog();
                } else {
                    String msg = info.getResultMessage();
                    if (!StringUtils.isEmpty(msg)) {
                        RunUIToastUtils.setToast(msg);
                    } else {
                        RunUIToastUtils.setToast(R.string.serverError);
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Network-level failures get a toast as well as stopping the spinner, while
                // onFailure leaves the message to SimpleCallback.
                RunUIToastUtils.setToast(R.string.netError);
                mHandler.post(() -> mSwipeLayout.setRefreshing(false));
            }

            @Override
            public void onTokenError(Response response, int code) {
                mHandler.post(() -> mSwipeLayout.setRefreshing(false));
                RunUIToastUtils.setToast(R.string.loadError);
            }
        };
        okHttpHelper.post(Constant.BASE_URL + "member/user_info", params, callback);
    }

    private void checkVipState(String is_failure, String group_id) {
    }

    /**
     * 显示Huabei额度对话框
     */
    private void checkAndShowHuabeiQuotaDialog() {
        // Only a bound account whose huabei_quota is exactly "-1" can trigger the dialog.
        if (DatasManager.getUser().getBinding_taobao() == null) {
            return;
        }

        String huabei_quota = DatasManager.getUser().getBinding_taobao().getHuabei_quota();

        if (!StringUtils.isEmpty(huabei_quota) && StringUtils.isEquals("-1", huabei_quota)) {
            SharedPreferences sp = getMyActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);

            // 本月已显示过则跳过
            if (!DateUtils.isThisMonth(sp.getLong("permonth_huabei_quota_dialog", 0))) {
                String binding_id = DatasManager.getUser().getBinding_taobao().getBinding_id();
                String binding_name = DatasManager.getUser().getBinding_taobao().getBinding_name();
                String alipay_true_name = DatasManager.getUser().getBinding_taobao().getAlipay_true_name();
                InputHuabeiQuotaDialogFragment inputHuabeiQuotaDialogFragment = new InputHuabeiQuotaDialogFragment();
                inputHuabeiQuotaDialogFragment.show(binding_id, binding_name, alipay_true_name, getFragmentManager());
            }
        }
    }

    /**
     * 有用户从另一个设备登录
     */
    private void showSameUserDialog() {
        // Shows the shared TYPE_SAME_USER_LOGIN dialog with the sameuserlogin text.
        CustomDialogUtils.getInstance().setDialogMessage(getString(R.string.sameuserlogin))
                .setDialogType(getMyActivity(), CustomDialogUtils.TYPE_SAME_USER_LOGIN).builds(1.5f, true);
    }

    @Override
    public void onDestroy() {
        // Balances the registration in createView so the bus stops delivering counts to this
        // fragment.
        EventBus.getDefault().unregister(this);
        if (callback != null)
            callback = null;
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // The spinner shown by the pull is stopped by whichever loadNetData callback finishes.
        loadNetData();
    }

    private void setDialogMessage(String message, final Class clazz) {
        // The single "确定" button opens the target screen and then dismisses the dialog.
        builder2.setMessage(message).setPositiveButton("确定", (DialogInterface dialogInterface, int i) -> {
            startActivity(new Intent(getMyActivity(), clazz));
            dialogInterface.dismiss();
        }).create(1.5f).show();
    }

    /**
     * Walks every installed package and returns true at the first one whose name equals the
     * packageqqname string. A null package list, or no match, gives false.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(context.getResources().getString(R.string.packageqqname))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An inner class, so it writes the fragment's bitmap field and reads its uris list.
     */
    public class DownTask extends AsyncTask<String, Void, Bitmap> {

        private Drawable drawable;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            // Ignores the task's string arguments and downloads from uris, which the long-press
            // handler filled just before execute.
            bitmap = BitmapUtil.returnBitMap(uris);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Blurs with an argument of 3. When the download gives null, drawable stays null and
            // setDrawable leaves the background as it is, even though backgoundset is already
            // true.
            if (bitmap != null) {
                drawable = ImageUtils.createBlurredImageFromBitmap(bitmap, getMyActivity(), 3);
            }
            setDrawable(drawable);
        }
    }

    /**
     * 设置背景图片
     */
    private void setDrawable(Drawable drawable) {
        // A null drawable changes nothing. With an existing image, the old and new images
        // cross-fade over 200 ms, and cross-fade mode lets the old layer fade out rather than stay
        // under the new one.
        if (drawable != null) {
            if (mBackAlbum.getDrawable() != null) {
                TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{mBackAlbum.getDrawable(), drawable});
                mBackAlbum.setImageDrawable(transitionDrawable);
                transitionDrawable.setCrossFadeEnabled(true);
                transitionDrawable.startTransition(200);
            } else {
                mBackAlbum.setImageDrawable(drawable);
            }
        }
    }
}
