package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server (https://app-api.example/v1/...), which can't be had.
 * Serves every endpoint of the app on a local port, keeps all state in memory ({@link Store})
 * and computes each answer from the requests and the seed file {@code backend/seed.json}.
 * Every answer is HTTP 200 with the envelope {"code":200,"message":"操作成功","result":...};
 * a failed call carries another code (401 when a token-required call has no valid token).
 * Plain HTTP, or HTTPS when the system property backend.keystore names a PKCS12 key file (the build
 * makes one for localhost / 127.0.0.1 and has test runs trust it).
 * Debug endpoints (not part of the app's API): GET /debug/sms?phone= (last SMS code sent to a
 * phone), POST /debug/pay-notify?orderId=&paymentType= (the payment provider's "paid" notice).
 */
public class Backend {

    /** A failed call: answered as the envelope with this code and message. */
    public static class ApiException extends RuntimeException {
        final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Route {
        Object handle(Req req);
    }

    /** One request: JSON body merged with query parameters, the token header, an uploaded file name. */
    public static class Req {
        public final JsonObject body;
        public final String token;
        public final String fileName;
        public final byte[] fileBytes;
        final Store store;

        Req(JsonObject body, String token, String fileName, byte[] fileBytes, Store store) {
            this.body = body;
            this.token = token;
            this.fileName = fileName;
            this.fileBytes = fileBytes;
            this.store = store;
        }

        public boolean has(String key) {
            JsonElement e = body.get(key);
            return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
        }

        public String str(String key) {
            return has(key) ? (body.get(key).isJsonPrimitive() ? body.get(key).getAsString() : body.get(key).toString()) : null;
        }

        public int num(String key, int dflt) {
            if (!has(key)) return dflt;
            try {
                return (int) Double.parseDouble(str(key).trim());
            } catch (NumberFormatException e) {
                throw new ApiException(400, label(key) + "格式不正确");
            }
        }

        public int need(String key) {
            if (!has(key)) throw new ApiException(400, label(key) + "不能为空");
            return num(key, 0);
        }

        /** Names of the fields a user types, as the app's screens call them, for messages; other fields are 请求参数. */
        private static final Map<String, String> LABELS = Map.of("tel", "手机号码", "phoneCode", "验证码", "toUid", "好友平台ID",
                "toPhone", "受赠人手机尾号", "name", "收货人", "address", "收货地址", "realName", "真实姓名", "userIdentity", "身份证号");

        private static String label(String key) {
            return LABELS.getOrDefault(key, "请求参数");
        }

        public String needStr(String key) {
            if (!has(key)) throw new ApiException(400, label(key) + "不能为空");
            return str(key);
        }

        /** The user of the token header, or null. */
        public Store.User userOrNull() {
            return store.userByToken(token);
        }

        /** The user of the token header; code 401 without a valid token. */
        public Store.User user() {
            Store.User u = userOrNull();
            if (u == null) throw new ApiException(401, "请先登录");
            return u;
        }

        /** Page (from 1) and pageSize of the request, applied to a list. */
        public <T> java.util.List<T> page(java.util.List<T> all, int defaultSize) {
            int page = Math.max(1, num("page", 1));
            int size = Math.max(1, num("pageSize", defaultSize));
            int from = Math.min(all.size(), (page - 1) * size);
            return new java.util.ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer server;
    private final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();

    private Backend(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        UserApi.register(this, store);
        ShopApi.register(this, store);
        CollectApi.register(this, store);
        ProfileApi.register(this, store);
    }

    void route(String path, Route r) {
        routes.put(path, r);
    }

    /** Starts a server on the loopback address; port 0 = any free port. */
    public static Backend start(int port) {
        try {
            InetSocketAddress addr = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
            String keystore = System.getProperty("backend.keystore");
            HttpServer server;
            if (keystore != null && new java.io.File(keystore).isFile()) {
                HttpsServer https = HttpsServer.create(addr, 0);
                https.setHttpsConfigurator(new HttpsConfigurator(tls(keystore)));
                server = https;
            } else {
                server = HttpServer.create(addr, 0);
            }
            Backend b = new Backend(server, new Store());
            server.createContext("/", b::serve);
            server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            b.store.baseUrl = b.baseUrl();
            return b;
        } catch (IOException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException("backend stand-in can't listen on port " + port, e);
        }
    }

    /** TLS context of the PKCS12 key in the file (password "changeit", as the build makes it). */
    private static SSLContext tls(String keystore) throws IOException, java.security.GeneralSecurityException {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new java.io.FileInputStream(keystore)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    public String baseUrl() {
        return (server instanceof HttpsServer ? "https" : "http") + "://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            byte[] raw = readAll(ex.getRequestBody());
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("content-type"));
            JsonObject body = new JsonObject();
            String fileName = null;
            byte[] fileBytes = null;
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
                return;
            }
            if (path.equals("/pay/cashier")) {
                cashier(ex);
                return;
            }
            if (path.equals(java.net.URI.create(store.seedStr("inviteUrl")).getPath())) {
                invitePage(ex);
                return;
            }
            if (contentType.startsWith("multipart/")) {
                String text = new String(raw, StandardCharsets.ISO_8859_1);
                int i = text.indexOf("filename=\"");
                if (i < 0) throw new ApiException(400, "没有上传文件");
                fileName = text.substring(i + 10, text.indexOf('"', i + 10)).replaceAll("[^A-Za-z0-9._-]", "_");
                int start = text.indexOf("\r\n\r\n", i) + 4;
                int end = text.indexOf("\r\n--", start);
                fileBytes = java.util.Arrays.copyOfRange(raw, start, end < 0 ? raw.length : end);
            } else if (raw.length > 0) {
                try {
                    JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) body = e.getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new ApiException(400, "请求格式不正确");
                }
            }
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) body.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            Route route = routes.get(path);
            if (route == null) throw new ApiException(404, "接口不存在：" + path);
            Req req = new Req(body, ex.getRequestHeaders().getFirst("token"), fileName, fileBytes, store);
            Object result;
            synchronized (store) {
                store.expireOrders();
                result = route.handle(req);
            }
            reply.put("code", 200);
            reply.put("message", "操作成功");
            reply.put("result", result);
        } catch (ApiException e) {
            reply.put("code", e.code);
            reply.put("message", e.getMessage());
            reply.put("result", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.put("code", 500);
            reply.put("message", "服务器错误");
            reply.put("result", null);
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    /** Files under /files/: uploads as stored, seed images as a 1x1 placeholder PNG. */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (store) {
            data = store.files.get(name);
        }
        if (data == null) data = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/octet-stream");
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    /**
     * The web cashier that an Alipay-style payUrl opens. It only shows the order: the payment
     * provider is not part of this stand-in, so nothing is paid here (see /debug/pay-notify).
     */
    private void cashier(HttpExchange ex) throws IOException {
        String q = ex.getRequestURI().getQuery();
        String orderId = q != null && q.startsWith("orderId=") ? q.substring(8) : "";
        String text;
        synchronized (store) {
            Store.Order o = store.orders.get(orderId);
            text = o == null ? "订单不存在" : String.format("订单 %s：¥%.2f，%s", o.orderId, o.totalAmount / 100.0, o.status == 4 ? "已支付" : "未支付");
        }
        byte[] out = ("<html><body><p>" + text.replace("<", "&lt;") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * The invite page that user/invite-info points to, served at the path of the seed's inviteUrl. Its buttons call the app's JS bridge
     * ("android"); the app hands the invite info and the gift reply back to the two callbacks.
     */
    private void invitePage(HttpExchange ex) throws IOException {
        byte[] out = ("<html><body><h3>邀请好友</h3><p id=\"info\"></p><p id=\"gift\"></p>"
                + "<button onclick=\"android.getShareGift()\">领取奖励</button>"
                + "<button onclick=\"android.shareFriends()\">微信邀请</button>"
                + "<script>function inviteInfoCallBack(s){document.getElementById('info').textContent=JSON.parse(s).message;}"
                + "function getShareGiftCallBack(s){document.getElementById('gift').textContent=JSON.parse(s).message;}</script>"
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
