/*
 * Logs the game-start reply at debug level and does nothing else; no callback is told.
 */
package com.kf.framework.listener;

import com.android.volley.Response;
import com.kf.utils.KFLog;

import org.json.JSONObject;

public class GameStartListener implements Response.Listener<JSONObject> {
    @Override
    public void onResponse(JSONObject responseInfo) {
        KFLog.d("framework_gameStartResponse:" + responseInfo.toString());
    }
}
