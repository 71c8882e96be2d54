/*
 * Stand-in for the Urban Airship SDK (push and marketing service; not served by any registry
 * here). Written from the app's calls only: nothing is sent anywhere; what the app sets is kept
 * in memory so that it can be read back.
 */
package com.urbanairship.channel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NamedUser {

    private final Map<String, Object> attributes = new HashMap<>();
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public AttributeEditor editAttributes() {
        return new AttributeEditor(attributes);
    }

    public Map<String, Object> getAttributes() {
        return Collections.unmodifiableMap(attributes);
    }
}
