// Stand-in for the maker's unpublished SDK class (no registry serves it): one HTTP request as
// app.net.HttpClient sends it (url, upper-case method name, params, body, headers, content type).
package com.jkjoy.android.game.core.network;

import android.os.Bundle;

import java.util.Map;

import okhttp3.RequestBody;

public class JKRequest {

    public String url;
    /** "GET", "POST" or "PUT". */
    public String method;
    /** Sent as the query of a GET, or as a JSON object when a POST has no body. */
    public Map<String, String> params;
    public RequestBody body;
    public Map<String, String> headers;
    public String contentType = "application/json";
    /** Handed back to the callbacks unchanged. */
    public Bundle extra;

    @Override
    public String toString() {
        return "JKRequest{" + method + " " + url + ", params=" + params + ", headers=" + headers
                + ", contentType=" + contentType + ", body=" + (body != null) + "}";
    }

    public static class Builder {

        public Map<String, String> headers;
        public Map<String, String> params;
        public RequestBody body;

        private String url;
        private Method method = Method.GET;

        public Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(Method method) {
            this.method = method;
            return this;
        }

        public JKRequest build() {
            JKRequest request = new JKRequest();
            request.url = url;
            request.method = method.toString().toUpperCase();
            request.params = params;
            request.body = body;
            request.headers = headers;
            return request;
        }

        public enum Method { GET, POST, PUT }
    }
}
