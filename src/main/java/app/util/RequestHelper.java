package app.util;

import com.bradedex.ichain.network.NetworkAPI;
import com.google.gson.Gson;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;

/**
 * Small request helpers shared by the callers of NetworkAPI and HttpClient: JSON parsing of a
 * reply, header map with the common fields, building a request, and string builders.
 */
public class RequestHelper {

    /**
     * Parses json into cls. Null, blank or malformed input gives null, so callers test for null.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(json, cls);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A new header map with the token (and the signature when isMulti), as NetworkAPI adds them.
     */
    public static HealthyHashMap createHeaders(boolean isMulti) {
        HealthyHashMap headers = new HealthyHashMap();
        NetworkAPI.addCommonParams(headers, isMulti);
        return headers;
    }

    public static JKRequest buildRequest(JKRequest.Builder builder, JKRequest.Builder.Method method) {
        return builder.method(method).build();
    }

    public static StringBuilder prefixBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder pairBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * Appends one digit: the length of value modulo mod.
     */
    public static StringBuilder appendField(String value, int mod, StringBuilder builder) {
        return builder.append(value.length() % mod);
    }
}
