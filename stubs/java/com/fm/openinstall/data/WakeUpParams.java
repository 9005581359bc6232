// Part of the openinstall stand-in (openinstall's core is not served by any registry): the fields
// that a wake-up decode request sends about the app and the device. Keys may repeat (one
// "localIP" per address), so the map compares keys by identity.
package com.fm.openinstall.data;

import java.util.IdentityHashMap;
import java.util.Map;

public class WakeUpParams {
    private final Map<String, String> fields = new IdentityHashMap<String, String>();

    public void putAll(Map<?, ?> values) {
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            Object value = entry.getValue();
            fields.put((String) entry.getKey(), value == null ? null : value.toString());
        }
    }

    public void clear() {
        fields.clear();
    }

    /** A copy that a request may add to. */
    public Map<String, String> toMap() {
        return new IdentityHashMap<String, String>(fields);
    }
}
