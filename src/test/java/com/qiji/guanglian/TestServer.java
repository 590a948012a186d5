package com.qiji.guanglian;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The backend stand-in ({@code backend.Backend}) for tests: one server per JVM. Robolectric loads
 * this class again for each sandbox, so the running server's URL is kept in a system property.
 */
public final class TestServer {
    private static final String KEY = "guanglian.test.backend";

    private TestServer() {
    }

    /** Starts the backend once per JVM, points the app at it ({@code guanglian.api.base}), returns its base URL. */
    public static synchronized String start() {
        String url = System.getProperty(KEY);
        if (url == null) {
            url = backend.Backend.start(0).baseUrl();
            System.setProperty(KEY, url);
        }
        System.setProperty("guanglian.api.base", url);
        awaitEarlierCalls();
        return url;
    }

    /** Calls an earlier test left running answer on OkHttp's threads and change the session: let them end first. */
    private static void awaitEarlierCalls() {
        okhttp3.Dispatcher calls = app.net.HttpClient.getInstance().client.dispatcher();
        long end = System.currentTimeMillis() + 5000;
        while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Logs the phone in through the real endpoints (phone code, then login) and returns the token. */
    public static String login(String phone) {
        post("/v1/common/phone-code", "{\"tel\":\"" + phone + "\",\"type\":1}");
        JsonObject user = post("/v1/user/login", "{\"tel\":\"" + phone + "\",\"code\":\"" + lastSmsCode(phone) + "\"}")
                .getAsJsonObject("result");
        return user.get("token").getAsString();
    }

    /** The last SMS code the backend sent to the phone. */
    public static String lastSmsCode(String phone) {
        return call("GET", "/debug/sms?phone=" + URLEncoder.encode(phone, StandardCharsets.UTF_8), null, null).get("result").getAsString();
    }

    private static JsonObject post(String path, String json) {
        JsonObject reply = post(path, json, null);
        if (reply.get("code").getAsInt() != 200) {
            throw new IllegalStateException(path + ": " + reply.get("message").getAsString());
        }
        return reply;
    }

    /** A POST to the backend as the user of the token (null: nobody), as the app sends it; returns the whole envelope. */
    public static JsonObject post(String path, String json, String token) {
        return call("POST", path, json, token);
    }

    private static JsonObject call(String method, String path, String json, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(start() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("content-type", "application/json");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(buf);
            }
            return JsonParser.parseString(buf.toString(StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(path + " failed", e);
        }
    }
}
