package fr.mivaro.quoty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import fr.mivaro.quoty.backend.QuotyBackend;
import fr.mivaro.quoty.data.remoting.request.account.LoginRequest;
import fr.mivaro.quoty.ui.splash.SplashActivity;
import fr.mivaro.quoty.utils.PrefUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Plays the part of the Android system for the app under Robolectric: replies of the backend
 * arrive on OkHttp's threads and are handed to the main looper, and an activity that the app starts
 * is only recorded, so this runs the looper and starts the recorded activities.
 */
public final class AppDriver {

    /** The activities of the last follow, in the order they were started: its task's stack. */
    public static final List<Activity> stack = new ArrayList<>();

    private AppDriver() {
    }

    /**
     * Logs the seed user (password quoty123) in at the backend and stores the token where a login
     * stores it; returns the token.
     */
    public static String logIn(String email) throws IOException {
        QuotyBackend.shared();
        String token = QuotyApp.client.userLogin(new LoginRequest(email, "quoty123", 1, "android"))
                .execute().body().getData().getToken();
        PrefUtils.setUserToken(RuntimeEnvironment.getApplication(), token);
        return token;
    }

    /** The app started from its launcher intent, followed to the screen it settles on. */
    public static Activity launch() throws ClassNotFoundException {
        QuotyBackend.shared();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return follow(Robolectric.buildActivity(SplashActivity.class, intent).setup().get(), 1500, 20000);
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
     * Follows the activities the app starts from this one, in the order they were started (a
     * deep link's back stack bottom first), until none is started for a while or the time is up;
     * returns the last one, the one on top.
     */
    public static Activity follow(Activity activity, long quietMillis, long maxMillis) throws ClassNotFoundException {
        long end = System.currentTimeMillis() + maxMillis;
        long quietUntil = System.currentTimeMillis() + quietMillis;
        stack.clear();
        stack.add(activity);
        while (System.currentTimeMillis() < Math.min(end, quietUntil)) {
            run(100);
            // The host records started activities in one list and hands them out newest first.
            Deque<Intent> started = new ArrayDeque<>();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.push(next);
            }
            for (Intent next : started) {
                // Intents without a component are the system's (permission requests, choosers).
                if (next.getComponent() != null) {
                    // As the system clears the task: what was open under it finishes.
                    if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                        stack.forEach(Activity::finish);
                    }
                    activity = start(next);
                    stack.add(activity);
                    quietUntil = System.currentTimeMillis() + quietMillis;
                }
            }
        }
        return activity;
    }
}
