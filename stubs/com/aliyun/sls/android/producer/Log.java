// Stand-in for the Aliyun SLS log producer (a log service; no registry here serves it):
// one log: its key/value contents.
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {

    private final Map<String, String> content = new LinkedHashMap<>();

    public void putContent(String key, String value) {
        content.put(key, value == null ? "" : value);
    }

    int byteSize() {
        int size = 0;
        for (Map.Entry<String, String> entry : content.entrySet()) {
            size += entry.getKey().length() + entry.getValue().length();
        }
        return size;
    }

    @Override
    public String toString() {
        return "Log" + content;
    }
}
