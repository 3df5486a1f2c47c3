package com.quasaro.boot.ui.widget.dialogfragement;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quasaro.boot.R;

/**
 * The rules of the user's credit grade (the grade shown on the "mine" page), with a close button.
 */
public class GradeRuleFragment extends BaseDialogFragment {

    public void show(FragmentManager manager) {
        show(manager, "GradeRuleFragment");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_grade_rule, container, false);
        view.findViewById(R.id.bt_grade_rule_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
