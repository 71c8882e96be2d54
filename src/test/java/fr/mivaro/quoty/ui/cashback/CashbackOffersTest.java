/*
 * Robolectric tests of the Cashback screen, opened from the drawer after a demo login, that read
 * the list back from the RecyclerView adapter's data set. They change the two toolbar spinners,
 * feed a location fix, pull to refresh and tap rows. Each test gets a fresh activity from the
 * @Before step. `choose` selects a spinner entry and then runs the app driver for 1000 ms, so the
 * reload has finished before anything is asserted.
 */
package fr.mivaro.quoty.ui.cashback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.location.LocationResult;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.data.remoting.request.InstanceRequest;
import fr.mivaro.quoty.ui.cashback.details.CashbackDetailsActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The offers, from the drawer's Cashback. */
@RunWith(RobolectricTestRunner.class)
public class CashbackOffersTest {

    /**
     * The screen under test, opened anew before each test and shared by every helper below.
     */
    private CashbackActivity cashback;

    @Before
    public void openCashbackFromTheDrawer() throws Exception {
        // Set before the screen opens, so the spinners it creates are already affected by it when
        // `choose` calls setSelection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        cashback = Steps.drawerCashback(Steps.start("demo@quoty.test"));
    }

    private CashbackHomeFragment list() {
        return (CashbackHomeFragment) cashback.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Row 0 of this data set holds the carousel, whose `featured` array the first test reads;
     * offers and clubs follow it.
     */
    private List<CashBack> rows() {
        return ((CashbackAdapter) ((RecyclerView) cashback.findViewById(R.id.recyclerView)).getAdapter()).getDataSet();
    }

    private String titles() {
        // Drops the carousel row and keeps only the offers: with 6 rows, this gives a list of 5
        // titles.
        return rows().subList(1, rows().size()).toString();
    }

    private void choose(int spinner, int position) {
        ((Spinner) cashback.findViewById(spinner)).setSelection(position);
        // A selection triggers a reload, and 1000 ms of driver time lets it land before the next
        // assertion.
        AppDriver.run(1000);
    }

    @Test
    public void carouselOffersOfTheCountryCategoryAndSavingsThenPullToRefresh() throws Exception {
        // The saving is fetched from the same client the screen uses, so the expected text is that
        // value formatted to two decimals with the fixed sentence.
        double saving = QuotyApp.client.cashbackSavings(new InstanceRequest(Steps.app())).execute().body().getData().getSaving();
        assertTrue(Steps.texts(cashback).contains(String.format("%.2f € économisés par la communauté", saving)));
        assertEquals("[Yaourts nature bio x8, Petit-déjeuner : céréales + lait, Club Bébé : toutes les offres pour les tout-petits]",
                java.util.Arrays.toString(rows().get(0).featured));
        assertTrue(titles().contains("Cidre brut artisanal"));
        assertFalse(titles().contains("Bière blonde d'abbaye"));

        // Position 2 of the first spinner narrows the list to exactly these five offers, in this
        // order.
        choose(R.id.toolbar_spinner_1, 2);
        assertEquals("[Café moulu pur arabica 250 g, 1€ de réduction immédiate sur le jus de pomme, Jus d'orange pressé (offre terminée), "
                + "Thé vert bio : envoyez vos tickets, Cidre brut artisanal]", titles());

        SwipeRefreshLayout swipe = cashback.findViewById(R.id.swipeContainer);
        swipe.setRefreshing(true);
        // SwipeRefreshLayout has no public way to fire its listener, so the private `mListener`
        // field is read and called, as a pull gesture would call it; the screen is then expected
        // to clear the refreshing flag itself.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        AppDriver.run(1000);
        assertFalse(swipe.isRefreshing());
        // One carousel row plus the five offers still filtered by the spinner, so a refresh keeps
        // the current filter.
        assertEquals(6, rows().size());
    }

    @Test
    public void nearestWithTheLocationAllowedPutsTheFarthestOfferLast() {
        // The permission is granted before the sort is chosen, so no permission dialog comes up.
        shadowOf(Steps.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Position 3 of the second spinner is the sort the test name calls nearest.
        choose(R.id.toolbar_spinner_2, 3);
        Location paris = new Location("gps");
        paris.setLatitude(48.8421);
        paris.setLongitude(2.3219);
        // The fragment's location callback is called directly with one fix in Paris, so no
        // location provider is needed.
        list().mLocationCallback.onLocationResult(LocationResult.create(List.of(paris)));
        AppDriver.run(1000);

        assertEquals("1€ de réduction immédiate sur le jus de pomme", rows().get(rows().size() - 1).getTitle());
    }

    @Test
    public void nearestWithoutTheLocationKeepsTheSortAndTheList() {
        // Taken before the sort change, so the list after the refused permission can be compared
        // with it.
        String before = titles();
        choose(R.id.toolbar_spinner_2, 3);
        // Android answers an interrupted request with empty results.
        Steps.answerPermission(cashback, null);

        // With no permission granted, the screen puts the second spinner back to position 0.
        assertEquals(0, ((Spinner) cashback.findViewById(R.id.toolbar_spinner_2)).getSelectedItemPosition());
        assertEquals(before, titles());
    }

    @Test
    public void aClubOpensItsOffersBackLeavesThemAndAnOfferOpensItsScreen() {
        // Row 7 is a club; tapping it replaces the list with the club's two offers.
        Steps.tapRow(cashback, 7);
        assertEquals("[Club Bébé : toutes les offres pour les tout-petits, Couches : plus vous achetez, plus vous gagnez]", titles());

        // Row 2 is the second of those offers: its details screen gets offer id 8 and club id 1 as
        // extras, with 0 used when an extra is missing.
        Steps.tapRow(cashback, 2);
        Intent offer = shadowOf(cashback).getNextStartedActivity();
        assertEquals(CashbackDetailsActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals(8, offer.getIntExtra(CashbackDetailsActivity.CASHBACK_ID, 0));
        assertEquals(1, offer.getIntExtra(CashbackDetailsActivity.CLUB_ID, 0));

        // Back from a club's list goes back to the full 16-row list instead of closing the screen.
        cashback.onBackPressed();
        AppDriver.run(1000);
        assertFalse(cashback.isFinishing());
        assertEquals(16, rows().size());
    }
}
