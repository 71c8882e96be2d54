/*
 * One test goes from the Cashback screen's scan menu item to the eligibility scanner. It first
 * types an EAN with no offer and gets a refusal, then passes a decoded EAN straight to the scanner
 * fragment and opens the one offer listed. Camera permission is granted before the scanner starts,
 * and the app driver is advanced after each step so dialogs and lists appear before they are read.
 */
package fr.mivaro.quoty.ui.cashback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.cashback.details.CashbackDetailsActivity;
import fr.mivaro.quoty.ui.cashback.scanner.EligibilityScannerActivity;
import fr.mivaro.quoty.ui.cashback.scanner.EligibilityScannerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** "Is this product eligible?", from the Cashback screen's scan button. */
@RunWith(RobolectricTestRunner.class)
public class EligibilityScannerTest {

    @Test
    public void aTypedEanWithoutOfferIsRefusedAScannedOneListsItsOfferWhichOpens() throws Exception {
        shadowOf(Steps.app()).grantPermissions(Manifest.permission.CAMERA);
        CashbackActivity cashback = Steps.drawerCashback(Steps.start("demo@quoty.test"));
        shadowOf(cashback).clickMenuItem(R.id.action_scan);
        // Returns the activity that the scan menu item started; the next line checks its class.
        Activity scanner = AppDriver.follow(cashback, 1500, 20000);
        assertEquals(EligibilityScannerActivity.class, scanner.getClass());

        // The edit button opens a dialog for typing a code, and 300 ms of driver time lets it
        // appear before its field is looked up.
        scanner.findViewById(R.id.edit_bt).performClick();
        AppDriver.run(300);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.card_number)).setText("3000000000007");
        Steps.press(DialogInterface.BUTTON_POSITIVE);
        Steps.dialogShows("The barcode 3000000000007 is not eligible.");
        Steps.press(DialogInterface.BUTTON_POSITIVE);

        // The fragment is taken from the container so that handleResult can be called as the
        // camera decoder would call it.
        EligibilityScannerFragment fragment = (EligibilityScannerFragment) ((EligibilityScannerActivity) scanner)
                .getSupportFragmentManager().findFragmentById(R.id.container);
        // Only the text and the EAN-13 format are given; the raw bytes and result points are null.
        fragment.handleResult(new Result("3760003000021", null, null, BarcodeFormat.EAN_13));
        Steps.shows(scanner, "Pâtes complètes : 1 acheté = 1 offert");

        // Row 0 is the single offer matching that EAN, and its details screen gets id 3.
        Steps.tapRow(scanner, 0);
        Intent offer = shadowOf(scanner).getNextStartedActivity();
        assertEquals(CashbackDetailsActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals(3, offer.getIntExtra(CashbackDetailsActivity.CASHBACK_ID, 0));
    }
}
