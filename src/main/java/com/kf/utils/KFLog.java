/*
 * Writes debug messages to logcat under the fixed tag KFLog.
 */
package com.kf.utils;

import android.util.Log;

public class KFLog {
    public static void d(String msg) {
        Log.d("KFLog", msg);
    }
}
