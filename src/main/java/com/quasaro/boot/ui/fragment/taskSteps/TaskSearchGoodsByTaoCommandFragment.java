package com.quasaro.boot.ui.fragment.taskSteps;

import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.utils.StringUtils;

/**
 * 按淘口令找到商品：the user copies the task's command and opens the platform app, which shows the
 * goods.
 */
public class TaskSearchGoodsByTaoCommandFragment extends TaskSearchGoodsBaseFragment {

    @Override
    protected String getStepTitle() {
        return "复制口令，打开" + DatasManager.taskStatus.getRealPlatName() + "APP找到商品";
    }

    @Override
    protected String getStepTip() {
        return "点击【复制】复制下方口令，然后打开" + DatasManager.taskStatus.getRealPlatName()
                + "APP，在弹出的窗口中打开商品（没有弹出时把口令粘贴到搜索框中搜索）。";
    }

    @Override
    protected String getCopyText() {
        // The second command is only a fallback for tasks that carry no first one.
        if (!StringUtils.isEmpty(DatasManager.taskStatus.getTkl())) {
            return DatasManager.taskStatus.getTkl();
        }
        return DatasManager.taskStatus.getTkl2();
    }
}
