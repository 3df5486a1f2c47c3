/*
 * Unfiltered tab of the paged task list: it sends an empty order status and hides the tips bar.
 */
package com.quasaro.boot.ui.fragment.taskProgress;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ProgressAllFragment extends ProgressSuperFragment {

    @Override
    protected String getOrderStadus() {
        return "";
    }

    @Override
    protected void setTips(LinearLayout ll_tips, TextView tv_warn) {
        ll_tips.setVisibility(View.GONE);
    }
}
