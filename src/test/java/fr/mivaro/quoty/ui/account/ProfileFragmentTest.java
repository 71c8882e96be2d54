/*
 * Exercises the profile screen of users registered just for each test, checking outcomes against
 * the backend rather than only the screen. openProfile expects a logged-in user, which newUser
 * leaves behind. dialog and ok reach the AlertDialogs the profile shows through their
 * DialogFragment tags. The tests cover saving fields and a new password, a wrong old password,
 * resending the activation mail, deleting the account and a token the backend refuses.
 */
package fr.mivaro.quoty.ui.account;

import static fr.mivaro.quoty.ui.account.AccountSteps.PASSWORD;
import static fr.mivaro.quoty.ui.account.AccountSteps.alert;
import static fr.mivaro.quoty.ui.account.AccountSteps.lastMail;
import static fr.mivaro.quoty.ui.account.AccountSteps.logsIn;
import static fr.mivaro.quoty.ui.account.AccountSteps.newUser;
import static fr.mivaro.quoty.ui.account.AccountSteps.openAccount;
import static fr.mivaro.quoty.ui.account.AccountSteps.profile;
import static fr.mivaro.quoty.ui.account.AccountSteps.screen;
import static fr.mivaro.quoty.ui.account.AccountSteps.shown;
import static fr.mivaro.quoty.ui.account.AccountSteps.tap;
import static fr.mivaro.quoty.ui.account.AccountSteps.text;
import static fr.mivaro.quoty.ui.account.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile, from the account menu of a user made for the test.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    /**
     * Reaches the profile through its account-menu row; the wait lets the fragment change settle
     * before the container is checked.
     */
    private static AccountActivity openProfile() throws Exception {
        AccountActivity account = openAccount();
        tap(account, text("account.profile.title"));
        AppDriver.run(700);
        assertTrue(screen(account) instanceof ProfileFragment);
        return account;
    }

    /** The dialog the profile opened (its DialogFragment's). */
    private static AlertDialog dialog(AccountActivity account, String tag) {
        // A tag the profile never used gives null here, and getDialog then throws.
        return (AlertDialog) ((DialogFragment) account.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static void ok(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wait lets whatever the button started finish before the caller asserts.
        AppDriver.run(1000);
    }

    @Test
    public void savesTheFieldsTheBirthdayFromThePickerAndANewPassword() throws Exception {
        String email = newUser();
        AccountActivity account = openProfile();
        assertEquals(email, shown(account, R.id.email_et));
        type(account, R.id.name_et, "Alice");
        type(account, R.id.surname_et, "Durand");
        type(account, R.id.postal_code_et, "69001");
        account.findViewById(R.id.sex_m).performClick();
        tap(account, R.id.birthday_bt);
        AlertDialog picker = dialog(account, "datePicker");
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(1985, 2, 4);
        ok(picker);
        assertEquals("04/03/1985", shown(account, R.id.birthday_et));
        type(account, R.id.old_pwd_et, PASSWORD);
        type(account, R.id.new_pwd1_et, "nouveau456");
        type(account, R.id.new_pwd2_et, "nouveau456");
        tap(account, R.id.save_bt);
        AppDriver.run(1000);

        // A successful save returns to the account menu.
        assertTrue(screen(account) instanceof AccountFragment);
        JsonObject user = profile();
        assertEquals("Alice", user.get("first_name").getAsString());
        assertEquals("Durand", user.get("last_name").getAsString());
        assertEquals("69001", user.get("postal_code").getAsString());
        assertEquals("M", user.get("gender").getAsString());
        assertEquals("1985-03-04", user.get("birth_date").getAsString());
        // Logging in with the new password shows the change reached the backend, not just the
        // form.
        assertTrue(logsIn(email, "nouveau456"));
    }

    @Test
    public void theOldPasswordIsChecked() throws Exception {
        String email = newUser();
        AccountActivity account = openProfile();
        type(account, R.id.old_pwd_et, "not-the-password");
        type(account, R.id.new_pwd1_et, "nouveau456");
        type(account, R.id.new_pwd2_et, "nouveau456");
        tap(account, R.id.save_bt);
        AppDriver.run(1000);

        assertEquals("Le mot de passe actuel est incorrect.", alert());
        // Both logins are tried: the old password must still work and the new one must never have
        // been set.
        assertTrue(logsIn(email, PASSWORD));
        assertFalse(logsIn(email, "nouveau456"));
    }

    @Test
    public void resendsTheActivationMail() throws Exception {
        String email = newUser();
        // The mail newUser caused is read first; its hash must differ from the resent mail's,
        // showing a new activation link was made.
        JsonObject first = lastMail("activation", email);
        AccountActivity account = openProfile();
        tap(account, R.id.send_Email);
        AppDriver.run(1000);

        assertEquals(text("account.profile.resend_activation_link.ok"), alert());
        assertNotEquals(first.get("hash"), lastMail("activation", email).get("hash"));
    }

    @Test
    public void deletesTheAccountOnceConfirmed() throws Exception {
        String email = newUser();
        AccountActivity account = openProfile();
        tap(account, R.id.delete_bt);
        // Login still works after the delete tap, so the deletion waits for the confirm dialog's
        // OK.
        assertTrue(logsIn(email, PASSWORD));
        ok(dialog(account, "confirmDialog"));

        assertTrue(account.isFinishing());
        assertNull(PrefUtils.getUserToken(account));
        assertFalse(logsIn(email, PASSWORD));
    }

    @Test
    public void aTokenTheServerNoLongerTakesIsToldAsAnEndedSession() throws Exception {
        newUser();
        AccountActivity account = openAccount();
        // The account is deleted elsewhere: the backend refuses the token this device keeps.
        QuotyApp.client.deleteAccount(new QuotyToken(account)).execute();
        // The profile row is tapped only after the deletion, so loading the profile meets the
        // refused token and must show the session-expired alert.
        tap(account, text("account.profile.title"));
        AppDriver.run(1000);

        assertEquals("Votre session a expiré, veuillez vous reconnecter.", alert());
    }
}
