/*
 * A step that heads the task screen, showing the order number from DatasManager.taskStatus with a
 * button that copies it to the clipboard. It asks for nothing, so canSubmit() is always true and
 * getSubmitDatas() adds no data.
 */
package com.quasaro.boot.ui.fragment.taskSteps;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.utils.RunUIToastUtils;

import java.util.Map;

/**
 * 任务编号：head of every task layout, shows the order number with a copy button.
 */
public class TaskNoFragment extends TaskStepsBaseFragment {

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_no, container, false);
    }

    @Override
    protected void init() {
        TextView taskNumberTv = view.findViewById(R.id.tv_task_number);
        taskNumberTv.setText("任务编号：" + DatasManager.taskStatus.getOrder_sn());
        Button copyBtn = view.findViewById(R.id.bt_copy);
        copyBtn.setOnClickListener(v -> {
            // The order number is read again at tap time instead of being kept from init(), so a
            // changed taskStatus is what gets copied.
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(DatasManager.taskStatus.getOrder_sn());
            RunUIToastUtils.setToast("已复制到剪贴板");
        });
    }

    @Override
    public boolean canSubmit() {
        // Nothing here can block submission.
        return true;
    }

    @Override
    public Map getSubmitDatas() {
        //没有要提交的信息
        return null;
    }
}
