package com.teldatro.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备唯一标识
 */
public class UniqueIDUtils {

    private static final String PREFS_NAME = "unique_id";
    private static final String KEY_UNIQUE_ID = "UNIQUE_ID";
    // The ANDROID_ID that a batch of old devices shares, so it identifies nothing.
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    private static String uniqueID;

    private UniqueIDUtils() {
    }

    /**
     * The ANDROID_ID when the device has a usable one, otherwise a random UUID. The first value is
     * stored, so the id stays the same for the life of the installation.
     */
    @SuppressLint("HardwareIds")
    public static synchronized String getUniqueID(Context context) {
        if (uniqueID != null) {
            return uniqueID;
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_UNIQUE_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id) || BROKEN_ANDROID_ID.equals(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            prefs.edit().putString(KEY_UNIQUE_ID, id).apply();
        }
        uniqueID = id;
        return id;
    }
}
