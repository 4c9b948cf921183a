/*
 * Test harness that gives each test a fresh plug-in session against the in-process SdkServer. The
 * constructor clears the shared server's down and received sets and resets the MatrixChannel
 * singleton, the login flag and KFSDKUser state. It then points both SDK listeners at results.
 * Tests call user or pay methods and press() a dialog button. next() waits for the following
 * listener result, and posted() waits for a form to reach a server path.
 */
package com.kf.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Button;

import com.kf.framework.java.KFSDKPay;
import com.kf.framework.java.KFSDKUser;
import com.kf.server.SdkServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The game under Robolectric: the stand-in servers, an Activity, UserKF, PayKF and their results. */
class Game {
    /**
     * Static, so the server and its port are created once per JVM; each new Game only clears its
     * down and received sets.
     */
    static SdkServer server;
    final List<String> results = new ArrayList<String>();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final UserKF user = new UserKF(activity);
    final PayKF pay = new PayKF(activity);
    /**
     * Count of results already handed out by next(); entries at or past this index are still
     * pending.
     */
    private int taken;

    Game() throws Exception {
        if (server == null) {
            server = new SdkServer();
        }
        server.down.clear();
        server.received.clear();
        // A new channel and session, as in a new process.
        Field instance = MatrixChannel.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        UserKF.ifLogin = false;
        KFSDKUser.getInstance().setIsActive(false);
        KFSDKUser.getInstance().setTimeStr(null);
        KFSDKUser.getInstance().setListener(listener("user"));
        KFSDKPay.getInstance().setListener(listener("pay"));
    }

    private KFSDKUser.KFSDKListener listener(final String kind) {
        return new KFSDKUser.KFSDKListener() {
            @Override
            public void onCallBack(int code, String msg) {
                System.out.println("game: " + kind + " result " + code + " " + msg);
                results.add(kind + " " + code + " " + msg);
            }
        };
    }

    /**
     * Pumps the main looper and sleeps 20 ms per round, up to 500 rounds, stopping as soon as done
     * holds. It returns quietly on timeout, so callers must check the outcome themselves.
     */
    static void idle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    String next() throws InterruptedException {
        idle(() -> results.size() > taken);
        // On timeout it yields "no result" instead of throwing, so an assertEquals fails with a
        // readable value; taken only advances when a result exists.
        return results.size() > taken ? results.get(taken++) : "no result";
    }

    Map<String, String> posted(String path) throws InterruptedException {
        idle(() -> server.received.containsKey(path));
        // Gives null if nothing was posted to the path before the wait ran out.
        return server.received.get(path);
    }

    void init() throws InterruptedException {
        user.init(new Hashtable<String, String>());
        // Consumes the init result so that later next() calls see only the results of later steps.
        next();
    }

    void press(String text) {
        // Idling first runs posted tasks, so a dialog shown from one exists before the latest
        // dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Tries the three AlertDialog buttons, neutral (-3), negative (-2) and positive (-1), and
        // clicks the first whose text equals text.
        for (int which = -3; which < 0; which++) {
            Button button = dialog.getButton(which);
            if (button != null && text.contentEquals(button.getText())) {
                button.performClick();
                return;
            }
        }
        fail("no button " + text);
    }
}
