/*
 * Sends the framework's user and session requests through KFNetwork as POST requests and maps
 * their failures onto the action result codes below. Initialization either fetches an IP address
 * first or goes straight to the game start report, whose request carries the saved ip value; the
 * version check falls back to creating a temporary session when it errors. The simulated login,
 * verification and access token requests report network errors to the caller's UserCallback as
 * ACTION_RET_LOGIN_FAIL. onResume and onStop keep a running string of active time ranges in
 * KFSDKUser and in the saved time log, which sendTimeToServer posts.
 */
package com.kf.framework;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volleyplus.a.a;
import com.android.volleyplus.a.b;
import com.kf.framework.listener.AccessTokenListener;
import com.kf.framework.listener.IpInitListener;
import com.kf.framework.listener.InitRequestListener;
import com.kf.framework.listener.SdkVersionListener;
import com.kf.framework.listener.SimulateLoginListener;
import com.kf.framework.listener.GameStartListener;
import com.kf.framework.listener.VerifyLoginListener;
import com.kf.framework.callback.InitCallback;
import com.kf.framework.callback.UserCallback;
import com.kf.framework.callback.VerifyUserCallback;
import com.kf.framework.java.KFSDKUser;
import com.kf.framework.util.CommonUtil;
import com.kf.framework.util.ErrorListenerUtil;
import com.kf.framework.util.ForegroundChecker;
import com.kf.framework.util.KFNetwork;
import com.kf.framework.volley.SDKRequestInstance;
import com.kf.utils.KFLog;
import com.kf.utils.LogText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserWrapper {
    private static final String TAG = "UserWrapper";
    /**
     * These codes go to the action callbacks, and onActionResult also sends them as ret to the
     * native side, so changing a value changes what every listener receives.
     */
    public static final int ACTION_RET_INIT_SUCCESS = 0;
    public static final int ACTION_RET_INIT_FAIL = 1;
    public static final int ACTION_RET_LOGIN_SUCCESS = 2;
    public static final int ACTION_RET_LOGIN_FAIL = 3;
    public static final int ACTION_RET_LOGOUT_SUCCESS = 4;
    public static final int ACTION_RET_LOGOUT_FAIL = 5;
    public static final int ACTION_RET_LOGOUT_CANCEL = 6;
    public static final int ACTION_RET_CHANGE_ACCOUNT_SUCCESS = 7;
    public static final int ACTION_RET_CHANGE_ACCOUNT_FAIL = 8;
    public static final int ACTION_RET_EXIT_CANCEL = 9;
    public static final int ACTION_RET_EXIT_SUCCESS = 10;
    public static final int ACTION_RET_EXIT_FAIL = 11;

    /**
     * Asks the server for a temporary user session and posts no parameters. Answers go to
     * InitRequestListener; network errors go to callback as ACTION_RET_INIT_FAIL.
     */
    public static void produceSession(InitCallback callback) {
        // 请求临时用户会话
        String tag_string_req = ":Volley:Tag:String";
        Map<String, String> paramsMap = new HashMap<String, String>();
        String postURL = "https://z.gamesdk.example/user/tmpuser/";
        KFNetwork.addRequest(SDKRequestInstance.postReq(tag_string_req, postURL, paramsMap, new InitRequestListener(callback), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFail(ACTION_RET_INIT_FAIL, "初始化失败,网络错误");
            }
        }));
    }

    public static void verifyUser(JSONObject original, UserCallback callback, VerifyUserCallback verifyCallback) {
        String tag_string_req = ":Volley:Tag:String";
        Map<String, String> paramsMap = new HashMap<String, String>();
        String postURL = "https://z.gamesdk.example/user/verify";
        // The original object is sent as Base64 text; a null original is encoded as the word null
        // because String.valueOf turns null into that text, and the DEFAULT flag adds line breaks
        // to the encoding.
        paramsMap.put("data", new String(Base64.encode(String.valueOf(original).getBytes(), Base64.DEFAULT)));
        // The override appends the text that b.a builds from resultCode and error to the login
        // failure message; server answers go to VerifyLoginListener along with both callbacks.
        Response.ErrorListener errorListener = new b.a().a(2).a(new a() {
            @Override
            public void a(boolean isTimeOut, int resultCode, VolleyError error) {
                String errorInfo = b.a(resultCode, error);
                callback.onFail(UserWrapper.ACTION_RET_LOGIN_FAIL, "登陆失败,网络错误 " + errorInfo);
            }
        }).a().a();
        KFNetwork.addRequest(SDKRequestInstance.postReq(tag_string_req, postURL, paramsMap,
                new VerifyLoginListener(original, callback, verifyCallback), errorListener));
    }

    /**
     * Posts uid and the Base64 form of original; unlike verifyUser, original must not be null,
     * since toString is called on it directly.
     */
    public static void getAccessToken(String uid, JSONObject original, UserCallback callback) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        String postURL = "https://z.gamesdk.example/oauth/request";
        paramsMap.put("guid", uid);
        paramsMap.put("original", new String(Base64.encode(original.toString().getBytes(), Base64.DEFAULT)));
        // AccessTokenListener receives the server answer; errors report login failure without
        // extra detail.
        KFNetwork.addRequest(SDKRequestInstance.postReq(":Volley:Tag:String", postURL, paramsMap,
                new AccessTokenListener(callback), ErrorListenerUtil.create(new a() {
            @Override
            public void a(boolean isTimeOut, int resultCode, VolleyError error) {
                callback.onFail(UserWrapper.ACTION_RET_LOGIN_FAIL, "登陆失败,网络错误");
            }
        })));
    }

    public static void init(Activity activity, InitCallback callback) {
        // Only one request goes out per call: either the IP request, whose answer goes to
        // IpInitListener, or the game start report.
        if (CommonUtil.shouldFetchIp(activity)) {
            Map<String, String> paramsMap = new HashMap<String, String>();
            String postURL = "https://d.gamesdk.example/sys/net/";
            Response.ErrorListener errorListener = new b.a().a(2).a(new a() {
                @Override
                public void a(boolean isTimeOut, int resultCode, VolleyError error) {
                    String errorInfo = b.a(resultCode, error);
                    callback.onFail(UserWrapper.ACTION_RET_INIT_FAIL, "初始化获取IP地址失败 " + errorInfo);
                }
            }).a().a();
            KFNetwork.addRequest(SDKRequestInstance.postReq(":Volley:Tag:String", postURL, paramsMap,
                    new IpInitListener(callback), errorListener));
        } else {
            gameStart(callback);
        }
    }

    public static void gameStart(InitCallback callback) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        String postURL = "https://d.gamesdk.example/sys/gamestart/";

        // cood carries the value saved under the ip key in the custom log, the same key that
        // sendTimeToServer reads.
        paramsMap.put("cood", LogText.readCustomLog(KFApplication.getInstance(), "ip"));
        Response.ErrorListener errorListener = new b.a().a(2).a(new a() {
            @Override
            public void a(boolean isTimeOut, int resultCode, VolleyError error) {
                String errorInfo = b.a(resultCode, error);
                callback.onFail(UserWrapper.ACTION_RET_INIT_FAIL, "进入游戏失败 " + errorInfo);
            }
        }).a().a();
        // GameStartListener gets no callback, so callback hears from this request only when it
        // errors.
        KFNetwork.addRequest(SDKRequestInstance.postReq(":Volley:Tag:String", postURL, paramsMap,
                new GameStartListener(), errorListener));
    }

    /**
     * 检查SDK版本, 请求失败时生成临时会话
     */
    public static void checkSdkVersionAndNeedUpdate(final Activity activity, final InitCallback callback) {
        String tag_string_req = ":Volley:Tag:String";
        Map<String, String> paramsMap = new HashMap<String, String>();
        String postURL = "https://z.gamesdk.example/sys/version/";
        // SdkVersionListener handles the answer; a network error falls back to produceSession with
        // the same callback, so initialization can go on without a version answer.
        KFNetwork.addRequest(SDKRequestInstance.postReq(tag_string_req, postURL, paramsMap, new SdkVersionListener(activity, callback), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UserWrapper.produceSession(callback);
            }
        }));
    }

    /**
     * 进行登录
     */
    public static void simulateLogin(int type, UserCallback callback) {
        String tag_string_req = ":Volley:Tag:String";
        // The type is posted in an Integer map; MatrixChannel passes 0 or 1 for its two test
        // accounts.
        Map<String, Integer> map = new HashMap<String, Integer>();
        String postURL = "https://z.gamesdk.example/user/simulate/";
        map.put("type", type);
        KFNetwork.addRequest(SDKRequestInstance.postReq(tag_string_req, postURL, map, new SimulateLoginListener(callback), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFail(ACTION_RET_LOGIN_FAIL, "模拟登陆失败");
            }
        }));
    }

    /**
     * Notifies the Java listener set on KFSDKUser if there is one, and the native side in every
     * case, which gets the action's runtime class name in slash form: a class
     * com.kf.framework.UserKF is sent as com/kf/framework/UserKF.
     */
    public static void onActionResult(IUser action, int ret, String msg) {
        if (KFSDKUser.getInstance().getListener() != null) {
            KFSDKUser.getInstance().getListener().onCallBack(ret, msg);
        }
        InvokeNative.nativeUserCallBack(action.getClass().getName().replace(".", "/"), ret, msg);
    }

    /**
     * Nothing happens on pause; the time range is closed in onStop instead.
     */
    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
        // Runs only when the user is marked inactive, so repeated resumes with no stop in between
        // do nothing. A non-empty time string holds ranges not yet sent: it is posted and then
        // replaced by the current time, which starts the new range.
        if (!KFSDKUser.getInstance().isActive()) {
            if (!TextUtils.isEmpty(KFSDKUser.getInstance().getTimeStr())) {
                sendTimeToServer(KFSDKUser.getInstance().getTimeStr());
                KFSDKUser.getInstance().setTimeStr(CommonUtil.currentTime() + "");
            } else {
                KFSDKUser.getInstance().setTimeStr(CommonUtil.currentTime() + "");
            }
            KFSDKUser.getInstance().setIsActive(true);
        }
    }

    public static void onStop(final Activity activity) {
        // Timing stops only once the whole app has left the foreground, not on every activity
        // stop; the user is marked inactive even when no time string exists.
        if (!ForegroundChecker.isInForeground(activity)) {
            if (KFSDKUser.getInstance().getTimeStr() != null) {
                // Closes the range as start|end and puts any saved ranges in front with a comma: a
                // current 100 ending at 160, with 50|80 saved, becomes 50|80,100|160, which is
                // saved back and sent on the next resume.
                KFSDKUser.getInstance().setTimeStr(KFSDKUser.getInstance().getTimeStr() + "|" + CommonUtil.currentTime());
                String timeStr = LogText.readCustomLog(activity, "time");
                if (null != timeStr && !"".equals(timeStr)) {
                    KFSDKUser.getInstance().setTimeStr(timeStr + "," + KFSDKUser.getInstance().getTimeStr());
                }
                LogText.saveCustomLog(activity, "time", KFSDKUser.getInstance().getTimeStr());
            }
            KFSDKUser.getInstance().setIsActive(false);
        }
    }

    /**
     * Sends the recorded session times. The serverno, userMark and rolemark values are fixed at
     * "1". A response clears the saved times; after an error they stay and are sent again.
     */
    public static void sendTimeToServer(String timeStr) {
        String tag_string_req = ":Volley:Tag:String";
        Map<String, String> paramsMap = new HashMap<String, String>();
        String postURL = "https://d.gamesdk.example/sys/gamedeactivate/";

        // Ranges arrive joined as onStop built them, such as 50|80,100|160, and go out as the
        // timestamp field.
        paramsMap.put("cood", LogText.readCustomLog(KFApplication.getInstance(), "ip"));
        paramsMap.put("timestamp", timeStr);
        paramsMap.put("serverno", "1");
        paramsMap.put("userMark", "1");
        paramsMap.put("rolemark", "1");
        KFNetwork.addRequest(SDKRequestInstance.postReq(tag_string_req, postURL, paramsMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responseInfo) {
                KFLog.d("framework_sendTimeToServerResponse:" + responseInfo.toString());
                // Clearing the saved log means the next onStop saves only the new range; onResume
                // resets the in-memory string right after calling this method.
                LogText.saveCustomLog(KFApplication.getInstance(), "time", "");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }
}
