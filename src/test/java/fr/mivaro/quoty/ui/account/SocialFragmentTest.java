/*
 * Walks the social-network screen for a new user, which starts with no Facebook login. The test
 * links Facebook and then Google by having AccountSteps answer each sign-in activity. It then
 * unlinks Facebook once the confirm dialog is accepted. Each answer must follow its button tap,
 * because the helper reads the next activity the app started. The backend profile confirms the
 * links: facebook_id is present after linking and gone after unlinking, while google_id stays.
 */
package fr.mivaro.quoty.ui.account;

import static fr.mivaro.quoty.ui.account.AccountSteps.facebookAnswers;
import static fr.mivaro.quoty.ui.account.AccountSteps.googleAnswers;
import static fr.mivaro.quoty.ui.account.AccountSteps.newUser;
import static fr.mivaro.quoty.ui.account.AccountSteps.openAccount;
import static fr.mivaro.quoty.ui.account.AccountSteps.profile;
import static fr.mivaro.quoty.ui.account.AccountSteps.screen;
import static fr.mivaro.quoty.ui.account.AccountSteps.shown;
import static fr.mivaro.quoty.ui.account.AccountSteps.tap;
import static fr.mivaro.quoty.ui.account.AccountSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.account.auth.SocialFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialFragmentTest {

    @Test
    public void linksFacebookAndGoogleThenUnlinksFacebookOnceConfirmed() throws Exception {
        newUser();
        AccountActivity account = openAccount();
        tap(account, text("account.social_network.title"));
        AppDriver.run(700);
        assertTrue(screen(account) instanceof SocialFragment);
        assertEquals(text("account.social.no_fb_login"), shown(account, R.id.fb_status));

        tap(account, R.id.fb_bt);
        // A nano-time token gives a Facebook identity that no earlier test linked on the backend
        // shared by the JVM.
        facebookAnswers(account, "fb-link-" + System.nanoTime());
        AppDriver.run(1500);
        // Only the start of the status is compared, so whatever follows the user's name is not
        // checked.
        assertTrue(shown(account, R.id.fb_status).startsWith(text("account.social.fb_logged_as") + " Utilisateur Facebook"));
        tap(account, R.id.google_bt);
        googleAnswers(account, "google-link-" + System.nanoTime());
        AppDriver.run(1500);
        assertTrue(((CompoundButton) account.findViewById(R.id.google_switch)).isChecked());
        assertTrue(profile().has("facebook_id"));

        // Tapping the Facebook button again, now that it is linked, opens a confirm dialog instead
        // of a login.
        tap(account, R.id.fb_bt);
        DialogFragment confirm = (DialogFragment) account.getSupportFragmentManager().findFragmentByTag("confirmDialog");
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.run(1500);

        assertEquals(text("account.social.no_fb_login"), shown(account, R.id.fb_status));
        assertFalse(((CompoundButton) account.findViewById(R.id.fb_switch)).isChecked());
        JsonObject user = profile();
        assertFalse(user.has("facebook_id"));
        assertTrue(user.has("google_id"));
    }
}
