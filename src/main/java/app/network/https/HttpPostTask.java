/*
 * Sends one JSON POST over HTTPS when run and reports the outcome to a RequestCallback on the same
 * thread that runs it. The body goes out as UTF-8, and the response or error body is read as text
 * and parsed into a PrivacyResponse. The code inside that JSON, not the HTTP status alone, decides
 * between onSuccess and onError.
 */
package app.network.https;

import com.bradedex.ichain.network.response.PrivacyResponse;

import app.net.RequestCallback;
import imagepicker.util.PickerUtils;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpPostTask implements Runnable {
    public final String url;
    public final String body;
    public final RequestCallback callback;

    public HttpPostTask(HttpClient client, String url, String body, final RequestCallback callback) {
        this.url = url;
        this.body = body;
        this.callback = callback;
    }
    @Override
    public void run() {
        HttpsURLConnection conn = null;
        try {
            // A non-HTTPS URL makes the cast below throw ClassCastException, which the outer catch
            // turns into onError(-1, ...).
            URL httpsUrl = new URL(this.url);

            conn = (HttpsURLConnection) httpsUrl.openConnection();
            conn.setHostnameVerifier(HttpClient.hostnameVerifier);

            conn.setDoInput(true);
            //允许对外传递参数
            conn.setDoOutput(true);
            // 请求方式
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            // 设置连接主机超时时间：创建连接最长时间
            conn.setConnectTimeout(3000);
            // 设置从主机读取数据超时时间：获取数据最长时间
            conn.setReadTimeout(5000);

            // 设置数据类型
            conn.setRequestProperty("Content-Type", "application/json");
            conn.connect();

            // 往服务器端写内容
            conn.getOutputStream().write(body.getBytes("utf-8"));
            // 刷新、关闭
            conn.getOutputStream().flush();
            conn.getOutputStream().close();

            int code = conn.getResponseCode();
            String result;
            if (code == 200) {
                result = HttpClient.readStream(conn.getInputStream());
            } else {
                // Non-200 statuses read the error stream, which can be null when the server sent
                // no body; an empty string is used then.
                InputStream errorStream = conn.getErrorStream();
                result = errorStream != null ? HttpClient.readStream(errorStream) : "";
            }

            PrivacyResponse response = null;
            try {
                // Gson returns null for an empty string and throws on malformed JSON; both leave
                // response null, which sends the result to the raw-status branch below.
                response = new Gson().fromJson(result, PrivacyResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Example: HTTP 200 with body {"code":401,"message":"x"} gives onError(401, "x"), and
            // HTTP 500 with no body gives onError(500, "").
            if (response != null) {
                if (response.getCode() == 200) {
                    callback.onSuccess(result, null);
                } else {
                    callback.onError(response.getCode(), response.getMessage(), null);
                }
            } else {
                callback.onError(code, result, null);
            }
        } catch (Exception e) {
            callback.onError(-1, e.getMessage(), null);
            PickerUtils.coreError("onFail : " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs on success, error and exception paths alike, so the connection is always
            // released.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
