/*
 * Shows the goods-received confirmation, with the merchant's expected refund deadline and the
 * refund amount. Both values come from a Bundle in the launching intent. onCreate reads them
 * before initViewData uses them, and then posts TaskRefreshEvent at once. The toolbar back button
 * and bt_back_taskprogress both post WcommentsEvent and WallEvent and then finish.
 */
package com.quasaro.boot.ui.activity.task.complete;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.boot.R;
import com.quasaro.boot.evenbus.TaskRefreshEvent;
import com.quasaro.boot.evenbus.WallEvent;
import com.quasaro.boot.evenbus.WcommentsEvent;
import com.quasaro.boot.ui.activity.BaseActivity;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.utils.DateUtils;

import de.greenrobot.event.EventBus;

/**
 * 收货完成，显示商家预计返款时间和返款金额
 */

public class ReciverComplete extends BaseActivity {
    @Nullable
    @BindView(R.id.rqf_toolbar_s)
    RqfToolbar rqf_toolbar_s;
    @Nullable
    @BindView(R.id.tv_text)
    TextView tv_text;
    @Nullable
    @BindView(R.id.bt_back_taskprogress)
    Button bt_back_taskprogress;

    /**
     * The fields are filled once in onCreate and are only read afterwards.
     */
    private Bundle bundle;
    private String time;
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recivercomplete);
        ButterKnife.bind(this);
        // The caller must put a Bundle under the key "bundle" with "time" and "money" strings.
        // These are read here because initViewData, called below, formats them.
        bundle = getIntent().getBundleExtra("bundle");
        time = bundle.getString("time");
        money = bundle.getString("money");
        initToolbar();
        initViewData();
        // The refresh event is posted as soon as the screen opens, without waiting for any button,
        // so subscribers update task progress right away.
        refreshProgress();
    }

    private void initToolbar() {
        rqf_toolbar_s.getBackButton()
                .setOnClickListener(view -> {
                    EventBus.getDefault().post(new WcommentsEvent());
                    EventBus.getDefault().post(new WallEvent());
                    finish();
                });
    }

    private void initViewData() {
        // Only time is converted, through DateUtils.timet. money is inserted as it is, so its
        // format is the caller's.
        String timet = DateUtils.timet(time);
        tv_text.setText(
                Html.fromHtml("商家预计在<font color='#ff8c00'>" + timet + " </font>前确认返款(国家法定节假日和双休日顺延)  返款金额：<font color='#ff8c00'>" + money + "</font>元")
        );
        bt_back_taskprogress.setOnClickListener(view -> {
            EventBus.getDefault().post(new WcommentsEvent());
            EventBus.getDefault().post(new WallEvent());
            finish();
        });
    }

    /**
     * TaskRefreshEvent is posted on the default bus with no data; subscribers decide what to
     * reload.
     */
    private void refreshProgress() {
        EventBus.getDefault().post(new TaskRefreshEvent());
    }
}
