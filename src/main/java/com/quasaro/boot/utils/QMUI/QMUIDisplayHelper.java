/*
 * Converts layout units to pixels and reads the screen width, both from the context's display
 * metrics.
 */
package com.quasaro.boot.utils.QMUI;

import android.content.Context;

/**
 * Screen measures.
 */
public class QMUIDisplayHelper {

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
