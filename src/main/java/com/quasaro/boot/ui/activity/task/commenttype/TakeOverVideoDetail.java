/*
 * The video-review variant of the confirm-receipt screen. It supplies its own layout and adds a
 * sentence about the video and pictures to the review instructions. It turns the tutorial link
 * into a download of the task's video and fills six picture slots from the sample list.
 * TakeoverBaseActivity.onCreate calls these hooks, and every download runs through
 * TaskViewHelper.downFile on a worker thread.
 */
package com.quasaro.boot.ui.activity.task.commenttype;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.quasaro.boot.R;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.ui.activity.task.TaskViewHelper;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import java.util.List;

/**
 * 确认收货 + 视频评价 (comments_type 301/302, not on JD): the review carries the task's video
 * (TaskStatus.video_url) and up to six pictures; tapping a picture or the video link saves it to
 * the album.
 */
public class TakeOverVideoDetail extends TakeoverBaseActivity {

    @Nullable
    @BindView(R.id.iv_1)
    MyImageView iv_1;
    @Nullable
    @BindView(R.id.iv_2)
    MyImageView iv_2;
    @Nullable
    @BindView(R.id.iv_3)
    MyImageView iv_3;
    @Nullable
    @BindView(R.id.iv_4)
    MyImageView iv_4;
    @Nullable
    @BindView(R.id.iv_5)
    MyImageView iv_5;
    @Nullable
    @BindView(R.id.iv_6)
    MyImageView iv_6;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_takeover_video_detail;
    }

    @Override
    protected String getCommentTipSuffix() {
        return "评价时请上传下方视频和图片（点击图片保存到相册）。";
    }

    @Override
    protected String getCheckCourseText() {
        return "下载评价视频";
    }

    @Override
    protected void onCheckCourse() {
        String videoUrl = DatasManager.taskStatus.getVideo_url();
        // A task without a video only gets a toast; nothing is downloaded.
        if (StringUtils.isEmpty(videoUrl)) {
            RunUIToastUtils.setToast("该任务没有评价视频");
            return;
        }
        // A video_url that already starts with "http" is used as is; any other value is treated as
        // a path under Constant.IMAGE_URL. downFile then saves the file as .mp4 only when the full
        // URL ends in ".mp4", and as .jpg otherwise.
        TaskViewHelper.downFile(this, videoUrl.startsWith("http") ? videoUrl : Constant.IMAGE_URL + videoUrl);
    }

    @Override
    protected void initImages(List<String> images) {
        // With no sample pictures the whole picture block is hidden and the six slots are left
        // untouched.
        if (images == null || images.isEmpty()) {
            llo_images.setVisibility(View.GONE);
            return;
        }
        // Slots fill in order and pictures past the sixth are ignored. For example, four pictures
        // show iv_1 to iv_4 and hide iv_5 and iv_6. The slots are used without null checks, so the
        // layout must contain all six.
        MyImageView[] views = {iv_1, iv_2, iv_3, iv_4, iv_5, iv_6};
        for (int i = 0; i < views.length; i++) {
            if (i < images.size()) {
                final String url = Constant.IMAGE_URL + images.get(i);
                views[i].setVisibility(View.VISIBLE);
                views[i].setImageURI(Uri.parse(url));
                // url is a fresh final per iteration, so each slot downloads its own picture.
                views[i].setOnClickListener(v -> TaskViewHelper.downFile(this, url));
            } else {
                views[i].setVisibility(View.GONE);
            }
        }
    }
}
