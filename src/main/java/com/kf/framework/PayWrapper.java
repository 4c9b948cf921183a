/*
 * Talks to the payment server. getOrderId, simulatePay and getOrderInfo each post form fields
 * through post to a path under one base URL and read the JSON reply's code. A code of 0 calls the
 * callback's success method with 0, and any other code calls its failure method with 1; both pass
 * the reply's msg. A network error is turned into a reply holding only msg, so it takes the
 * failure branch. onPayResult hands a finished payment's result to the listener set on KFSDKPay
 * and to InvokeNative.nativePayCallBack.
 */
package com.kf.framework;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kf.framework.callback.OrderCallback;
import com.kf.framework.callback.OrderInfoCallback;
import com.kf.framework.callback.PayCallback;
import com.kf.framework.java.KFSDKPay;
import com.kf.framework.util.KFNetwork;
import com.kf.framework.volley.SDKRequestInstance;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PayWrapper {
    public static void getOrderId(HashMap<String, Object> params, final OrderCallback callback) {
        post("order", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optInt defaults to -1, so a reply without a code, such as the one post builds on
                // a network error, counts as failure.
                if (response.optInt("code", -1) != 0) {
                    callback.getOrderFail(1, response.optString("msg"));
                    return;
                }
                HashMap<String, Object> orderInfo = new HashMap<String, Object>();
                // A successful reply must carry a data object. Each of its keys is copied with its
                // raw JSON value, e.g. {"orderid":"A1","amount":6} gives a map with those two
                // entries.
                JSONObject data = response.optJSONObject("data");
                for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    orderInfo.put(key, data.opt(key));
                }
                callback.getOrderSuccess(0, orderInfo);
            }
        });
    }

    public static void simulatePay(final HashMap<String, Object> map, final PayCallback callback) {
        post("simulate", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response.optInt("code", -1) == 0) {
                    // The caller's own map goes back on both branches, so the caller can match the
                    // result to its request.
                    callback.onSuccess(0, response.optString("msg"), map);
                } else {
                    callback.onFail(1, response.optString("msg"), map);
                }
            }
        });
    }

    public static void getOrderInfo(String orderNO, final OrderInfoCallback callback) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        // Sent as the single form field orderid.
        paramsMap.put("orderid", orderNO);
        post("query", paramsMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response.optInt("code", -1) == 0) {
                    // Passes the whole reply, not only its data part.
                    callback.success(0, response.optString("msg"), response);
                } else {
                    callback.fail(1, response.optString("msg"));
                }
            }
        });
    }

    // A network error reaches listener as a failed answer.
    private static void post(String path, Map<String, ?> params, final Response.Listener<JSONObject> listener) {
        // e.g. path "query" posts to the base path followed by query/.
        String postURL = "https://z.gamesdk.example/pay/" + path + "/";
        KFNetwork.addRequest(SDKRequestInstance.postReq(":Volley:Tag:String", postURL, params, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The built object has only msg, so optInt("code", -1) gives -1 in every listener
                // here.
                listener.onResponse(new JSONObject(Collections.singletonMap("msg", "网络错误")));
            }
        }));
    }

    public static void onPayResult(IPay action, int ret, String msg) {
        if (KFSDKPay.getInstance().getListener() != null) {
            // The listener, if one is set, is told first; the native call below runs on every
            // call.
            KFSDKPay.getInstance().getListener().onCallBack(ret, msg);
        }
        // Class name in slash form, e.g. com.kf.framework.PayKF becomes com/kf/framework/PayKF.
        InvokeNative.nativePayCallBack(action.getClass().getName().replace(".", "/"), ret, msg);
    }
}
