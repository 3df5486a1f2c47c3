package com.quasaro.boot.ui.widget.flycodialog;

import android.content.Context;

/**
 * Status bar measurements.
 */
public class StatusBarUtils {

    /** The status bar's height in pixels (0 when the system does not tell it). */
    public static int getHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
