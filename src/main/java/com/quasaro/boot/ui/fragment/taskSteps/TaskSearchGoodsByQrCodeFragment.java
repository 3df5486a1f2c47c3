package com.quasaro.boot.ui.fragment.taskSteps;

import com.quasaro.boot.common.DatasManager;

/**
 * 扫二维码找到商品：shows the task's QR code, which the user scans with the platform app.
 */
public class TaskSearchGoodsByQrCodeFragment extends TaskSearchGoodsBaseFragment {

    @Override
    protected String getStepTitle() {
        return "打开" + DatasManager.taskStatus.getRealPlatName() + "APP，扫描二维码找到商品";
    }

    @Override
    protected String getStepTip() {
        return "截屏保存下方二维码，打开" + DatasManager.taskStatus.getRealPlatName()
                + "APP的【扫一扫】，从相册中选择该截图即可打开商品。";
    }

    @Override
    protected String getQrImage() {
        return DatasManager.taskStatus.getQr_img();
    }
}
