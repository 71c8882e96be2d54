/*
 * Checks the logged-in Home screen against the seed backend data. The list's first item holds
 * three featured slides, and the next five items have the expected names. Taps on a slide, on
 * items and on the toolbar's account action each start the expected intent, which is read back
 * through the shadow activity's next started activity. Other tests trigger pull to refresh through
 * the SwipeRefreshLayout's private listener. They also accept one agreement in the dialog a new
 * user gets and check that the server saved it, and press back twice to leave.
 */
package fr.mivaro.quoty.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.Agreement;
import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.data.model.account.User;
import fr.mivaro.quoty.data.model.homescreen.HomeItem;
import fr.mivaro.quoty.data.remoting.ServiceGenerator;
import fr.mivaro.quoty.ui.account.AccountActivity;
import fr.mivaro.quoty.ui.cashback.CashbackActivity;
import fr.mivaro.quoty.ui.cashback.details.CashbackDetailsActivity;
import fr.mivaro.quoty.ui.leaflets.catalog.CatalogActivity;
import fr.mivaro.quoty.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Home: its slider and items and what a tap opens, refresh, the agreements, leaving. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void theSliderAndItemsShowAndEachTapOpensItsScreen() throws Exception {
        AppDriver.logIn("demo@quoty.test");
        Activity home = Start.launcher();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // The adapter's data set is read, not the views, so the names are checked even for rows
        // not yet laid out.
        List<HomeItem> shown = ((HomeAdapter) list.getAdapter()).getDataSet();
        // Item 0 is the slider; its featured list holds the slides.
        assertEquals(3, shown.get(0).featured.size());
        assertEquals(List.of("Club Bébé", "1€ de réduction en caisse", "Beauté et bien-être", "Offres Boissons", "Questions fréquentes"),
                List.of(shown.get(1).getName(), shown.get(2).getName(), shown.get(3).getName(), shown.get(4).getName(), shown.get(5).getName()));

        // The slider's first slide, an offer.
        ViewPager slider = list.getChildAt(0).findViewById(R.id.pager);
        // The click goes to the pager's last attached child, and the asserted id 1 shows that this
        // child is the offer slide.
        slider.getChildAt(slider.getChildCount() - 1).performClick();
        Intent offer = shadowOf(home).getNextStartedActivity();
        assertEquals(CashbackDetailsActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals(1, offer.getIntExtra("id", 0));
        // A club's offer, a catalogue, a quoty:// link, a web link.
        Intent club = tap(home, list, 1);
        assertEquals(CashbackActivity.class.getName(), club.getComponent().getClassName());
        assertEquals(1, club.getIntExtra("clubID", 0));
        Intent catalogue = tap(home, list, 3);
        assertEquals(CatalogActivity.class.getName(), catalogue.getComponent().getClassName());
        assertEquals(3, catalogue.getIntExtra("id", 0));
        Intent link = tap(home, list, 4);
        assertEquals(CashbackActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(2, link.getIntExtra("categoryID", 0));
        Intent web = tap(home, list, 5);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // A web link leaves the app as an ACTION_VIEW intent on the backend's base URL followed by
        // "faq".
        assertEquals(Uri.parse(ServiceGenerator.BASE_URL + "faq"), web.getData());

        // The account item of its menu.
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_account, 0);
        // performIdentifierAction runs the account item's action directly, as a tap on it would,
        // with no menu view shown.
        assertEquals(AccountActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private static Intent tap(Activity home, RecyclerView list, int position) {
        // scrollToPosition only asks for a layout, and the run lets it happen. Without it,
        // findViewHolderForAdapterPosition returns null for a row that is not bound yet, and the
        // click below throws.
        list.scrollToPosition(position);
        AppDriver.run(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void pullToRefreshLoadsHomeAgainAndStopsTheSpinner() throws Exception {
        AppDriver.logIn("demo@quoty.test");
        Activity home = Start.launcher();
        // The provider is scoped to the activity, so it returns the HomeViewModel that Home itself
        // uses and its LiveData shows what Home holds.
        HomeViewModel model = new ViewModelProvider((MainActivity) home).get(HomeViewModel.class);
        ArrayList<HomeItem> before = model.getData().getValue();
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeContainer);

        // The listener is called directly, with no swipe gesture. Setting the spinner on first
        // gives it the state a swipe leaves, so the later check that it stopped means something.
        swipe.setRefreshing(true);
        // mListener is SwipeRefreshLayout's private field; the lookup fails if the library names
        // it differently.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        AppDriver.run(500);

        assertFalse(swipe.isRefreshing());
        // A new list object of the same size shows that the data was loaded again, not left as it
        // was.
        assertNotSame(before, model.getData().getValue());
        assertEquals(before.size(), model.getData().getValue().size());
    }

    @Test
    public void theAgreementsDialogSavesTheChoiceOnTheServer() throws Exception {
        // The user is registered with no agreements, and the launch is then expected to show the
        // agreements dialog over Home.
        Start.register(new ArrayList<>());
        Start.launcher();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView choices = dialog.getListView();
        assertEquals(2, choices.getCount());
        assertEquals("J'accepte de recevoir les offres de Quoty", choices.getItemAtPosition(0));

        // Only the first choice is checked, which is why the saved values below are 1 and 0.
        shadowOf(choices).performItemClick(0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.run(500);

        User user = QuotyApp.client.userDetails(new QuotyToken(PrefUtils.getUserToken(RuntimeEnvironment.getApplication())))
                .execute().body().getData();
        // Once saved, the backend no longer flags the user for the dialog.
        assertFalse(user.getShowModal());
        List<Agreement> saved = user.getAgreements();
        assertEquals(1, saved.get(0).value);
        assertEquals(0, saved.get(1).value);
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        AppDriver.logIn("demo@quoty.test");
        Activity home = Start.launcher();

        // The first back only shows the toast and keeps Home; the second finishes it.
        home.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
