package com.quasaro.boot.ui.fragment.taskSteps;

import com.quasaro.boot.common.DatasManager;

/**
 * 回访第二天第一步：find again the goods added to the cart on day 1; keyword search as fallback.
 */
public class TaskReturn02Step01Fragment extends TaskSearchGoodsBaseFragment {

    @Override
    protected String getStepTitle() {
        return "打开" + DatasManager.taskStatus.getRealPlatName() + "APP，找到第一天加购的商品";
    }

    @Override
    protected String getStepTip() {
        return "在购物车（或收藏夹）中找到第一天加入的任务商品；找不到时按以下方式搜索：<br>" + getKeywordTip();
    }

    @Override
    protected String getCopyText() {
        return getFirstKeyword();
    }
}
