/*
 * shouldFetchIp is true while no value is stored under ip in kf_log. currentTime gives whole
 * seconds since the epoch, e.g. 1999 ms gives 1.
 */
package com.kf.framework.util;

import android.content.Context;
import android.text.TextUtils;

import com.kf.utils.LogText;

public class CommonUtil {
    public static boolean shouldFetchIp(Context context) {
        return TextUtils.isEmpty(LogText.readCustomLog(context, "ip"));
    }

    public static long currentTime() {
        return System.currentTimeMillis() / 1000;
    }
}
