/*
 * IP step of init: on code 0 it stores data.ip in the kf_log preferences, which makes
 * CommonUtil.shouldFetchIp false from then on, and continues with UserWrapper.gameStart; any other
 * code fails init.
 */
package com.kf.framework.listener;

import com.android.volley.Response;
import com.kf.framework.KFApplication;
import com.kf.framework.UserWrapper;
import com.kf.framework.callback.InitCallback;
import com.kf.utils.LogText;

import org.json.JSONObject;

public class IpInitListener implements Response.Listener<JSONObject> {
    private final InitCallback callback;

    public IpInitListener(InitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response.optInt("code", -1) == 0) {
            // Needs KFApplication.onCreate to have run and the reply to carry a data object.
            LogText.saveCustomLog(KFApplication.getInstance(), "ip", response.optJSONObject("data").optString("ip"));
            UserWrapper.gameStart(callback);
        } else {
            callback.onFail(UserWrapper.ACTION_RET_INIT_FAIL, response.optString("msg"));
        }
    }
}
