package fr.mivaro.quoty.ui.shoppinglist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.backend.QuotyBackend;
import fr.mivaro.quoty.data.model.shoppinglist.SList;
import fr.mivaro.quoty.data.model.shoppinglist.Selected;
import fr.mivaro.quoty.data.remoting.request.account.LoginRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.AddArticle2ListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetListsRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.NewListRequest;
import fr.mivaro.quoty.ui.base.BaseActivity;
import fr.mivaro.quoty.ui.home.MainActivity;
import fr.mivaro.quoty.utils.PrefUtils;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A seed user (password quoty123) logged in through the backend, or nobody, going from the
 * launcher to the drawer's Shopping lists; what the backend holds for that user; and the taps and
 * readings the tests share. The backend lives as long as the test JVM, so each test works on lists
 * of its own.
 */
final class Shopper {

    final String token;

    Shopper(String token) {
        this.token = token;
    }

    static Shopper login(String email) throws IOException {
        QuotyBackend.shared();
        return new Shopper(QuotyApp.client.userLogin(new LoginRequest(email, "quoty123", 1, "android"))
                .execute().body().getData().getToken());
    }

    static Shopper nobody() {
        QuotyBackend.shared();
        return new Shopper(null);
    }

    /** The launcher, home, then the drawer's Shopping lists: the activity the app settles on. */
    Activity openLists() throws Exception {
        if (token != null) {
            PrefUtils.setUserToken(RuntimeEnvironment.getApplication(), token);
        }
        Activity home = AppDriver.launch();
        if (!(home instanceof MainActivity)) {
            // Logged out, the start ends on the welcome screen, whose "later" leads home.
            home.findViewById(R.id.skip_bt).performClick();
            home = AppDriver.follow(home, 1500, 20000);
        }
        MenuItem item = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_shopping_list);
        ((BaseActivity) home).onNavigationItemSelected(item);
        return AppDriver.follow(home, 1500, 20000);
    }

    /** The drawer's Shopping lists, then a tap on the list's row: the activity showing the list. */
    Activity openList(String name) throws Exception {
        Activity activity = openLists();
        tap(row(screen(activity).requireView(), name));
        return activity;
    }

    /** The user's lists as the backend has them, the trash included. */
    List<SList> lists() throws IOException {
        return QuotyApp.client.getShoppingLists(new GetListsRequest(token)).execute().body().getData();
    }

    SList list(String name) throws IOException {
        for (SList l : lists()) {
            if (l.getName().equals(name)) {
                return l;
            }
        }
        return null;
    }

    /** A list of the user's own with the given seed articles, made through the backend. */
    SList newList(String name, Integer... articleIds) throws IOException {
        QuotyApp.client.addShoppingList(new NewListRequest(token, name)).execute();
        SList list = list(name);
        if (articleIds.length > 0) {
            Selected selected = new Selected();
            selected.getArticles().addAll(Arrays.asList(articleIds));
            QuotyApp.client.addArticle2List(AddArticle2ListRequest.createArticleList(token, list.getId(), selected)).execute();
        }
        return list(name);
    }

    /** The screen in the activity's container. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T screen(Activity activity) {
        return (T) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The texts each row of the screen's list shows (scrolled to in turn), joined by " | ". */
    static List<String> rows(View screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(texts(row(list, i)));
        }
        return out;
    }

    /** The row of the screen's list that shows the text. */
    static View row(View screen, String text) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(row(list, i)).contains(text)) {
                return row(list, i);
            }
        }
        throw new AssertionError(text + " not in " + rows(screen));
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view and lets the replies come in. */
    static void tap(View view) {
        view.performClick();
        AppDriver.run(400);
    }

    /** Types the text into the field. */
    static void type(View screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    /** Picks the entry of the options menu as a tap on it does, and lets the replies come in. */
    /** Picks the entry of the spinner that shows the text. */
    static void pick(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(text)) {
                spinner.setSelection(i);
                AppDriver.run(100);
                return;
            }
        }
        throw new AssertionError(text + " not in the spinner");
    }

    static void menu(Activity activity, int item) {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL,
                ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(item));
        AppDriver.run(400);
    }

    /** The texts of the dialog on top, joined by " | ", or null when none shows. */
    static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : null;
    }

    /** Presses the button of the alert on top. */
    static void answer(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                : ((android.app.AlertDialog) dialog).getButton(button));
    }

    static String texts(View view) {
        List<String> out = new ArrayList<>();
        texts(view, out);
        return String.join(" | ", out);
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
