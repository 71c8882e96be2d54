/*
 * Robolectric tests that drive the registration form from a fresh launch. Each test opens the form
 * with registerForm, fills fields or ticks boxes, taps a button, then checks where the app lands
 * and what alert is shown. Successful paths must settle on MainActivity, and the test then reads
 * the new account through profile(). Refused or blocked paths must stay put: no token is stored
 * and no activity is started. The Facebook and Google buttons need a terms box ticked first, which
 * facebookAndGoogleWaitForTheTerms checks from the refusing side.
 */
package fr.mivaro.quoty.ui.account.auth;

import static fr.mivaro.quoty.ui.account.AccountSteps.PASSWORD;
import static fr.mivaro.quoty.ui.account.AccountSteps.alert;
import static fr.mivaro.quoty.ui.account.AccountSteps.facebookAnswers;
import static fr.mivaro.quoty.ui.account.AccountSteps.googleAnswers;
import static fr.mivaro.quoty.ui.account.AccountSteps.lastMail;
import static fr.mivaro.quoty.AppDriver.launch;
import static fr.mivaro.quoty.ui.account.AccountSteps.profile;
import static fr.mivaro.quoty.ui.account.AccountSteps.tap;
import static fr.mivaro.quoty.ui.account.AccountSteps.text;
import static fr.mivaro.quoty.ui.account.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.home.MainActivity;
import fr.mivaro.quoty.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Registering from the welcome screen at first start: by e-mail, Facebook or Google; Home follows.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrerFragmentTest {

    /**
     * Every test starts here, so the form is always reached the same way, through the first
     * screen's register button.
     */
    private static Activity registerForm() throws Exception {
        Activity account = launch();
        tap(account, R.id.register_bt);
        return account;
    }

    @Test
    public void byEmailWithTheOffersOfQuotyAndAnInviteCode() throws Exception {
        // The nanoTime suffix gives each run an address that is not registered yet, so the backend
        // does not refuse it as it refuses the seeded address in theServersRefusalIsShown.
        String email = "new-" + System.nanoTime() + "@quoty.test";
        Activity account = registerForm();
        type(account, R.id.email_et, email);
        type(account, R.id.pwd_et, PASSWORD);
        type(account, R.id.pwd2_et, PASSWORD);
        ((ViewGroup) account.findViewById(R.id.checkbox_holder)).getChildAt(0).performClick();
        account.findViewById(R.id.terms_cb1).performClick();
        type(account, R.id.my_invite_code, "DEMO01");
        tap(account, R.id.submit_bt);

        // Landing on MainActivity is the success signal and is checked before any profile field.
        assertEquals(MainActivity.class, AppDriver.follow(account, 1500, 20000).getClass());
        assertEquals(text("account.register.ok"), alert());
        // The profile must carry the typed address, the invite code and both agreement values, and
        // an activation mail must exist for that address.
        JsonObject user = profile();
        assertEquals(email, user.get("email").getAsString());
        assertEquals("DEMO01", user.get("invited_by").getAsString());
        assertEquals(1, user.getAsJsonArray("agreements").get(0).getAsJsonObject().get("value").getAsInt());
        assertEquals(0, user.getAsJsonArray("agreements").get(1).getAsJsonObject().get("value").getAsInt());
        assertNotNull(lastMail("activation", email));
    }

    @Test
    public void byFacebookWithTheTermsAndAnInviteCode() throws Exception {
        Activity account = registerForm();
        account.findViewById(R.id.terms_cb0).performClick();
        type(account, R.id.my_invite_code_fb_google, "FRIEND");
        tap(account, R.id.fb_bt);
        // The nanoTime suffix keeps the social id different on every run.
        facebookAnswers(account, "fb-register-" + System.nanoTime());

        assertEquals(MainActivity.class, AppDriver.follow(account, 1500, 20000).getClass());
        JsonObject user = profile();
        // Only the name's prefix is compared, and the invite code typed in the social-login field
        // must be stored as invited_by.
        assertTrue(user.get("facebook_first_name_last_name").getAsString().startsWith("Utilisateur Facebook"));
        assertEquals("FRIEND", user.get("invited_by").getAsString());
    }

    @Test
    public void byGoogleWithTheTerms() throws Exception {
        Activity account = registerForm();
        account.findViewById(R.id.terms_cb0).performClick();
        tap(account, R.id.google_bt);
        googleAnswers(account, "google-register-" + System.nanoTime());

        assertEquals(MainActivity.class, AppDriver.follow(account, 1500, 20000).getClass());
        // The Google path has no invite code, so only the name's prefix is checked.
        assertTrue(profile().get("google_first_name_last_name").getAsString().startsWith("Utilisateur Google"));
    }

    @Test
    public void facebookAndGoogleWaitForTheTerms() throws Exception {
        Activity account = registerForm();
        tap(account, R.id.fb_bt);
        // With no terms box ticked, each social button answers with the accept-terms alert instead
        // of starting a login.
        assertEquals(text("alert.error.accept_terms"), alert());
        tap(account, R.id.google_bt);
        assertEquals(text("alert.error.accept_terms"), alert());

        // No activity was started by either tap, so neither social login began.
        assertNull(shadowOf(account).getNextStartedActivity());
    }

    @Test
    public void theServersRefusalIsShown() throws Exception {
        Activity account = registerForm();
        type(account, R.id.email_et, "demo@quoty.test");
        type(account, R.id.pwd_et, PASSWORD);
        type(account, R.id.pwd2_et, PASSWORD);
        account.findViewById(R.id.terms_cb1).performClick();
        tap(account, R.id.submit_bt);
        // Queued work is run so that the backend's answer can come back and be shown.
        AppDriver.run(1000);

        // The seeded address already has an account, so the server's refusal text is shown as it
        // is, and no user token may be stored.
        assertEquals("Un compte existe déjà pour cette adresse e-mail.", alert());
        assertNull(PrefUtils.getUserToken(account));
    }
}
