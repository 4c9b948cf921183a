package com.kf.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the SDK's servers: started in-process on a free port, it points kf.server at itself
 * and answers from what was posted. received has the last form of each path; down paths answer 503.
 */
public class SdkServer {
    public final Map<String, Map<String, String>> received = new ConcurrentHashMap<>();
    public final Set<String> down = ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> orders = new ConcurrentHashMap<>();

    public SdkServer() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("kf.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv[1], UTF_8));
            }
        }
        received.put(path, form);
        byte[] body = "down".getBytes();
        int status = 503;
        if (!down.contains(path)) {
            try {
                body = answer(path, form, exchange.getRemoteAddress().getAddress().getHostAddress()).toString().getBytes(UTF_8);
                status = 200;
            } catch (Exception e) {
                status = 500;
            }
        }
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JSONObject answer(String path, Map<String, String> form, String caller) throws Exception {
        JSONObject data = new JSONObject();
        String orderNo = form.get("orderid");
        Integer order = orderNo == null ? null : orders.get(orderNo);
        switch (path) {
            case "/sys/version/":
                return ok("无需更新", data.put("update", 0));
            case "/user/tmpuser/":
                return ok("临时会话", data.put("guid", "tmp" + System.nanoTime()));
            case "/sys/net/":
                return ok("ok", data.put("ip", caller));
            case "/user/simulate/":
                int type = Integer.parseInt(form.get("type"));
                return type == 0 || type == 1 ? ok("ok", data.put("uid", 10001 + type)) : fail("未知账号");
            case "/user/verify":
                int uid = new JSONObject(new String(Base64.getMimeDecoder().decode(form.get("data")), UTF_8)).optInt("uid");
                return uid == 10001 || uid == 10002 ? ok("校验成功", data.put("guid", "" + uid)) : fail("账号校验失败");
            case "/oauth/request":
                String guid = form.get("guid");
                return guid.matches("1000[12]") ? ok("登录成功", data.put("guid", guid).put("access_token", "t" + System.nanoTime())) : fail("未知用户");
            case "/pay/order/":
                if (form.get("amount") == null) {
                    return fail("缺少支付金额");
                }
                orderNo = "KF" + System.nanoTime();
                orders.put(orderNo, 0);
                return ok("下单成功", data.put("order_no", orderNo));
            case "/pay/simulate/":
                if (order == null) {
                    return fail("订单不存在");
                }
                orders.put(orderNo, 1);
                return ok("支付成功", data);
            case "/pay/query/":
                return order == null ? fail("订单不存在") : ok("查询成功", data.put("status", order).put("desc", order == 1 ? "已支付" : "未支付"));
            default:
                // /sys/gamestart/, /sys/gamedeactivate/ and the records are accepted as posted.
                return ok("ok", data);
        }
    }

    private static JSONObject ok(String msg, JSONObject data) throws Exception {
        return new JSONObject().put("code", 0).put("msg", msg).put("data", data);
    }

    private static JSONObject fail(String msg) throws Exception {
        return new JSONObject().put("code", 1).put("msg", msg);
    }
}
