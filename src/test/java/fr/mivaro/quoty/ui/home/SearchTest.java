/*
 * Tests the search screen that Home's search bar starts. openSearch logs in, clicks the bar and
 * starts the intent this produced; submit types a query, fires the keyboard's search action and
 * lets the app run for the reply. Results come as rows grouped under section headers, with an
 * empty-section message where nothing matches. A link row starts an ACTION_VIEW intent and an
 * offer row starts the offer screen. A one-character query lists nothing, two characters search,
 * and emptying the text clears the list.
 */
package fr.mivaro.quoty.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lapism.searchview.widget.SearchView;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.remoting.ServiceGenerator;
import fr.mivaro.quoty.ui.cashback.details.CashbackDetailsActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search opened from Home's search bar. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void resultsComeInSectionsAndOpenTheOfferOrHandTheLinkToTheBrowser() throws Exception {
        Activity search = openSearch();
        RecyclerView results = search.findViewById(R.id.recyclerView);

        submit(search, "questions");
        // Each section is a header row followed by its matches or its empty message; for
        // "questions" only the links section has a hit, so the FAQ link is row 5.
        assertEquals(List.of("Cashback", "Aucune offre ne correspond à votre recherche", "Catalogues",
                "Aucun catalogue ne correspond à votre recherche", "Liens", "Questions fréquentes"), Start.rows(results));
        // getChildAt counts laid-out rows, which match adapter positions only while the list is
        // not scrolled.
        results.getChildAt(5).performClick();
        Intent browser = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(ServiceGenerator.BASE_URL + "faq"), browser.getData());

        submit(search, "jus");
        // For "jus", row 2 is the apple juice offer whose id 12 is checked below.
        assertEquals("1€ de réduction immédiate sur le jus de pomme", Start.rows(results).get(2));
        results.getChildAt(2).performClick();
        Intent offer = shadowOf(search).getNextStartedActivity();
        assertEquals(CashbackDetailsActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals(12, offer.getIntExtra(CashbackDetailsActivity.CASHBACK_ID, 0));
    }

    @Test
    public void underTwoCharactersNothingIsSearchedAndAnEmptiedTextClearsTheResults() throws Exception {
        Activity search = openSearch();
        RecyclerView results = search.findViewById(R.id.recyclerView);

        submit(search, "j");
        assertEquals(List.of(), Start.rows(results));
        // Two characters is the shortest query that searches, so "ju" lists results where "j"
        // listed none.
        submit(search, "ju");
        assertEquals("Cashback", Start.rows(results).get(0));
        // Only the text changes, with no submit, so the list is cleared in response to the emptied
        // text itself.
        text(search).setText("");
        AppDriver.run(100);
        assertEquals(List.of(), Start.rows(results));
    }

    private static Activity openSearch() throws Exception {
        AppDriver.logIn("demo@quoty.test");
        Activity home = Start.launcher();
        home.findViewById(R.id.search).performClick();
        // The search screen is started from the very intent Home issued, so it gets the extras a
        // real tap sends.
        return AppDriver.start(shadowOf(home).getNextStartedActivity());
    }

    private static EditText text(Activity search) {
        return ((SearchView) search.findViewById(R.id.searchView)).getSearchEditText();
    }

    /** Types the text and presses the keyboard's search key. */
    private static void submit(Activity search, String query) {
        text(search).setText(query);
        // onEditorAction with IME_ACTION_SEARCH acts as a press on the keyboard's search key.
        text(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.run(500);
    }
}
