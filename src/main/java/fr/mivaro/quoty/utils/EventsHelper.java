package fr.mivaro.quoty.utils;

import com.facebook.FacebookSdk;
import com.urbanairship.analytics.CustomEvent;

import java.util.HashMap;
import java.util.Map;

public class EventsHelper {

    public static final String TAG = "EventsHelper";

    public static void myEvent(String eventName, HashMap<String, String> values) {

        // build the event
        CustomEvent.Builder eventBuilder = CustomEvent.newBuilder(eventName);
        eventBuilder.addProperty("Country", Utils.getCountryCode(FacebookSdk.getApplicationContext(), Utils.customerSharedPref));
        eventBuilder.addProperty("CustomerID", Utils.getCustomerId(FacebookSdk.getApplicationContext(), Utils.customerSharedPref));

        // With null values the event is sent with Country and CustomerID alone.
        if (values != null) {
            // add the given values as event properties
            for (Map.Entry<String, String> entry : values.entrySet()) {
                eventBuilder.addProperty(entry.getKey(), entry.getValue());
            }
        }
        eventBuilder.build().track();

    }
}
