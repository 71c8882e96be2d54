/*
 * Logs in from the welcome screen by e-mail, Facebook and Google, and checks where the app goes
 * after each. A first start leads to Home, a guest's drawer header leads to the account menu, and
 * a section that asked for an account is returned to. Before a social login, the user is
 * registered through the client with the same token or code the sign-in answer later carries, so
 * the login finds an existing user. Both loginForm and homeAsGuest start from launch, which must
 * show the welcome screen.
 */
package fr.mivaro.quoty.ui.account.auth;

import static fr.mivaro.quoty.ui.account.AccountSteps.PASSWORD;
import static fr.mivaro.quoty.ui.account.AccountSteps.alert;
import static fr.mivaro.quoty.ui.account.AccountSteps.facebookAnswers;
import static fr.mivaro.quoty.ui.account.AccountSteps.googleAnswers;
import static fr.mivaro.quoty.AppDriver.launch;
import static fr.mivaro.quoty.ui.account.AccountSteps.profile;
import static fr.mivaro.quoty.ui.account.AccountSteps.screen;
import static fr.mivaro.quoty.ui.account.AccountSteps.shown;
import static fr.mivaro.quoty.ui.account.AccountSteps.tap;
import static fr.mivaro.quoty.ui.account.AccountSteps.text;
import static fr.mivaro.quoty.ui.account.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.backend.QuotyBackend;
import fr.mivaro.quoty.data.remoting.request.account.FacebookRegisterRequest;
import fr.mivaro.quoty.data.remoting.request.account.GoogleRegisterRequest;
import fr.mivaro.quoty.ui.account.AccountActivity;
import fr.mivaro.quoty.ui.account.AccountFragment;
import fr.mivaro.quoty.ui.home.MainActivity;
import fr.mivaro.quoty.ui.shoppinglist.ShoppingListActivity;
import fr.mivaro.quoty.ui.shoppinglist.ShoppingListsFragment;
import fr.mivaro.quoty.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Logging in from the welcome screen, by e-mail, Facebook and Google, and where the app goes then.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @Before
    public void startBackend() {
        // Runs before every test, so the backend is up before the app or the client makes its
        // first request.
        QuotyBackend.shared();
    }

    /** The welcome screen's "log in" at first start, then the e-mail form; Home follows. */
    private static Activity loginForm() throws Exception {
        Activity welcome = launch();
        tap(welcome, R.id.login_bt);
        // The login form replaces the welcome fragment inside the same AccountActivity, so the
        // returned activity serves both steps.
        assertTrue(screen((AccountActivity) welcome) instanceof LoginFragment);
        return welcome;
    }

    /** Home as a guest: the welcome screen's "later". */
    private static Activity homeAsGuest() throws Exception {
        Activity welcome = launch();
        tap(welcome, R.id.skip_bt);
        Activity home = AppDriver.follow(welcome, 1500, 20000);
        assertEquals(MainActivity.class, home.getClass());
        return home;
    }

    @Test
    public void byEmailFromTheFirstStartOpensHome() throws Exception {
        Activity account = loginForm();
        type(account, R.id.email_et, "demo@quoty.test");
        type(account, R.id.pwd_et, PASSWORD);
        tap(account, R.id.submit_bt);

        // With no section waiting, a successful e-mail login leads on to Home. The address is
        // stored in the preferences and known to the backend.
        assertEquals(MainActivity.class, AppDriver.follow(account, 1500, 20000).getClass());
        assertEquals("demo@quoty.test", PrefUtils.getUserEmail(RuntimeEnvironment.getApplication()));
        assertEquals("demo@quoty.test", profile().get("email").getAsString());
    }

    @Test
    public void byFacebookFromTheGuestsDrawerHeaderShowsTheAccountMenu() throws Exception {
        String token = "fb-login-" + System.nanoTime();
        // Registering the token first means the Facebook login below matches an existing user,
        // whose profile name begins with Utilisateur Facebook.
        QuotyApp.client.facebookRegister(new FacebookRegisterRequest(1, token, "")).execute();
        Activity home = homeAsGuest();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // A guest's drawer header shows the welcome text instead of an e-mail.
        assertEquals(text("account.navdrawer.welcome"), shown(home, R.id.text_email));
        drawer.getHeaderView(0).performClick();
        AccountActivity account = (AccountActivity) AppDriver.follow(home, 1500, 20000);
        tap(account, R.id.login_bt);
        tap(account, R.id.fb_bt);
        facebookAnswers(account, token);
        AppDriver.run(1500);

        assertTrue(screen(account) instanceof AccountFragment);
        assertTrue(profile().get("facebook_first_name_last_name").getAsString().startsWith("Utilisateur Facebook"));
    }

    @Test
    public void byGoogleForASectionThatNeedsAnAccountReturnsToIt() throws Exception {
        String code = "google-login-" + System.nanoTime();
        QuotyApp.client.googleRegister(new GoogleRegisterRequest(1, code, "")).execute();
        Activity home = homeAsGuest();
        ((MainActivity) home).onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_shopping_list));
        // The menu handler is called directly with the shopping-list item. For a guest this ends
        // on the account screen, which follow returns.
        AccountActivity account = (AccountActivity) AppDriver.follow(home, 1500, 20000);
        // The shopping-list section sits just under the account screen on the driver's stack,
        // second from the top.
        Activity section = AppDriver.stack.get(AppDriver.stack.size() - 2);
        assertEquals(ShoppingListActivity.class, section.getClass());
        // Here the welcome screen hides its skip button, unlike at first start, where homeAsGuest
        // taps it.
        assertEquals(View.GONE, account.findViewById(R.id.skip_bt).getVisibility());
        tap(account, R.id.login_bt);
        tap(account, R.id.google_bt);
        googleAnswers(account, code);
        AppDriver.run(1500);

        assertTrue(account.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
        // The test hands the OK result to the section itself, which must then show its shopping
        // lists.
        shadowOf(section).receiveResult(account.getIntent(), Activity.RESULT_OK, null);
        assertTrue(screen((ShoppingListActivity) section) instanceof ShoppingListsFragment);
        assertTrue(profile().get("google_first_name_last_name").getAsString().startsWith("Utilisateur Google"));
    }

    @Test
    public void theServersRefusalIsShown() throws Exception {
        Activity account = loginForm();
        type(account, R.id.email_et, "demo@quoty.test");
        type(account, R.id.pwd_et, "not-the-password");
        tap(account, R.id.submit_bt);
        AppDriver.run(1000);

        assertEquals("Mot de passe incorrect.", alert());
        // A refused password stores no token and leaves the login form on screen.
        assertNull(PrefUtils.getUserToken(account));
        assertTrue(screen((AccountActivity) account) instanceof LoginFragment);
    }
}
