/*
 * Stand-in for the Urban Airship SDK (push and marketing service; not served by any registry
 * here). Written from the app's calls only: nothing is sent anywhere; what the app sets is kept
 * in memory so that it can be read back.
 */
package com.urbanairship.channel;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class AirshipChannel {

    private final Set<String> tags = new LinkedHashSet<>();

    /** No channel is ever registered with a server, so there is no id. */
    public String getId() {
        return null;
    }

    public TagEditor editTags() {
        return new TagEditor(tags);
    }

    public Set<String> getTags() {
        return Collections.unmodifiableSet(tags);
    }
}
