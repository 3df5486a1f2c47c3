/*
 * onCreate restores the static user and order state after recreation, binds views, then fills the
 * toolbar, goods, comment instructions, subclass pictures and screenshot slots in that order.
 * Submit is gated by checkCanSubmit: the goods link must have passed order/check_tkl_url and both
 * screenshot paths must be set. Screenshot picks return through onActivityResult with request code
 * REQUEST_PICK plus slot index. A CountDownTimer runs toward will_cancel_date, closes the screen
 * on expiry, and is cancelled in onDestroy.
 */
package com.quasaro.boot.ui.activity.task.scommenttype;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.BaseBean;
import com.quasaro.boot.bean.User;
import com.quasaro.boot.bean.task.TaskStatus;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.evenbus.TaskRefreshEvent;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.activity.BaseActivity;
import com.quasaro.boot.ui.activity.task.TaskViewHelper;
import com.quasaro.boot.ui.activity.task.complete.CompletedTaskActivity;
import com.quasaro.boot.ui.widget.MyGridView;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.ActivUtils;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.MyImageLoad;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 追评 (trade_type 116) as one stand-alone screen, shared by SecondCommentActivity (text) and
 * PicSecondCommentActivity (with pictures): the same steps TaskActivity runs for steps16/17 — check
 * the goods link, copy the comment, upload the follow-up comment and order screenshots — and the
 * same submit (order/pay_order with comment_img and order_img). The order is read from
 * DatasManager.taskStatus.
 */
public abstract class SecondCommentBaseActivity extends BaseActivity {

    /**
     * Base request code. Slot i uses 40 + i, so results 40 and 41 map back to slots 0 and 1, and
     * any other code is ignored.
     */
    private static final int REQUEST_PICK = 40;

    @Nullable
    @BindView(R.id.load_progress)
    View load_progress;
    @Nullable
    @BindView(R.id.iv_progress)
    ImageView iv_progress;
    @Nullable
    @BindView(R.id.rqf_toolbar_t)
    RqfToolbar rqf_toolbar_t;
    @Nullable
    @BindView(R.id.tv_giveup_task)
    TextView tv_giveup_task;
    @Nullable
    @BindView(R.id.tv_task_number)
    TextView tv_task_number;
    @Nullable
    @BindView(R.id.iv_task_logo)
    ImageView iv_task_logo;
    @Nullable
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @Nullable
    @BindView(R.id.iv_task)
    MyImageView iv_task;
    @Nullable
    @BindView(R.id.tv_ware_name)
    TextView tv_ware_name;
    @Nullable
    @BindView(R.id.tv_color)
    TextView tv_color;
    @Nullable
    @BindView(R.id.tv_price)
    TextView tv_price;
    @Nullable
    @BindView(R.id.tv_size)
    TextView tv_size;
    @Nullable
    @BindView(R.id.tv_bugnum)
    TextView tv_bugnum;
    @Nullable
    @BindView(R.id.gv_screen)
    MyGridView gv_screen;
    @Nullable
    @BindView(R.id.tv_countdown)
    TextView tv_countdown;
    @Nullable
    @BindView(R.id.tv_coures3)
    TextView tv_coures3;
    @Nullable
    @BindView(R.id.tv_share_copy)
    TextView tv_share_copy;
    @Nullable
    @BindView(R.id.buyer_id)
    TextView buyer_id;
    @Nullable
    @BindView(R.id.bt_copy)
    Button bt_copy;
    @Nullable
    @BindView(R.id.et_url)
    EditText et_url;
    @Nullable
    @BindView(R.id.bt_checkurl)
    Button bt_checkurl;
    @Nullable
    @BindView(R.id.v_screenshot1)
    View v_screenshot1;
    @Nullable
    @BindView(R.id.v_screenshot2)
    View v_screenshot2;
    @Nullable
    @BindView(R.id.llo_buynum)
    View llo_buynum;
    @Nullable
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @Nullable
    @BindView(R.id.tv_comment_copy)
    TextView tv_comment_copy;
    @Nullable
    @BindView(R.id.bt_copy_comment)
    Button bt_copy_comment;
    @Nullable
    @BindView(R.id.bt_commit_task)
    Button bt_commit_task;
    @Nullable
    @BindView(R.id.sv)
    ScrollView sv;
    @Nullable
    @BindView(R.id.ev)
    ImageView ev;

    /**
     * Parallel arrays indexed by slot, holding the label shown on the slot and the form key it is
     * sent under. Slot 0 is the follow-up comment screenshot and slot 1 the order detail
     * screenshot.
     */
    private static final String[] SLOT_LABELS = {"追评截图", "订单详情截图"};
    private static final String[] SLOT_KEYS = {"comment_img", "order_img"};

    /**
     * Image views of the two slots, filled by initUpload; onActivityResult writes a picked picture
     * into the one matching the request code.
     */
    private MyImageView[] slotImages = new MyImageView[2];

    /**
     * Real path of each screenshot, null until picked.
     */
    private String[] paths = new String[2];

    /**
     * Set only when the server accepts the goods link. It is saved across recreation so a checked
     * link need not be checked again.
     */
    private boolean isCheckUrl = false;

    /**
     * Kept so onDestroy can cancel it; a running timer would otherwise reach onFinish after the
     * screen is gone.
     */
    private CountDownTimer countDownTimer;

    protected abstract int getLayoutId();

    /**
     * Hides the block that holds the comment text to copy (free-text comments have none).
     */
    protected abstract void hideCommentCopy();

    /**
     * Shows the pictures the follow-up comment carries (TaskStatus.pic_comments_info), if the
     * layout has room for them.
     */
    protected abstract void initImages(List<String> images);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Restores the static DatasManager state first, because everything below reads
        // DatasManager.taskStatus. A saved paths array of a different length is ignored, leaving
        // both slots empty.
        if (savedInstanceState != null) {
            DatasManager.setUser((User) savedInstanceState.getParcelable("user"));
            DatasManager.taskStatus = (TaskStatus) savedInstanceState.getParcelable("taskStatus");
            isCheckUrl = savedInstanceState.getBoolean("isCheckUrl");
            String[] saved = savedInstanceState.getStringArray("paths");
            if (saved != null && saved.length == paths.length) {
                paths = saved;
            }
        }
        // Must follow setContentView and precede the init calls, which all touch bound views.
        ButterKnife.bind(this);
        initToolbar();
        initGoods();
        initComment();
        // Subclass hook for the comment pictures; the text variant does nothing here.
        initImages(DatasManager.taskStatus.getPic_comments_info());
        initUpload();
        bt_checkurl.setOnClickListener(v -> {
            String url = et_url.getText().toString().trim();
            if (StringUtils.isEmpty(url)) {
                NotifyDialog("请输入商品链接！");
            } else {
                checkTKLUrl(url);
            }
        });
        tv_coures3.setOnClickListener(v -> ActivUtils.setWebH5(this, Constant.BASE_URL + "H5/newbie_teaching"));
        bt_commit_task.setOnClickListener(v -> commitTask());
        // Runs once so the button reflects restored state: after recreation with a checked link
        // and two saved paths, submit is enabled at once.
        checkCanSubmit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putParcelable("user", DatasManager.getUser());
        outState.putParcelable("taskStatus", DatasManager.taskStatus);
        outState.putBoolean("isCheckUrl", isCheckUrl);
        outState.putStringArray("paths", paths);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    private void initToolbar() {
        String title = DatasManager.taskStatus.getTrade_type_desc();
        // An empty trade_type_desc falls back to a fixed title; otherwise the description gets a
        // 详情 suffix.
        rqf_toolbar_t.setTitle(StringUtils.isEmpty(title) ? "追评任务" : title + "详情");
        rqf_toolbar_t.getBackButton().setOnClickListener(v -> finish());
    }

    private void initGoods() {
        TaskStatus taskStatus = DatasManager.taskStatus;
        if (!StringUtils.isEmpty(taskStatus.getBrush_nick())) {
            buyer_id.setText(taskStatus.getBrush_nick());
        }
        tv_task_number.setText("任务编号：" + taskStatus.getOrder_sn());
        // The listener captures the local taskStatus, so it copies this order's number even if
        // DatasManager.taskStatus is replaced later.
        bt_copy.setOnClickListener(v -> TaskViewHelper.copy(this, taskStatus.getOrder_sn(), "已复制到剪贴板"));
        TaskViewHelper.showPlatLogo(iv_task_logo, taskStatus.getPlat_id());
        tv_shop_name.setText(taskStatus.getShop_name());
        iv_task.setImageURI(Uri.parse(Constant.IMAGE_URL + taskStatus.getSearch_img()));
        tv_ware_name.setText(taskStatus.getGoods_name());
        tv_color.setText("颜色：" + (StringUtils.isEmpty(taskStatus.getColor()) ? "不限" : taskStatus.getColor()));
        tv_size.setText("尺码：" + (StringUtils.isEmpty(taskStatus.getSize()) ? "不限" : taskStatus.getSize()));
        tv_price.setText("垫付: " + taskStatus.getPrice() + " 元");
        tv_bugnum.setText("购买: " + taskStatus.getBuy_num() + " 件");
        if (!StringUtils.isEmpty(taskStatus.getWill_cancel_date())) {
            // will_cancel_date is in epoch seconds. A deadline 5400 s ahead gives 5400 and a timer
            // starting at 1 hour 30 minutes. A deadline already past gives a negative count, and
            // CountDownTimer then finishes at once.
            long countdown = (Long.parseLong(taskStatus.getWill_cancel_date()) * 1000 - System.currentTimeMillis()) / 1000;
            countDownTimer(countdown);
        }
    }

    /**
     * The last digit of comments_type says how the comment is written, as in the follow-up comment
     * steps: 2 = write from the keywords, 3 = copy eval_content, anything else = free text.
     */
    private void initComment() {
        TaskStatus taskStatus = DatasManager.taskStatus;
        String type = taskStatus.getComments_type();
        // Takes only the last character: comments_type 103 gives 3, 102 gives 2, and 101 falls to
        // default. A null or empty type also falls to default.
        String kind = StringUtils.isEmpty(type) ? "" : type.substring(type.length() - 1);
        switch (kind) {
            case "2":
                tv_comment.setText(Html.fromHtml("点击商品右下角的<font color='#FF4500'>[追加评论]</font>, 根据商品实际情况结合以下关键词撰写15字以上的评价，"
                        + "切勿直接复制关键词进行评价(不要提及刷单等敏感字眼)"));
                // The keywords are shown but must not be pasted as they are, so only the copy
                // button is hidden and the keyword text stays visible.
                bt_copy_comment.setVisibility(View.GONE);
                tv_comment_copy.setText(TaskViewHelper.keywordsText(taskStatus.getKwds_comments()));
                break;
            case "3":
                tv_comment.setText(Html.fromHtml("点击商品右下角的<font color='#FF4500'>[追加评论]</font>, 直接复制作为评价即可。"));
                tv_comment_copy.setText(taskStatus.getEval_content());
                bt_copy_comment.setOnClickListener(v -> TaskViewHelper.copy(this, taskStatus.getEval_content(),
                        "已复制到剪贴板，在评价框中长按选择粘贴"));
                break;
            default:
                tv_comment.setText("点击商品右下角的[追加评论], 根据商品实际情况，结合商品属性、质量、材质等特征进行15字以上自由发挥评价描述，"
                        + "切勿提交负面评价(不要提及刷单等敏感字眼)");
                // Left to the subclass because the two layouts group the copy views differently:
                // one hides a wrapper block, the other the text and button separately.
                hideCommentCopy();
                break;
        }
    }

    private void initUpload() {
        // Each slot view holds a label with id text and an image with id sdv_upload_image. Tapping
        // the image starts a pick with request code REQUEST_PICK + index.
        View[] slots = {v_screenshot1, v_screenshot2};
        for (int i = 0; i < slots.length; i++) {
            ((TextView) slots[i].findViewById(R.id.text)).setText(SLOT_LABELS[i]);
            slotImages[i] = slots[i].findViewById(R.id.sdv_upload_image);
            final int index = i;
            slotImages[i].setOnClickListener(v -> TaskViewHelper.pickScreenshot(this, REQUEST_PICK + index));
            // A path restored from saved state is shown again from its local file.
            if (paths[i] != null) {
                slotImages[i].setImageURI(Uri.fromFile(new File(paths[i])));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Subtracting the base recovers the slot, so 41 gives 1. Codes outside 40..41 are ignored.
        int index = requestCode - REQUEST_PICK;
        if (index < 0 || index >= paths.length) {
            return;
        }
        String path = TaskViewHelper.takeScreenshot(this, slotImages[index]);
        // A null path from takeScreenshot leaves the slot's stored path and the submit state
        // unchanged.
        if (path != null) {
            paths[index] = path;
            checkCanSubmit();
        }
    }

    private void checkCanSubmit() {
        // All three conditions are required. With the link checked but only the comment screenshot
        // picked, the button stays disabled and grey.
        boolean canSubmit = isCheckUrl && !StringUtils.isEmpty(paths[0]) && !StringUtils.isEmpty(paths[1]);
        bt_commit_task.setEnabled(canSubmit);
        if (canSubmit) {
            bt_commit_task.setBackgroundColor(getResources().getColor(R.color.orangered));
            // llo_buynum changes colour along with the button: orangered when ready, grey
            // otherwise.
            llo_buynum.setBackgroundColor(getResources().getColor(R.color.orangered));
        } else {
            bt_commit_task.setBackgroundColor(getResources().getColor(R.color.light_gray_text_color));
            llo_buynum.setBackgroundColor(getResources().getColor(R.color.light_gray_text_color2));
        }
    }

    private void checkTKLUrl(String url) {
        // Starts from the map returned by OkHttpHelper.getParams, then adds the trade id, the link
        // and the trade type.
        HashMap params = OkHttpHelper.getInstance().getParams();
        params.put("trade_id", DatasManager.taskStatus.getTrade_id());
        params.put("tkl_url", url);
        params.put("trade_type", DatasManager.taskStatus.getTrade_type());
        OkHttpHelper.getInstance().post(Constant.BASE_URL + "order/check_tkl_url", params, new SpotsCallBack<BaseBean>(this, loadDialog) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                NotifyDialog("网络异常，请稍后重试！");
            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if (baseBean == null) return;
                // 0001 means the link matches this trade and unlocks submit. 2222 opens
                // sameUserDialog. Any other code reports a wrong link and leaves isCheckUrl as it
                // was.
                if ("0001".equals(baseBean.getResBusCode())) {
                    isCheckUrl = true;
                    checkCanSubmit();
                    NotifyDialog("核对成功！");
                } else if ("2222".equals(baseBean.getResBusCode())) {
                    sameUserDialog();
                } else {
                    NotifyDialog("链接地址错误！");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                NotifyDialog("核对链接失败！");
            }

            @Override
            public void onTokenError(Response response, int code) {
                NotifyDialog("核对链接失败！");
            }
        });
    }

    /**
     * Same request as TaskActivity's submit of a follow-up comment: order/pay_order with order_sn,
     * user_id and the two screenshots as Files.
     */
    private void commitTask() {
        HashMap<String, Object> params = OkHttpHelper.getInstance().getParams();
        params.put("order_sn", DatasManager.taskStatus.getOrder_sn());
        params.put("user_id", DatasManager.getUser().getUser_id());
        // Each screenshot goes under its SLOT_KEYS name as a File from MyImageLoad.getFile,
        // pairing comment_img with paths[0] and order_img with paths[1].
        for (int i = 0; i < paths.length; i++) {
            params.put(SLOT_KEYS[i], MyImageLoad.getFile(paths[i]));
        }
        OkHttpHelper.getInstance().post(Constant.BASE_URL + "order/pay_order", params, new SpotsCallBack<BaseBean>(this, loadDialog) {
            @Override
            public void onSuccess(Response response, BaseBean t) {
                if (t == null) {
                    NotifyDialog("提交任务失败");
                    return;
                }
                // A reply with no business code is dropped without any message.
                if (StringUtils.isEmpty(t.getResBusCode())) return;
                switch (t.getResBusCode()) {
                    case "0001":
                        // On 0001 the completion screen opens, this one finishes, and
                        // TaskRefreshEvent asks listeners to reload. 6189 is the server rejecting
                        // a task finished in under six minutes.
                        startActivity(new Intent(SecondCommentBaseActivity.this, CompletedTaskActivity.class));
                        finish();
                        EventBus.getDefault().post(new TaskRefreshEvent());
                        break;
                    case "6189":
                        NotifyDialog("完成任务时间小于6分钟，请按照任务要求完成追评");
                        break;
                    case "2222":
                        sameUserDialog();
                        break;
                    default:
                        NotifyDialog(t.getResultMessage());
                        break;
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                NotifyDialog("提交任务失败");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                NotifyDialog("提交任务失败");
            }

            @Override
            public void onTokenError(Response response, int code) {
                NotifyDialog("提交任务失败");
            }
        });
    }

    /**
     * Counts down to will_cancel_date; when it runs out the order has expired, so the lists are
     * told to reload and the screen closes.
     */
    private void countDownTimer(long seconds) {
        // Ticks every second. 3725000 ms left gives 3725 s, which splits into 1 hour, 2 minutes
        // and 5 seconds and shows as 1小时02分05秒. Under one hour, the hour part is dropped.
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                long hour = second / 3600;
                long minute = second % 3600 / 60;
                second = second % 60;
                String minuteStr = minute >= 10 ? minute + "" : "0" + minute;
                String secondStr = second >= 10 ? second + "" : "0" + second;
                if (hour > 0) {
                    tv_countdown.setText(Html.fromHtml("任务倒计时:<font color='#ff8c00'>" + hour + "</font>小时<font color='#ff8c00'>" + minuteStr + "</font>分<font color='#ff8c00'>" + secondStr + "</font>秒"));
                } else {
                    tv_countdown.setText(Html.fromHtml("任务倒计时:<font color='#ff8c00'>" + minuteStr + "</font>分<font color='#ff8c00'>" + secondStr + "</font>秒"));
                }
            }

            @Override
            public void onFinish() {
                // On expiry, the toast and TaskRefreshEvent let the lists drop the order before
                // the screen closes.
                RunUIToastUtils.setToast("当前任务已过期");
                EventBus.getDefault().post(new TaskRefreshEvent());
                finish();
            }
        };
        countDownTimer.start();
    }

    private void NotifyDialog(String tip) {
        TaskViewHelper.notifyDialog(this, tip);
    }
}
