/*
 * Runs the confirm-receipt screen in a fixed order. onCreate restores saved state, binds the views
 * and resolves comments_type, then fills the screen (toolbar, goods, review instructions, sample
 * pictures, share pictures, upload slot) before wiring the submit button. The order and the user
 * are read from static DatasManager fields, which must be set before the screen opens because
 * onCreate dereferences them at once. The only state the user adds is the screenshot path: picking
 * it through the album enables submitting, and it is saved across recreation along with the order
 * and the user.
 */
package com.quasaro.boot.ui.activity.task.commenttype;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.User;
import com.quasaro.boot.bean.task.TaskStatus;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.evenbus.TaskRefreshEvent;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.activity.BaseActivity;
import com.quasaro.boot.ui.activity.task.TaskViewHelper;
import com.quasaro.boot.ui.activity.task.complete.ReciverComplete;
import com.quasaro.boot.ui.widget.InputShareRenqizhuInfoView;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.ActivUtils;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.MyImageLoad;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 确认收货并评价: shared part of TakeoverDetail (text review), TakeoverPicDetail (picture review) and
 * TakeOverVideoDetail (video review). Shows the order in DatasManager.taskStatus, the review the
 * user must post (by the extra "comments_type"), the sample pictures to download, and one upload
 * slot for the screenshot of the posted review. Submitting posts order/confirm_receipt and opens
 * ReciverComplete with the expected refund time and amount.
 */
public abstract class TakeoverBaseActivity extends BaseActivity {

    /**
     * Request code of the album pick; onActivityResult ignores results that carry any other code.
     */
    private static final int REQUEST_PICK = 2;

    @Nullable
    @BindView(R.id.load_progress)
    View load_progress;
    @Nullable
    @BindView(R.id.iv_progress)
    ImageView iv_progress;
    @Nullable
    @BindView(R.id.rqf_toolbar_s)
    RqfToolbar rqf_toolbar_s;
    @Nullable
    @BindView(R.id.iv_task)
    MyImageView iv_task;
    @Nullable
    @BindView(R.id.bt_copy)
    Button bt_copy;
    @Nullable
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @Nullable
    @BindView(R.id.tv_ware_name)
    TextView tv_ware_name;
    @Nullable
    @BindView(R.id.tv_task_number)
    TextView tv_task_number;
    @Nullable
    @BindView(R.id.iv_task_logo)
    ImageView iv_task_logo;
    @Nullable
    @BindView(R.id.tv_commission)
    TextView tv_commission;
    @Nullable
    @BindView(R.id.tv_price)
    TextView tv_price;
    @Nullable
    @BindView(R.id.tv_bugnum)
    TextView tv_bugnum;
    @Nullable
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @Nullable
    @BindView(R.id.llo_images)
    View llo_images;
    @Nullable
    @BindView(R.id.llt_comment)
    View llt_comment;
    @Nullable
    @BindView(R.id.tv_check_course)
    TextView tv_check_course;
    @Nullable
    @BindView(R.id.tv_comment_copy)
    TextView tv_comment_copy;
    @Nullable
    @BindView(R.id.bt_copy_comment)
    Button bt_copy_comment;
    @Nullable
    @BindView(R.id.v_screenshot1)
    View v_screenshot1;
    @Nullable
    @BindView(R.id.ll_share_poppig)
    LinearLayout ll_share_poppig;
    @Nullable
    @BindView(R.id.img_share1)
    MyImageView img_share1;
    @Nullable
    @BindView(R.id.img_share2)
    MyImageView img_share2;
    @Nullable
    @BindView(R.id.img_share3)
    MyImageView img_share3;
    @Nullable
    @BindView(R.id.inputShareRenqizhuInfoView)
    InputShareRenqizhuInfoView inputShareRenqizhuInfoView;
    @Nullable
    @BindView(R.id.bt_commit_task)
    Button bt_commit_task;

    /**
     * Review kind sent back with the confirmation and used to choose the instructions; taken from
     * the intent extra, with the order's own value as the fallback.
     */
    private String comments_type;

    /**
     * Image view inside the upload slot that shows the picked screenshot.
     */
    private MyImageView screenshotIv;

    /**
     * Real path of the review screenshot, null until one is picked.
     */
    private String screenshotPath;

    /**
     * Layout passed to setContentView; it must hold the views this class dereferences, since none
     * of them is checked for null.
     */
    protected abstract int getLayoutId();

    /**
     * Shows the sample pictures of the review (TaskStatus.pic_order_url) in llo_images.
     */
    protected abstract void initImages(List<String> images);

    /**
     * Sentence added to the review instructions, "" for none.
     */
    protected String getCommentTipSuffix() {
        return "";
    }

    /**
     * Text of tv_check_course.
     */
    protected String getCheckCourseText() {
        return "查看教程";
    }

    /**
     * tv_check_course opens the tutorial page.
     */
    protected void onCheckCourse() {
        ActivUtils.setWebH5(this, Constant.BASE_URL + "H5/newbie_teaching");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before ButterKnife.bind, so the bound views exist when they are
        // looked up.
        setContentView(getLayoutId());
        // The saved values are put back before any init step reads DatasManager.taskStatus;
        // otherwise a recreated screen would read a lost order.
        if (savedInstanceState != null) {
            // The order and the user live in static fields, which a killed process loses.
            DatasManager.setUser((User) savedInstanceState.getParcelable("user"));
            DatasManager.taskStatus = (TaskStatus) savedInstanceState.getParcelable("taskStatus");
            // Restoring the path lets initUpload show the screenshot again and checkCanSubmit
            // enable the button without a new pick.
            screenshotPath = savedInstanceState.getString("screenshotPath");
        }
        ButterKnife.bind(this);
        comments_type = getIntent().getStringExtra("comments_type");
        // A missing or empty extra falls back to the order's comments_type.
        if (StringUtils.isEmpty(comments_type)) {
            comments_type = DatasManager.taskStatus.getComments_type();
        }
        initToolbar();
        initGoods();
        initComment();
        // Passes the order's sample picture list to the subclass, which decides how many slots it
        // shows.
        initImages(DatasManager.taskStatus.getPic_order_url());
        initShare();
        initUpload();
        bt_commit_task.setOnClickListener(v -> commitReceipt());
        // Runs last, so the button state reflects a screenshot path that was restored in onCreate.
        checkCanSubmit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the same three keys that onCreate reads back.
        super.onSaveInstanceState(outState);
        outState.putParcelable("user", DatasManager.getUser());
        outState.putParcelable("taskStatus", DatasManager.taskStatus);
        outState.putString("screenshotPath", screenshotPath);
    }

    private void initToolbar() {
        rqf_toolbar_s.setTitle("确认收货");
        rqf_toolbar_s.getBackButton().setOnClickListener(v -> finish());
    }

    private void initGoods() {
        TaskStatus taskStatus = DatasManager.taskStatus;
        iv_task.setImageURI(Uri.parse(Constant.IMAGE_URL + taskStatus.getSearch_img()));
        tv_shop_name.setText(taskStatus.getShop_name());
        tv_ware_name.setText(taskStatus.getGoods_name());
        tv_task_number.setText("任务编号：" + taskStatus.getOrder_sn());
        TaskViewHelper.showPlatLogo(iv_task_logo, taskStatus.getPlat_id());
        // The amounts sit in font tags so Html.fromHtml colours only the number; the commission
        // comes from trade_points and the advance from order_amount.
        tv_commission.setText(Html.fromHtml("佣金:<font color='#FF4500'>" + taskStatus.getTrade_points() + "</font>符点"));
        tv_price.setText(Html.fromHtml("垫付:<font color='#FF4500'>" + taskStatus.getOrder_amount() + "</font>元"));
        tv_bugnum.setText("购买: " + taskStatus.getBuy_num() + " 件");
        // The copy button puts the order number on the clipboard.
        bt_copy.setOnClickListener(v -> TaskViewHelper.copy(this, taskStatus.getOrder_sn(), "已复制到剪贴板"));
        tv_check_course.setText(getCheckCourseText());
        // The base version opens the tutorial page; TakeOverVideoDetail overrides it to download
        // the review video.
        tv_check_course.setOnClickListener(v -> onCheckCourse());
    }

    /**
     * The last digit of comments_type says how the review is written, as in the follow-up comment
     * steps: 2 = write from the keywords, 3 = copy eval_content, anything else = free text.
     */
    private void initComment() {
        TaskStatus taskStatus = DatasManager.taskStatus;
        // Only the last character counts, so "302" gives "2" (keywords). An empty or null
        // comments_type gives "", which falls into the default free-text branch.
        String kind = StringUtils.isEmpty(comments_type) ? "" : comments_type.substring(comments_type.length() - 1);
        switch (kind) {
            case "2":
                tv_comment.setText(Html.fromHtml("确认收货后点击<font color='#FF4500'>[评价]</font>，根据商品实际情况结合以下关键词撰写15字以上的五星好评，"
                        + "切勿直接复制关键词(不要提及刷单等敏感字眼)。" + getCommentTipSuffix()));
                // In the keyword case there is no copy button, since the user must write their own
                // text; the keywords are listed one per line.
                bt_copy_comment.setVisibility(View.GONE);
                tv_comment_copy.setText(TaskViewHelper.keywordsText(taskStatus.getKwds_comments()));
                break;
            case "3":
                tv_comment.setText(Html.fromHtml("确认收货后点击<font color='#FF4500'>[评价]</font>，直接复制以下内容作为五星好评即可。"
                        + getCommentTipSuffix()));
                tv_comment_copy.setText(taskStatus.getEval_content());
                // Here the copy button stays visible and copies eval_content, the same text that
                // is shown above it.
                bt_copy_comment.setOnClickListener(v -> TaskViewHelper.copy(this, taskStatus.getEval_content(),
                        "已复制到剪贴板，在评价框中长按选择粘贴"));
                break;
            default:
                tv_comment.setText(Html.fromHtml("确认收货后点击<font color='#FF4500'>[评价]</font>，根据商品实际情况，结合商品属性、质量、材质等特征"
                        + "进行15字以上的五星好评，切勿提交负面评价(不要提及刷单等敏感字眼)。" + getCommentTipSuffix()));
                // For free text there is nothing to copy, so the whole copy block is hidden.
                llt_comment.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The 拼小圈 share pictures are shown only for orders marked is_share "1" when share pictures
     * have been loaded into DatasManager.RQZShareImgList.
     */
    private void initShare() {
        List<String> shareImgs = DatasManager.RQZShareImgList;
        if (!"1".equals(DatasManager.taskStatus.getIs_share()) || shareImgs == null || shareImgs.isEmpty()) {
            ll_share_poppig.setVisibility(View.GONE);
            return;
        }
        ll_share_poppig.setVisibility(View.VISIBLE);
        MyImageView[] views = {img_share1, img_share2, img_share3};
        // Fills at most three share slots in order; extra pictures are ignored and unused slots
        // are hidden.
        for (int i = 0; i < views.length; i++) {
            if (i < shareImgs.size()) {
                views[i].setVisibility(View.VISIBLE);
                views[i].setImageURI(Uri.parse(Constant.IMAGE_URL + shareImgs.get(i)));
            } else {
                views[i].setVisibility(View.GONE);
            }
        }
    }

    private void initUpload() {
        ((TextView) v_screenshot1.findViewById(R.id.text)).setText("评价截图");
        screenshotIv = v_screenshot1.findViewById(R.id.sdv_upload_image);
        // Tapping the slot opens the album for a single picture under REQUEST_PICK.
        screenshotIv.setOnClickListener(v -> TaskViewHelper.pickScreenshot(this, REQUEST_PICK));
        if (screenshotPath != null) {
            // After recreation the screenshot is shown again from the saved file path.
            screenshotIv.setImageURI(Uri.fromFile(new File(screenshotPath)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        // takeScreenshot reads the album's choice from LocalImageHelper, not from data or
        // resultCode. When it returns null, the previous screenshot and the button state stay as
        // they were.
        String path = TaskViewHelper.takeScreenshot(this, screenshotIv);
        if (path != null) {
            screenshotPath = path;
            checkCanSubmit();
        }
    }

    private void checkCanSubmit() {
        // The button is enabled, and coloured orangered, only when a screenshot path exists;
        // otherwise it is disabled and grey.
        if (!StringUtils.isEmpty(screenshotPath)) {
            bt_commit_task.setEnabled(true);
            bt_commit_task.setBackgroundColor(getResources().getColor(R.color.orangered));
        } else {
            bt_commit_task.setEnabled(false);
            bt_commit_task.setBackgroundColor(getResources().getColor(R.color.light_gray_text_color));
        }
    }

    /**
     * POST order/confirm_receipt {order_sn, user_id, comments_type, pic1 (File)}. On 0001 the reply's
     * resData gives refund_time (epoch seconds) and order_amount, which ReciverComplete shows.
     */
    private void commitReceipt() {
        // Repeats the disabled-button rule in case a click still arrives without a screenshot.
        if (StringUtils.isEmpty(screenshotPath)) {
            RunUIToastUtils.setToast("请先上传评价截图");
            return;
        }
        final TaskStatus taskStatus = DatasManager.taskStatus;
        // Starts from the map returned by getParams and adds the order, the user, the review kind
        // and the screenshot file.
        HashMap<String, Object> params = OkHttpHelper.getInstance().getParams();
        params.put("order_sn", taskStatus.getOrder_sn());
        params.put("user_id", DatasManager.getUser().getUser_id());
        params.put("comments_type", comments_type);
        // The screenshot is uploaded as a File built from the stored real path.
        params.put("pic1", MyImageLoad.getFile(screenshotPath));
        OkHttpHelper.getInstance().post(Constant.BASE_URL + "order/confirm_receipt", params,
                new SpotsCallBack<String>(this, loadDialog) {

                    @Override
                    public void onSuccess(Response response, String body) {
                        // An empty body is treated as a failed confirmation.
                        if (StringUtils.isEmpty(body)) {
                            NotifyDialog("确认收货失败");
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(body);
                            String code = json.optString("resBusCode");
                            switch (code) {
                                case "0001":
                                    JSONObject resData = json.optJSONObject("resData");
                                    // A missing resData leaves time and money as "" instead of
                                    // failing.
                                    String time = resData == null ? "" : resData.optString("refund_time");
                                    String money = resData == null ? "" : resData.optString("order_amount");
                                    if (StringUtils.isEmpty(money)) {
                                        // If the server sends no order_amount, the order's own
                                        // advance amount is shown instead.
                                        money = taskStatus.getOrder_amount();
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putString("time", time);
                                    bundle.putString("money", money);
                                    Intent intent = new Intent(TakeoverBaseActivity.this, ReciverComplete.class);
                                    // Both values travel in a Bundle under the extra "bundle",
                                    // with the keys "time" and "money".
                                    intent.putExtra("bundle", bundle);
                                    startActivity(intent);
                                    // Tells EventBus subscribers that a task changed, so they can
                                    // refresh.
                                    EventBus.getDefault().post(new TaskRefreshEvent());
                                    // Finishing after the new screen starts means back does not
                                    // return to this submitted form.
                                    finish();
                                    break;
                                case "2222":
                                    // Code 2222 shows the same-user dialog from BaseActivity.
                                    sameUserDialog();
                                    break;
                                default:
                                    // Any other code shows the server's resultMessage, or a
                                    // generic failure when that message is empty.
                                    NotifyDialog(StringUtils.isEmpty(json.optString("resultMessage"))
                                            ? "确认收货失败" : json.optString("resultMessage"));
                                    break;
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is reported as the same generic failure.
                            e.printStackTrace();
                            NotifyDialog("确认收货失败");
                        }
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        // The request did not complete, so a network message is shown instead of a
                        // failure.
                        NotifyDialog("网络异常，请稍后重试！");
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        // HTTP errors and token errors both end in the generic failure dialog;
                        // this screen starts no re-login.
                        NotifyDialog("确认收货失败");
                    }

                    @Override
                    public void onTokenError(Response response, int code) {
                        NotifyDialog("确认收货失败");
                    }
                });
    }

    private void NotifyDialog(String tip) {
        // Every outcome here is shown as a one-button message that only closes.
        TaskViewHelper.notifyDialog(this, tip);
    }
}
