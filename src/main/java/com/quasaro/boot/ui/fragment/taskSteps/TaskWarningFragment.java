package com.quasaro.boot.ui.fragment.taskSteps;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quasaro.boot.R;

import java.util.HashMap;
import java.util.Map;

public class TaskWarningFragment extends TaskStepsBaseFragment {
    @Nullable
    @BindView(R.id.tv_task_step_tip)
    TextView tv_task_step_tip;

    @Override
    public Map getSubmitDatas() {
        return new HashMap();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_step_task_warning,container,false);
    }

    @Override
    protected void init() {

    }

    @Override
    public boolean canSubmit() {
        return true;
    }
}
