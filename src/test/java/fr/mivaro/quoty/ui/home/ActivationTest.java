/*
 * Runs the account activation link end to end against the backend. The first test registers a
 * fresh user with the agreements the "fr" translations request returns, reads the activation
 * mail's hash from the backend and opens the link: it expects Home, the welcome alert and an
 * account the backend now reports active. The second opens a hash no mail carried and expects the
 * activation screen to stay, showing the server's error in an alert.
 */
package fr.mivaro.quoty.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonObject;

import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.data.remoting.request.InitRequest;
import fr.mivaro.quoty.ui.account.AccountSteps;
import fr.mivaro.quoty.ui.account.auth.ActivateAccountActivity;
import fr.mivaro.quoty.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The activation link of the e-mail sent at registration. */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    @Test
    public void theLinkActivatesTheAccountAndRestartsWithTheAlertOnHome() throws Exception {
        // The e-mail that register returns is the address the activation mail is sent to, so
        // activationHash can find that mail.
        String email = Start.register(QuotyApp.client.translations(new InitRequest("fr", "")).execute().body().getData().getAgreements());

        // The token is the hash taken from that mail, so the backend can match the link to the new
        // account.
        Activity home = Start.link("https://quoty.app/activate?token=" + activationHash(email));

        assertEquals(MainActivity.class, home.getClass());
        assertEquals("Votre compte est activé. Bienvenue sur Quoty !", message(ShadowAlertDialog.getLatestAlertDialog()));
        // This checks the backend as well as the screen: the stored user token asks for the user's
        // details, which must now say the account is active.
        assertTrue(QuotyApp.client.userDetails(new QuotyToken(PrefUtils.getUserToken(RuntimeEnvironment.getApplication())))
                .execute().body().getData().getActive());
    }

    @Test
    public void anUnknownHashShowsTheServersMessage() throws Exception {
        Activity activation = Start.link("https://quoty.app/activate?token=unknown");

        assertEquals(ActivateAccountActivity.class, activation.getClass());
        assertEquals("Ce lien d'activation n'est pas valide ou a déjà été utilisé.", message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    private static String message(AlertDialog dialog) {
        // android.R.id.message is the platform's message view inside an AlertDialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The hash of the last activation mail the backend sent to this address. */
    private static String activationHash(String email) throws Exception {
        JsonObject mail = AccountSteps.lastMail("activation", email);
        // This fails with a plain assertion when no activation mail was recorded for the address,
        // before get("hash") is reached.
        assertNotNull(mail);
        return mail.get("hash").getAsString();
    }
}
