/*
 * Lifecycle hooks that an activity forwards to an SDK implementation; SDKPluginWrapper relays
 * onResume, onPause, onStop and onDestroy to the one registered instance.
 */
package com.kf.framework;

import android.content.Intent;
import android.content.res.Configuration;

public interface IActivityCallback {
    void onResume();

    void onRestart();

    void onStop();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onPause();

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void onDestroy();
}
