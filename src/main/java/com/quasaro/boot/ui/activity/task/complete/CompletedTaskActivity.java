/*
 * Shows the order-complete screen for the task held in DatasManager.taskStatus. It shows the order
 * number, the advance payment (only when one is set) and the commission, and it can copy the order
 * number. ButterKnife.bind must run after setContentView and before the init methods that read the
 * bound fields. The toolbar back button posts WallEvent, WorderEvent and HomeEvent, while the
 * close button posts only the first two; both then finish the activity.
 */
package com.quasaro.boot.ui.activity.task.complete;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.boot.R;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.evenbus.HomeEvent;
import com.quasaro.boot.evenbus.WallEvent;
import com.quasaro.boot.evenbus.WorderEvent;
import com.quasaro.boot.ui.activity.BaseActivity;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;

/***
 * 订购完成
 */
public class CompletedTaskActivity extends BaseActivity {
    @Nullable
    @BindView(R.id.rqf_toolbar_c)
    RqfToolbar rqf_toolbar_c;
    @Nullable
    @BindView(R.id.bt_back_tasklist)
    Button bt_back_tasklist;//关闭
    @Nullable
    @BindView(R.id.bt_copy)
    Button bt_copy;//复制
    @Nullable
    @BindView(R.id.comorder_id)
    TextView comorderId;//编号
    @Nullable
    @BindView(R.id.tv_pay)
    TextView tv_pay;//付款金额
    @Nullable
    @BindView(R.id.tv_get_commission)
    TextView tv_get_commission;//佣金

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completedtask);
        ButterKnife.bind(this);
        initToolbar();
        initViewData();
    }

    private void initToolbar() {
        rqf_toolbar_c.getBackButton()
                .setOnClickListener(view -> {
                    EventBus.getDefault().post(new WallEvent());
                    EventBus.getDefault().post(new WorderEvent());
                    EventBus.getDefault().post(new HomeEvent());
                    finish();
                });
    }

    private void initViewData() {
        // The whole concatenated text is passed to String.format as the format string, so any
        // format specifier inside the order number would be read as one.
        comorderId.setText(String.format("任务编号："+DatasManager.taskStatus.getOrder_sn()));
        // When StringUtils.isEmpty reports the amount empty, the row is set to GONE so it takes no
        // space. Otherwise an amount such as "50.00" becomes the advance-payment label, then 50.00
        // in the highlight colour, then the yuan unit.
        if (!StringUtils.isEmpty(DatasManager.taskStatus.getOrder_amount())){
            tv_pay.setText(Html.fromHtml("垫付本金：<font color='#ff8c00'>"
                    + DatasManager.taskStatus.getOrder_amount() + "</font> 元"));
        }else {
            tv_pay.setVisibility(View.GONE);
        }

        // The commission row is always filled, even when the payment row is hidden.
        tv_get_commission.setText(Html.fromHtml("获得佣金：<font color='#ff8c00'>"
                + DatasManager.taskStatus.getTrade_points() + "</font> 符点"));

        // Unlike the toolbar back handler, this one does not post HomeEvent.
        bt_back_tasklist.setOnClickListener(view -> {
            EventBus.getDefault().post(new WallEvent());
            EventBus.getDefault().post(new WorderEvent());
            finish();
        });
        bt_copy.setOnClickListener(view -> {
            ClipboardManager systemService = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            systemService.setText(DatasManager.taskStatus.getOrder_sn());
            RunUIToastUtils.setToast("已复制到剪贴板，长按手机搜索框选择粘贴");
        });
    }
}
