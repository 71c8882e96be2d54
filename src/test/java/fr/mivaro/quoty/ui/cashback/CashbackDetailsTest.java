/*
 * Tests of an offer's details screen, each opened with Steps.offer after the @Before has logged in
 * the demo user. One test goes from the preview to the full details, with the remaining count read
 * from the backend during the test. Others cover the how-it-works, terms and website entries, the
 * age prompt of an age-restricted offer and the grace-period wording. The last adds an offer to a
 * chosen shopping list and confirms the result through the backend's lists.
 */
package fr.mivaro.quoty.ui.cashback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.backend.QuotyBackend;
import fr.mivaro.quoty.data.C;
import fr.mivaro.quoty.data.model.shoppinglist.ListItem;
import fr.mivaro.quoty.data.model.shoppinglist.SList;
import fr.mivaro.quoty.data.remoting.request.cashback.CashBackRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetListsRequest;
import fr.mivaro.quoty.ui.ImageActivity;
import fr.mivaro.quoty.ui.cashback.details.CashbackDetailsActivity;
import fr.mivaro.quoty.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An offer's screen, as a tap on the offer opens it. */
@RunWith(RobolectricTestRunner.class)
public class CashbackDetailsTest {

    /**
     * Runs before every test, so each one opens offers as the logged-in seed user.
     */
    @Before
    public void logIn() throws Exception {
        Steps.start("demo@quoty.test");
    }

    @Test
    public void previewThenImagesTextsRemainingParticipationsAndAnImageFullScreen() throws Exception {
        // Offer 1 opens on its preview, and the request button then shows the details.
        CashbackDetailsActivity offer = Steps.offer(1);
        assertTrue(Steps.texts(offer).contains("Découvrir l'offre"));

        Steps.tap(offer, R.id.request_bt);
        // The remaining count is fetched from the backend as the screen is checked, so the
        // expected sentence follows whatever count the seed holds; only the first offer in the
        // returned array is read.
        int remaining = QuotyApp.client.cashbackGet(new CashBackRequest(offer)).execute().body().getData()[0].getRemainingPDT();
        String texts = Steps.texts(offer);
        // The collected texts are the assertion message, so a failure shows everything the screen
        // held.
        assertTrue(texts, texts.contains("2€ remboursés sur un pack de yaourts nature bio"));
        assertTrue(texts, texts.contains("Achetez un pack de 8 yaourts nature bio et recevez 2€ sur votre compte."));
        assertTrue(texts, texts.contains("Plus que " + remaining + " participations aujourd'hui !"));
        ViewPager images = offer.findViewById(R.id.pager);
        assertEquals(2, images.getAdapter().getCount());

        // Tapping the first image opens ImageActivity, which receives the media's full URL under
        // IMAGE_PATH.
        images.getChildAt(0).performClick();
        Intent full = shadowOf(offer).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(QuotyBackend.shared().baseUrl() + "storage/media/cashback-1-slide-1.png", full.getStringExtra(C.IMAGE_PATH));
    }

    @Test
    public void howItWorksOfItsTypeTermsAndTheWebsite() throws Exception {
        CashbackDetailsActivity offer = Steps.offer(9);
        Steps.tap(offer, R.id.howitworks_bt);
        // The how-it-works pager for offer 9's type has five pages.
        assertEquals(5, ((ViewPager) offer.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertTrue(Steps.texts(offer).contains("Achetez le produit dans un magasin participant."));

        // Back closes the open section before the next button is tapped.
        offer.onBackPressed();
        Steps.tap(offer, R.id.terms_bt);
        assertTrue(Steps.texts(offer).contains("Offre valable une fois par foyer"));

        offer.onBackPressed();
        Steps.tap(offer, R.id.website_bt);
        Intent site = shadowOf(offer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        // The website button starts an ACTION_VIEW intent on the faq path of the backend's base
        // URL.
        assertEquals(QuotyBackend.shared().baseUrl() + "faq", site.getDataString());
    }

    @Test
    public void anAgeRestrictedOfferAsksTheAgeAndNoLeaves() throws Exception {
        CashbackDetailsActivity offer = Steps.offer(16);
        // The age prompt shows as soon as the offer opens; the expected text holds the title, the
        // message and both buttons, each followed by a newline.
        assertEquals("Confirmation de l'âge\nCette offre est réservée aux personnes de plus de 18 ans.\nNon\nJ'ai plus de 18 ans\n", Steps.dialog());

        Steps.press(DialogInterface.BUTTON_NEGATIVE);
        // Answering no finishes the screen, so the offer is not shown.
        assertTrue(offer.isFinishing());
    }

    @Test
    public void anOfferInItsGracePeriodSaysUntilWhenReceiptsAreTaken() throws Exception {
        // Offer 15's text must give both the purchase period and the later deadline for sending
        // receipts.
        assertTrue(Steps.texts(Steps.offer(15)).contains("Achats du 01/01/2024 au 30/06/2024, envoi des tickets jusqu'au 31/12/2035"));
    }

    @Test
    public void addToMyListsPutsTheOfferInTheCheckedList() throws Exception {
        CashbackDetailsActivity offer = Steps.offer(3);
        Steps.tap(offer, R.id.add_bt);
        Steps.dialogShows("Choisissez une liste");
        AlertDialog lists = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 1 is the second list in the dialog, the one that is checked next.
        assertEquals("Anniversaire de Léa", lists.getListView().getItemAtPosition(1).toString());
        // performItemClick checks that row, as a tap would, before the positive button is pressed.
        lists.getListView().performItemClick(null, 1, 1);
        Steps.press(DialogInterface.BUTTON_POSITIVE);

        Steps.dialogShows("Offre ajoutée à votre liste");
        String names = "";
        // The lists are fetched from the backend with the stored token and flattened into lines of
        // the form list: item, so the assertion message shows every entry.
        for (SList list : QuotyApp.client.getShoppingLists(new GetListsRequest(PrefUtils.getUserToken(offer))).execute().body().getData()) {
            for (ListItem item : list.getArticole()) {
                names += list.getName() + ": " + item.getName() + "\n";
            }
        }
        assertTrue(names, names.contains("Anniversaire de Léa: Pâtes complètes : 1 acheté = 1 offert"));
        // The offer must be only in the checked list, not also in the other list.
        assertFalse(names, names.contains("Courses de la semaine: Pâtes complètes"));
    }
}
