/*
 * Synchronized int-to-string map; booleans are stored as "1" or "0", and put stores "" in place of
 * a null or empty value.
 */
package app.ichain.config;

import android.text.TextUtils;
import android.util.SparseArray;

public class ConfigStore {
    public SparseArray<String> cache = new SparseArray<>();

    public ConfigStore(ConfigCallback callback) {
    }

    public String get(int key) {
        synchronized (this) {
            return cache.get(key);
        }
    }

    public void put(int key, String value) {
        synchronized (this) {
            if (TextUtils.isEmpty(value)) {
                cache.put(key, "");
                return;
            }
            cache.put(key, value);
        }
    }

    public void putFlag(int key, boolean bool) {
        synchronized (this) {
            cache.put(key, bool ? "1" : "0");
        }
    }

    public static class ConfigStoreHolder {
        /**
         * Single shared instance, created when the holder class is first used; the constructor
         * ignores its argument.
         */
        public static final ConfigStore instance = new ConfigStore(null);
    }
}
