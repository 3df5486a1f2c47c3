/*
 * Screen shown once day one of a return-visit order is done: it prints the order number, says when
 * day two opens and what to do then, and offers to copy the order number. The toolbar back button
 * and the back-to-list button both go through backToTaskList, which posts WorderEvent and
 * WallEvent on EventBus before finishing.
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
import com.quasaro.boot.evenbus.WallEvent;
import com.quasaro.boot.evenbus.WorderEvent;
import com.quasaro.boot.ui.activity.BaseActivity;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.utils.DateUtils;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;

/***
 * 回访任务第一天完成 --- 提示第二天任务开始时间
 */

public class CompletedReturnTaskActivity1 extends BaseActivity {
    @Nullable
    @BindView(R.id.rqf_toolbar_c)
    RqfToolbar rqf_toolbar_c;
    @Nullable
    @BindView(R.id.tv_predict_time)
    TextView tv_predict_time;//顶部文字提示
    @Nullable
    @BindView(R.id.bt_back_tasklist)
    Button bt_back_tasklist;//返回任务列表
    @Nullable
    @BindView(R.id.bt_copy)
    Button bt_copy;//复制
    @Nullable
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;//订单号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed_return_task1);
        // Binding has to follow setContentView so the fields find their views, and precede
        // initToolbar and initViewData, which use them.
        ButterKnife.bind(this);
        initToolbar();
        initViewData();
    }

    /**
     * The order waits for day 2 in the "待下单" list, so both ways out tell that list and the
     * "all" list to reload.
     */
    private void initToolbar() {
        rqf_toolbar_c.getBackButton()
                .setOnClickListener(view -> backToTaskList());
    }

    private void initViewData() {
        tv_order_id.setText("任务编号：" + DatasManager.taskStatus.getOrder_sn());
        StringBuilder sb = new StringBuilder("第一天任务已完成");
        // With twoday_st_time set, the start time is formatted by DateUtils.timedate and wrapped
        // in an orange font tag; otherwise the text only says the next day. The whole string goes
        // through Html.fromHtml, so the tag becomes colour rather than visible text.
        if (!StringUtils.isEmpty(DatasManager.taskStatus.getTwoday_st_time())) {
            sb.append("，请在(<font color='#ff8c00'>")
                    .append(DateUtils.timedate(DatasManager.taskStatus.getTwoday_st_time()))
                    .append("</font>)后");
        } else {
            sb.append("，请在第二天");
        }
        sb.append("回到平台继续任务：从购物车找到第一天加购的商品并下单，下单完成后填写您的订单号和实际付款金额");
        tv_predict_time.setText(Html.fromHtml(sb.toString()));

        bt_copy.setOnClickListener(view -> {
            ClipboardManager systemService = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Copies the same order number shown in tv_order_id, so the user can paste it into a
            // search box.
            systemService.setText(DatasManager.taskStatus.getOrder_sn());
            RunUIToastUtils.setToast("已复制到剪贴板，长按手机搜索框选择粘贴");
        });
        bt_back_tasklist.setOnClickListener(view -> backToTaskList());
    }

    private void backToTaskList() {
        EventBus.getDefault().post(new WorderEvent());
        EventBus.getDefault().post(new WallEvent());
        finish();
    }
}
