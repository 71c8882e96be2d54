/*
 * Sets up process-wide services when the application starts. It keeps a static reference to
 * itself, enables Crashlytics collection, fully initializes the Facebook SDK, turns on Airship
 * user notifications, sets a 10-second in-app message display interval and starts Adjust. It then
 * fetches the advertising id off the main thread. It also registers lifecycle callbacks that log
 * every activity transition to Crashlytics and forward resume and pause to Adjust. Other code
 * reaches the shared network client, the init data and the application through static members.
 */
package fr.mivaro.quoty;

import android.app.Activity;
import android.app.Application;
import android.os.AsyncTask;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.urbanairship.UAirship;
import com.urbanairship.automation.InAppAutomation;

import fr.mivaro.quoty.data.remoting.QuotyClient;
import fr.mivaro.quoty.data.remoting.ServiceGenerator;
import fr.mivaro.quoty.data.remoting.response.data.InitData;

import java.util.concurrent.TimeUnit;

public class QuotyApp extends Application {

    /**
     * Created once when the class is initialized, before onCreate runs, and shared by all callers
     * through this static field.
     */
    public static final QuotyClient client = ServiceGenerator.createService(QuotyClient.class);
    private static QuotyApp instance;
    /**
     * Public and never assigned in this class, so it stays null until other code sets it.
     */
    public static InitData initData;
    /**
     * Returns null until onCreate has run, because instance is assigned only there.
     */
    public static QuotyApp get() { return instance; }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        // Captured by the lifecycle callbacks below, which all log through this one instance.
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

        FacebookSdk.fullyInitialize();

        UAirship.shared().getPushManager().setUserNotificationsEnabled(true);

        InAppAutomation inAppAutomation = InAppAutomation.shared();
        inAppAutomation.getInAppMessageManager().setDisplayInterval(10, TimeUnit.SECONDS);

        String appToken = "ADJUST_APP_TOKEN";
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;

        AdjustConfig config = new AdjustConfig(this, appToken, environment);
        config.setLogLevel(LogLevel.VERBOSE);
        Adjust.onCreate(config);

        // Fetches the advertising id on a background thread, because the advertising id lookup
        // blocks and must not run on the main thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String id;
                // If the lookup above failed, adInfo is still null and this call throws; the catch
                // turns that failure, or any other, into a null id.
                try {
                    id = adInfo.getId();
                } catch (Exception e) {
                    id = null;
                    e.printStackTrace();
                }

                return id;
            }

            @Override
            protected void onPostExecute(String idString) {
            }
        }.execute();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Every callback logs the same prefix, the activity's local class name and the
                // event, so Crashlytics reports carry the sequence of activity transitions that
                // came before a crash.
                String message = "3 " + activity.getLocalClassName() + " created";
                crashlytics.log(message);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                String message = "3 " + activity.getLocalClassName() + " started";
                crashlytics.log(message);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                String message = "3 " + activity.getLocalClassName() + " resumed";
                crashlytics.log(message);
                // Adjust is told of each resume and pause here, because these callbacks fire for
                // every activity in the app.
                Adjust.onResume();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                String message = "3 " + activity.getLocalClassName() + " paused";
                crashlytics.log(message);
                Adjust.onPause();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                String message = "3 " + activity.getLocalClassName() + " stopped";
                crashlytics.log(message);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                String message = "3 " + activity.getLocalClassName() + " savedInstance";
                crashlytics.log(message);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                String message = "3 " + activity.getLocalClassName() + " destroyed";
                crashlytics.log(message);
            }
        });
    }
}
