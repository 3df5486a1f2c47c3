/*
 * Builds the steps for finding the task goods through the 淘抢购 channel, reading every value from
 * DatasManager.taskStatus. The tip is HTML: the optional type and session start time are
 * highlighted in orange, and the shared keyword tip is appended. The first keyword is what the
 * user copies.
 */
package com.quasaro.boot.ui.fragment.taskSteps;

import com.quasaro.boot.bean.task.TaskStatus;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.utils.DateUtils;
import com.quasaro.boot.utils.StringUtils;

/**
 * 淘抢购：the goods are found inside the 淘抢购 channel, in the session that starts at
 * tqg_start_time.
 */
public class TaskSearchGoodsTQGFragment extends TaskSearchGoodsBaseFragment {

    @Override
    protected String getStepTitle() {
        return "打开" + DatasManager.taskStatus.getRealPlatName() + "APP，进入【淘抢购】找到商品";
    }

    @Override
    protected String getStepTip() {
        TaskStatus taskStatus = DatasManager.taskStatus;
        StringBuilder sb = new StringBuilder("在首页进入【淘抢购】频道");
        if (!StringUtils.isEmpty(taskStatus.getTqg_type())) {
            sb.append("，选择<font color='#FF4500'>").append(taskStatus.getTqg_type()).append("</font>");
        }
        // The start time goes through DateUtils.timedate for display, and only when the field is
        // non-empty. With no type and no time, the tip is just the channel sentence followed by
        // the keyword tip.
        if (!StringUtils.isEmpty(taskStatus.getTqg_start_time())) {
            sb.append("，在<font color='#FF4500'>").append(DateUtils.timedate(taskStatus.getTqg_start_time()))
                    .append("</font>开始的场次中");
        }
        sb.append("找到任务商品；<br>").append(getKeywordTip());
        return sb.toString();
    }

    @Override
    protected String getCopyText() {
        return getFirstKeyword();
    }
}
