package com.quasaro.boot.ui.fragment.taskSteps;

/**
 * Added after the goods check when the task has is_video "1": the user watches the goods' main
 * video and uploads a screenshot of it. Sent as video_img.
 */
public class TaskInputVideoScreenShotFragment extends TaskScreenShotStepFragment {

    @Override
    protected String getStepTitle() {
        return "观看商品主图视频并截图";
    }

    @Override
    protected String getStepTip() {
        return "在商品详情页播放主图视频，完整观看后截图上传（截图需显示视频播放进度）。";
    }

    @Override
    protected String[] getSlotLabels() {
        return new String[]{"视频截图"};
    }

    @Override
    protected String[] getSlotKeys() {
        return new String[]{"video_img"};
    }
}
