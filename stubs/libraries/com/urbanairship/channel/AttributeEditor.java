/*
 * Stand-in for the Urban Airship SDK (push and marketing service; not served by any registry
 * here). Written from the app's calls only: nothing is sent anywhere; what the app sets is kept
 * in memory so that it can be read back.
 */
package com.urbanairship.channel;

import java.util.HashMap;
import java.util.Map;

public class AttributeEditor {

    private final Map<String, Object> attributes;
    private final Map<String, Object> pending = new HashMap<>();

    AttributeEditor(Map<String, Object> attributes) {
        this.attributes = attributes;
    }

    public AttributeEditor setAttribute(String key, int value) {
        pending.put(key, value);
        return this;
    }

    public void apply() {
        synchronized (attributes) {
            attributes.putAll(pending);
        }
    }
}
