/*
 * Picture variant of the stand-alone follow-up comment screen. It supplies its layout and hides
 * the copy text and copy button when the comment type has nothing to copy. It binds up to five
 * comment pictures to download slots and hides the picture row when there are none.
 */
package com.quasaro.boot.ui.activity.task.scommenttype;

import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.activity.task.TaskViewHelper;

import java.util.List;

/**
 * 追评（带图）: stand-alone follow-up comment screen for comments_type 20x; the pictures of the
 * comment (pic_comments_info) can be saved to the album.
 */
public class PicSecondCommentActivity extends SecondCommentBaseActivity {

    @Nullable
    @BindView(R.id.llo_images)
    View llo_images;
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_second_comment;
    }

    @Override
    protected void hideCommentCopy() {
        tv_comment_copy.setVisibility(View.GONE);
        bt_copy_comment.setVisibility(View.GONE);
    }

    @Override
    protected void initImages(List<String> images) {
        View[] items = {v_1, v_2, v_3, v_4, v_5};
        if (images == null || images.isEmpty()) {
            llo_images.setVisibility(View.GONE);
            return;
        }
        // Binds only as many slots as there are pictures, up to five; with three pictures, v_4 and
        // v_5 keep their layout state.
        for (int i = 0; i < items.length && i < images.size(); i++) {
            TaskViewHelper.bindDownImage(this, items[i], images.get(i));
        }
    }
}
