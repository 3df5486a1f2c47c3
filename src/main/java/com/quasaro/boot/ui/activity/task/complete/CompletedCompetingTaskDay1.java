/*
 * Shows the finished-first-day screen of a competing-product task, built from the shared task in
 * DatasManager.taskStatus. The screen shows the order number, the time from which the second day
 * can start, and a button that copies the order number. ButterKnife.bind fills the view fields in
 * onCreate, so it must run after setContentView and before the two init methods. Both the toolbar
 * back button and the back-to-list view post WaddshopEvent and WallEvent on the default EventBus
 * before finishing, so subscribers can refresh.
 */
package com.quasaro.boot.ui.activity.task.complete;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.boot.R;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.evenbus.WaddshopEvent;
import com.quasaro.boot.evenbus.WallEvent;
import com.quasaro.boot.ui.activity.BaseActivity;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.utils.DateUtils;
import com.quasaro.boot.utils.RunUIToastUtils;

import de.greenrobot.event.EventBus;

/***
 * 订购完成 --- 竞品任务第一天
 */

public class CompletedCompetingTaskDay1 extends BaseActivity {
    @Nullable
    @BindView(R.id.rqf_toolbar_c)
    RqfToolbar rqf_toolbar_c;
    @Nullable
    @BindView(R.id.tv_predict_time)
    TextView tv_predict_time;//顶部文字提示
    @Nullable
    @BindView(R.id.bt_back_tasklist)
    TextView bt_back_tasklist;//返回任务列表
    @Nullable
    @BindView(R.id.bt_copy)
    Button bt_copy;//复制
    @Nullable
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;//订单号


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed_competing_task_day1);
        // Binding needs the layout set on the line above, and initToolbar and initViewData read
        // the bound fields, so this call must come between them.
        ButterKnife.bind(this);
        initToolbar();
        initViewData();

    }

    private void initToolbar() {
        // The back arrow does the same as bt_back_tasklist, so leaving by either path sends the
        // same events.
        rqf_toolbar_c.getBackButton()
                .setOnClickListener(view -> {
                    EventBus.getDefault().post(new WaddshopEvent());
                    EventBus.getDefault().post(new WallEvent());
                    finish();
                });
    }

    private void initViewData() {


        // The second-day start time from the shared task status goes through DateUtils.timedate
        // and is then placed inside a font tag, which Html.fromHtml renders in a highlight colour
        // within the instructions.
        String timedate = DateUtils.timedate(DatasManager.taskStatus.getTwoday_st_time());
        // The label prefix appears only on screen; the copy handler below reads the order number
        // again from the task status.
        tv_order_id.setText("任务编号：" + DatasManager.taskStatus.getOrder_sn());
        tv_predict_time.setText(
                Html.fromHtml("第一天任务已完成，请在(<font color='#ff8c00'>" + timedate + "</font>)后通过浏览竞品找到任务商品，完成旺旺客服聊天和下单，下单完成后，请回到品台，填写您的订单号和实际付款金额")
        );

        bt_copy.setOnClickListener(view -> {
            ClipboardManager systemService = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The clipboard gets the bare order number, with no label prefix, so it can be pasted
            // straight into a search field.
            systemService.setText(DatasManager.taskStatus.getOrder_sn());
            RunUIToastUtils.setToast("已复制到剪贴板，长按手机搜索框选择粘贴");
        });
        bt_back_tasklist.setOnClickListener(view -> {
            EventBus.getDefault().post(new WaddshopEvent());
            EventBus.getDefault().post(new WallEvent());
            finish();
        });
    }
}
