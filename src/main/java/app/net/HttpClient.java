/*
 * Sends requests asynchronously through one lazily created OkHttp client and reports the result to
 * a RequestCallback. Parameters go into the query string for GET and into a JSON body for POST
 * when no body is given. When responseJson is true, a response is read as a JSON envelope whose
 * code field decides between onSuccess and onError.
 */
package app.net;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built client.
     */
    public static volatile HttpClient instance;

    public OkHttpClient client;

    public static HttpClient getInstance() {

        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }

        return instance;
    }

    public HttpClient() {

        // This default client is replaced by the builder result below; only that second client
        // sends requests.
        client = new OkHttpClient();

        final OkHttpClient.Builder builder = client.newBuilder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        client = builder.build();

    }

    /**
     * Returns at once; callbacks run later on OkHttp's threads. Error codes are -1 for transport
     * failure or a missing envelope code, -2 for an unparsable body, -3 if enqueueing throws,
     * otherwise the HTTP status or the envelope code.
     */
    public void send(final boolean responseJson, final JKRequest request, final RequestCallback<String> callback) {

        final Request.Builder builder = new Request.Builder();

        String url = request.url;

        // Methods other than GET, POST and PUT get no method call on the builder, so OkHttp's
        // default GET is sent with the bare URL.
        if (request.method.equals(JKRequest.Builder.Method.GET.toString().toUpperCase())) {
            String baseUrl = request.url;
            // Mutates the caller's request so later code never sees null params.
            if (request.params == null) request.params = new HealthyHashMap();
            Map<String, String> params = request.params;
            StringBuilder urlBuilder = new StringBuilder(baseUrl);
            if (params != null) {
                boolean first = true;
                // Keys are appended unencoded and values with Uri.encode, in the map's iteration
                // order. Example: "/p" with a=1, b="x y" gives "/p?a=1&b=x%20y", and "/p?k=v" with
                // a=1 gives "/p?k=v&a=1".
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // the first parameter opens the query unless the url already has one
                    if (first && !baseUrl.contains("?")) {
                        first = false;
                        urlBuilder.append("?");
                    } else {
                        urlBuilder.append("&");
                    }
                    urlBuilder.append(entry.getKey());
                    urlBuilder.append("=");
                    if (entry.getValue() == null) {
                        // A null value is written as a single space after "=".
                        urlBuilder.append(" ");
                        continue;
                    }
                    urlBuilder.append(Uri.encode(entry.getValue()));
                }
            }
            url = urlBuilder.toString();
            builder.method(request.method, null);
        } else if (request.method.equals(JKRequest.Builder.Method.POST.toString().toUpperCase())) {

            RequestBody requestBody = request.body;
            // An explicit body takes precedence; only without one are the params serialized to
            // JSON.
            if (requestBody == null) {
                MediaType mediaType = MediaType.parse(request.contentType);
                if (request.params == null) request.params = new HealthyHashMap();
                Map<String, String> params = request.params;
                String json;
                try {
                    JSONObject paramsJson = new JSONObject();
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        paramsJson.put(entry.getKey(), entry.getValue());
                    }
                    json = paramsJson.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // If serialization fails, an empty body of the same media type is still sent.
                    json = "";
                }
                requestBody = RequestBody.create(mediaType, json);
            }
            builder.method(request.method, requestBody);

        } else if (request.method.equals(JKRequest.Builder.Method.PUT.toString().toUpperCase())) {
            builder.method(request.method, request.body);
        }

        builder.url(url);

        // Raw entries are cast to String; a non-String key or value throws ClassCastException out
        // of send, before the try block.
        if (request.headers != null) {
            Map<String, String> headerMap = new HashMap<>();
            for (Map.Entry entry : request.headers.entrySet()) {
                String k = (String) entry.getKey();
                String v = (String) entry.getValue();
                headerMap.put(k, v);
            }
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        builder.addHeader("content-type", request.contentType);

        request.toString();

        final Call call = client.newCall(builder.build());

        if (callback != null) {
            builder.build();
        }

        try {
            // Only the enqueue call is guarded here; failures during the call are reported through
            // onFailure.
            call.enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(-1, "server error", request.extra);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (callback == null) {
                        return;
                    }

                    try {
                        // Anything but exactly 200 is an error, so a 204 is reported through
                        // onError with that status.
                        if (!response.isSuccessful() || response.code() != 200) {
                            final String s = "code:" + response.code() + ", message:" + response.message();
                            Log.i("ACME_SDK_Core # **", String.valueOf(s));
                            response.close();
                            callback.onError(response.code(), response.message(), request.extra);
                            return;
                        }

                        final String responseToPost = response.body().string();

                        if (!responseJson) {
                            callback.onSuccess(responseToPost, request.extra);
                            return;
                        }

                        // With JSON expected, an empty body counts as success with an empty string
                        // instead of a parse error.
                        if (TextUtils.isEmpty(responseToPost)) {
                            callback.onSuccess("", request.extra);
                            return;
                        }

                        final JSONObject jsonObject = new JSONObject(responseToPost);

                        // A missing code defaults to -1, so an envelope without one is reported as
                        // an error.
                        int code = jsonObject.optInt("code", -1);
                        String message = jsonObject.optString("message", "");

                        if (code != 0) {
                            callback.onError(code, message, request.extra);
                            return;
                        }

                        // optString returns nested JSON as text: {"code":0,"data":{"id":5}} passes
                        // "{\"id\":5}", and {"code":3,"message":"bad"} calls onError(3, "bad").
                        String dataObject = jsonObject.optString("data", "");
                        callback.onSuccess(dataObject, request.extra);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(-2, "response parse error", request.extra);
                    }
                }

            });
        } catch (Exception e) {
            e.fillInStackTrace();
            if (callback != null) {
                callback.onError(-3, "request params error", request.extra);
            }
        }
    }

}
