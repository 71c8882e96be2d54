package fr.mivaro.quoty;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

/**
 * The host's part of the start: on a device the library content providers (FirebaseInitProvider,
 * FacebookInitProvider) run before Application.onCreate; Robolectric does not run them, so this
 * does what they do, then starts the app as usual. Robolectric keeps static state from one test
 * application to the next, so the previous one's Firebase instances are dropped first, as a new
 * process would have none.
 */
public class TestQuotyApp extends QuotyApp {

    @Override
    public void onCreate() {
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(this);
        super.onCreate();
    }
}
