/*
 * STAND-IN: a small working replacement for the light-meter app's HTTP server, which cannot be
 * had. It serves the endpoints of com.bradafen.meter.network.ApiService on 127.0.0.1 only, keeps
 * users, tokens, orders and feedback in memory, and reads ad config, version and protocol info,
 * products and plants from its data file /server/meter-server.json on the classpath.
 *
 * Every answer is BaseResult JSON: {"code":0,"data":...} on success, or {"code":N,"msg":"..."}:
 * 1000 unknown or missing token, 1001 bad or missing parameter, 1002 unknown product,
 * 1003 unknown order. An unknown path gets HTTP 404, a method other than GET/POST HTTP 405.
 * Parameters come from the query string and from application/x-www-form-urlencoded bodies.
 * Only the JDK (com.sun.net.httpserver) and Gson are used. POST /stub/settings (key, value) lets a
 * test replace one entry of the data file's settings (adConfig, appVersion, ...) while it runs; it
 * answers with the entry it replaced.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class MeterServer {

    static final int TOKEN_UNKNOWN = 1000, BAD_PARAM = 1001, UNKNOWN_PRODUCT = 1002, UNKNOWN_ORDER = 1003;

    /** JSON shape of the app's User (userId, userName, avatarUrl, userType, accessToken). */
    static final class User {
        String userId;
        String userName;
        String avatarUrl;
        int userType;
        String accessToken;
        transient String openId;
        transient boolean vip;
        transient final List<Feedback> feedback = new ArrayList<>();
    }

    /** JSON shape of the app's Feedback; type 2 = written by the user. */
    static final class Feedback {
        String content;
        long timeStamp;
        int type = 2;
    }

    /** JSON shape of the app's OrderParams. */
    static final class OrderParams {
        String orderId, orderParams, appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;
        Object info;
    }

    /** An order as the server keeps it. */
    static final class Order {
        String orderId, productId, price, userId;
        int payType;
        boolean paid;
        OrderParams params;
    }

    /** Thrown by a handler to answer with an error code. */
    static final class ApiError extends RuntimeException {
        final int code;
        private static final long serialVersionUID = 1L;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    /** One request: its parameters (query and form body) and headers. */
    record Request(Map<String, String> params, HttpExchange exchange) {
        String param(String name) { return params.getOrDefault(name, ""); }
        String header(String name) {
            String v = exchange.getRequestHeaders().getFirst(name);
            return v == null ? "" : v.trim();
        }
        String required(String name) {
            String v = param(name).trim();
            if (v.isEmpty()) throw new ApiError(BAD_PARAM, "missing parameter " + name);
            return v;
        }
        int requiredInt(String name) {
            String v = required(name);
            try { return Integer.parseInt(v); } catch (NumberFormatException e) {
                throw new ApiError(BAD_PARAM, "parameter " + name + " is not a number: " + v);
            }
        }
    }

    interface Handler { Object handle(Request r); }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, User> usersByLogin = new HashMap<>();   // "userType:openId" -> user
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int nextUserId;
    private long nextOrderNo = 1;

    private MeterServer(int port) throws IOException {
        data = loadData();
        nextUserId = data.getAsJsonObject("users").get("firstUserId").getAsInt();
        routes.put("/api/adconfig", this::adConfig);
        routes.put("/api/appversion", r -> data.get("appVersion"));
        routes.put("/api/appprotocol", r -> data.get("appProtocol"));
        routes.put("/api/login", this::login);
        routes.put("/api/getUserInfo", r -> requireUser(r));
        routes.put("/api/logout", this::logout);
        routes.put("/api/logoff", this::logoff);
        routes.put("/api/product", r -> data.get("product"));
        routes.put("/api/rewardproduct", r -> data.get("rewardProducts"));
        routes.put("/api/createOrder", this::createOrder);
        routes.put("/api/queryPayResult", r -> findOrder(r.required("orderId")).paid);
        routes.put("/api/reportOrder", this::reportOrder);
        routes.put("/api/feedback", this::feedback);
        routes.put("/api/feedbacklist", r -> requireUser(r).feedback);
        routes.put("/api/plants", r -> data.get("plants"));
        routes.put("/stub/settings", r -> {
            String key = r.required("key");
            JsonElement old = data.get(key);
            data.add(key, JsonParser.parseString(r.required("value")));
            return old;
        });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static MeterServer start(int port) {
        try {
            MeterServer server = new MeterServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        MeterServer server = start(port);
        System.out.println("Meter stand-in server on http://127.0.0.1:" + server.port());
        CountDownLatch done = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> { server.stop(); done.countDown(); }));
        done.await();
    }

    private static JsonObject loadData() throws IOException {
        try (InputStream in = MeterServer.class.getResourceAsStream("/server/meter-server.json")) {
            if (in == null) throw new IOException("/server/meter-server.json is not on the classpath");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    // ---- HTTP plumbing ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            Handler handler = routes.get(ex.getRequestURI().getPath());
            if (handler == null) {
                send(ex, 404, error(404, "no such path: " + ex.getRequestURI().getPath()));
            } else if (!method.equals("GET") && !method.equals("POST")) {
                send(ex, 405, error(405, "method not allowed: " + method));
            } else {
                JsonObject body;
                try {
                    Object result;
                    synchronized (this) { result = handler.handle(new Request(readParams(ex), ex)); }
                    body = new JsonObject();
                    body.addProperty("code", 0);
                    body.add("data", gson.toJsonTree(result));
                } catch (ApiError e) {
                    body = error(e.code, e.getMessage());
                }
                send(ex, 200, body);
            }
        } catch (RuntimeException e) {
            send(ex, 500, error(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    /** Query string parameters, then form body fields (a body field wins over a query one). */
    private static Map<String, String> readParams(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    // ---- tokens and users ----

    /**
     * The token of a request that has no token field of its own: header "token" or "accessToken",
     * "Authorization: Bearer ...", or parameter "accessToken" (form or query); the first present.
     */
    static String tokenOf(Request r) {
        String bearer = r.header("Authorization");
        bearer = bearer.regionMatches(true, 0, "Bearer ", 0, 7) ? bearer.substring(7).trim() : "";
        for (String t : new String[] {r.header("token"), r.header("accessToken"), bearer, r.param("accessToken").trim()}) {
            if (!t.isEmpty()) return t;
        }
        return "";
    }

    private User userOf(String token) { return token.isEmpty() ? null : usersByToken.get(token); }

    private User requireUser(Request r) { return requireUser(tokenOf(r)); }

    private User requireUser(String token) {
        User user = userOf(token);
        if (user == null) throw new ApiError(TOKEN_UNKNOWN, token.isEmpty() ? "not signed in" : "unknown token");
        user.accessToken = token;   // answer with the token the caller holds
        return user;
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    // ---- endpoints ----

    private Object adConfig(Request r) {
        JsonObject config = data.getAsJsonObject("adConfig").deepCopy();
        User user = userOf(tokenOf(r));
        if (user != null && user.vip) config.addProperty("isVip", true);
        return config;
    }

    /** Finds or creates the user for (userType, openId); answers it with a fresh server token. */
    private Object login(Request r) {
        int userType = r.requiredInt("userType");
        String openId = r.required("openId");
        User user = usersByLogin.get(userType + ":" + openId);
        if (user == null) {
            JsonObject users = data.getAsJsonObject("users");
            user = new User();
            user.userId = String.valueOf(nextUserId++);
            user.userName = users.get("userNamePrefix").getAsString() + user.userId;
            user.avatarUrl = users.get("avatarUrl").getAsString();
            user.userType = userType;
            user.openId = openId;
            usersByLogin.put(userType + ":" + openId, user);
        }
        Order order = orders.get(r.param("orderId"));
        if (order != null && order.paid) {       // sign-in that claims an order paid before it
            order.userId = user.userId;
            user.vip = true;
        }
        user.accessToken = newToken();
        usersByToken.put(user.accessToken, user);
        return user;
    }

    private Object logout(Request r) {
        String token = r.param("accessToken").trim();
        if (usersByToken.remove(token) == null) throw new ApiError(TOKEN_UNKNOWN, "unknown token");
        return true;
    }

    /** Removes the user and every token of theirs. */
    private Object logoff(Request r) {
        User user = requireUser(r.param("accessToken").trim());
        usersByToken.values().removeIf(u -> u == user);
        usersByLogin.remove(user.userType + ":" + user.openId);
        return true;
    }

    private JsonObject findProduct(String productId) {
        List<JsonElement> all = new ArrayList<>();
        all.add(data.get("product"));
        data.getAsJsonArray("rewardProducts").forEach(all::add);
        for (JsonElement p : all) {
            if (p.getAsJsonObject().get("productId").getAsString().equals(productId)) return p.getAsJsonObject();
        }
        throw new ApiError(UNKNOWN_PRODUCT, "unknown product " + productId);
    }

    private Order findOrder(String orderId) {
        Order order = orders.get(orderId);
        if (order == null) throw new ApiError(UNKNOWN_ORDER, "unknown order " + orderId);
        return order;
    }

    /** Records an unpaid order for a known product (and the signed-in user, if any). */
    private Object createOrder(Request r) {
        int payType = r.requiredInt("payType");
        String productId = String.valueOf(r.requiredInt("productId"));
        JsonObject product = findProduct(productId);
        JsonObject pay = data.getAsJsonObject("payment");
        User user = userOf(tokenOf(r));

        Order order = new Order();
        order.orderId = String.format("M%d%04d", System.currentTimeMillis(), nextOrderNo++);
        order.productId = productId;
        order.price = product.get("originalPrice").getAsString();
        order.payType = payType;
        order.userId = user == null ? null : user.userId;

        OrderParams p = new OrderParams();
        p.orderId = order.orderId;
        p.orderParams = "orderId=" + order.orderId + "&productId=" + productId + "&price=" + order.price + "&payType=" + payType;
        p.appId = pay.get("appId").getAsString();
        p.partnerId = pay.get("partnerId").getAsString();
        p.prepayId = "prepay_" + order.orderId;
        p.packageValue = pay.get("packageValue").getAsString();
        p.nonceStr = newToken();
        p.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        p.sign = sha256(String.join("&", p.appId, p.partnerId, p.prepayId, p.packageValue, p.nonceStr, p.timeStamp,
                pay.get("signKey").getAsString()));
        p.info = product;
        order.params = p;
        orders.put(order.orderId, order);
        return p;
    }

    /** Marks a known order paid; the reporting user (or the order's user) becomes VIP. */
    private Object reportOrder(Request r) {
        Order order = findOrder(r.required("id"));
        String productId = r.param("productId").trim();
        if (!productId.isEmpty() && !productId.equals(order.productId)) {
            throw new ApiError(BAD_PARAM, "order " + order.orderId + " is not for product " + productId);
        }
        order.paid = true;
        User user = userOf(r.param("tok").trim());
        if (user != null) order.userId = user.userId;
        for (User u : usersByLogin.values()) {
            if (u.userId.equals(order.userId)) u.vip = true;
        }
        return true;
    }

    private Object feedback(Request r) {
        User user = requireUser(r);
        Feedback f = new Feedback();
        f.content = r.required("content");
        f.timeStamp = System.currentTimeMillis();
        user.feedback.add(f);
        return true;
    }

    private static String sha256(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
