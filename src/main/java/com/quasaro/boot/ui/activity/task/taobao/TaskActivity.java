/*
 * Runs a multi-step task screen. It loads one order's details into the shared
 * DatasManager.taskStatus. From that record's trade, search, comment and day fields it picks lists
 * of header and step fragment class names, and it creates those fragments by reflection into the
 * children of ll_linear, one per slot. The submit button is enabled only while every fragment
 * reports canSubmit(), which is rechecked after a delay and on each TaskCheckCanSubEvent. On
 * submit it merges every fragment's getSubmitDatas() into one request, whose endpoint depends on
 * the chosen type and on an earlier server response, then opens a completion screen and posts
 * TaskRefreshEvent.
 */
package com.quasaro.boot.ui.activity.task.taobao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.BaseBean;
import com.quasaro.boot.bean.BaseUserBean;
import com.quasaro.boot.bean.User;
import com.quasaro.boot.bean.task.BTaskDetail;
import com.quasaro.boot.bean.task.TaskStatus;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.evenbus.TaskCheckCanSubEvent;
import com.quasaro.boot.evenbus.TaskRefreshEvent;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.activity.BaseActivity;
import com.quasaro.boot.ui.activity.task.complete.CompletedCompetingTaskDay1;
import com.quasaro.boot.ui.activity.task.complete.CompletedReturnTaskActivity1;
import com.quasaro.boot.ui.activity.task.complete.CompletedTaskActivity;
import com.quasaro.boot.ui.fragment.taskSteps.TaskStepsBaseFragment;
import com.quasaro.boot.ui.widget.CustomDialog;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.ui.widget.dialogfragement.ConfirmBuyerAccountFragment;
import com.quasaro.boot.ui.widget.dialogfragement.SweetHintFragment;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The task record and user live in DatasManager. This activity reads them, replaces taskStatus
 * after a fetch, and writes back the order amount and the day-two step flag. The task record, user
 * and slot ids are saved across recreation, so a restored screen rebuilds without fetching again.
 */
public class TaskActivity extends BaseActivity {

    /**
     * Container view id for each slot, indexed like the fragments: headers first, then steps.
     * setDataView sizes it to heads.length + steps.length, and it is kept across recreation, so a
     * restored screen puts fragments back into the same containers.
     */
    private int[] ids;

    /**
     * Numeric layout code chosen in setDataView; for example trade type "103" on day 1 with search
     * type "4" gives 9. commitTask and commit branch on it: 20, 21 and the range 8 to 11 get their
     * own endpoint or completion screen.
     */
    private int type;
    /**
     * Simple class names of the header fragments, taken from TaskStepsConfig. They fill the first
     * slots and receive step 0 in their arguments.
     */
    private String[] heads;
    /**
     * Simple class names of the step fragments, placed after the headers. setDataView may copy and
     * extend this array with video and competing-goods steps, so it is not always the
     * TaskStepsConfig array itself.
     */
    private String[] steps;
    @Nullable
    @BindView(R.id.buyer_id)
    TextView buyer_id;

        @Nullable
    @BindView(R.id.ll_linear)
    LinearLayout ll_linear;

    @Nullable
    @BindView(R.id.rqf_toolbar_t)
    RqfToolbar rqf_toolbar_t;

    /**
     * Fragments in slot order, rebuilt by initStepFragments. checkCanSubmit, getCommitParams and
     * the 6193 handlers walk this list, so its order decides which fragment's value wins when two
     * fragments submit the same key.
     */
    private List<TaskStepsBaseFragment> mTaskSteps = new ArrayList<>();

    @Nullable
    @BindView(R.id.bt_commit_task)
    Button bt_commit_task;

    /**
     * Recolored together with the submit button in checkCanSubmit.
     */
    @Nullable
    @BindView(R.id.llo_buynum)
    View llo_buynum;


    /**
     * True when onCreate found saved state; init then builds the view from the restored taskStatus
     * instead of fetching it again.
     */
    private boolean isRestore = false;

    /**
     * Set when the user confirms the hint shown for server code 6193. From then on commitTask
     * sends to order/pay_order rather than order/qnzg_pay_order for this instance. It is not
     * written to the bundle, so a recreated screen starts with it false.
     */
    private boolean isQNZGFaled;

    /**
     * Order matters here. The bus is registered before init, so refreshCanSubmit can receive
     * events from the moment the screen is built. taskStatus is made non-null before any read, and
     * ButterKnife binds the views before init touches them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        EventBus.getDefault().register(this);
        // Guarantees a record exists for getTaskDetailInfo to read the order number from; on
        // restore it is overwritten just below by the saved one.
        if (DatasManager.taskStatus == null) {
            DatasManager.taskStatus = new TaskStatus();
        }
        if (savedInstanceState != null) {
            DatasManager.setUser((User) savedInstanceState.getParcelable("user"));
            DatasManager.taskStatus = (TaskStatus) savedInstanceState.getParcelable("taskStatus");
            // Restored ids are non-null, so setDataView keeps them instead of allocating a new
            // array.
            ids = savedInstanceState.getIntArray("ids");
            isRestore = true;
        }
        ButterKnife.bind(this);
        init();
    }


    /**
     * Saves exactly what onCreate reads back: the user, the task record (including the day-two
     * step flag) and the slot ids. heads, steps and type are not saved; setDataView derives them
     * again from the restored record.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("user", DatasManager.getUser());
        outState.putParcelable("taskStatus", DatasManager.taskStatus);
        outState.putIntArray("ids", ids);

    }

    /**
     * Runs on the main thread because checkCanSubmit changes views. Any post of
     * TaskCheckCanSubEvent makes every fragment be asked again.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshCanSubmit(TaskCheckCanSubEvent event) {
        checkCanSubmit();
    }

    /**
     * A fresh start fetches the task and builds the view in the response callback, while a restore
     * builds at once from saved data. In both cases the submit button calls commitTask.
     */
    private void init() {
        initToolbar();
        if (!isRestore) {
            getTaskDetailInfo();
        } else {
            setDataView();
        }

        bt_commit_task.setOnClickListener(view -> {
            commitTask();
        });
    }

    private void initToolbar() {
        // The toolbar's back button closes the screen without posting any event.
        rqf_toolbar_t.getBackButton().setOnClickListener(v -> {
            TaskActivity.this.finish();
        });
    }

    /**
     * Shows the account-name confirmation dialog. It is called only after a successful fetch, so a
     * restored screen does not show it again.
     */
    private void confirmBuyerAccount() {
        ConfirmBuyerAccountFragment cb = new ConfirmBuyerAccountFragment();
        cb.show(DatasManager.taskStatus.getAccount_name(), getSupportFragmentManager());
    }

    private void changeTaskdataForTest() {
    }

    /**
     * Can run more than once: after the detail fetch or a restore, and again from
     * commitCumpetingDay2Step1Task() after ids is cleared. If no branch below matches, heads and
     * steps keep their earlier values; when those are null (the first call) the user is told and
     * the screen closes.
     */
    private void setDataView() {
        changeTaskdataForTest();
        // An empty nickname leaves the layout's own text in place.
        if (!StringUtils.isEmpty(DatasManager.taskStatus.getBrush_nick())) {
            buyer_id.setText(
                    DatasManager.taskStatus.getBrush_nick());
        }

        // The title is the trade type description with 详情 appended; an empty description keeps the
        // toolbar's existing title.
        if (!StringUtils.isEmpty(DatasManager.taskStatus.getTrade_type_desc()))
            rqf_toolbar_t.setTitle(DatasManager.taskStatus.getTrade_type_desc() + "详情");

        //初始化Fragments
        if (DatasManager.taskStatus.getTrade_type().trim().equals("101")) {
            // Trade type "101": search types "3" to "6" map to types 0 to 3 in that order. The
            // config index does not follow the type; search "4", for example, uses heads3/steps3
            // but sets type 1.
            if (DatasManager.taskStatus.getSearch_type().trim().equals("3")) {
                //收藏商品
                heads = TaskStepsConfig.heads0;
                steps = TaskStepsConfig.steps0;
                type = 0;
            } else if (DatasManager.taskStatus.getSearch_type().trim().equals("4")) {
                //按关键词搜索
                heads = TaskStepsConfig.heads3;
                steps = TaskStepsConfig.steps3;
                type = 1;
            } else if (DatasManager.taskStatus.getSearch_type().trim().equals("5")) {
                //按店铺名称或店铺链接搜索
                heads = TaskStepsConfig.heads2;
                steps = TaskStepsConfig.steps2;
                type = 2;
            } else if (DatasManager.taskStatus.getSearch_type().trim().equals("6")) {
                //按商品链接搜索
                heads = TaskStepsConfig.heads1;
                steps = TaskStepsConfig.steps1;
                type = 3;
            }

        } else if (DatasManager.taskStatus.getTrade_type().trim().equals("103")) {
            // Trade type "103" matches only with order status "0". Day 1 gives types 8 to 11 and
            // day 2 gives types 12 to 15, by search type "3" to "6". Types 8 to 11 later select
            // the return-visit endpoint and completion screen.
            if (DatasManager.taskStatus.getOrder_status().trim().equals("0") && DatasManager.taskStatus.getDay_index().trim().equals("1")) {
                if (DatasManager.taskStatus.getSearch_type().trim().equals("3")) {
                    //收藏商品
                    heads = TaskStepsConfig.heads8;
                    steps = TaskStepsConfig.steps8;
                    type = 8;
                } else if (DatasManager.taskStatus.getSearch_type().trim().equals("4")) {
                    //按关键词搜索
                    heads = TaskStepsConfig.heads11;
                    steps = TaskStepsConfig.steps11;
                    type = 9;
                } else if (DatasManager.taskStatus.getSearch_type().trim().equals("5")) {
                    //按店铺名称或店铺链接搜索
                    heads = TaskStepsConfig.heads10;
                    steps = TaskStepsConfig.steps10;
                    type = 10;
                } else if (DatasManager.taskStatus.getSearch_type().trim().equals("6")) {
                    //按商品链接搜索
                    heads = TaskStepsConfig.heads9;
                    steps = TaskStepsConfig.steps9;
                    type = 11;
                }
            } else if (DatasManager.taskStatus.getOrder_status().trim().equals("0") && DatasManager.taskStatus.getDay_index().trim().equals("2")) {
                if (DatasManager.taskStatus.getSearch_type().trim().equals("3")) {
                    //收藏商品
                    heads = TaskStepsConfig.heads12;
                    steps = TaskStepsConfig.steps12;
                    type = 12;
                } else if (DatasManager.taskStatus.getSearch_type().trim().equals("4")) {
                    //按关键词搜索
                    heads = TaskStepsConfig.heads15;
                    steps = TaskStepsConfig.steps15;
                    type = 13;
                } else if (DatasManager.taskStatus.getSearch_type().trim().equals("5")) {
                    //按店铺名称或店铺链接搜索
                    heads = TaskStepsConfig.heads14;
                    steps = TaskStepsConfig.steps14;
                    type = 14;
                } else if (DatasManager.taskStatus.getSearch_type().trim().equals("6")) {
                    //按商品链接搜索
                    heads = TaskStepsConfig.heads13;
                    steps = TaskStepsConfig.steps13;
                    type = 15;
                }
            }

        } else if (DatasManager.taskStatus.getTrade_type().trim().equals("116")) {

            // Trade type "116" branches on comments_type, which is not trimmed. "200", "202" and
            // "203" give type 17; "100" to "103" give type 16; any other value matches neither.
            if (DatasManager.taskStatus.getComments_type().equals("203") ||
                    DatasManager.taskStatus.getComments_type().equals("202") ||
                    DatasManager.taskStatus.getComments_type().equals("200")) {
                heads = TaskStepsConfig.heads17;
                steps = TaskStepsConfig.steps17;
                type = 17;
            } else if (DatasManager.taskStatus.getComments_type().equals("100") ||
                    DatasManager.taskStatus.getComments_type().equals("101") ||
                    DatasManager.taskStatus.getComments_type().equals("102") ||
                    DatasManager.taskStatus.getComments_type().equals("103")) {
                heads = TaskStepsConfig.heads16;
                steps = TaskStepsConfig.steps16;
                type = 16;
            }

        } else if (DatasManager.taskStatus.getTrade_type().trim().equals("105")) {
            // Trade types "105" and "106" use a fixed pair of arrays regardless of search or day
            // fields.
            heads = TaskStepsConfig.heads19;
            steps = TaskStepsConfig.steps19;
            type = 19;
        } else if (DatasManager.taskStatus.getTrade_type().trim().equals("106")) {
            heads = TaskStepsConfig.heads18;
            steps = TaskStepsConfig.steps18;
            type = 18;
        } else if (DatasManager.taskStatus.getTrade_type().trim().equals("107") && DatasManager.taskStatus.getDay_index().trim().equals("1")) {
            //竞争商品第一天
            heads = TaskStepsConfig.heads20;
            // Trade type "107" on day 1 is type 20, which commitTask sends to
            // order/cpt_first_pay_order and commit follows with the competing day-one completion
            // screen.
            steps = TaskStepsConfig.steps20;
            type = 20;
        } else if (DatasManager.taskStatus.getTrade_type().trim().equals("107") &&
                DatasManager.taskStatus.getDay_index().trim().equals("2") && DatasManager.taskStatus.isStep1Finished() == false) {
            //竞争商品第二天 第一步
            heads = TaskStepsConfig.heads21;
            // Day 2 is split by the step1Finished flag in the shared record. Before the flag is
            // set the screen shows type 21 and the button reads 下一步; clicking it only rebuilds
            // locally.
            steps = TaskStepsConfig.steps21;
            type = 21;
            bt_commit_task.setText("下一步");
        } else if (DatasManager.taskStatus.getTrade_type().trim().equals("107") &&
                DatasManager.taskStatus.getDay_index().trim().equals("2") && DatasManager.taskStatus.isStep1Finished() == true) {
            //竞争商品第二天 第二步
            heads = TaskStepsConfig.heads22;
            steps = TaskStepsConfig.steps22;
            type = 22;
            // After commitCumpetingDay2Step1Task sets the flag and rebuilds, type 22 applies and
            // the button text changes for a real submit. The sequence is: type 21, click, type 22,
            // click, then a request to the server.
            bt_commit_task.setText("提交任务");
        } else if (DatasManager.taskStatus.getTrade_type().trim().equals("9999")) {
            heads = TaskStepsConfig.heads9999;
            steps = TaskStepsConfig.steps9999;
            type = 9999;
        }
        // Returning here means no fragments are added and no delayed check is scheduled.
        if (heads == null) {
            NotifyDialog("获取任务数据失败，请稍后再试", true);
            return;
        }


        //有视频时，在核对商品链接步骤后加入视频截图步骤
        if (DatasManager.taskStatus.getIs_video().equals("1")) {

            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // cannot take an insert.
            List<String> stepList = new ArrayList<>(Arrays.asList(steps));


            // Inserts only after the first TaskCheckGoodsUrlFragment, and break keeps the loop
            // from reaching the inserted entry. For example [A, TaskCheckGoodsUrlFragment, B]
            // becomes [A, TaskCheckGoodsUrlFragment, TaskInputVideoScreenShotFragment, B]; with no
            // match the array is unchanged.
            for (int i = 0; i < stepList.size(); i++) {
                if (stepList.get(i).equals("TaskCheckGoodsUrlFragment")) {
                    stepList.add(i + 1, "TaskInputVideoScreenShotFragment");
                    break;
                }
            }
            steps = stepList.toArray(new String[stepList.size()]);
        }

        //如果有竞争商品，加入竞争商品步骤
        if (DatasManager.taskStatus.getLink_url() != null && DatasManager.taskStatus.getLink_url().size() > 0) {

            // Arrays.binarySearch requires this array in ascending order, which these three names
            // are. Any added name must be placed so that order holds, or lookups can miss.
            String[] stepsf = new String[]{"TaskCheckGoodsUrlFragment", "TaskCheckShopFragment", "TaskSecondCommentCheckGoodsUrlFragment"};
            List<String> stepList = new ArrayList<>(Arrays.asList(steps));


            // Inserts after the first step found in stepsf. If the video step was added, it sits
            // right after the URL check, so [TaskCheckGoodsUrlFragment,
            // TaskInputVideoScreenShotFragment] becomes [TaskCheckGoodsUrlFragment,
            // TaskCompetingGoodsFragment, TaskInputVideoScreenShotFragment].
            for (int i = 0; i < stepList.size(); i++) {

                if (Arrays.binarySearch(stepsf, stepList.get(i)) >= 0) {
                    stepList.add(i + 1, "TaskCompetingGoodsFragment");
                    break;
                }
            }
            steps = stepList.toArray(new String[stepList.size()]);
        }

        // Allocated only when null. A restore keeps the saved ids, and the day-two rebuild clears
        // them first so the new step count gets a fresh array of the right length.
        if (ids == null)
            ids = new int[heads.length + steps.length];

        // type reaches every fragment as the taskType string, for example "9".
        initStepFragments("" + type);

        // Fragment transactions are executed asynchronously, so the first check waits one second
        // to give them time to run. Later checks come from TaskCheckCanSubEvent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkCanSubmit();
            }
        }, 1000);
    }

    /**
     * Headers take slots 0 to heads.length-1 with step argument 0. Steps follow, and step i
     * receives argument i+1. For example, 2 heads and 3 steps fill slots 0 to 4 with step
     * arguments 0, 0, 1, 2, 3.
     */
    private void initStepFragments(String taskType) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A rebuild (day-2 step 2) replaces every slot, so the list starts over with the new ones.
        mTaskSteps.clear();

        //添加Head Fragment
        for (int i = 0; i < heads.length; i++) {
            initFragment(fragmentTransaction, fragmentManager, heads[i], taskType, -1, i);
        }

        //添加Step Fragment
        int len = heads.length;
        for (int i = 0; i < steps.length; i++) {
            initFragment(fragmentTransaction, fragmentManager, steps[i], taskType, i, i + len);
        }
        // commitAllowingStateLoss does not throw when the activity's state has already been saved,
        // which can happen since this runs from a network callback. The transaction can then be
        // lost if the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Resolves one slot. The fragment is found by tag or created, its container id is recorded in
     * ids, and replace removes whatever fragment was in that container before.
     */
    private void initFragment(FragmentTransaction fragmentTransaction, FragmentManager fragmentManager, String fragmentName, String taskType, int step, int slot) {
        TaskStepsBaseFragment f = null;

        // getChildAt(slot) is null when ll_linear has fewer children than heads plus steps, and
        // getId() then throws.
        int id = ll_linear.getChildAt(slot).getId();

        // The tag is the name plus the slot, for example TaskCheckShopFragment3. After recreation
        // the FragmentManager's restored instance is found here and reused with its own arguments
        // and state.
        f = (TaskStepsBaseFragment) fragmentManager.findFragmentByTag(fragmentName + slot);
        if (f == null) {
            Bundle args = new Bundle();
            try {
                // fragmentName must be a simple class name in com.quasaro.boot.ui.fragment.taskSteps
                // with a public no-argument constructor. A failure is only printed, and f stays null.
                f = (TaskStepsBaseFragment) Class.forName("com.quasaro.boot.ui.fragment.taskSteps." + fragmentName).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Arguments are set only on newly created fragments; a reused one keeps the arguments
            // it already has.
            if (f != null) {
                args.putString("taskType", taskType);
                // step is -1 for headers, so they receive 0; steps receive 1-based positions.
                args.putInt("step", step + 1);
                f.setArguments(args);
            }
        }
        // Recorded so onSaveInstanceState stores this slot's container id.
        ids[slot] = id;
        fragmentTransaction.replace(id, f, fragmentName + slot);
        // Appended in slot order, which is the order used for the submit check and for merging
        // submit data.
        mTaskSteps.add(f);
    }

    /**
     * ANDs canSubmit() across the fragments in slot order and stops at the first false. An empty
     * list leaves canSubmit true, which enables the button.
     */
    private void checkCanSubmit() {
        boolean canSubmit = true;
        for (Iterator<TaskStepsBaseFragment> it = mTaskSteps.iterator(); it.hasNext(); ) {
            canSubmit = canSubmit && it.next().canSubmit();
            if (!canSubmit) {
                break;
            }
        }

        // The button and the llo_buynum view switch colors together, so both always show the same
        // enabled or disabled state.
        if (canSubmit) {
            bt_commit_task.setEnabled(true);
            bt_commit_task.setBackgroundColor(getResources().getColor(R.color.orangered));
            llo_buynum.setBackgroundColor(getResources().getColor(R.color.orangered));
        } else {
            bt_commit_task.setEnabled(false);
            bt_commit_task.setBackgroundColor(getResources().getColor(R.color.light_gray_text_color));
            llo_buynum.setBackgroundColor(getResources().getColor(R.color.light_gray_text_color2));
        }
    }

    /**
     * Fetches the order named by the current taskStatus for the current user. A null body, an
     * empty result code or any code not listed below leaves the screen as it is, with no fragments
     * built.
     */
    private void getTaskDetailInfo() {
        HashMap<String, Object> params = OkHttpHelper.getInstance().getParams();
        params.put("order_sn", DatasManager.taskStatus.getOrder_sn());
        params.put("user_id", DatasManager.getUser().getUser_id());
        OkHttpHelper.getInstance().post(Constant.BASE_URL + "order/order_info", params,
                new SpotsCallBack<BTaskDetail>(this, loadDialog) {

                    @Override
                    public void onBeforeRequest(Request request) {
                        super.onBeforeRequest(request);
                    }

                    @Override
                    public void onSuccess(Response response, BTaskDetail t) {
                        if (t == null) return;
                        if (StringUtils.isEmpty(t.getResBusCode())) return;
                        switch (t.getResBusCode()) {
                            case "0001":
                                if (t.getResData() != null) {
                                    // The fetched record replaces the shared one before
                                    // setDataView reads it. The account dialog is shown first, and
                                    // the steps are built after it.
                                    DatasManager.taskStatus = t.getResData();
                                    confirmBuyerAccount();
                                    setDataView();
                                }
                                break;
                            // These two codes close the screen with no message.
                            case "6128":
                            case "6137":
                                finish();
                                break;
                            // This code is handled by sameUserDialog(), with no steps built.
                            case "2222":
                                sameUserDialog();
                                break;
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        // With needfinish true, the dialog's button posts TaskRefreshEvent and
                        // closes the screen.
                        NotifyDialog("获取任务数据失败，请稍后再试", true);
                    }

                    @Override
                    public void onTokenError(Response response, int code) {
                        NotifyDialog("获取任务数据失败，请稍后再试", true);
                    }
                });
    }

    /**
     * Sets commitUrl and calls commit, except for type 21 before step 1, which rebuilds without
     * any request. The checks run in order, so type 20 is matched before the range 8 to 11.
     */
    private void commitTask() {
        //竞争商品第一天
        if (type == 20) {
            commitUrl = "order/cpt_first_pay_order";
        }
        //竞争商品第二天第一步
        else if (type == 21 && !DatasManager.taskStatus.isStep1Finished()) {
            commitCumpetingDay2Step1Task();
            return;
        }
        else if (type >= 8 && type <= 11) {
            commitUrl = "order/first_returnvisit_order";
        }
        //其他任务
        else {
            // Any other type, including 22, ends here. is_qnzg_order equal to 1 with no earlier
            // 6193 confirmation uses qnzg_pay_order; otherwise pay_order is used.
            if (DatasManager.taskStatus.getIs_qnzg_order() == 1 && !isQNZGFaled) {
                commitUrl = "order/qnzg_pay_order";
            } else {
                commitUrl = "order/pay_order";
            }
        }
        commit();
    }

    /**
     * Starts from OkHttpHelper's base params and adds the order and user. Each fragment's data is
     * then added in slot order through putAll, so a later fragment overwrites an earlier key of
     * the same name, order_sn and user_id included. Null data is skipped.
     */
    private HashMap getCommitParams() {
        HashMap<String, Object> params = OkHttpHelper.getInstance().getParams();
        params.put("order_sn", DatasManager.taskStatus.getOrder_sn());
        params.put("user_id", DatasManager.getUser().getUser_id());

        //提交任务数据
        for (TaskStepsBaseFragment fragment : mTaskSteps) {
            Map data = fragment.getSubmitDatas();
            if (data != null) {
                params.putAll(data);
            }
        }
        return params;
    }

    /**
     * Posts the merged params directly to order/qnzg_pay_order. Its result handling matches
     * commit, except that every success opens CompletedTaskActivity.
     */
    private void commitTaskQNZG() {
        HashMap params = getCommitParams();
        OkHttpHelper.getInstance().post(Constant.BASE_URL + "order/qnzg_pay_order", params,
                new SpotsCallBack<BaseUserBean>(this, loadDialog) {

                    @Override
                    public void onBeforeRequest(Request request) {
                        super.onBeforeRequest(request);
                    }

                    @Override
                    public void onSuccess(Response response, BaseUserBean t) {
                        if (t == null) {
                            NotifyDialog("提交任务失败", false);
                            return;
                        }
                        // An empty result code is dropped silently with no dialog, unlike a null
                        // body.
                        if (StringUtils.isEmpty(t.getResBusCode())) return;
                        switch (t.getResBusCode()) {
                            case "0001":
                                if (t.getResData() != null) {
                                    // The order amount comes from the response when present;
                                    // otherwise the record keeps its earlier amount.
                                    DatasManager.taskStatus.setOrder_amount(t.getResData().getOrder_amount());
                                }
                                // Opens the completion screen, finishes this one, and posts
                                // TaskRefreshEvent so subscribers can reload.
                                startActivity(new Intent(TaskActivity.this, CompletedTaskActivity.class));
                                finish();
                                EventBus.getDefault().post(new TaskRefreshEvent());
                                break;
                            case "6189":
                                NotifyDialog("完成任务时间小于6分钟，请按照任务要求浏览店铺其他商品", false);
                                break;
                            // 6193 shows SweetHintFragment only when is_qnzg_order is non-zero;
                            // otherwise the case just breaks with nothing shown.
                            case "6193":

                                //砍价提示
                                if (DatasManager.taskStatus != null) {
                                    if (DatasManager.taskStatus.getIs_qnzg_order() != 0) {
                                        SweetHintFragment dialog = new SweetHintFragment();
                                        dialog.show(getSupportFragmentManager(), "SweetHintFragment");
                                        dialog.setAllManagerConfirmErrorListener(new SweetHintFragment.AllManagerConfirmErrorListener() {
                                            @Override
                                            public void onConfirm() {
                                                // On confirm, the flag makes the next submit use
                                                // order/pay_order. Fragments implementing
                                                // TaskStepIncludeQNZG are told, and the button state
                                                // is checked again against their answers.
                                                isQNZGFaled = true;
                                                for (TaskStepsBaseFragment f : mTaskSteps) {
                                                    if (f instanceof TaskStepIncludeQNZG) {
                                                        ((TaskStepIncludeQNZG) f).qnzgCommitFaled();
                                                    }
                                                }
                                                checkCanSubmit();
                                            }
                                        });
                                        // Ends onSuccess; the rest of the flow waits for the
                                        // dialog's confirm callback.
                                        return;
                                    }
                                }
                                break;
                            case "2222":
                                sameUserDialog();
                                break;
                            // Any unlisted code shows the server's own message and leaves the
                            // screen open for another try.
                            default:
                                NotifyDialog(t.getResultMessage(), false);
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        NotifyDialog("提交任务失败", false);
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        NotifyDialog("提交任务失败", false);
                    }

                    @Override
                    public void onTokenError(Response response, int code) {
                        NotifyDialog("提交任务失败", false);
                    }
                });
    }

    /**
     * Reads pay_money from the merged fragment data, and an empty or absent value becomes "0". The
     * value is captured before the request and written to the record only on code 0001.
     */
    private void commitTaskNormal() {
        HashMap params = getCommitParams();
        String order_amount = (String) params.get("pay_money");
        if (StringUtils.isEmpty(order_amount)) {
            order_amount = "0";
        }
        final String temp_order_amount = order_amount;
        OkHttpHelper.getInstance().post(Constant.BASE_URL + "order/pay_order", params,
                new SpotsCallBack<BaseBean>(this, loadDialog) {

                    @Override
                    public void onSuccess(Response response, BaseBean t) {
                        if (t == null) {
                            NotifyDialog("提交任务失败", false);
                            return;
                        }
                        if (StringUtils.isEmpty(t.getResBusCode())) return;
                        switch (t.getResBusCode()) {
                            case "0001":
                                DatasManager.taskStatus.setOrder_amount(temp_order_amount);
                                startActivity(new Intent(TaskActivity.this, CompletedTaskActivity.class));
                                finish();
                                EventBus.getDefault().post(new TaskRefreshEvent());
                                break;
                            case "6189":
                                NotifyDialog("完成任务时间小于6分钟，请按照任务要求浏览店铺其他商品", false);
                                break;
                            default:
                                NotifyDialog(t.getResultMessage(), false);
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        NotifyDialog("提交任务失败", false);
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        NotifyDialog("提交任务失败", false);
                    }

                    @Override
                    public void onTokenError(Response response, int code) {
                        NotifyDialog("提交任务失败", false);
                    }
                });
    }

    /**
     * Posts to order/first_returnvisit_order. On 0001 it opens CompletedReturnTaskActivity1
     * instead of the general completion screen and stores no order amount.
     */
    private void commitReturnDay1Task() {
        HashMap params = getCommitParams();
        OkHttpHelper.getInstance().post(Constant.BASE_URL + "order/first_returnvisit_order", params,
                new SpotsCallBack<BaseBean>(this, loadDialog) {

                    @Override
                    public void onFailure(Request request, Exception e) {
                        // The base handling runs first, then the failure dialog is shown.
                        super.onFailure(request, e);
                        NotifyDialog("提交任务失败", false);
                    }

                    @Override
                    public void onSuccess(Response response, BaseBean t) {
                        if (t == null) {
                            NotifyDialog("提交任务失败", false);
                            return;
                        }
                        if (StringUtils.isEmpty(t.getResBusCode())) return;
                        switch (t.getResBusCode()) {
                            case "0001":
                                startActivity(new Intent(TaskActivity.this, CompletedReturnTaskActivity1.class));
                                finish();
                                EventBus.getDefault().post(new TaskRefreshEvent());
                                break;
                            case "2222":
                                sameUserDialog();
                                break;
                            case "6189":
                                NotifyDialog("完成任务时间小于6分钟，请按照任务要求浏览店铺其他商品", false);
                                break;
                            default:
                                NotifyDialog(t.getResultMessage(), false);
                                break;
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        NotifyDialog("提交任务失败", false);
                    }

                    @Override
                    public void onTokenError(Response response, int code) {
                        NotifyDialog("提交任务失败", false);
                    }
                });
    }

    /**
     * Sends the same request to the same endpoint as commitReturnDay1Task and handles each result
     * code the same way, including the return-visit completion screen.
     */
    private void commitCumpetingDay1Task() {
        HashMap params = getCommitParams();
        OkHttpHelper.getInstance().post(Constant.BASE_URL + "order/first_returnvisit_order", params,
                new SpotsCallBack<BaseBean>(this, loadDialog) {

                    @Override
                    public void onFailure(Request request, Exception e) {
                        super.onFailure(request, e);
                        NotifyDialog("提交任务失败", false);
                    }

                    @Override
                    public void onSuccess(Response response, BaseBean t) {
                        if (t == null) {
                            NotifyDialog("提交任务失败", false);
                            return;
                        }
                        if (StringUtils.isEmpty(t.getResBusCode())) return;
                        switch (t.getResBusCode()) {
                            case "0001":
                                startActivity(new Intent(TaskActivity.this, CompletedReturnTaskActivity1.class));
                                finish();
                                EventBus.getDefault().post(new TaskRefreshEvent());
                                break;
                            case "2222":
                                sameUserDialog();
                                break;
                            case "6189":
                                NotifyDialog("完成任务时间小于6分钟，请按照任务要求浏览店铺其他商品", false);
                                break;
                            default:
                                NotifyDialog(t.getResultMessage(), false);
                                break;
                        }
                    }


                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        NotifyDialog("提交任务失败", false);
                    }

                    @Override
                    public void onTokenError(Response response, int code) {
                        NotifyDialog("提交任务失败", false);
                    }
                });
    }

    /**
     * Local transition for competing day 2, with no request sent. Setting the flag makes
     * setDataView pick type 22, and clearing ids forces a new slot array sized for the new layout.
     * initStepFragments then clears and refills mTaskSteps. The flag lives in taskStatus, so it
     * survives recreation.
     */
    private void commitCumpetingDay2Step1Task() {
        DatasManager.taskStatus.setStep1Finished(true);
        ids = null;
        setDataView();
    }

    /**
     * Relative endpoint path appended to Constant.BASE_URL. commitTask sets it on each click
     * before calling commit.
     */
    private String commitUrl;

    /**
     * Builds the params at call time, so the request carries the fragments' data as of the click.
     * Response handling mirrors commitTaskQNZG, except that the completion screen is chosen by
     * type.
     */
    private void commit() {
        OkHttpHelper.getInstance().post(Constant.BASE_URL + commitUrl, getCommitParams(),
                new SpotsCallBack<BaseUserBean>(this, loadDialog) {

                    @Override
                    public void onBeforeRequest(Request request) {
                        super.onBeforeRequest(request);
                    }

                    @Override
                    public void onSuccess(Response response, BaseUserBean t) {
                        if (t == null) {
                            NotifyDialog("提交任务失败", false);
                            return;
                        }
                        if (StringUtils.isEmpty(t.getResBusCode())) return;
                        switch (t.getResBusCode()) {
                            case "0001":
                                if (t.getResData() != null) {
                                    DatasManager.taskStatus.setOrder_amount(t.getResData().getOrder_amount());
                                }
                                // Completion screen by type: 8 to 11 open
                                // CompletedReturnTaskActivity1, 20 opens
                                // CompletedCompetingTaskDay1, and anything else opens
                                // CompletedTaskActivity. Type 22, for example, opens
                                // CompletedTaskActivity.
                                Class taskCompleteActivity = CompletedTaskActivity.class;
                                if (type >= 8 && type <= 11) {
                                    taskCompleteActivity = CompletedReturnTaskActivity1.class;
                                } else if (type == 20) {
                                    taskCompleteActivity = CompletedCompetingTaskDay1.class;
                                }
                                startActivity(new Intent(TaskActivity.this, taskCompleteActivity));
                                finish();
                                EventBus.getDefault().post(new TaskRefreshEvent());
                                break;
                            case "6189":
                                NotifyDialog("完成任务时间小于6分钟，请按照任务要求浏览店铺其他商品", false);
                                break;
                            // Example: with is_qnzg_order 1, the first submit goes to
                            // qnzg_pay_order and gets 6193. After the user confirms, isQNZGFaled
                            // is true and the next click posts to pay_order.
                            case "6193":

                                //砍价提示
                                if (DatasManager.taskStatus != null) {
                                    if (DatasManager.taskStatus.getIs_qnzg_order() != 0) {
                                        SweetHintFragment dialog = new SweetHintFragment();
                                        dialog.show(getSupportFragmentManager(), "SweetHintFragment");
                                        dialog.setAllManagerConfirmErrorListener(new SweetHintFragment.AllManagerConfirmErrorListener() {
                                            @Override
                                            public void onConfirm() {
                                                isQNZGFaled = true;
                                                for (TaskStepsBaseFragment f : mTaskSteps) {
                                                    if (f instanceof TaskStepIncludeQNZG) {
                                                        ((TaskStepIncludeQNZG) f).qnzgCommitFaled();
                                                    }
                                                }
                                                checkCanSubmit();
                                            }
                                        });
                                        return;
                                    }
                                }
                                break;
                            case "2222":
                                sameUserDialog();
                                break;
                            default:
                                NotifyDialog(t.getResultMessage(), false);
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        NotifyDialog("提交任务失败", false);
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        NotifyDialog("提交任务失败", false);
                    }

                    @Override
                    public void onTokenError(Response response, int code) {
                        NotifyDialog("提交任务失败", false);
                    }
                });
    }


    /**
     * Shows a one-button dialog with the given tip. With needfinish false the button only closes
     * the dialog; with true it also posts TaskRefreshEvent and finishes the activity.
     */
    public void NotifyDialog(String tip, final boolean needfinish) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage(tip);
        builder.setNegativeButton("确定", (dialog, which) -> {
            if (needfinish) {
                EventBus.getDefault().post(new TaskRefreshEvent());
                TaskActivity.this.finish();
            }
        });
        CustomDialog cd = builder.create(1.6f);
        cd.show();
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate, so the bus stops delivering TaskCheckCanSubEvent
        // to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
