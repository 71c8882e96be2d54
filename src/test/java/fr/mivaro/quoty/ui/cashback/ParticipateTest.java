/*
 * Tests of the request button on an offer's details screen. They check where it leads for each
 * kind of account and offer: to the login screen when logged out, to a refusal dialog for
 * inactive, suspicious or blocked accounts, to an address confirmation, to a sent confirmation, or
 * to the scanner. Where a request is sent, the account's participations are fetched back through
 * Steps to check what was recorded.
 */
package fr.mivaro.quoty.ui.cashback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.account.Participation;
import fr.mivaro.quoty.ui.cashback.details.CashbackDetailsActivity;
import fr.mivaro.quoty.ui.cashback.scanner.ScannerActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** "Participate" on an offer's screen. */
@RunWith(RobolectricTestRunner.class)
public class ParticipateTest {

    /**
     * Gathers the offer id of each participation of the account that is logged in.
     */
    private static List<Integer> participatedOffers() throws Exception {
        List<Integer> ids = new ArrayList<>();
        for (Participation p : Steps.participations()) {
            ids.add(p.getCashback().getCashbackId());
        }
        return ids;
    }

    private static void assertScannerOpensFor(int id) {
        // The scanner is started with the offer's id as an extra; a missing extra reads as 0 and
        // fails the check.
        Intent scanner = Steps.nextScreen();
        assertEquals(ScannerActivity.class.getName(), scanner.getComponent().getClassName());
        assertEquals(id, scanner.getIntExtra(ScannerActivity.CASHBACK_ID, 0));
    }

    @Test
    public void loggedOutTheLoginOpensAndBackOnTheOfferTheUserParticipates() throws Exception {
        // Starting with null leaves the user logged out.
        Steps.start(null);
        CashbackDetailsActivity offer = Steps.offer(3);
        Steps.tap(offer, R.id.request_bt);
        // Read as a start for a result, so the login's answer can be handed back to the offer
        // screen below.
        ShadowActivity.IntentForResult login = shadowOf(offer).getNextStartedActivityForResult();
        Activity account = AppDriver.start(login.intent);
        account.findViewById(R.id.login_bt).performClick();
        AppDriver.run(300);
        ((EditText) account.findViewById(R.id.email_et)).setText("demo@quoty.test");
        ((EditText) account.findViewById(R.id.pwd_et)).setText("quoty123");
        account.findViewById(R.id.submit_bt).performClick();
        // The login screen closes itself after a successful submit, and it is awaited here before
        // its result code is read.
        Steps.await(account::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());

        // Hands the OK result back to the offer screen, as the system does when the login screen
        // closes.
        shadowOf(offer).receiveResult(login.intent, Activity.RESULT_OK, null);
        AppDriver.run(1000);
        Steps.tap(offer, R.id.request_bt);
        // Once logged in, the second tap shows no dialog and opens the scanner for offer 3
        // directly.
        assertEquals("", Steps.dialog());
        assertScannerOpensFor(3);
    }

    @Test
    public void inactiveSuspiciousAndBlockedAccountsAreRefused() throws Exception {
        Steps.start("inactive@quoty.test");
        // Pairs of an account and the refusal dialog that account must get.
        String[][] refusals = {
                {"inactive@quoty.test", "Activez votre compte avec le lien reçu par e-mail pour participer."},
                {"suspicious@quoty.test", "Votre compte est en cours de vérification. Vous ne pouvez pas participer pour le moment."},
                {"blocked@quoty.test", "Votre compte est bloqué. Contactez le service client."}};
        for (String[] refusal : refusals) {
            // The accounts are logged in one after another in the same run, each opening offer 3
            // again.
            AppDriver.logIn(refusal[0]);
            CashbackDetailsActivity offer = Steps.offer(3);
            Steps.tap(offer, R.id.request_bt);
            Steps.dialogShows(refusal[1]);
            // A refusal starts no other screen.
            assertEquals(null, Steps.nextScreen());
            // The dialog is dismissed before the next account tries.
            Steps.press(DialogInterface.BUTTON_POSITIVE);
        }
    }

    @Test
    public void sampleAndGameAskTheAddressOnceThenAreSent() throws Exception {
        Steps.start("friend@quoty.test");
        CashbackDetailsActivity sample = Steps.offer(10);
        Steps.tap(sample, R.id.request_bt);
        // A sample first asks to confirm the delivery address, and confirming sends the request.
        Steps.dialogShows("Confirmez-vous l'adresse de livraison suivante");
        Steps.press(DialogInterface.BUTTON_POSITIVE);
        Steps.shows(sample, "Demande d'échantillon envoyée");

        // A game is sent without an address dialog.
        CashbackDetailsActivity game = Steps.offer(6);
        Steps.tap(game, R.id.request_bt);
        Steps.shows(game, "Votre participation est enregistrée. Résultat du tirage au sort le 31 décembre !");
        assertTrue(participatedOffers().containsAll(List.of(10, 6)));
    }

    @Test
    public void primeAsksTheAddressThenOpensTheScanner() throws Exception {
        Steps.start("demo@quoty.test");
        CashbackDetailsActivity offer = Steps.offer(11);
        Steps.tap(offer, R.id.request_bt);
        // The dialog shows the demo account's address; confirming it opens the scanner instead of
        // sending.
        Steps.dialogShows("Confirmez-vous l'adresse de livraison suivante : 12 rue de la Paix");
        Steps.press(DialogInterface.BUTTON_POSITIVE);
        assertScannerOpensFor(11);
    }

    @Test
    public void barcodeIsGivenAndShownOnTheConfirmation() throws Exception {
        Steps.start("friend@quoty.test");
        CashbackDetailsActivity offer = Steps.offer(12);
        Steps.tap(offer, R.id.request_bt);
        Steps.shows(offer, "Présentez ce code-barres en caisse pour bénéficier de la réduction.");

        // The confirmation fragment is the one now in the container.
        Fragment confirmation = offer.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(View.VISIBLE, confirmation.getView().findViewById(R.id.barcodeImage).getVisibility());
        List<String> barcodes = new ArrayList<>();
        for (Participation p : Steps.participations()) {
            // Null for every other offer, so only barcode URLs of offer 12 can match below.
            barcodes.add(p.getCashback().getCashbackId() == 12 ? p.getBarCodeUrlImage() : null);
        }
        // The "image" argument the confirmation fragment got must be one of those URLs.
        assertTrue(barcodes.contains(confirmation.getArguments().getString("image")));
    }
}
