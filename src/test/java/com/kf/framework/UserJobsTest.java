/*
 * Robolectric tests of the user side against SdkServer. They cover login per simulated account,
 * refused and unreachable logins, account switching, logout and exit. They also cover the floating
 * menu and user center, play time saved across background and foreground, and init's fallbacks.
 * Most tests start from loggedIn(), which presses an account and expects code 2. Login state is
 * checked on both UserKF.ifLogin and MatrixChannel. The float menu is counted as the Button views
 * held by the window manager.
 */
package com.kf.framework;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.kf.framework.java.KFSDKUser;
import com.kf.utils.LogText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    /**
     * Collects the Button views in Robolectric's window manager; the tests count them as floating
     * menus, expecting 1 while shown and 0 once hidden.
     */
    private static List<View> menus(Game game) {
        List<View> menus = new ArrayList<View>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(game.activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view instanceof Button) {
                menus.add(view);
            }
        }
        return menus;
    }

    private static Game loggedIn(String account) throws Exception {
        Game game = new Game();
        game.init();
        game.user.login();
        game.press(account);
        assertEquals("user 2 登录成功", game.next());
        return game;
    }

    /**
     * True only when the UserKF flag and the channel both hold a login.
     */
    private static boolean logined() {
        return UserKF.ifLogin && MatrixChannel.getInstance().ismLogined();
    }

    @Test
    public void eachAccountLogsInWithItsOwnInfoAndTheNativeSideIsTold() throws Exception {
        // System.out is swapped for a UTF-8 buffer during login to catch what the InvokeNative
        // stub prints. It is restored before asserting, so later output prints normally.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        Game game = loggedIn("账号一");
        System.setOut(out);
        assertTrue(printed.toString("UTF-8").contains("native user com/kf/framework/UserKF 2 登录成功"));
        assertTrue(logined());
        assertEquals(1, menus(game).size());
        // The guid comes from the /user/verify answer: 账号一 maps to uid 10001 and 账号二 to 10002.
        assertEquals("10001", game.user.getUserInfo().getString("guid"));
        // A second Game resets the session, so the second account logs in fresh.
        assertEquals("10002", loggedIn("账号二").user.getUserInfo().getString("guid"));
    }

    @Test
    public void aRefusedOrUnreachableLoginFails() throws Exception {
        Game game = loggedIn("账号一");
        game.user.login();
        game.press("登录失败");
        assertEquals("user 3 登录失败", game.next());
        // A refused login clears both flags, even after an earlier success.
        assertFalse(UserKF.ifLogin || MatrixChannel.getInstance().ismLogined());
        Game.server.down.add("/user/verify");
        game.user.login();
        game.press("账号一");
        // The message carries status 503 and the Volley error, formatted by the error-listener
        // stub as "[code] error".
        assertEquals("user 3 登陆失败,网络错误 [503] com.android.volley.ServerError", game.next());
    }

    @Test
    public void changeAccountSwitchesOrLeavesTheLoginAsItWas() throws Exception {
        Game game = loggedIn("账号一");
        game.user.changeAccount();
        game.press("账号二");
        // Switching reports code 7 rather than login's 2, and the new account's guid replaces the
        // old one.
        assertEquals("user 7 登录成功", game.next());
        assertEquals("10002", game.user.getUserInfo().getString("guid"));
        game.user.changeAccount();
        game.press("切换失败");
        assertEquals("user 8 切换账号失败", game.next());
        // A failed switch, reported as code 8, keeps the previous login.
        assertTrue(logined());
    }

    @Test
    public void logoutIsReportedBeforeTheLoginIsCleared() throws Exception {
        Game game = loggedIn("账号一");
        final List<Boolean> seen = new ArrayList<Boolean>();
        // This listener replaces the Game's and records whether ifLogin was still set when logout
        // was reported.
        KFSDKUser.getInstance().setListener((code, msg) -> seen.add(UserKF.ifLogin));
        game.user.logout();
        assertEquals("[true]", seen.toString());
        assertFalse(UserKF.ifLogin || MatrixChannel.getInstance().ismLogined());
        assertEquals(0, menus(game).size());
    }

    @Test
    public void exitCanBeCancelledOrConfirmed() throws Exception {
        Game game = loggedIn("账号一");
        game.user.exitDialog();
        game.press("取消");
        assertEquals("user 9 取消退出", game.next());
        assertTrue(logined());
        game.user.exitDialog();
        game.press("退出");
        assertEquals("user 10 退出游戏", game.next());
        // Confirming exit clears UserKF's flag and the menu but leaves the channel logged in until
        // MatrixChannel.exit().
        assertFalse(UserKF.ifLogin);
        assertEquals(0, menus(game).size());
        assertTrue(MatrixChannel.getInstance().ismLogined());
        MatrixChannel.getInstance().exit();
        assertFalse(MatrixChannel.getInstance().ismLogined());
    }

    @Test
    public void theFloatMenuFollowsTheGameAndOpensTheUserCenter() throws Exception {
        Game game = loggedIn("账号一");
        // onPause hides the menu and onResume shows it again. A click then starts
        // KFFloatViewDetailActivity, built here from the recorded Intent.
        SDKPluginWrapper.onPause();
        assertEquals(0, menus(game).size());
        SDKPluginWrapper.onResume();
        menus(game).get(0).performClick();
        ViewGroup content = Robolectric.buildActivity(KFFloatViewDetailActivity.class,
                shadowOf(game.activity).getNextStartedActivity()).setup().get().findViewById(android.R.id.content);
        String center = ((TextView) content.getChildAt(0)).getText().toString();
        // The user center's first child is a TextView that lists the channel and its SDK version
        // and ends with the login state.
        assertTrue(center, center.contains("channel: matrix") && center.contains("channelSdkVersion: 3.0.1") && center.endsWith("已登录"));
        SDKPluginWrapper.onDestroy();
        assertEquals(0, menus(game).size());
    }

    @Test
    public void playTimeIsSavedWhenTheAppLeavesAndSentWhenItComesBack() throws Exception {
        Game game = new Game();
        game.init();
        SDKPluginWrapper.onResume();
        // Before any process info is set, onStop leaves the time log empty.
        SDKPluginWrapper.onStop();
        assertEquals("", LogText.readCustomLog(game.activity, "time"));
        // Marking this pid IMPORTANCE_CACHED makes the app count as backgrounded, so the next
        // onStop saves two numbers joined by "|".
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo();
        background.pid = Process.myPid();
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(game.activity.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(background));
        SDKPluginWrapper.onStop();
        String first = LogText.readCustomLog(game.activity, "time");
        assertTrue(first, first.matches("\\d+\\|\\d+"));
        SDKPluginWrapper.onResume();
        // On return, the saved value is posted unchanged as timestamp to /sys/gamedeactivate/.
        assertEquals(first, game.posted("/sys/gamedeactivate/").get("timestamp"));
        // Waits, up to idle's limit, for the log to be emptied after sending, before leaving the
        // app again.
        Game.idle(() -> LogText.readCustomLog(game.activity, "time").isEmpty());
        SDKPluginWrapper.onStop();
        String next = LogText.readCustomLog(game.activity, "time");
        assertTrue(next, next.matches("\\d+\\|\\d+"));
    }

    @Test
    public void initReportsTheGameStartOrGoesOnThroughTheTemporarySession() throws Exception {
        Game game = new Game();
        game.init();
        // Read straight from results, since init() already waited for this entry.
        assertEquals("user 0 无需更新", game.results.get(0));
        // gamestart carries as cood the address that /sys/net/ answered with.
        assertEquals("127.0.0.1", game.posted("/sys/gamestart/").get("cood"));
        Game.server.down.add("/sys/version/");
        // Clearing mInited lets init run again on the same channel. With /sys/version/ down, it
        // goes on with a temporary session from /user/tmpuser/.
        MatrixChannel.getInstance().setmInited(false);
        game.init();
        assertEquals("user 0 临时会话", game.results.get(1));
        Game.server.down.add("/user/tmpuser/");
        MatrixChannel.getInstance().setmInited(false);
        game.init();
        // With both paths down, init reports code 1.
        assertEquals("user 1 初始化失败,网络错误", game.results.get(2));
    }
}
