package com.quasaro.boot.ui.activity.task.scommenttype;

import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.quasaro.boot.R;

import java.util.List;

/**
 * 追评（文字）: stand-alone follow-up comment screen for comments_type 100-103.
 */
public class SecondCommentActivity extends SecondCommentBaseActivity {

    @Nullable
    @BindView(R.id.llt_comment)
    View llt_comment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_second_comment;
    }

    @Override
    protected void hideCommentCopy() {
        llt_comment.setVisibility(View.GONE);
    }

    @Override
    protected void initImages(List<String> images) {
        // A text follow-up comment carries no pictures.
    }
}
