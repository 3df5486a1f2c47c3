package com.quasaro.boot.ui.fragment.taskSteps;

/**
 * 追评截图：after posting the follow-up comment the user uploads the comment and the order
 * detail. Sent as comment_img and order_img.
 */
public class TaskSecondComentScreenShotfragment extends TaskScreenShotStepFragment {

    @Override
    protected String getStepTitle() {
        return "追加评论并上传截图";
    }

    @Override
    protected String getStepTip() {
        return "追评提交后，在订单详情页点击【查看评价】截取追评内容，再截取订单详情页，分别上传。";
    }

    @Override
    protected String[] getSlotLabels() {
        return new String[]{"追评截图", "订单详情截图"};
    }

    @Override
    protected String[] getSlotKeys() {
        return new String[]{"comment_img", "order_img"};
    }
}
