package com.quasaro.boot.utils;

import android.content.Context;

/**
 * Remembers which screens have shown their first-visit guide.
 */
public class GuideRecordUtil {

    private static final String PREFS = "guide_record";

    /** Whether the guide of this screen has not been shown yet. */
    public static boolean isFirstEnter(Context context, String screen) {
        return !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(screen, false);
    }

    /** Marks the guide of this screen as shown. */
    public static void setGuided(Context context, String screen) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(screen, true).apply();
    }
}
