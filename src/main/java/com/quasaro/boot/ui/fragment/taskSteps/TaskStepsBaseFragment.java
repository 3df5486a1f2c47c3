package com.quasaro.boot.ui.fragment.taskSteps;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quasaro.boot.ui.fragment.BaseFragment;

import java.util.Map;

public abstract class TaskStepsBaseFragment extends BaseFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    public abstract boolean canSubmit();

    public abstract Map getSubmitDatas();
}
