package com.quasaro.boot.ui.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.UmengMessageService;

/**
 * Receives the Umeng push messages (registered with PushAgent.setPushIntentServiceClass in the
 * Application). The app shows no custom push content; a message is only logged.
 */
public class UmengNotificationService extends UmengMessageService {

    private static final String TAG = "UmengNotification";

    @Override
    public void onMessage(Context context, Intent intent) {
        // The push SDK hands the message as JSON under the "body" extra.
        String body = intent == null ? null : intent.getStringExtra("body");
        Log.i(TAG, "push message: " + body);
    }
}
