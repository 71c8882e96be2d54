package fr.mivaro.quoty.ui.cashback;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.account.Participation;
import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.ui.base.BaseActivity;
import fr.mivaro.quoty.ui.cashback.details.CashbackDetailsActivity;
import fr.mivaro.quoty.utils.PrefUtils;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The cashback tests' shared steps: a seed user logged in, the start, the screens' texts. */
final class Steps {

    /** The application of the running test (each test has its own). */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private Steps() {
    }

    /** The seed user logged in (none for null), then the launcher's start. */
    static Activity start(String email) throws Exception {
        if (email != null) {
            AppDriver.logIn(email);
        }
        return AppDriver.launch();
    }

    /** Home's drawer, its Cashback item. */
    static CashbackActivity drawerCashback(Activity home) throws Exception {
        NavigationView nav = home.findViewById(R.id.nav_view);
        ((BaseActivity) home).onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_cash_back));
        return (CashbackActivity) AppDriver.follow(home, 1500, 20000);
    }

    /** The offer's screen as a tap on it opens it, the location refused. */
    static CashbackDetailsActivity offer(int id) throws Exception {
        Activity offer = AppDriver.start(new Intent(app(), CashbackDetailsActivity.class).putExtra(CashbackDetailsActivity.CASHBACK_ID, id));
        answerPermission(offer, false);
        await(() -> ((FragmentActivity) offer).getSupportFragmentManager().findFragmentById(R.id.container) != null);
        AppDriver.run(300);
        return (CashbackDetailsActivity) offer;
    }

    /** A tap on the view of the screen with the id. */
    static void tap(Activity activity, int id) {
        texts(activity);
        activity.findViewById(id).performClick();
        AppDriver.run(300);
    }

    /** The visible text view under the view showing the text, or null. */
    static TextView withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Answers the app's last permission request as the system does; null as an interrupted request. */
    static void answerPermission(Activity activity, Boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        String[] permissions = granted == null ? new String[0] : request.requestedPermissions;
        int[] results = new int[permissions.length];
        Arrays.fill(results, Boolean.TRUE.equals(granted) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, permissions, results);
        AppDriver.run(300);
    }

    /** A tap on the list's row at the position. */
    static void tapRow(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        texts(activity);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.run(500);
    }

    /** Runs the app until the condition holds (the backend's replies come in), ten seconds at most. */
    static void await(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            AppDriver.run(100);
        }
    }

    /** Waits for the screen to show the text, then checks it does. */
    static void shows(Activity activity, String text) {
        await(() -> texts(activity).contains(text));
        assertTrue(texts(activity), texts(activity).contains(text));
    }

    /** Waits for a dialog showing the text, then checks it does. */
    static void dialogShows(String text) {
        await(() -> dialog().contains(text));
        assertTrue(dialog(), dialog().contains(text));
    }

    /** The next screen the app started, the system's own (permission requests) left aside; null for none. */
    static Intent nextScreen() {
        for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    /** The visible texts under the view, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }

    /** The visible texts of the screen, laid out first as a frame would (lists fill their rows then). */
    static String texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        return texts(root);
    }

    /** The texts of the dialog on top. */
    static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    /** A tap on a button of the dialog on top (DialogInterface.BUTTON_POSITIVE...). */
    static void press(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)).performClick();
        AppDriver.run(500);
    }

    /** The user's participations as the backend has them. */
    static List<Participation> participations() throws Exception {
        return QuotyApp.client.getParticipation(new QuotyToken(PrefUtils.getUserToken(app()))).execute().body().getData();
    }
}
