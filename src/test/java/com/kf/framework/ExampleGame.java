/*
 * Runs one whole game session through the plug-in under Robolectric. It initialises, logs in by
 * pressing an account in the SDK's dialog, and pays 6, confirmed in the pay dialog. It then
 * queries the order, logs out, confirms exit and ends the lifecycle. After each step that reports
 * to a listener, next() waits for that result.
 */
package com.kf.framework;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * A game's session with the plug-in, against the stand-in servers: mvn -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    @Test
    public void play() throws Exception {
        Game game = new Game();
        game.init();
        // The game's Activity hands its lifecycle on to SDKPluginWrapper.
        SDKPluginWrapper.onResume();

        game.user.login();
        game.press("账号一");
        game.next();
        System.out.println("game: user info " + game.user.getUserInfo());

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("amount", 6);
        game.pay.pay(params);
        game.press("支付成功");
        game.next();
        System.out.println("game: order " + game.pay.getOrderNO());
        game.pay.getOrderInfo();
        game.next();
        System.out.println("game: order status " + game.pay.getOrderStatus() + " " + game.pay.getOrderStatusMessage());

        game.user.logout();
        game.next();
        game.user.exitDialog();
        game.press("退出");
        game.next();
        // The exit dialog alone leaves MatrixChannel logged in, as UserJobsTest checks, so the
        // channel session is ended here.
        MatrixChannel.getInstance().exit();
        SDKPluginWrapper.onPause();
        SDKPluginWrapper.onStop();
        SDKPluginWrapper.onDestroy();
    }
}
