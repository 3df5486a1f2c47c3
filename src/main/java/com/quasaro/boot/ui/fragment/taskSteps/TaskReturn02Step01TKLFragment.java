/*
 * A step that points the user back to the goods put in the cart on day one of a return-visit task.
 * If that fails, it offers a copyable command taken from taskStatus.
 */
package com.quasaro.boot.ui.fragment.taskSteps;

import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.utils.StringUtils;

/**
 * 回访第二天第一步（淘口令）：find again the goods added to the cart on day 1; the Tao command as
 * fallback.
 */
public class TaskReturn02Step01TKLFragment extends TaskSearchGoodsBaseFragment {

    @Override
    protected String getStepTitle() {
        return "打开" + DatasManager.taskStatus.getRealPlatName() + "APP，找到第一天加购的商品";
    }

    @Override
    protected String getStepTip() {
        return "在购物车（或收藏夹）中找到第一天加入的任务商品；找不到时复制下方口令，打开"
                + DatasManager.taskStatus.getRealPlatName() + "APP打开商品。";
    }

    @Override
    protected String getCopyText() {
        // tkl is preferred; when it is empty, tkl2 is returned even if it is empty too, and the
        // base class then hides the copy row.
        if (!StringUtils.isEmpty(DatasManager.taskStatus.getTkl())) {
            return DatasManager.taskStatus.getTkl();
        }
        return DatasManager.taskStatus.getTkl2();
    }
}
