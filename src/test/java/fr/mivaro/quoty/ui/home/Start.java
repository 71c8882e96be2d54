package fr.mivaro.quoty.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.backend.QuotyBackend;
import fr.mivaro.quoty.data.model.Agreement;
import fr.mivaro.quoty.data.remoting.request.account.RegisterRequest;
import fr.mivaro.quoty.utils.PrefUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app as a user starts it: logged in or not, from the launcher, a link or the drawer. */
final class Start {

    private Start() {
    }

    /** Registers a new user with these agreements answered and stores its token; its e-mail. */
    static String register(ArrayList<Agreement> agreements) throws IOException {
        QuotyBackend.shared();
        String email = "new-" + System.nanoTime() + "@quoty.test";
        PrefUtils.setUserToken(RuntimeEnvironment.getApplication(), QuotyApp.client.userRegister(
                new RegisterRequest(email, "quoty123", "quoty123", 1, agreements, true, "android", "")).execute().body().getData().getToken());
        return email;
    }

    /** Opens the app from the launcher and follows it to the screen it settles on. */
    static Activity launcher() throws ClassNotFoundException {
        return open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Opens a link as the system does (the one activity whose filter takes it) and follows it. */
    static Activity link(String uri) throws ClassNotFoundException {
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE));
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        QuotyBackend.shared();
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        assertEquals(1, found.size());
        ActivityInfo target = found.get(0).activityInfo;
        intent.setClassName(target.packageName, target.name);
        Class<? extends Activity> type = Class.forName(target.name).asSubclass(Activity.class);
        return AppDriver.follow(Robolectric.buildActivity(type, intent).setup().get(), 1500, 20000);
    }

    /** Picks the item in the screen's drawer and starts the section it asks for. */
    static Activity drawer(Activity from, int item) throws ClassNotFoundException {
        ((NavigationView) from.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return AppDriver.start(shadowOf(from).getNextStartedActivity());
    }

    /** The first text of each row the list shows. */
    static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i)));
        }
        return rows;
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }
}
