/*
 * Paged task-list tab filtered by Constant.W_ORDER, showing the tips bar with the order warning;
 * loading, paging and refresh come from ProgressSuperFragment.
 */
package com.quasaro.boot.ui.fragment.taskProgress;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.utils.Constant;

public class ProgressWaitBuyFragment extends ProgressSuperFragment {


    @Override
    protected String getOrderStadus() {
        return Constant.W_ORDER;
    }

    @Override
    protected void setTips(LinearLayout ll_tips, TextView tv_warn) {
      ll_tips.setVisibility(View.VISIBLE);
      tv_warn.setText(R.string.order_warn);
    }




}
