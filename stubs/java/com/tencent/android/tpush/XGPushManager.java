// A small stand-in for Tencent's XG push SDK (com.tencent.android.tpush), which is not served on
// Maven Central, written from this app's calls. There is no push service here: registering only
// logs.
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public class XGPushManager {

    private static final String TAG = "XGPushManager";

    public static void registerPush(Context context, String account) {
        Log.i(TAG, "registerPush account=" + account + " (stand-in: no push service)");
    }
}
