/*
 * Asks ActivityManager for this process's own state. It returns true only at
 * IMPORTANCE_FOREGROUND, so lower levels such as visible count as false.
 */
package com.kf.framework.util;

import android.app.ActivityManager;
import android.content.Context;

public class ForegroundChecker {
    public static boolean isInForeground(Context context) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(process);
        return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
