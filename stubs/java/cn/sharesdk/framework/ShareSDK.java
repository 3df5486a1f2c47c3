// A small stand-in for Mob's ShareSDK (cn.sharesdk.framework), which is not served on Maven
// Central, written from this app's calls. There is no share service here: starting and stopping
// are only recorded in the log.
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public class ShareSDK {

    private static final String TAG = "ShareSDK";

    public static void initSDK(Context context) {
        Log.i(TAG, "initSDK for " + context.getPackageName() + " (stand-in: no share service)");
    }

    public static void stopSDK() {
        Log.i(TAG, "stopSDK");
    }
}
