package fr.mivaro.quoty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Plays the part of the Android system for the app under Robolectric: replies of the backend
 * arrive on OkHttp's threads and are handed to the main looper, and an activity that the app starts
 * is only recorded, so this runs the looper and starts the recorded activities.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Runs the main looper for about the given time, letting background replies come in. */
    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Starts the activity of the intent as the system does, and waits for its first replies. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        run(300);
        return activity;
    }

    /**
     * Follows the activities the app starts from this one, until none is started for a while or
     * the time is up; returns the last one.
     */
    public static Activity follow(Activity activity, long quietMillis, long maxMillis) throws ClassNotFoundException {
        long end = System.currentTimeMillis() + maxMillis;
        long quietUntil = System.currentTimeMillis() + quietMillis;
        while (System.currentTimeMillis() < Math.min(end, quietUntil)) {
            run(100);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // Intents without a component are the system's (permission requests, choosers).
            if (next != null && next.getComponent() != null) {
                activity = start(next);
                quietUntil = System.currentTimeMillis() + quietMillis;
            }
        }
        return activity;
    }
}
