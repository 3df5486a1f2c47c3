/*
 * Shows a head text for the return-visit task, chosen by the day index in DatasManager.taskStatus.
 * The text for day two asks for the order; the text for day one asks for a favourite and a cart
 * entry, and it adds the start time of day two when the task has one. It never blocks submission
 * and adds no data.
 */
package com.quasaro.boot.ui.fragment.taskSteps;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.task.TaskStatus;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.utils.DateUtils;
import com.quasaro.boot.utils.StringUtils;

import java.util.Map;

/**
 * Head of the two-day return-visit task (trade_type 103): tells which day this is and what that
 * day asks for.
 */
public class TaskReturnDayHeadFragment extends TaskStepsBaseFragment {

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_return_day_head, container, false);
    }

    @Override
    protected void init() {
        TaskStatus taskStatus = DatasManager.taskStatus;
        TextView returnDayTv = view.findViewById(R.id.tv_return_day);
        // Only a day_index of "2" (spaces trimmed) counts as day two; null, empty or any other
        // value falls to the day-one text.
        if (taskStatus.getDay_index() != null && taskStatus.getDay_index().trim().equals("2")) {
            returnDayTv.setText(Html.fromHtml("<font color='#FF4500'>回访任务第二天</font>：找到第一天加入购物车的商品，"
                    + "完成下单并填写订单信息。"));
        } else {
            StringBuilder sb = new StringBuilder("<font color='#FF4500'>回访任务第一天</font>：找到商品，浏览后收藏并加入购物车，"
                    + "上传截图后提交，今天不要下单。");
            // The start time of day two is appended only when twoday_st_time is not empty,
            // formatted by DateUtils.timedate.
            if (!StringUtils.isEmpty(taskStatus.getTwoday_st_time())) {
                sb.append("第二天任务在<font color='#FF4500'>")
                        .append(DateUtils.timedate(taskStatus.getTwoday_st_time()))
                        .append("</font>后开始。");
            }
            // The HTML is parsed so the font tags colour the day label and the start time.
            returnDayTv.setText(Html.fromHtml(sb.toString()));
        }
    }

    @Override
    public boolean canSubmit() {
        // This step only informs, so it never blocks submission.
        return true;
    }

    @Override
    public Map getSubmitDatas() {
        //没有要提交的信息
        return null;
    }
}
