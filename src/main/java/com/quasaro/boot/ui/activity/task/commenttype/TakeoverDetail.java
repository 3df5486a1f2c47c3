package com.quasaro.boot.ui.activity.task.commenttype;

import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.activity.task.TaskViewHelper;

import java.util.List;

/**
 * 确认收货 + 文字评价 (comments_type 100-103). Opened by ProgressWaitrecieveDelegate with the order in
 * DatasManager.taskStatus.
 */
public class TakeoverDetail extends TakeoverBaseActivity {

    @Nullable
    @BindView(R.id.llt_uploadimage)
    View llt_uploadimage;
    @Nullable
    @BindView(R.id.v_1)
    View v_1;
    @Nullable
    @BindView(R.id.v_2)
    View v_2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_takeover_detail;
    }

    /**
     * A text review may come with up to two sample pictures; without any the picture row is
     * hidden.
     */
    @Override
    protected void initImages(List<String> images) {
        View[] items = {v_1, v_2};
        if (images == null || images.isEmpty()) {
            llo_images.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < items.length && i < images.size(); i++) {
            TaskViewHelper.bindDownImage(this, items[i], images.get(i));
        }
    }
}
