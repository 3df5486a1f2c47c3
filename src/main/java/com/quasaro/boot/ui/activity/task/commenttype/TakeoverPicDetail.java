/*
 * Shows the takeover detail for a picture review. It supplies its own layout and a tip suffix, and
 * binds up to five review pictures to download slots. With no pictures, both the picture row and
 * the all-pictures hint are hidden.
 */
package com.quasaro.boot.ui.activity.task.commenttype;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.activity.task.TaskViewHelper;

import java.util.List;

/**
 * 确认收货 + 图片评价 (comments_type 200-202): the review carries up to five pictures, which the user
 * downloads here. Opened by ProgressWaitrecieveDelegate with the order in DatasManager.taskStatus.
 */
public class TakeoverPicDetail extends TakeoverBaseActivity {

    @Nullable
    @BindView(R.id.llt_uploadimage)
    View llt_uploadimage;
    @Nullable
    @BindView(R.id.v_1)
    View v_1;
    @Nullable
    @BindView(R.id.v_2)
    View v_2;
    @Nullable
    @BindView(R.id.v_3)
    View v_3;
    @Nullable
    @BindView(R.id.v_4)
    View v_4;
    @Nullable
    @BindView(R.id.v_5)
    View v_5;
    @Nullable
    @BindView(R.id.liear_all_round_hint)
    LinearLayout liear_all_round_hint;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_takeover_pic_detail;
    }

    @Override
    protected String getCommentTipSuffix() {
        // Returned to the base class to end the comment tip, asking the user to download every
        // picture below and upload it with the review.
        return "评价时请下载并上传下方全部图片。";
    }

    @Override
    protected void initImages(List<String> images) {
        // Slots in display order. The loop stops at the shorter of slots and images, so with seven
        // images only the first five are bound, and with two images v_3 to v_5 are left untouched.
        View[] items = {v_1, v_2, v_3, v_4, v_5};
        if (images == null || images.isEmpty()) {
            llo_images.setVisibility(View.GONE);
            liear_all_round_hint.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < items.length && i < images.size(); i++) {
            TaskViewHelper.bindDownImage(this, items[i], images.get(i));
        }
    }
}
