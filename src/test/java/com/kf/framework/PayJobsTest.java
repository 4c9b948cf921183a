/*
 * Robolectric tests of payment through PayKF against SdkServer. They cover a confirmed payment and
 * its status query, then cancelled, amountless and unknown orders. They also send the channel's
 * six record calls, with one server path failing.
 */
package com.kf.framework;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {
    private static HashMap<String, Object> amount(Object amount) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("amount", amount);
        return params;
    }

    @Test
    public void aPaidOrderHasTheServersNumberAndItsStatusCanBeAsked() throws Exception {
        Game game = new Game();
        game.init();
        game.pay.pay(amount(6));
        // The pay dialog shows the amount that was passed in params.
        assertEquals("支付金额:6", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        game.press("支付成功");
        assertEquals("pay 0 支付成功", game.next());
        // The order number PayKF keeps equals the orderid it posted to /pay/simulate/, so the
        // server's order_no carries through the confirm step.
        assertEquals(game.pay.getOrderNO(), Game.server.received.get("/pay/simulate/").get("orderid"));
        game.pay.getOrderInfo();
        assertEquals("pay 0 查询成功", game.next());
        assertEquals(1, game.pay.getOrderStatus());
        assertEquals("已支付", game.pay.getOrderStatusMessage());
    }

    @Test
    public void aCancelledRefusedOrUnknownOrderFails() throws Exception {
        Game game = new Game();
        game.init();
        game.pay.pay(amount(6));
        game.press("支付失败");
        assertEquals("pay 1 支付失败", game.next());
        // With no amount key, the server answers 缺少支付金额 and PayKF reports it as code 10.
        game.pay.pay(new HashMap<String, Object>());
        game.press("支付成功");
        assertEquals("pay 10 缺少支付金额", game.next());
        // After these failures the status query is answered 订单不存在 and reported as code 1.
        game.pay.getOrderInfo();
        assertEquals("pay 1 订单不存在", game.next());
    }

    @Test
    public void eachRecordReachesItsOwnPathAndAFailingServerChangesNothing() throws Exception {
        Game game = new Game();
        game.init();
        // Only /sys/pay/ answers 503, but its form still lands in received before the status is
        // chosen.
        Game.server.down.add("/sys/pay/");
        MatrixChannel channel = MatrixChannel.getInstance();
        channel.recordLogin(amount(1));
        channel.recordRoleUp(amount(2));
        channel.recordRoleCreate(amount(3));
        channel.recordBtnClicked(amount(4));
        channel.recordPay(amount(5));
        channel.recordServerRoleInfo(amount(6));
        String[] paths = {"login", "roleup", "rolecreate", "btnclicked", "pay", "serverroleinfo"};
        for (int i = 0; i < paths.length; i++) {
            // Each amount arrives as a form string: with i = 0, "1" is expected at /sys/login/.
            assertEquals("" + (i + 1), game.posted("/sys/" + paths[i] + "/").get("amount"));
        }
        // The single result is init's, so neither the records nor the failing /sys/pay/ post
        // report to the listener.
        assertEquals(1, game.results.size());
    }
}
