package com.quasaro.boot.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Starts another installed app.
 */
public class OtherApp {

    /** Opens the app's launcher screen; a toast when it cannot be started. */
    public static void doStartApplicationWithPackageName(String packageName, Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            RunUIToastUtils.setToast("无法打开该应用");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
