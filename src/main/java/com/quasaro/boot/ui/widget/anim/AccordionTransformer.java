package com.quasaro.boot.ui.widget.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page change that folds the leaving page and unfolds the coming one from the shared edge, like
 * an accordion.
 */
public class AccordionTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setScaleX(1f);
            return;
        }
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setScaleX(position < 0 ? 1f + position : 1f - position);
    }
}
