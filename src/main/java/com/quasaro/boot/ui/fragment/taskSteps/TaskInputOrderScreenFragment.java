package com.quasaro.boot.ui.fragment.taskSteps;

import com.quasaro.boot.common.DatasManager;

/**
 * 上传订单截图：after paying, the user uploads a screenshot of the order detail page. Sent as
 * order_img.
 */
public class TaskInputOrderScreenFragment extends TaskScreenShotStepFragment {

    @Override
    protected String getStepTitle() {
        return "上传订单截图";
    }

    @Override
    protected String getStepTip() {
        return "付款完成后，在" + DatasManager.taskStatus.getRealPlatName()
                + "APP的【我的订单】中打开该订单的详情页，截图上传（截图需显示订单编号和实付金额）。";
    }

    @Override
    protected String[] getSlotLabels() {
        return new String[]{"订单截图"};
    }

    @Override
    protected String[] getSlotKeys() {
        return new String[]{"order_img"};
    }
}
