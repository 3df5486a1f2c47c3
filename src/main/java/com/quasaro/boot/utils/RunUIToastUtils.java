package com.quasaro.boot.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.quasaro.boot.common.QuasaroApplication;

/**
 * Short toasts that can be asked for from any thread; they are shown on the main thread.
 */
public class RunUIToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void setToast(final String text) {
        if (text == null) return;
        MAIN.post(() -> Toast.makeText(QuasaroApplication.getAppContext(), text, Toast.LENGTH_SHORT).show());
    }

    public static void setToast(final int resId) {
        MAIN.post(() -> Toast.makeText(QuasaroApplication.getAppContext(), resId, Toast.LENGTH_SHORT).show());
    }
}
