package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/** Backend stand-in: builds reply objects; obj("k1", v1, "k2", v2, ...) keeps key order. */
final class Json {
    private Json() {
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
