/*
 * Shows one task step: it fills the title, tip, logo, shop and goods details and a countdown from
 * the shared DatasManager.taskStatus, then lets the user send a goods link to the
 * order/check_tkl_url endpoint. A reply code of "0001" sets isCheckUrl, which canSubmit reports,
 * and posts TaskCheckCanSubEvent so listeners learn the step is done. The typed link and the flag
 * are saved in onSaveInstanceState, read back in onCreate, and the link is put back into et_url at
 * the end of init. A CountDownTimer redraws the remaining time every second and is cancelled
 * before a restart and in onDestroy.
 */
package com.quasaro.boot.ui.fragment.taskSteps;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.BaseBean;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.evenbus.TaskCheckCanSubEvent;
import com.quasaro.boot.evenbus.WallEvent;
import com.quasaro.boot.evenbus.WorderEvent;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.widget.CustomDialog;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.ActivUtils;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class TaskSecondCommentCheckGoodsUrlFragment extends TaskStepsBaseFragment{

    /**
     * Shared helper; it supplies the request params map and sends the POST in checkTKLUrl.
     */
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    /**
     * Stored by createView; its context builds the request callback and every dialog, so
     * checkTKLUrl and NotifyDialog need createView to have run first.
     */
    private LayoutInflater inflater;
    @Nullable
    @BindView(R.id.tv_step_name)
    TextView stepNameTv;
    @Nullable
    @BindView(R.id.tv_step_tip)
    TextView stepTipTv;
    @Nullable
    @BindView(R.id.iv_task_logo)
    ImageView taskLogoIv;
    @Nullable
    @BindView(R.id.tv_shop_name)//任务
    TextView shopNameTv;
    @Nullable
    @BindView(R.id.iv_task)//任务
    MyImageView taskIv;
    @Nullable
    @BindView(R.id.tv_ware_name)
    TextView wareNameTv;
    @Nullable
    @BindView(R.id.tv_price)
    TextView priceTv;
    @Nullable
    @BindView(R.id.tv_countdown)
    TextView countdownTv;// 任务倒计时
    @BindView(R.id.et_url)
    @Nullable
    EditText et_url;
    @BindView(R.id.bt_checkurl)
    @Nullable
    Button bt_checkurl;
    
    /**
     * Set only from saved state in onCreate; init copies it back into et_url when it is not empty.
     */
    private String checkUrl;// 输入链接参数
    /**
     * Becomes true only on a "0001" reply; canSubmit returns it, and it is kept across recreation.
     */
    private boolean isCheckUrl = false;// 核对链接标记

    /**
     * In seconds; init replaces it only when a cancel date exists, and only then starts the timer.
     */
    private long countdown = 7200;
    private CountDownTimer countDownTimer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            checkUrl = savedInstanceState.getString("checkUrl");
            isCheckUrl = savedInstanceState.getBoolean("isCheckUrl");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the live field text, not checkUrl, so a link the user typed but never checked is
        // still restored.
        outState.putString("checkUrl", et_url.getText().toString().trim());
        outState.putBoolean("isCheckUrl", isCheckUrl);
    }

    @Override
    public boolean canSubmit() {
        // Submission is allowed only after a successful link check in this instance or one
        // restored from saved state.
        return isCheckUrl;
    }

    @Override
    public Map getSubmitDatas() {
        // This step adds no data of its own to the submission.
        return null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        return inflater.inflate(R.layout.fragment_task_second_comment_check_good_url, container, false);
    }

    @Override
    protected void init() {
        bt_checkurl.setOnClickListener(listener);
        if (DatasManager.taskStatus != null) {
            // The step number comes from the fragment arguments and is shown through
            // StringUtils.toChinese in the title.
            int step = getArguments().getInt("step");
            if (DatasManager.taskStatus != null && !StringUtils.isEmpty(DatasManager.taskStatus.getPlat_name())) {
                String stepsName = null;
                // The platform id picks logo, title and tip; "4" reuses the tm drawable, and the
                // default case leaves the tip text unchanged.
                switch (DatasManager.taskStatus.getPlat_id()) {
                    case "1":
                        taskLogoIv.setImageDrawable(getResources().getDrawable(R.drawable.task_tb));
                        stepsName = "核对【淘宝】商品并加入购物车";
                        stepTipTv.setText("登录【淘宝】APP-[我的淘宝]-[查看更多订单] 进入我的订单页面，在页面中找到以下商品");
                        break;
                    case "2":
                        taskLogoIv.setImageDrawable(getResources().getDrawable(R.drawable.tm));
                        stepsName = "核对【天猫】商品并加入购物车";
                        stepTipTv.setText("登录【天猫】APP-[我]-[查看更多订单] 进入我的订单页面，在页面中找到以下商品");
                        break;
                    case "4":
                        taskLogoIv.setImageDrawable(getResources().getDrawable(R.drawable.tm));
                        stepsName = "核对【京东】商品并加入购物车";
                        stepTipTv.setText("登录【京东】APP-[我]-[查看更多订单] 进入我的订单页面，在页面中找到以下商品");
                        break;
                    default:
                        taskLogoIv.setImageDrawable(getResources().getDrawable(R.drawable.task_tb));
                        stepsName = "核对商品并加入购物车";
                        break;
                }

                // For step 2 the title is "第" plus toChinese(2) plus "步：" and the platform name
                // chosen above.
                stepNameTv.setText(String.format("第%s步：%s", StringUtils.toChinese(step), stepsName));// 设置步骤和名称
            }

            // Runs after the switch, so a plat name of "taobao" or "tmall" overrides the logo
            // picked by id; any other name keeps the switch's logo.
            if (!StringUtils.isEmpty(DatasManager.taskStatus.getPlat_name())) {
                if (DatasManager.taskStatus.getPlat_name().equals("taobao")) {
                    taskLogoIv.setImageDrawable(getResources().getDrawable(R.drawable.task_tb));
                } else if (DatasManager.taskStatus.getPlat_name().equals("tmall")) {
                    taskLogoIv.setImageDrawable(getResources().getDrawable(R.drawable.tm));
                }
            }

            /**
             * 设置倒计时
             */
            if (!TextUtils.isEmpty(DatasManager.taskStatus.getWill_cancel_date())) {
                // The cancel date is in epoch seconds, so it is scaled to milliseconds before
                // subtracting the clock; a date 1000 s ahead gives countdown 1000. Long.parseLong
                // throws NumberFormatException on non-numeric text.
                Long will_cancel_date = Long.parseLong(DatasManager.taskStatus.getWill_cancel_date()) * 1000;
                Long time = System.currentTimeMillis();
                countdown = (will_cancel_date - time) / 1000;
                countDownTimer(countdown);
            }

            shopNameTv.setText(DatasManager.taskStatus.getShop_name());
            taskIv.setImageURI(Uri.parse(Constant.IMAGE_URL + DatasManager.taskStatus.getSearch_img()));
            wareNameTv.setText(DatasManager.taskStatus.getGoods_name());
            priceTv.setText(("垫付: " + DatasManager.taskStatus.getPrice() + " 元"));
        }


        if (!StringUtils.isEmpty(checkUrl)) {
            et_url.setText(checkUrl);
        }
    }

    View.OnClickListener listener = (view) -> {

        switch (view.getId()) {
            case R.id.bt_checkurl:
                // Two checks: an empty field asks for a link, while text that is only spaces
                // (empty after trim) asks for a correct link.
                if (!TextUtils.isEmpty(et_url.getText().toString())) {
                    String url = et_url.getText().toString().trim();
                    if (!StringUtils.isEmpty(url)) {
                        checkTKLUrl(url);
                    } else {
                        NotifyDialog("请输入正确商品链接！", false);
                    }
                } else {
                    NotifyDialog("请输入商品链接！", false);
                }
                break;
            case R.id.tv_coures2:
                ActivUtils.setWebH5(getActivity(), "http://blog.example/?p=2847");
                break;
        }
    };


    private void checkTKLUrl(String url) {

        // Params start from the helper's map and add the trade id and trade type from taskStatus
        // plus the trimmed link.
        HashMap params = okHttpHelper.getParams();
        params.put("trade_id", DatasManager.taskStatus.getTrade_id());
        params.put("tkl_url", url);
        params.put("trade_type", DatasManager.taskStatus.getTrade_type());

        okHttpHelper.post(Constant.BASE_URL + "order/check_tkl_url", params, new SpotsCallBack<BaseBean>(inflater.getContext(), loadDialog) {

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                NotifyDialog("网络异常，请稍后重试！", false);
            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if (baseBean != null) {

                    // Code "0001" means success, "2222" opens the same-user dialog, and any other
                    // or empty code shows a link error; a null bean shows nothing.
                    if (!StringUtils.isEmpty(baseBean.getResBusCode()) && baseBean.getResBusCode().equals("0001")) {
                        isCheckUrl = true;
                        // The flag is set first, so canSubmit already returns true when listeners
                        // react to this event.
                        EventBus.getDefault().post(new TaskCheckCanSubEvent());
                        NotifyDialog("核对成功！", false);
                    } else if (!StringUtils.isEmpty(baseBean.getResBusCode()) && baseBean.getResBusCode().equals("2222")) {
                        sameUserDialog();
                    } else {
                        NotifyDialog("链接地址错误！", false);
                    }

                }
            }

            // A server error and a token error both show the same failure message.
            @Override
            public void onError(Response response, int errorCode, Exception e) {
                NotifyDialog("核对链接失败！", false);
            }

            @Override
            public void onTokenError(Response response, int code) {
                NotifyDialog("核对链接失败！", false);
            }
        });
    }

    /**
     * With state true, pressing OK posts WorderEvent and WallEvent and finishes the host activity;
     * every call in this class passes false, so OK only closes the dialog.
     */
    public void NotifyDialog(String msg, boolean state) {
        CustomDialog.Builder builder = new CustomDialog.Builder(inflater.getContext());
        builder.setTitle("");
        builder.setMessage(msg);
        builder.setNegativeButton("确定", (dialog, which) -> {
            if (state) {
                EventBus.getDefault().post(new WorderEvent());
                EventBus.getDefault().post(new WallEvent());
                getMyActivity().finish();
            }
        });
        builder.create(1.6f).show();
    }

    /**
     * 倒计时
     */
    private void countDownTimer(long mTime) {
        // Cancels any earlier timer so only one timer writes to countdownTv.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // mTime is in seconds; the timer runs mTime × 1000 ms and ticks once per second.
        countDownTimer = new CountDownTimer(mTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3725000 ms gives time 3725, mi 62, hour 1, mi 2, se 3725 − 3600 − 120 =
                // 5, shown as 1小时02分05秒.
                long time = (millisUntilFinished / 1000);
                long mi = time / 60;
                long hour = (mi / 60);
                hour = hour % 3600;
                mi = mi % 60;
                long se = time - hour * 60 * 60 - mi * 60;
                //剩余小时
                String leftHour;
                String leftMin;
                //剩余分钟
                if (mi >= 10) {
                    leftMin = mi + "";
                } else {
                    leftMin = "0" + mi;
                }
                //剩余秒数
                String leftSecond;
                if (se >= 10) {
                    leftSecond = se + "";
                } else {
                    leftSecond = "0" + se;
                }
                // When no full hour is left the hour part is dropped and only minutes and seconds
                // are shown.
                if (hour > 0) {
                    leftHour = hour + "";
                    countdownTv.setText(Html.fromHtml("任务倒计时:<font color='#ff8c00'>" + leftHour + "</font>小时<font color='#ff8c00'>" + leftMin + "</font>分<font color='#ff8c00'>" + leftSecond + "</font>秒"));
                } else if (hour == 0) {
                    countdownTv.setText(Html.fromHtml("任务倒计时:<font color='#ff8c00'>" + leftMin + "</font>分<font color='#ff8c00'>" + leftSecond + "</font>秒"));
                }
            }

            @Override
            public void onFinish() {
            }

        };
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 没有截止时间时计时器未创建
        if (countDownTimer != null) {
            // Cancelling stops onTick from writing to countdownTv after the fragment is destroyed.
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }
}
