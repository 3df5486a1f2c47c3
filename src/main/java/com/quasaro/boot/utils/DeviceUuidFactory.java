/*
 * Works out one id per installation and caches it in a static field shared by all instances. The
 * first constructor call loads the id from preferences, or derives it and saves it, and getID
 * returns the cached value.
 */
package com.quasaro.boot.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * A stable id for this installation: made once from ANDROID_ID (or at random when that is missing
 * or the known broken value) and kept in the app's preferences.
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    private static volatile String uuid;

    @SuppressLint("HardwareIds")
    public DeviceUuidFactory(Context context) {
        // Double-checked under the class lock with a volatile field, so concurrent first calls
        // compute and save the id only once.
        if (uuid != null) return;
        synchronized (DeviceUuidFactory.class) {
            if (uuid != null) return;
            SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
            String id = prefs.getString(PREFS_DEVICE_ID, null);
            if (id == null) {
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                try {
                    // nameUUIDFromBytes hashes the bytes, so the same ANDROID_ID always yields the
                    // same UUID.
                    id = androidId != null && !BROKEN_ANDROID_ID.equals(androidId)
                            ? UUID.nameUUIDFromBytes(androidId.getBytes("UTF-8")).toString()
                            : UUID.randomUUID().toString();
                } catch (UnsupportedEncodingException e) {
                    id = UUID.randomUUID().toString();
                }
                // apply writes asynchronously; meanwhile the static field holds the id for this
                // run.
                prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
            }
            uuid = id;
        }
    }

    public String getID() {
        return uuid;
    }
}
