package com.quasaro.boot.ui.fragment.taskSteps;

import com.quasaro.boot.common.DatasManager;

/**
 * 按关键词搜索商品：shows the task keywords and filters; the user copies the first keyword into the
 * platform app's search box.
 */
public class TaskSearchGoodsByKeywordFragment extends TaskSearchGoodsBaseFragment {

    @Override
    protected String getStepTitle() {
        return "打开" + DatasManager.taskStatus.getRealPlatName() + "APP，按关键词搜索商品";
    }

    @Override
    protected String getStepTip() {
        return getKeywordTip();
    }

    @Override
    protected String getCopyText() {
        return getFirstKeyword();
    }
}
