package com.quasaro.boot.ui.fragment.taskSteps;

/**
 * 竞品任务第一天最后一步：browse two other goods of the shop and upload a screenshot of each. Sent
 * as shop_goods_img1 and shop_goods_img2.
 */
public class TaskCompetingDay1BrowseShopGoodsFragment extends TaskScreenShotStepFragment {

    @Override
    protected String getStepTitle() {
        return "浏览店铺其他商品并截图";
    }

    @Override
    protected String getStepTip() {
        return "从任务商品进入店铺，任意浏览店铺内其他2件商品，每件浏览3分钟以上，"
                + "<font color='#FF4500'>今天不要下单</font>；分别上传两件商品的浏览截图。";
    }

    @Override
    protected String[] getSlotLabels() {
        return new String[]{"店铺商品截图1", "店铺商品截图2"};
    }

    @Override
    protected String[] getSlotKeys() {
        return new String[]{"shop_goods_img1", "shop_goods_img2"};
    }
}
