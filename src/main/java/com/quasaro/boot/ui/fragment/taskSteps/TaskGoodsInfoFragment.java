/*
 * Shows the goods for the current task step, read from the shared DatasManager.taskStatus:
 * platform logo, shop, image, goods name, price and quantity. When a cancel date exists, init also
 * starts a countdown that ends the task on expiry. The fragment registers with EventBus in
 * createView so a GoodCheckOkEvent can show the stored price. onDestroy cancels the timer and
 * unregisters. The step always allows submission and sends no data.
 */
package com.quasaro.boot.ui.fragment.taskSteps;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quasaro.boot.R;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.evenbus.GoodCheckOkEvent;
import com.quasaro.boot.evenbus.TaskRefreshEvent;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.ActivUtils;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Map;

/**
 * 任务商品信息界面
 */

public class TaskGoodsInfoFragment extends TaskStepsBaseFragment {

    /**
     * Every view is bound optionally, so an id missing from the inflated layout leaves its field
     * null.
     */
    @Nullable
    @BindView(R.id.iv_task_logo)
    ImageView taskLogoIv;
    @Nullable
    @BindView(R.id.tv_countdown)
    TextView countdownTv;
    @Nullable
    @BindView(R.id.tv_shop_name)
    TextView shopNameTv;
    @Nullable
    @BindView(R.id.iv_task)
    MyImageView taskIv;
    @Nullable
    @BindView(R.id.tv_ware_name)
    TextView wareNameTv;
    @Nullable
    @BindView(R.id.tv_price)
    TextView priceTv;
    @Nullable
    @BindView(R.id.tv_bugnum)
    TextView buyNumTv;


    private CountDownTimer countDownTimer;
    /**
     * Remaining time in seconds. The 7200 default is overwritten from the cancel date in init, and
     * the timer is only started from that path.
     */
    private long countdown = 2 * 60 * 60L;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_goods_info, container, false);
        // The guard stops a repeated createView on the same instance from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init() {
        if (DatasManager.taskStatus != null) {
            if (!StringUtils.isEmpty(DatasManager.taskStatus.getPlat_id())) {
                // Platform ids "1", "2" and "4" each pick their own logo. Any other non-empty id
                // falls back to the same logo as "1", and an empty id leaves the image unchanged.
                switch (DatasManager.taskStatus.getPlat_id()) {
                    case "1":
                        taskLogoIv.setImageDrawable(getResources().getDrawable(R.drawable.task_tb));
                        break;
                    case "2":
                        taskLogoIv.setImageDrawable(getResources().getDrawable(R.drawable.tm));
                        break;
                    case "4":
                        taskLogoIv.setImageDrawable(getResources().getDrawable(R.drawable.task_jd));
                        break;
                    default:
                        taskLogoIv.setImageDrawable(getResources().getDrawable(R.drawable.task_tb));
                        break;
                }
            }
            if (!TextUtils.isEmpty(DatasManager.taskStatus.getWill_cancel_date())) {
                // The cancel date is in seconds, so it is scaled to milliseconds to compare with
                // the clock, and the difference is brought back to seconds. For example, a date 90
                // s ahead gives a countdown of 90.
                Long time = Long.parseLong(DatasManager.taskStatus.getWill_cancel_date()) * 1000;
                Long now = System.currentTimeMillis();
                countdown = (time - now) / 1000;
                countDownTimer(countdown);
            }

            shopNameTv.setText(DatasManager.taskStatus.getShop_name());
            taskIv.setImageURI(Uri.parse(Constant.IMAGE_URL + DatasManager.taskStatus.getSearch_img()));

            wareNameTv.setText(DatasManager.taskStatus.getGoods_name());
            String secretPrice;
            // Only trade type "103" on day index "2" shows the price as stored. Every other task
            // shows it through getSecretPrice until a GoodCheckOkEvent arrives.
            if (DatasManager.taskStatus.getTrade_type().trim().equals("103") && DatasManager.taskStatus.getDay_index().trim().equals("2")) {
                secretPrice = DatasManager.taskStatus.getPrice();
            } else {
                secretPrice = StringUtils.getSecretPrice(DatasManager.taskStatus.getPrice());
            }
            priceTv.setText("垫付: " + secretPrice + " 元");
            buyNumTv.setText("购买: " + DatasManager.taskStatus.getBuy_num() + " 件");
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshCanSubmit(GoodCheckOkEvent checkOkEvent) {
        // Once the goods check passes, the price text is replaced with the stored value, without
        // getSecretPrice.
        priceTv.setText("垫付: " + DatasManager.taskStatus.getPrice() + " 元");
    }

    View.OnClickListener listener = view -> {
        if (view.getId() == R.id.tv_coures1) {
            ActivUtils.setWebH5(getActivity(), Constant.BASE_URL + "H5/order_normal");
        }
    };

    private void countDownTimer(long countdown) {
        // Cancelling any running timer keeps a single countdown alive if init runs again.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(countdown * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into hours, minutes and seconds. For example, 3725000
                // ms gives 3725 s, 62 min and 1 h, then minute 2 and second 3725 - 3600 - 120 = 5,
                // shown as 1小时02分05秒.
                long second = millisUntilFinished / 1000;
                long minute = second / 60;
                long hour = minute / 60;
                hour = hour % 3600;
                minute = minute % 60;
                second = second - hour * 3600 - minute * 60;
                String minuteStr = minute >= 10 ? minute + "" : "0" + minute;
                String secondStr = second >= 10 ? second + "" : "0" + second;
                // Below one hour the hour part is dropped, so only minutes and seconds are shown.
                if (hour > 0) {
                    countdownTv.setText(Html.fromHtml("任务倒计时:<font color='#ff8c00'>" + hour + "</font>小时<font color='#ff8c00'>" + minuteStr + "</font>分<font color='#ff8c00'>" + secondStr + "</font>秒"));
                } else if (hour == 0) {
                    countdownTv.setText(Html.fromHtml("任务倒计时:<font color='#ff8c00'>" + minuteStr + "</font>分<font color='#ff8c00'>" + secondStr + "</font>秒"));
                }
            }

            public void onFinish() {
                // On expiry the user is told the task has expired, subscribers are asked to
                // refresh tasks, and the host activity closes.
                RunUIToastUtils.setToast("当前任务已过期");
                EventBus.getDefault().post(new TaskRefreshEvent());
                getMyActivity().finish();
            }
        };
        countDownTimer.start();
    }

    @Override
    public boolean canSubmit() {
        return true;
    }

    @Override
    public Map getSubmitDatas() {
        //没有要提交的信息
        return null;
    }
}
