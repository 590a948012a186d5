// Stand-in for the maker's unpublished SDK class (no registry serves it): a String map that
// keeps no null values (a null put removes the key), so it can be sent as headers or params.
package com.jkjoy.android.game.core.utils;

import java.util.HashMap;
import java.util.Map;

public class HealthyHashMap extends HashMap<String, String> {

    public HealthyHashMap() {
        super();
    }

    @Override
    public String put(String key, String value) {
        if (value == null) {
            return remove(key);
        }
        return super.put(key, value);
    }

    @Override
    public void putAll(Map<? extends String, ? extends String> map) {
        for (Map.Entry<? extends String, ? extends String> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }
}
