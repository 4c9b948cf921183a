/*
 * Static registry shared by the whole process. It holds a Hashtable of developer info pairs, which
 * the user-center screen reads, and one IActivityCallback. When that callback is set, onResume,
 * onPause, onStop and onDestroy are relayed to it.
 */
package com.kf.framework;

import java.util.Hashtable;

public class SDKPluginWrapper {
    private static final Hashtable<String, String> developerInfo = new Hashtable<String, String>();
    private static IActivityCallback activityCallback;

    public static void addDeveloperInfo(String key, String value) {
        // Hashtable rejects null keys and values with NullPointerException; a repeated key
        // replaces the old value.
        developerInfo.put(key, value);
    }

    public static Hashtable<String, String> getDeveloperInfo() {
        // Returns the live table itself, so callers can change it.
        return developerInfo;
    }

    public static void setActivityCallback(IActivityCallback callback) {
        // Replaces any earlier callback; null turns relaying off.
        activityCallback = callback;
    }

    public static void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public static void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public static void onStop() {
        if (activityCallback != null) {
            activityCallback.onStop();
        }
    }

    public static void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }
}
