/*
 * Drives the catalogues section under Robolectric as a seeded user reaches it from the drawer, and
 * checks each tab against what the backend client returns for the same filter. UI helpers swipe to
 * a tab, scroll a RecyclerView, press back, and push a location fix or a pull-to-refresh into the
 * fragment through private fields read by reflection. backend() builds a CatalogRequest, lets a
 * lambda set its filter and runs it synchronously through QuotyApp.client. Most tests open the
 * section with SeedUser.section, then compare the names or ids shown with the backend's answer, so
 * order matters as well as content.
 */
package fr.mivaro.quoty.ui.leaflets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.catalog.Catalog;
import fr.mivaro.quoty.data.remoting.request.catalog.CatalogRequest;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.ui.base.ViewPagerAdapter;
import fr.mivaro.quoty.ui.cards.SeedUser;
import fr.mivaro.quoty.ui.leaflets.cataloage.LeafletsFragment;
import fr.mivaro.quoty.ui.leaflets.catalog.CatalogActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The catalogues as a user goes through them from the drawer's Catalogues, against the
 * replacement backend.
 */
@RunWith(RobolectricTestRunner.class)
public class LeafletsTest {

    /**
     * Account that most tests log in as through SeedUser.section; the favourites test logs in as a
     * different account.
     */
    private static final String USER = "demo@quoty.test";
    /**
     * Positions of the tabs in the section's ViewPager, used both for setCurrentItem and for the
     * adapter's getItem, so they must follow the adapter's page order.
     */
    private static final int RECOMMENDED = 0;
    private static final int NEAR_ME = 1;
    private static final int FAVOURITES = 2;
    private static final int BY_RETAILER = 3;
    private static final int BY_CATEGORY = 4;

    /** The catalogues the backend lists for the logged-in user and the filter. */
    private static List<Catalog> backend(Consumer<CatalogRequest> filter) throws Exception {
        // The request starts from the application context and the filter lambda then changes its
        // fields in place; execute() blocks, and body().getData() expects a successful response
        // with a body.
        CatalogRequest request = new CatalogRequest(RuntimeEnvironment.getApplication());
        filter.accept(request);
        return QuotyApp.client.getCatalogs(request).execute().body().getData();
    }

    /**
     * Keeps the backend's order, so the result compares element by element with what a tab shows.
     */
    private static List<String> names(List<Catalog> catalogs) {
        List<String> names = new ArrayList<>();
        catalogs.forEach(c -> names.add(c.getListingName()));
        return names;
    }

    /** The tab, shown as a user swipes to it. */
    private static Fragment tab(Activity leaflets, int index) {
        ViewPager pager = leaflets.findViewById(R.id.viewpager);
        // Swiping first and then running the app lets the pager attach the page before its
        // fragment is returned; the fragment comes from the adapter by the same index.
        pager.setCurrentItem(index);
        AppDriver.run(500);
        return ((ViewPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** The names the list of this screen shows, in its order, scrolled through. */
    private static List<String> shown(Fragment screen) {
        // Only rows that have been scrolled into view get a view holder, so each position is
        // scrolled to before findViewHolderForAdapterPosition reads it; rows with no R.id.name
        // view are skipped, so the result can be shorter than getItemCount.
        RecyclerView list = screen.getView().findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppDriver.run(50);
            TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** The catalogue ids the list of this screen holds, in its order. */
    private static List<Integer> ids(Fragment screen) {
        List<Integer> ids = new ArrayList<>();
        RecyclerView list = screen.getView().findViewById(R.id.recyclerView);
        // Reads the adapter's data set rather than the views, so every item counts whether or not
        // it was scrolled to; each entry is cast to ItemType and must be one.
        for (Object item : (List<?>) ((ListAdapter<?>) list.getAdapter()).getDataSet()) {
            ids.add(((ItemType) item).getId());
        }
        return ids;
    }

    /** The device's location fix handed to what the near-me tab asked the location service for. */
    private static void locate(Fragment nearMe, double latitude, double longitude) throws Exception {
        // The fragment's private callback is read by reflection and called with a single-fix
        // result, as the location service would; if the field is renamed, getDeclaredField throws
        // NoSuchFieldException.
        Field field = LeafletsFragment.class.getDeclaredField("mLocationCallback");
        field.setAccessible(true);
        // The provider string only labels the fix; the coordinates are what the tab uses.
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        ((LocationCallback) field.get(nearMe)).onLocationResult(LocationResult.create(List.of(location)));
        AppDriver.run(500);
    }

    /** The star of the catalogue shown under this name. */
    private static ImageView star(Fragment tab, String name) {
        // SeedUser.find gives the view that shows the name; the star is looked for in that view's
        // parent, so name and star must sit in the same row container.
        return ((View) SeedUser.find(tab.getView(), name).getParent()).findViewById(R.id.fav_bt);
    }

    private static void back(Activity activity) {
        // A full press needs a down and then an up event, because an Activity handles back when
        // the up event follows a tracked down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppDriver.run(300);
    }

    @Test
    public void recommendedTabListsTheRecommendedCatalogues() throws Exception {
        // The section must open as LeafletsActivity with the toolbar title checked next before any
        // tab is read.
        Activity leaflets = SeedUser.section(USER, R.id.nav_cataloage);

        assertEquals(LeafletsActivity.class, leaflets.getClass());
        assertEquals("Catalogues", ((Toolbar) leaflets.findViewById(R.id.toolbar)).getTitle().toString());
        List<String> recommended = names(backend(r -> r.isRecommended = true));
        // Without this check, an empty backend answer and an empty tab would pass the comparison
        // below.
        assertFalse(recommended.isEmpty());
        assertEquals(recommended, shown(tab(leaflets, RECOMMENDED)));
    }

    @Test
    public void nearMeWithTheLocationAllowedListsTheNearestFirst() throws Exception {
        // Granted before the section opens, so the near-me tab finds the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity leaflets = SeedUser.section(USER, R.id.nav_cataloage);
        Fragment nearMe = tab(leaflets, NEAR_ME);

        // The same coordinates go to the tab and, as floats, to the backend request ordered
        // "near_me", so both lists are sorted from the same point.
        locate(nearMe, 45.7606, 4.8596);
        List<Catalog> nearest = backend(r -> {
            r.setOrder("near_me");
            r.setLat(45.7606f);
            r.setLng(4.8596f);
        });
        // Pins the expected first entry, so the test checks more than the UI agreeing with the
        // backend.
        assertEquals("Monoprix", nearest.get(0).getListingName());
        assertEquals(names(nearest), shown(nearMe));
    }

    @Test
    public void nearMeWithTheLocationRefusedListsEveryCatalogue() throws Exception {
        Activity leaflets = SeedUser.section(USER, R.id.nav_cataloage);
        Fragment nearMe = tab(leaflets, NEAR_ME);
        // No permission is granted here, so opening the tab makes the activity ask for it; the
        // shadow keeps that last request.
        ShadowActivity.PermissionsRequest asked = shadowOf(leaflets).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);

        // The denial goes back through the activity with the request's own code; the tab must then
        // show the unfiltered list, matched by a backend call whose filter leaves the request
        // unchanged.
        leaflets.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        AppDriver.run(500);
        assertEquals(names(backend(r -> { })), shown(nearMe));
    }

    @Test
    public void byRetailerListsItsCataloguesAndBackReturnsToTheRetailers() throws Exception {
        Activity leaflets = SeedUser.section(USER, R.id.nav_cataloage);
        Fragment retailers = tab(leaflets, BY_RETAILER);
        assertEquals(List.of("Carrefour", "Monoprix", "E.Leclerc"), shown(retailers));

        // Tapping a retailer puts its catalogues into R.id.container of the tab's child fragment
        // manager; retailer id 2 is the one the expected list is fetched for.
        SeedUser.tap(retailers.getView(), "Monoprix");
        AppDriver.run(500);
        Fragment catalogues = retailers.getChildFragmentManager().findFragmentById(R.id.container);
        assertEquals(names(backend(r -> r.setRetailerId(2))), shown(catalogues));

        // Back must pop that child fragment, leaving the container empty, and must not finish the
        // activity.
        back(leaflets);
        assertNull(retailers.getChildFragmentManager().findFragmentById(R.id.container));
        assertFalse(leaflets.isFinishing());
    }

    @Test
    public void byCategoryListsItsCataloguesAndBackReturnsToTheCategories() throws Exception {
        Activity leaflets = SeedUser.section(USER, R.id.nav_cataloage);
        Fragment categories = tab(leaflets, BY_CATEGORY);
        assertEquals(List.of("Alimentation", "Maison", "Beauté"), shown(categories));

        SeedUser.tap(categories.getView(), "Alimentation");
        AppDriver.run(500);
        Fragment catalogues = categories.getChildFragmentManager().findFragmentById(R.id.container);
        // Tapping the category must give exactly ids 1 and 4, in that order, and their names must
        // match the backend's list for category 1.
        assertEquals(ids(catalogues), List.of(1, 4));
        assertEquals(names(backend(r -> r.setCategoryId(1))), shown(catalogues));

        back(leaflets);
        assertNull(categories.getChildFragmentManager().findFragmentById(R.id.container));
        assertFalse(leaflets.isFinishing());
    }

    /** The star of a recommended catalogue marks it: it shows in Favourites, whose star unmarks it. */
    @Test
    public void marksAFavouriteAndUnmarksItInFavourites() throws Exception {
        // A second account is used, and the favourites check expects exactly one catalogue
        // afterwards, so that account must start with no favourites.
        Activity leaflets = SeedUser.section("friend@quoty.test", R.id.nav_cataloage);
        ImageView star = star(tab(leaflets, RECOMMENDED), "E.Leclerc");
        star.performClick();
        AppDriver.run(500);
        // The star's drawable is checked by the resource it was created from, read through the
        // shadow.
        assertEquals(R.drawable.vector_ic_star, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertEquals(List.of("E.Leclerc"), names(backend(r -> r.isFavourite = true)));

        // Swiping to Favourites shows the marked catalogue; its star there must empty both the
        // backend favourites and the tab's list.
        Fragment favourites = tab(leaflets, FAVOURITES);
        assertEquals(List.of("E.Leclerc"), shown(favourites));
        star(favourites, "E.Leclerc").performClick();
        AppDriver.run(500);
        assertTrue(backend(r -> r.isFavourite = true).isEmpty());
        assertEquals(List.of(), shown(favourites));
    }

    /** A recommended catalogue opens on its pages, each drawn from its image, swiped to the last. */
    @Test
    public void aCatalogueShowsItsPages() throws Exception {
        Activity leaflets = SeedUser.section(USER, R.id.nav_cataloage);
        SeedUser.tap(tab(leaflets, RECOMMENDED).getView(), "Carrefour");
        // Tapping a recommended row starts the catalogue activity, which follow() reaches from the
        // section's activity.
        Activity catalogue = AppDriver.follow(leaflets, 1500, 20000);

        assertEquals(CatalogActivity.class, catalogue.getClass());
        assertEquals("Les promos de la semaine", ((Toolbar) catalogue.findViewById(R.id.toolbar)).getTitle().toString());
        // The expected page count comes from fetching catalogue 1, the id the tapped row is
        // expected to open.
        Catalog shownCatalogue = QuotyApp.client.getCatalog(new CatalogRequest(catalogue).setCatalogId(1)).execute().body().getData();
        ViewPager pages = catalogue.findViewById(R.id.viewpager);
        assertEquals(shownCatalogue.getPages().size(), pages.getAdapter().getCount());
        // Only the first and last page are visited; at each one, every page the pager holds at
        // that moment must have a Glide bitmap in R.id.image, so the image load has to finish
        // within the run.
        for (int page : new int[] {0, pages.getAdapter().getCount() - 1}) {
            pages.setCurrentItem(page);
            AppDriver.run(1000);
            for (int i = 0; i < pages.getChildCount(); i++) {
                assertTrue(((ImageView) pages.getChildAt(i).findViewById(R.id.image)).getDrawable() instanceof GlideBitmapDrawable);
            }
        }
    }

    /** A catalogue's favourite item marks it, as the Favourites tab's request shows, then unmarks it. */
    @Test
    public void aCataloguesFavouriteItemMarksAndUnmarksIt() throws Exception {
        Activity leaflets = SeedUser.section(USER, R.id.nav_cataloage);
        SeedUser.tap(tab(leaflets, RECOMMENDED).getView(), "Carrefour");
        Activity catalogue = AppDriver.follow(leaflets, 1500, 20000);
        Menu menu = ((Toolbar) catalogue.findViewById(R.id.toolbar)).getMenu();
        // One loop marks then unmarks: the first press of action_fav must put catalogue 1 among
        // the backend favourites and show the filled star, the second must remove it and show the
        // bordered star.
        for (boolean marked : new boolean[] {true, false}) {
            menu.performIdentifierAction(R.id.action_fav, 0);
            AppDriver.run(500);
            assertEquals(marked, backend(r -> r.isFavourite = true).stream().anyMatch(c -> c.getId() == 1));
            assertEquals(marked ? R.drawable.vector_ic_star : R.drawable.vector_ic_star_border,
                    shadowOf(menu.findItem(R.id.action_fav).getIcon()).getCreatedFromResId());
        }
    }

    /** Wherever the fix is, pulled again after moving, the near-me tab lists the nearest catalogue first. */
    @Test
    public void nearMeOrderFollowsTheLocation() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity leaflets = SeedUser.section(USER, R.id.nav_cataloage);
        Fragment nearMe = tab(leaflets, NEAR_ME);
        // SwipeRefreshLayout keeps its listener in a private field; calling its onRefresh directly
        // does what a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Each case is latitude, longitude and the catalogue ids expected in that order; the
        // coordinates are unboxed as double and the list is compared with the adapter's data set.
        Object[][] cases = {
                {48.8566, 2.3522, List.of(1, 2, 3, 4)},
                {44.8378, -0.5792, List.of(3, 4, 2, 1)},
                {43.6047, 1.4442, List.of(4, 3, 2, 1)}};
        for (Object[] c : cases) {
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(nearMe.getView().findViewById(R.id.swipeContainer))).onRefresh();
            locate(nearMe, (double) c[0], (double) c[1]);
            assertEquals(c[2], ids(nearMe));
        }
    }
}
