/*
 * Stand-in for LeakCanary (com.squareup.leakcanary:leakcanary-android 1.6.3), a debug tool that watches for leaked
 * activities. The served 1.6.3 refuses a second install in one process ("buildAndInstall() should only be called
 * once"), and Robolectric creates the Application anew for every test in the same process, so the app could not
 * start twice. This stand-in keeps the app's call; it watches nothing.
 */
package com.squareup.leakcanary;

import android.app.Application;
import android.util.Log;

public final class LeakCanary {

    private LeakCanary() {
    }

    public static void install(Application application) {
        Log.d("LeakCanary", "leak watching is not part of this build");
    }
}
