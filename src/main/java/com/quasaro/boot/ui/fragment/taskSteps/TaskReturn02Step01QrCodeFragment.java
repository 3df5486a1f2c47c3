package com.quasaro.boot.ui.fragment.taskSteps;

import com.quasaro.boot.common.DatasManager;

/**
 * 回访第二天第一步（二维码）：find again the goods added to the cart on day 1; the QR code as
 * fallback.
 */
public class TaskReturn02Step01QrCodeFragment extends TaskSearchGoodsBaseFragment {

    @Override
    protected String getStepTitle() {
        return "打开" + DatasManager.taskStatus.getRealPlatName() + "APP，找到第一天加购的商品";
    }

    @Override
    protected String getStepTip() {
        return "在购物车（或收藏夹）中找到第一天加入的任务商品；找不到时截屏保存下方二维码，用"
                + DatasManager.taskStatus.getRealPlatName() + "APP的【扫一扫】从相册中识别。";
    }

    @Override
    protected String getQrImage() {
        return DatasManager.taskStatus.getQr_img();
    }
}
