/*
 * Checks the refund-method screen for a freshly registered user. Each test reaches it through the
 * account menu, fills in one method and saves through the shared save step. It then reads the
 * backend's profile to see what was stored. openMethods must run first because it creates the user
 * and logs them in. save expects the saved alert, dismisses it and requires the methods screen to
 * stay.
 */
package fr.mivaro.quoty.ui.account;

import static fr.mivaro.quoty.ui.account.AccountSteps.alert;
import static fr.mivaro.quoty.ui.account.AccountSteps.newUser;
import static fr.mivaro.quoty.ui.account.AccountSteps.openAccount;
import static fr.mivaro.quoty.ui.account.AccountSteps.profile;
import static fr.mivaro.quoty.ui.account.AccountSteps.screen;
import static fr.mivaro.quoty.ui.account.AccountSteps.shown;
import static fr.mivaro.quoty.ui.account.AccountSteps.tap;
import static fr.mivaro.quoty.ui.account.AccountSteps.text;
import static fr.mivaro.quoty.ui.account.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;

import com.google.gson.JsonObject;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The refund methods of a user made for the test, who has none yet.
 */
@RunWith(RobolectricTestRunner.class)
public class CbMethodsFragmentTest {

    /**
     * A new user each time means no method was chosen before, which is why the PayPal e-mail field
     * starts empty.
     */
    private static AccountActivity openMethods() throws Exception {
        newUser();
        AccountActivity account = openAccount();
        tap(account, text("account.cashback_methods.title"));
        AppDriver.run(700);
        assertTrue(screen(account) instanceof CbMethodsFragment);
        return account;
    }

    /** Save, the "saved" alert, and its OK back to the methods. */
    private static void save(AccountActivity account) {
        tap(account, R.id.save_bt);
        AppDriver.run(1000);
        assertEquals(account.getString(R.string.saved), alert());
        // OK on the latest alert must leave the methods screen in place rather than going back to
        // the menu.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(screen(account) instanceof CbMethodsFragment);
    }

    @Test
    public void payPal() throws Exception {
        AccountActivity account = openMethods();
        tap(account, R.id.paypal_bt);
        AppDriver.run(700);
        assertEquals("", shown(account, R.id.email_et));
        type(account, R.id.email_et, "paypal@quoty.test");
        save(account);

        JsonObject user = profile();
        assertEquals("paypal", user.get("method").getAsString());
        assertEquals("paypal@quoty.test", user.get("paypal_email").getAsString());
    }

    @Test
    public void bankTransferWithoutAnIbanYet() throws Exception {
        AccountActivity account = openMethods();
        tap(account, R.id.bank_bt);
        AppDriver.run(700);
        // The empty IBAN field for this new user shows the translated hint, compared here with the
        // text of the translation key.
        assertEquals(text("account.cashback_methods.iban"), ((EditText) account.findViewById(R.id.iban_et)).getHint().toString());
        // The IBAN is typed with spaces, as users write it. The profile check below expects the
        // backend to hold it without them, so FR76 3000 6000 0112 3456 7890 189 becomes
        // FR7630006000011234567890189.
        type(account, R.id.iban_et, "FR76 3000 6000 0112 3456 7890 189");
        type(account, R.id.bic_et, "BNPAFRPP");
        save(account);

        JsonObject user = profile();
        assertEquals("bank", user.get("method").getAsString());
        assertEquals("FR7630006000011234567890189", user.get("iban").getAsString());
        assertEquals("BNPAFRPP", user.get("bic").getAsString());
    }
}
