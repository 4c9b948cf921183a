/*
 * Stores and reads strings in the private kf_log SharedPreferences file; a missing key reads as an
 * empty string.
 */
package com.kf.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class LogText {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("kf_log", Context.MODE_PRIVATE);
    }

    public static String readCustomLog(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void saveCustomLog(Context context, String key, String value) {
        // apply writes to disk in the background, but later reads see the new value at once.
        preferences(context).edit().putString(key, value).apply();
    }
}
