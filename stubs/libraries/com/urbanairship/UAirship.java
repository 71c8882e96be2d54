/*
 * Stand-in for the Urban Airship SDK (push and marketing service; not served by any registry
 * here). Written from the app's calls only: nothing is sent anywhere; what the app sets is kept
 * in memory so that it can be read back.
 */
package com.urbanairship;

import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.channel.NamedUser;
import com.urbanairship.push.PushManager;

public class UAirship {

    private static final UAirship INSTANCE = new UAirship();

    private final PushManager pushManager = new PushManager();
    private final AirshipChannel channel = new AirshipChannel();
    private final NamedUser namedUser = new NamedUser();

    /** Usable without take-off: the stand-in has nothing to start. */
    public static UAirship shared() {
        return INSTANCE;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public NamedUser getNamedUser() {
        return namedUser;
    }
}
