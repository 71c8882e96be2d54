/*
 * Stand-in for the Urban Airship SDK (push and marketing service; not served by any registry
 * here). Written from the app's calls only: nothing is sent anywhere; what the app sets is kept
 * in memory so that it can be read back.
 */
package com.urbanairship.iam;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class InAppMessageManager {

    private final List<InAppMessageListener> listeners = new CopyOnWriteArrayList<>();
    private long displayIntervalMs;

    public void setDisplayInterval(long time, TimeUnit unit) {
        displayIntervalMs = unit.toMillis(time);
    }

    public long getDisplayInterval() {
        return displayIntervalMs;
    }

    public void addListener(InAppMessageListener listener) {
        listeners.add(listener);
    }

    public void removeListener(InAppMessageListener listener) {
        listeners.remove(listener);
    }
}
