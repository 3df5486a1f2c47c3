package com.quasaro.boot.ui.adapter.records;

import android.view.View;
import android.widget.TextView;

import com.quasaro.boot.utils.DateUtils;

/**
 * Row holder for BaseListAdapter. The row view is built once in the constructor and carries this
 * holder as its tag, so a recycled row finds its holder again.
 */
public abstract class BaseListViewHolder {

    protected View holderView;

    public BaseListViewHolder() {
        holderView = initHolderView();
        holderView.setTag(this);
    }

    protected abstract View initHolderView();

    public abstract void bindData(Object data);

    public View getHolderView() {
        return holderView;
    }

    /**
     * Record rows show "今日" and the time for today's entries, otherwise the weekday and the date.
     * actionTime is in epoch seconds.
     */
    protected void showRecordTime(TextView date, TextView time, String actionTime) {
        String today = DateUtils.timethis(String.valueOf(System.currentTimeMillis() / 1000));
        String day = DateUtils.timethis(actionTime);
        if (day.substring(0, 11).contains(today.substring(0, 11))) {
            date.setText("今日");
            time.setText(DateUtils.timeMinutes(actionTime));
        } else {
            date.setText(DateUtils.changeweekOne(DateUtils.timeStamp2Date(actionTime)));
            time.setText(DateUtils.timeMouth(actionTime));
        }
    }
}
