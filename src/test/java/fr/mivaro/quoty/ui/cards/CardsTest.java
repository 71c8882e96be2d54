/*
 * Robolectric tests of the loyalty-card screens, run as one seed user against the backend. Each
 * test reaches its screen as a user would, through SeedUser's drawer navigation and
 * AppDriver.follow. It then checks both the UI and the backend: backendCards fetches the user's
 * cards through the app's client, so a save or a delete is confirmed without relying on the list.
 * Cards that a test edits or deletes are first created by openOwnCard with a nanoTime-suffixed
 * code, so runs do not collide. Drawn barcodes are checked by decoding their pixels with ZXing,
 * not by reading the text beside them.
 */
package fr.mivaro.quoty.ui.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.cards.Cards;
import fr.mivaro.quoty.data.remoting.request.cards.CardsRequest;
import fr.mivaro.quoty.data.remoting.request.cards.NewCardRequest;
import fr.mivaro.quoty.ui.cards.cardScanner.CardScannerActivity;
import fr.mivaro.quoty.ui.cards.defaultCards.DefaultCardsActivity;
import fr.mivaro.quoty.ui.cards.editCard.EditCardActivity;
import fr.mivaro.quoty.ui.cards.editCard.EditScanActivity;

import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The loyalty cards as a user goes through them from the drawer's Cards, against the replacement
 * backend.
 */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    /**
     * Every test acts as this seeded account.
     */
    private static final String USER = "demo@quoty.test";

    private static List<Cards> backendCards() throws Exception {
        // execute() calls the backend synchronously, so the list reflects what the server holds at
        // that moment; an unsuccessful response has a null body and fails here with
        // NullPointerException.
        return QuotyApp.client.getCard(new CardsRequest(RuntimeEnvironment.getApplication())).execute().body().getData();
    }

    private static Cards backendCard(String name, String barcode) throws Exception {
        // A card matches only when both its name and its code match, so several cards with one
        // name stay apart; null when none match is how the tests prove a delete or an edit.
        for (Cards card : backendCards()) {
            if (card.getCardName().equals(name) && card.getBarCode().equals(barcode)) {
                return card;
            }
        }
        return null;
    }

    /** My cards' + button, then the query typed in the brands' search bar. */
    private static Activity searchBrands(Activity cards, String query) throws Exception {
        // The + button opens the brand catalogue, and follow returns that screen once the app
        // settles.
        cards.findViewById(R.id.add_fab).performClick();
        Activity brands = AppDriver.follow(cards, 1500, 20000);
        // The search field is the toolbar menu item's action view, so it is reached without
        // opening the menu.
        SearchView search = (SearchView) ((Toolbar) brands.findViewById(R.id.toolbar)).getMenu().findItem(R.id.app_bar_search).getActionView();
        // Passing false sets the text without submitting it, so the list filters as it would while
        // typing.
        search.setQuery(query, false);
        // The filter is given time to run before the caller reads the list.
        AppDriver.run(300);
        return brands;
    }

    @Test
    public void myCardsShowsEveryCardTheBackendHolds() throws Exception {
        // The drawer's Cards item must land on CardsActivity under the French toolbar title.
        Activity cards = SeedUser.section(USER, R.id.nav_cards);

        assertEquals(CardsActivity.class, cards.getClass());
        assertEquals("Cartes de fidélité", ((Toolbar) cards.findViewById(R.id.toolbar)).getTitle().toString());
        for (Cards card : backendCards()) {
            // The card's name is the assertion message, so a failure names the missing card; find
            // scrolls the RecyclerView, so rows off screen are found too.
            assertNotNull(card.getCardName(), SeedUser.find(cards.findViewById(R.id.recyclerView), card.getCardName()));
        }
    }

    /** Cards, +, a brand searched in the catalogue, its code typed, saved: back on my cards it is there. */
    @Test
    public void addsACardOfACatalogueBrandWithATypedCode() throws Exception {
        Activity cards = SeedUser.section(USER, R.id.nav_cards);
        // A partial brand name filters the catalogue: the matching brand stays, another seeded
        // brand is filtered out, and the custom card is still offered.
        Activity brands = searchBrands(cards, "auch");
        assertEquals(DefaultCardsActivity.class, brands.getClass());
        assertNotNull(SeedUser.find(brands.findViewById(R.id.recyclerView), "Autre carte"));
        assertNull(SeedUser.find(brands.findViewById(R.id.recyclerView), "Carrefour"));
        SeedUser.tap(brands.findViewById(R.id.recyclerView), "Auchan");
        Activity add = AppDriver.follow(brands, 1500, 20000);
        assertEquals(AddCardActivity.class, add.getClass());
        // The chosen brand prefills the name field of the add form.
        assertEquals("Auchan", ((EditText) add.findViewById(R.id.name_et_card)).getText().toString());

        // Saving with no code gives the French toast asking for the number and keeps the form
        // open.
        add.findViewById(R.id.addCard_bt).performClick();
        AppDriver.run(300);
        assertEquals("Veuillez saisir le numéro de la carte.", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        // A code that the backend refuses leaves the form open with its error.
        ((EditText) add.findViewById(R.id.bar_code_et)).setText("4006381333932");
        add.findViewById(R.id.addCard_bt).performClick();
        AppDriver.run(500);
        assertEquals("Ce code-barres n'est pas valide.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.bar_code_et)).setText("4006381333931");
        add.findViewById(R.id.addCard_bt).performClick();
        AppDriver.run(500);
        // The form finishes only after the save succeeded, and backendCard then confirms that the
        // server holds the card.
        assertTrue(add.isFinishing());
        assertNotNull(backendCard("Auchan", "4006381333931"));

        // The catalogue's result is handed to my cards directly, as leaving the catalogue would;
        // even a cancelled result must leave the new card in the list.
        shadowOf(cards).receiveResult(brands.getIntent(), Activity.RESULT_CANCELED, null);
        AppDriver.run(500);
        assertNotNull(SeedUser.find(cards.findViewById(R.id.recyclerView), "Auchan"));
    }

    /** The custom card offered by any search, its code scanned as UPC-A: saved with the leading 0. */
    @Test
    public void addsACustomCardWithAScannedUpcACode() throws Exception {
        // A query that matches no brand still offers the custom card.
        Activity brands = searchBrands(SeedUser.section(USER, R.id.nav_cards), "boulangerie");
        SeedUser.tap(brands.findViewById(R.id.recyclerView), "Autre carte");
        Activity add = AppDriver.follow(brands, 1500, 20000);

        add.findViewById(R.id.scan_bt).performClick();
        Activity scanner = AppDriver.follow(add, 1500, 20000);
        assertEquals(CardScannerActivity.class, scanner.getClass());
        ((CardScannerActivity) scanner).handleResult(new Result("036000291452", null, null, BarcodeFormat.UPC_A));
        add = AppDriver.follow(scanner, 1500, 20000);
        assertEquals(AddCardActivity.class, add.getClass());
        // UPC-A 036000291452 comes back as 0036000291452, 13 digits, with a 0 added in front.
        assertEquals("0036000291452", ((EditText) add.findViewById(R.id.bar_code_et)).getText().toString());

        ((EditText) add.findViewById(R.id.name_et_card)).setText("Boulangerie");
        add.findViewById(R.id.addCard_bt).performClick();
        AppDriver.run(500);
        Cards saved = backendCard("Boulangerie", "0036000291452");
        assertNotNull(saved);
        // A custom card is saved with the generic custom-card image.
        assertTrue(saved.getCardImage().endsWith("card-custom.png"));
    }

    /** A card of the user's own, added for the test, opened from my cards. */
    private static Activity openOwnCard(String name, String barcode) throws Exception {
        // The card is created on the backend before any screen opens, so the list opened next
        // already holds it.
        QuotyApp.client.addNewCard(new NewCardRequest(AppDriver.logIn(USER), barcode, name, 0, 0)).execute();
        Activity cards = SeedUser.section(USER, R.id.nav_cards);
        SeedUser.tap(cards.findViewById(R.id.recyclerView), name);
        // The details screen of the tapped card is returned.
        return AppDriver.follow(cards, 1500, 20000);
    }

    /** The barcode an image shows, read as a till's scanner reads it. */
    private static Result scan(ImageView image) throws Exception {
        // Only a BitmapDrawable can be read this way; any other drawable fails the cast.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // One ARGB int per pixel, width times height, row by row, which is the layout
        // RGBLuminanceSource reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns the luminance into black and white and MultiFormatReader tries
        // every format it knows, so the format found is the one actually drawn; an image with no
        // readable code throws NotFoundException.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))));
    }

    /** My cards, a card: its name, image and code drawn as a barcode; a tap shows it full screen. */
    @Test
    public void showsACardWithItsImageAndBarcodeAndFullScreen() throws Exception {
        Activity cards = SeedUser.section(USER, R.id.nav_cards);
        SeedUser.tap(cards.findViewById(R.id.recyclerView), "Carrefour");
        Activity card = AppDriver.follow(cards, 1500, 20000);

        assertEquals(UserCardDetailsActivity.class, card.getClass());
        assertEquals("Carrefour", ((TextView) card.findViewById(R.id.name_et_card)).getText().toString());
        // The seeded card's code is shown as text, and the next checks decode the drawn barcode to
        // compare it with the same digits.
        assertEquals("3012345678902", ((TextView) card.findViewById(R.id.cardBarCode)).getText().toString());
        assertTrue(((ImageView) card.findViewById(R.id.cardIV)).getDrawable() instanceof BitmapDrawable);
        // Decoding the barcode image proves that it encodes the same digits, as EAN-13.
        Result drawn = scan(card.findViewById(R.id.cardIVBar));
        assertEquals(BarcodeFormat.EAN_13, drawn.getBarcodeFormat());
        assertEquals("3012345678902", drawn.getText());

        // A tap on the barcode image opens the full-screen view, whose barcode is decoded as well.
        card.findViewById(R.id.cardIVBar).performClick();
        Activity full = AppDriver.follow(card, 1500, 20000);
        assertEquals(CardBarcodeActivity.class, full.getClass());
        assertEquals("3012345678902", ((TextView) full.findViewById(R.id.barcode_tv)).getText().toString());
        assertEquals("3012345678902", scan(full.findViewById(R.id.imageBarcode)).getText());
    }

    /** A card, menu Edit: name and code shown, changed, saved to the backend. */
    @Test
    public void editsACardsNameAndCode() throws Exception {
        // The nanoTime suffix makes the code unique per run, so backendCard finds this card and no
        // card left from an earlier run.
        Activity card = openOwnCard("Carte à modifier", "EDIT-" + System.nanoTime());
        // The code is read back from the screen and used at the end to prove that the old card is
        // gone.
        String code = ((TextView) card.findViewById(R.id.cardBarCode)).getText().toString();
        Menu menu = ((Toolbar) card.findViewById(R.id.toolbar)).getMenu();
        assertEquals("Modifier la carte", menu.findItem(R.id.editCard).getTitle().toString());
        // The menu action is fired by its id, as a tap on the item would fire it.
        menu.performIdentifierAction(R.id.editCard, 0);
        Activity editor = AppDriver.follow(card, 1500, 20000);

        assertEquals(EditCardActivity.class, editor.getClass());
        assertEquals("Carte à modifier", ((EditText) editor.findViewById(R.id.name_et_card)).getText().toString());
        assertEquals(code, ((EditText) editor.findViewById(R.id.bar_code_et)).getText().toString());
        ((EditText) editor.findViewById(R.id.name_et_card)).setText("Carte modifiée");
        ((EditText) editor.findViewById(R.id.bar_code_et)).setText("96385074");
        editor.findViewById(R.id.saveCard_bt).performClick();
        AppDriver.run(500);

        assertTrue(editor.isFinishing());
        assertNotNull(backendCard("Carte modifiée", "96385074"));
        // The old name and code must no longer exist, so the edit replaced the card instead of
        // adding another one.
        assertNull(backendCard("Carte à modifier", code));
    }

    /** A card, Edit, Scan: the scanned code replaces the old one, the name stays. */
    @Test
    public void rescansACardsCode() throws Exception {
        Activity card = openOwnCard("Carte à rescanner", "RESCAN-" + System.nanoTime());
        ((Toolbar) card.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.editCard, 0);
        Activity editor = AppDriver.follow(card, 1500, 20000);
        editor.findViewById(R.id.scan_bt).performClick();
        Activity scanner = AppDriver.follow(editor, 1500, 20000);
        assertEquals(EditScanActivity.class, scanner.getClass());

        ((EditScanActivity) scanner).handleResult(new Result("55123457", null, null, BarcodeFormat.EAN_8));
        editor = AppDriver.follow(scanner, 1500, 20000);
        assertEquals("Carte à rescanner", ((EditText) editor.findViewById(R.id.name_et_card)).getText().toString());
        assertEquals("55123457", ((EditText) editor.findViewById(R.id.bar_code_et)).getText().toString());
        editor.findViewById(R.id.saveCard_bt).performClick();
        AppDriver.run(500);

        assertNotNull(backendCard("Carte à rescanner", "55123457"));
    }

    /** A card, menu Delete: No keeps it; Yes deletes it and my cards no longer show it. */
    @Test
    public void deletesACardOnlyAfterTheConfirmation() throws Exception {
        String code = "DELETE-" + System.nanoTime();
        Activity card = openOwnCard("Carte à supprimer", code);
        // The first activity on the driver's stack is kept to receive the details screen's result
        // later.
        Activity cards = AppDriver.stack.get(0);
        Menu menu = ((Toolbar) card.findViewById(R.id.toolbar)).getMenu();
        assertEquals("Supprimer la carte", menu.findItem(R.id.deleteCard).getTitle().toString());

        menu.performIdentifierAction(R.id.deleteCard, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Supprimer cette carte de fidélité ?", shadowOf(dialog).getMessage().toString());
        // No closes the dialog without deleting, so the backend still holds the card.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppDriver.run(500);
        assertNotNull(backendCard("Carte à supprimer", code));

        menu.performIdentifierAction(R.id.deleteCard, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.run(500);
        assertNull(backendCard("Carte à supprimer", code));
        // Yes deletes the card on the backend and finishes the details screen.
        assertTrue(card.isFinishing());

        // The finished screen's OK result is delivered to my cards, as returning to it would, and
        // the list must then drop the card.
        shadowOf(cards).receiveResult(card.getIntent(), Activity.RESULT_OK, card.getIntent());
        AppDriver.run(500);
        assertNull(SeedUser.find(cards.findViewById(R.id.recyclerView), "Carte à supprimer"));
    }

    /**
     * The code decides the barcode, on the card and full screen alike: 13 or 8 digits with a right
     * check digit are drawn as EAN-13 or EAN-8, anything else as Code 128.
     */
    @Test
    public void barcodeFormatFollowsTheCode() throws Exception {
        // Worked cases for EAN-13 with 4006381333931: the first twelve digits weighted 1,3,1,3…
        // sum to 89, so the check digit is (10 − 9) = 1 and the code is drawn as EAN-13, while
        // ending in 2 it is drawn as Code 128. For EAN-8 with 96385074: 9·3+6+3·3+8+5·3+0+7·3 =
        // 86, so the check digit is 4, while ending in 5 it is drawn as Code 128. Twelve digits or
        // letters are never drawn as EAN.
        String[][] cases = {
                {"4006381333931", "EAN_13"}, {"4006381333932", "CODE_128"},
                {"96385074", "EAN_8"}, {"96385075", "CODE_128"},
                {"123456789012", "CODE_128"}, {"MONO-778899", "CODE_128"}};
        // The user logs in and reaches Home once; each case then starts both screens directly from
        // intents, not through the list.
        SeedUser.home(USER);
        for (String[] c : cases) {
            // The details screen is given a name, an id and the case's code.
            Activity card = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), UserCardDetailsActivity.class)
                    .putExtra(CardsUtils.USER_CARD_NAME, "Carte").putExtra(CardsUtils.USER_CARD_ID, 1)
                    .putExtra(CardsUtils.USER_CARD_BARCODE, c[0]));
            // The full-screen view reads the code under the literal key mycode.
            Activity full = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), CardBarcodeActivity.class)
                    .putExtra("mycode", c[0]));
            for (Result drawn : new Result[] {scan(card.findViewById(R.id.cardIVBar)), scan(full.findViewById(R.id.imageBarcode))}) {
                // The code is the assertion message, so a failure names the case; both drawn
                // images must decode to the same format and text.
                assertEquals(c[0], c[1], drawn.getBarcodeFormat().name());
                assertEquals(c[0], drawn.getText());
            }
        }
    }

    /** Both scanners, a new card's and an edited card's, add a 0 to a UPC-A code and to no other. */
    @Test
    public void onlyAUpcACodeGetsALeadingZero() throws Exception {
        // UPC-A 036000291452 gains a 0 and becomes 13 digits, while an EAN-13 and an 8-digit UPC-E
        // come out unchanged.
        Object[][] cases = {
                {BarcodeFormat.UPC_A, "036000291452", "0036000291452"},
                {BarcodeFormat.EAN_13, "4006381333931", "4006381333931"},
                {BarcodeFormat.UPC_E, "01234565", "01234565"}};
        for (Object[] c : cases) {
            // Every case goes through both scanner screens.
            for (Class<? extends Activity> type : List.of(CardScannerActivity.class, EditScanActivity.class)) {
                // Each scanner is started on its own, so the next activity that is started comes
                // from its result handler.
                Activity scanner = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), type));
                ((ZXingScannerView.ResultHandler) scanner).handleResult(new Result((String) c[1], null, null, (BarcodeFormat) c[0]));
                // The scanner passes the code on in the intent it starts, under SCANNER_CODE, and
                // that intent is read from the application's queue of started activities.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(type + " " + c[0], c[2], next.getStringExtra(CardsUtils.SCANNER_CODE));
            }
        }
    }
}
