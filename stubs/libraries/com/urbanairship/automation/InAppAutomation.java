/*
 * Stand-in for the Urban Airship SDK (push and marketing service; not served by any registry
 * here). Written from the app's calls only: nothing is sent anywhere; what the app sets is kept
 * in memory so that it can be read back.
 */
package com.urbanairship.automation;

import com.urbanairship.iam.InAppMessageManager;

public class InAppAutomation {

    private static final InAppAutomation INSTANCE = new InAppAutomation();

    private final InAppMessageManager inAppMessageManager = new InAppMessageManager();
    private boolean paused;

    public static InAppAutomation shared() {
        return INSTANCE;
    }

    public InAppMessageManager getInAppMessageManager() {
        return inAppMessageManager;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }
}
