package fr.mivaro.quoty.ui.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.cards.Cards;
import fr.mivaro.quoty.data.remoting.request.cards.CardsRequest;
import fr.mivaro.quoty.ui.cards.cardScanner.CardScannerActivity;
import fr.mivaro.quoty.ui.cards.defaultCards.DefaultCardsActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The loyalty cards as a user goes through them from the drawer's Cards, against the replacement
 * backend.
 */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    private static final String USER = "demo@quoty.test";

    private static List<Cards> backendCards() throws Exception {
        return QuotyApp.client.getCard(new CardsRequest(RuntimeEnvironment.getApplication())).execute().body().getData();
    }

    private static Cards backendCard(String name, String barcode) throws Exception {
        for (Cards card : backendCards()) {
            if (card.getCardName().equals(name) && card.getBarCode().equals(barcode)) {
                return card;
            }
        }
        return null;
    }

    @Test
    public void myCardsShowsEveryCardTheBackendHolds() throws Exception {
        Activity cards = SeedUser.section(USER, R.id.nav_cards);

        assertEquals(CardsActivity.class, cards.getClass());
        assertEquals("Cartes de fidélité", ((Toolbar) cards.findViewById(R.id.toolbar)).getTitle().toString());
        for (Cards card : backendCards()) {
            assertNotNull(card.getCardName(), SeedUser.find(cards.findViewById(R.id.recyclerView), card.getCardName()));
        }
    }

    /** Cards, +, a brand searched in the catalogue, its code typed, saved: back on my cards it is there. */
    @Test
    public void addsACardOfACatalogueBrandWithATypedCode() throws Exception {
        Activity cards = SeedUser.section(USER, R.id.nav_cards);
        cards.findViewById(R.id.add_fab).performClick();
        Activity brands = AppDriver.follow(cards, 1500, 20000);
        assertEquals(DefaultCardsActivity.class, brands.getClass());

        SearchView search = (SearchView) ((Toolbar) brands.findViewById(R.id.toolbar)).getMenu().findItem(R.id.app_bar_search).getActionView();
        search.setQuery("auch", false);
        AppDriver.run(300);
        assertNotNull(SeedUser.find(brands.findViewById(R.id.recyclerView), "Autre carte"));
        assertEquals(null, SeedUser.find(brands.findViewById(R.id.recyclerView), "Carrefour"));
        SeedUser.tap(brands.findViewById(R.id.recyclerView), "Auchan");
        Activity add = AppDriver.follow(brands, 1500, 20000);
        assertEquals(AddCardActivity.class, add.getClass());
        assertEquals("Auchan", ((EditText) add.findViewById(R.id.name_et_card)).getText().toString());

        add.findViewById(R.id.addCard_bt).performClick();
        AppDriver.run(300);
        assertEquals("Veuillez saisir le numéro de la carte.", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.bar_code_et)).setText("4006381333931");
        add.findViewById(R.id.addCard_bt).performClick();
        AppDriver.run(500);
        assertTrue(add.isFinishing());
        assertNotNull(backendCard("Auchan", "4006381333931"));

        shadowOf(cards).receiveResult(brands.getIntent(), Activity.RESULT_CANCELED, null);
        AppDriver.run(500);
        assertNotNull(SeedUser.find(cards.findViewById(R.id.recyclerView), "Auchan"));
    }

    /** The custom card offered by any search, its code scanned as UPC-A: saved with the leading 0. */
    @Test
    public void addsACustomCardWithAScannedUpcACode() throws Exception {
        Activity cards = SeedUser.section(USER, R.id.nav_cards);
        cards.findViewById(R.id.add_fab).performClick();
        Activity brands = AppDriver.follow(cards, 1500, 20000);
        SearchView search = (SearchView) ((Toolbar) brands.findViewById(R.id.toolbar)).getMenu().findItem(R.id.app_bar_search).getActionView();
        search.setQuery("boulangerie", false);
        AppDriver.run(300);
        SeedUser.tap(brands.findViewById(R.id.recyclerView), "Autre carte");
        Activity add = AppDriver.follow(brands, 1500, 20000);

        add.findViewById(R.id.scan_bt).performClick();
        Activity scanner = AppDriver.follow(add, 1500, 20000);
        assertEquals(CardScannerActivity.class, scanner.getClass());
        ((CardScannerActivity) scanner).handleResult(new Result("036000291452", null, null, BarcodeFormat.UPC_A));
        add = AppDriver.follow(scanner, 1500, 20000);
        assertEquals(AddCardActivity.class, add.getClass());
        assertEquals("0036000291452", ((EditText) add.findViewById(R.id.bar_code_et)).getText().toString());

        ((EditText) add.findViewById(R.id.name_et_card)).setText("Boulangerie");
        add.findViewById(R.id.addCard_bt).performClick();
        AppDriver.run(500);
        Cards saved = backendCard("Boulangerie", "0036000291452");
        assertNotNull(saved);
        assertTrue(saved.getCardImage().endsWith("card-custom.png"));
    }
}
