/*
 * Stand-in for the Urban Airship SDK (push and marketing service; not served by any registry
 * here). Written from the app's calls only: nothing is sent anywhere; what the app sets is kept
 * in memory so that it can be read back.
 */
package com.urbanairship.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomEvent {

    private static final List<CustomEvent> TRACKED = Collections.synchronizedList(new ArrayList<>());

    private final String name;
    private final Double value;
    private final Map<String, String> properties;

    private CustomEvent(Builder builder) {
        name = builder.name;
        value = builder.value;
        properties = Collections.unmodifiableMap(new HashMap<>(builder.properties));
    }

    public static Builder newBuilder(String eventName) {
        return new Builder(eventName);
    }

    /** Kept in memory in place of being sent. */
    public CustomEvent track() {
        TRACKED.add(this);
        return this;
    }

    public static List<CustomEvent> getTracked() {
        synchronized (TRACKED) {
            return new ArrayList<>(TRACKED);
        }
    }

    public String getEventName() {
        return name;
    }

    public Double getEventValue() {
        return value;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public static class Builder {

        private final String name;
        private final Map<String, String> properties = new HashMap<>();
        private Double value;

        Builder(String name) {
            this.name = name;
        }

        public Builder setEventValue(double value) {
            this.value = value;
            return this;
        }

        public Builder addProperty(String key, String value) {
            properties.put(key, value);
            return this;
        }

        public CustomEvent build() {
            return new CustomEvent(this);
        }
    }
}
