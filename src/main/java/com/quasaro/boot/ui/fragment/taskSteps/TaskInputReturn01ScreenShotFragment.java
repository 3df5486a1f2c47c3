package com.quasaro.boot.ui.fragment.taskSteps;

/**
 * 回访第一天：collect the goods and add it to the cart without ordering, then upload both
 * screenshots. Sent as collect_img and cart_img.
 */
public class TaskInputReturn01ScreenShotFragment extends TaskScreenShotStepFragment {

    @Override
    protected String getStepTitle() {
        return "收藏商品并加入购物车，上传截图";
    }

    @Override
    protected String getStepTip() {
        return "浏览商品详情3分钟以上，收藏商品并加入购物车，<font color='#FF4500'>今天不要下单</font>；"
                + "然后上传收藏成功和购物车的截图。";
    }

    @Override
    protected String[] getSlotLabels() {
        return new String[]{"收藏截图", "购物车截图"};
    }

    @Override
    protected String[] getSlotKeys() {
        return new String[]{"collect_img", "cart_img"};
    }
}
