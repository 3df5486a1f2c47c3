package com.quasaro.boot.ui.activity.task.commenttype;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import com.quasaro.boot.ui.activity.task.complete.ReciverComplete;
import com.quasaro.boot.ui.widget.CustomDialog;
import com.quasaro.boot.ui.widget.InputShareRenqizhuInfoView;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.ui.widget.albumutiple.LocalFile;
import com.quasaro.boot.ui.widget.albumutiple.LocalImageHelper;
import com.quasaro.boot.ui.widget.albumutiple.ui.LocalAlbum;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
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

    private String comments_type;

    private MyImageView screenshotIv;

    /**
     * Real path of the review screenshot, null until one is picked.
     */
    private String screenshotPath;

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
        setContentView(getLayoutId());
        if (savedInstanceState != null) {
            // The order and the user live in static fields, which a killed process loses.
            DatasManager.setUser((User) savedInstanceState.getParcelable("user"));
            DatasManager.taskStatus = (TaskStatus) savedInstanceState.getParcelable("taskStatus");
            screenshotPath = savedInstanceState.getString("screenshotPath");
        }
        ButterKnife.bind(this);
        comments_type = getIntent().getStringExtra("comments_type");
        if (StringUtils.isEmpty(comments_type)) {
            comments_type = DatasManager.taskStatus.getComments_type();
        }
        initToolbar();
        initGoods();
        initComment();
        initImages(DatasManager.taskStatus.getPic_order_url());
        initShare();
        initUpload();
        bt_commit_task.setOnClickListener(v -> commitReceipt());
        checkCanSubmit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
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
        switch (taskStatus.getPlat_id() == null ? "" : taskStatus.getPlat_id()) {
            case "2":
                iv_task_logo.setImageDrawable(getResources().getDrawable(R.drawable.tm));
                break;
            case "4":
                iv_task_logo.setImageDrawable(getResources().getDrawable(R.drawable.task_jd));
                break;
            default:
                iv_task_logo.setImageDrawable(getResources().getDrawable(R.drawable.task_tb));
                break;
        }
        tv_commission.setText(Html.fromHtml("佣金:<font color='#FF4500'>" + taskStatus.getTrade_points() + "</font>符点"));
        tv_price.setText(Html.fromHtml("垫付:<font color='#FF4500'>" + taskStatus.getOrder_amount() + "</font>元"));
        tv_bugnum.setText("购买: " + taskStatus.getBuy_num() + " 件");
        bt_copy.setOnClickListener(v -> copy(taskStatus.getOrder_sn(), "已复制到剪贴板"));
        tv_check_course.setText(getCheckCourseText());
        tv_check_course.setOnClickListener(v -> onCheckCourse());
    }

    /**
     * The last digit of comments_type says how the review is written, as in the follow-up comment
     * steps: 2 = write from the keywords, 3 = copy eval_content, anything else = free text.
     */
    private void initComment() {
        TaskStatus taskStatus = DatasManager.taskStatus;
        String kind = StringUtils.isEmpty(comments_type) ? "" : comments_type.substring(comments_type.length() - 1);
        switch (kind) {
            case "2":
                tv_comment.setText(Html.fromHtml("确认收货后点击<font color='#FF4500'>[评价]</font>，根据商品实际情况结合以下关键词撰写15字以上的五星好评，"
                        + "切勿直接复制关键词(不要提及刷单等敏感字眼)。" + getCommentTipSuffix()));
                bt_copy_comment.setVisibility(View.GONE);
                StringBuilder sb = new StringBuilder();
                List<String> keywords = taskStatus.getKwds_comments();
                if (keywords != null) {
                    for (int i = 0; i < keywords.size(); i++) {
                        if (i > 0) sb.append("\n");
                        sb.append("关键词").append(i + 1).append("：").append(keywords.get(i));
                    }
                }
                tv_comment_copy.setText(sb.toString());
                break;
            case "3":
                tv_comment.setText(Html.fromHtml("确认收货后点击<font color='#FF4500'>[评价]</font>，直接复制以下内容作为五星好评即可。"
                        + getCommentTipSuffix()));
                tv_comment_copy.setText(taskStatus.getEval_content());
                bt_copy_comment.setOnClickListener(v -> copy(taskStatus.getEval_content(), "已复制到剪贴板，在评价框中长按选择粘贴"));
                break;
            default:
                tv_comment.setText(Html.fromHtml("确认收货后点击<font color='#FF4500'>[评价]</font>，根据商品实际情况，结合商品属性、质量、材质等特征"
                        + "进行15字以上的五星好评，切勿提交负面评价(不要提及刷单等敏感字眼)。" + getCommentTipSuffix()));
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
        screenshotIv.setOnClickListener(v -> {
            Intent intent = new Intent(this, LocalAlbum.class);
            intent.putExtra("isSingle", false);
            intent.putExtra("showNumber", 1);
            startActivityForResult(intent, REQUEST_PICK);
        });
        if (screenshotPath != null) {
            screenshotIv.setImageURI(Uri.fromFile(new File(screenshotPath)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK || !LocalImageHelper.getInstance().isResultOk()) {
            return;
        }
        // The album reports through LocalImageHelper; the flag is reset at once so a stale
        // result is not reused.
        LocalImageHelper.getInstance().setResultOk(false);
        List<LocalFile> files = LocalImageHelper.getInstance().getCheckedItems();
        if (files == null || files.isEmpty()) {
            return;
        }
        Uri uri = Uri.parse(files.get(0).getThumbnailUri());
        files.clear();
        String path = StringUtils.getRealPathFromUri(this, uri);
        if (StringUtils.isEmpty(path)) {
            return;
        }
        screenshotPath = path;
        screenshotIv.setImageURI(uri);
        checkCanSubmit();
    }

    private void checkCanSubmit() {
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
        if (StringUtils.isEmpty(screenshotPath)) {
            RunUIToastUtils.setToast("请先上传评价截图");
            return;
        }
        final TaskStatus taskStatus = DatasManager.taskStatus;
        HashMap<String, Object> params = OkHttpHelper.getInstance().getParams();
        params.put("order_sn", taskStatus.getOrder_sn());
        params.put("user_id", DatasManager.getUser().getUser_id());
        params.put("comments_type", comments_type);
        params.put("pic1", MyImageLoad.getFile(screenshotPath));
        OkHttpHelper.getInstance().post(Constant.BASE_URL + "order/confirm_receipt", params,
                new SpotsCallBack<String>(this, loadDialog) {

                    @Override
                    public void onSuccess(Response response, String body) {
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
                                    String time = resData == null ? "" : resData.optString("refund_time");
                                    String money = resData == null ? "" : resData.optString("order_amount");
                                    if (StringUtils.isEmpty(money)) {
                                        money = taskStatus.getOrder_amount();
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putString("time", time);
                                    bundle.putString("money", money);
                                    Intent intent = new Intent(TakeoverBaseActivity.this, ReciverComplete.class);
                                    intent.putExtra("bundle", bundle);
                                    startActivity(intent);
                                    EventBus.getDefault().post(new TaskRefreshEvent());
                                    finish();
                                    break;
                                case "2222":
                                    sameUserDialog();
                                    break;
                                default:
                                    NotifyDialog(StringUtils.isEmpty(json.optString("resultMessage"))
                                            ? "确认收货失败" : json.optString("resultMessage"));
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            NotifyDialog("确认收货失败");
                        }
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        NotifyDialog("网络异常，请稍后重试！");
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        NotifyDialog("确认收货失败");
                    }

                    @Override
                    public void onTokenError(Response response, int code) {
                        NotifyDialog("确认收货失败");
                    }
                });
    }

    private void NotifyDialog(String tip) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage(tip);
        builder.setNegativeButton("确定", (dialog, which) -> {
        });
        builder.create(1.6f).show();
    }

    private void copy(String text, String toast) {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cm.setText(text);
        RunUIToastUtils.setToast(toast);
    }

    /**
     * Shows a sample picture in a download item (up_imageID, down_textID) and lets the user save
     * it to the album.
     */
    protected void bindDownImage(View item, String path) {
        final String url = Constant.IMAGE_URL + path;
        item.setVisibility(View.VISIBLE);
        MyImageView imageView = item.findViewById(R.id.up_imageID);
        imageView.setImageURI(Uri.parse(url));
        item.findViewById(R.id.down_textID).setOnClickListener(v -> downFile(this, url));
    }

    /**
     * Saves the file at url into DCIM/Camera on a worker thread and asks the media scanner to add
     * it to the album. Also used by the follow-up comment screens.
     */
    public static void downFile(Context context, final String url) {
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            try {
                Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                File dir = new File(Environment.getExternalStorageDirectory() + "/DCIM", "Camera");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String ext = url.toLowerCase().endsWith(".mp4") ? ".mp4" : ".jpg";
                File file = new File(dir, System.currentTimeMillis() + ext);
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                out.close();
                in.close();
                appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                RunUIToastUtils.setToast("下载成功");
            } catch (IOException e) {
                e.printStackTrace();
                RunUIToastUtils.setToast("下载失败，请稍后再试");
            }
        }).start();
    }
}
