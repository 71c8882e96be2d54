/*
 * Exercises Home's navigation drawer in two states. When logged in, the header shows the seed
 * user's name and e-mail, and Home's item is checked. Each section item opens its screen, and that
 * screen's own drawer checks the same item. A tap on the header starts the account screen. When
 * logged out, the welcome screen's skip leads to Home with an empty name and a greeting. The
 * shopping lists section then asks for login with a redirect extra of 100 and leaves its container
 * empty.
 */
package fr.mivaro.quoty.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.account.AccountActivity;
import fr.mivaro.quoty.ui.cards.CardsActivity;
import fr.mivaro.quoty.ui.cashback.CashbackActivity;
import fr.mivaro.quoty.ui.deals.DealsActivity;
import fr.mivaro.quoty.ui.leaflets.LeafletsActivity;
import fr.mivaro.quoty.ui.samples.SamplesActivity;
import fr.mivaro.quoty.ui.shoppinglist.ShoppingListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The navigation drawer of Home, logged in and logged out. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Test
    public void loggedInItShowsTheUserAndEachItemOpensItsSectionMarkedThere() throws Exception {
        AppDriver.logIn("demo@quoty.test");
        Activity home = Start.launcher();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        assertEquals(MainActivity.class, home.getClass());
        assertEquals("Camille Martin", text(drawer.getHeaderView(0), R.id.text_name));
        assertEquals("demo@quoty.test", text(drawer.getHeaderView(0), R.id.text_email));
        assertEquals(R.id.nav_home, drawer.getCheckedItem().getItemId());

        // This array and the next are parallel: items[i] must open sections[i], so a new section
        // needs an entry at the same index in both.
        int[] items = {R.id.nav_shopping_list, R.id.nav_cash_back, R.id.nav_deals, R.id.nav_samples, R.id.nav_cataloage, R.id.nav_cards};
        Class<?>[] sections = {ShoppingListActivity.class, CashbackActivity.class, DealsActivity.class, SamplesActivity.class, LeafletsActivity.class, CardsActivity.class};
        for (int i = 0; i < items.length; i++) {
            // Every item is selected from the same home activity, so each pass starts from Home's
            // drawer and not from the previous section.
            Activity section = Start.drawer(home, items[i]);
            assertEquals(sections[i], section.getClass());
            // The check reads the section's own drawer, not Home's, so each screen is shown to
            // mark its item itself.
            assertEquals(items[i], ((NavigationView) section.findViewById(R.id.nav_view)).getCheckedItem().getItemId());
        }

        drawer.getHeaderView(0).performClick();
        // Only the started intent is checked, by its component class name; the account screen is
        // not run.
        assertEquals(AccountActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutItWelcomesAndShoppingListsAskForTheLoginFirst() throws Exception {
        Activity welcome = Start.launcher();
        // Skip goes on without logging in, and follow returns the screen it leads to.
        welcome.findViewById(R.id.skip_bt).performClick();
        Activity home = AppDriver.follow(welcome, 1500, 20000);
        NavigationView drawer = home.findViewById(R.id.nav_view);
        assertEquals(MainActivity.class, home.getClass());
        assertEquals("", text(drawer.getHeaderView(0), R.id.text_name));
        // When logged out, the e-mail line holds the greeting and the name line stays empty.
        assertEquals("Bonjour", text(drawer.getHeaderView(0), R.id.text_email));

        ShoppingListActivity lists = (ShoppingListActivity) Start.drawer(home, R.id.nav_shopping_list);
        Intent login = shadowOf(lists).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), login.getComponent().getClassName());
        // The login intent must carry the redirect extra 100; a 0 here would also mean the extra
        // is missing.
        assertEquals(100, login.getIntExtra("redirect", 0));
        // No fragment is attached to the container, so the lists are not shown before login.
        assertNull(lists.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    private static String text(View root, int id) {
        // Throws a ClassCastException if the id's view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
