/*
 * Builds the steps for finding the task goods through the 聚划算 channel, reading every value from
 * DatasManager.taskStatus. The tip is HTML: the optional type and category are highlighted in
 * orange, and the shared keyword tip is appended. The first keyword is what the user copies.
 */
package com.quasaro.boot.ui.fragment.taskSteps;

import com.quasaro.boot.bean.task.TaskStatus;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.utils.StringUtils;

/**
 * 聚划算：the goods are found inside the 聚划算 channel of the platform app.
 */
public class TaskSearchGoodsJHSFragment extends TaskSearchGoodsBaseFragment {

    @Override
    protected String getStepTitle() {
        return "打开" + DatasManager.taskStatus.getRealPlatName() + "APP，进入【聚划算】找到商品";
    }

    @Override
    protected String getStepTip() {
        TaskStatus taskStatus = DatasManager.taskStatus;
        StringBuilder sb = new StringBuilder("在首页进入【聚划算】频道");
        // Each optional part is skipped when it is empty, so a task with neither type nor category
        // gives only the channel sentence, then "找到任务商品；" and the keyword tip.
        if (!StringUtils.isEmpty(taskStatus.getJhs_type())) {
            sb.append("，选择<font color='#FF4500'>").append(taskStatus.getJhs_type()).append("</font>");
        }
        if (!StringUtils.isEmpty(taskStatus.getJhs_cate())) {
            sb.append("，在<font color='#FF4500'>").append(taskStatus.getJhs_cate()).append("</font>分类中");
        }
        sb.append("找到任务商品；<br>").append(getKeywordTip());
        return sb.toString();
    }

    @Override
    protected String getCopyText() {
        return getFirstKeyword();
    }
}
