/*
 * Statistics that are sent without waiting for a result: each public record method posts its
 * params through record to a path named after the event, under one statistics base URL. Replies
 * are only logged at debug level and errors are ignored, so callers never learn the outcome.
 */
package com.kf.framework;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kf.framework.util.KFNetwork;
import com.kf.framework.volley.SDKRequestInstance;
import com.kf.utils.KFLog;

import org.json.JSONObject;

import java.util.HashMap;

public class StatisticWrapper {
    public static void recordLogin(HashMap<String, Object> params) {
        record("login", params);
    }

    public static void recordRoleUp(HashMap<String, Object> params) {
        record("roleup", params);
    }

    public static void recordRoleCreate(HashMap<String, Object> params) {
        record("rolecreate", params);
    }

    public static void recordBtnClicked(HashMap<String, Object> params) {
        record("btnclicked", params);
    }

    public static void recordPay(HashMap<String, Object> params) {
        record("pay", params);
    }

    public static void recordServerRoleInfo(HashMap<String, Object> params) {
        record("serverroleinfo", params);
    }

    private static void record(final String name, HashMap<String, Object> params) {
        // e.g. recordRoleUp posts to the base path followed by roleup/.
        String postURL = "https://d.gamesdk.example/sys/" + name + "/";
        KFNetwork.addRequest(SDKRequestInstance.postReq(":Volley:Tag:String", postURL, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responseInfo) {
                // The log text carries the event name, e.g. framework_record_loginResponse:
                // followed by the reply JSON.
                KFLog.d("framework_record_" + name + "Response:" + responseInfo.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }
}
