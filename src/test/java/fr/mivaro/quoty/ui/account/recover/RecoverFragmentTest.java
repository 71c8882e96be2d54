/*
 * Goes from a fresh launch to the login screen and then to its forgotten-password screen, and
 * submits a seeded address. It then checks that the confirmation alert shows and that a
 * password-reset mail newer than the one read beforehand exists. Last, it checks that the dialog's
 * positive button returns to LoginFragment.
 */
package fr.mivaro.quoty.ui.account.recover;

import static fr.mivaro.quoty.ui.account.AccountSteps.alert;
import static fr.mivaro.quoty.ui.account.AccountSteps.lastMail;
import static fr.mivaro.quoty.AppDriver.launch;
import static fr.mivaro.quoty.ui.account.AccountSteps.screen;
import static fr.mivaro.quoty.ui.account.AccountSteps.tap;
import static fr.mivaro.quoty.ui.account.AccountSteps.text;
import static fr.mivaro.quoty.ui.account.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.google.gson.JsonObject;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.account.AccountActivity;
import fr.mivaro.quoty.ui.account.auth.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RecoverFragmentTest {

    @Test
    public void theLoginsForgottenPasswordMailsAResetLink() throws Exception {
        AccountActivity account = (AccountActivity) launch();
        tap(account, R.id.login_bt);
        tap(account, R.id.recover_bt);
        assertTrue(screen(account) instanceof RecoverFragment);
        // The last reset mail is read before the submit so that a new mail shows up as a different
        // value; a non-null check alone would pass on a mail left from an earlier run.
        JsonObject before = lastMail("password_reset", "friend@quoty.test");
        type(account, R.id.email_et, "friend@quoty.test");
        tap(account, R.id.submit_bt);
        AppDriver.run(1000);

        assertEquals(text("account.recover.alert.message"), alert());
        assertNotEquals(before, lastMail("password_reset", "friend@quoty.test"));
        // Pressing the positive button is what leaves the recover screen for the login screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(screen(account) instanceof LoginFragment);
    }
}
