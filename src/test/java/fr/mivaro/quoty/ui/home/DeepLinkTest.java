/*
 * Checks how web links to the app's sections are routed while a user token is stored, since logIn
 * runs before each test. Each test opens a link and then reads AppDriver.stack. Its first entry
 * must be the finishing splash, and opened returns the classes above it, so Home is expected at
 * index 1 with the linked screens above it. Ids are read back from the intents' int extras. The
 * last test shows that no activity takes an unknown path, that the splash still leads such an
 * intent to Home, and that non-numeric ids are dropped.
 */
package fr.mivaro.quoty.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.account.AccountActivity;
import fr.mivaro.quoty.ui.account.InviteFragment;
import fr.mivaro.quoty.ui.cashback.CashbackActivity;
import fr.mivaro.quoty.ui.cashback.details.CashbackDetailsActivity;
import fr.mivaro.quoty.ui.leaflets.LeafletsActivity;
import fr.mivaro.quoty.ui.leaflets.catalog.CatalogActivity;
import fr.mivaro.quoty.ui.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Links to the app's screens, opened with a stored token: each screen comes over Home. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Before
    public void logIn() throws Exception {
        // Runs before every test, so each link is opened with a stored token.
        AppDriver.logIn("demo@quoty.test");
    }

    @Test
    public void cashbackLinksOpenTheCategoryOrTheClubThenTheOfferOverHome() throws Exception {
        // With both category and id, the link puts three screens over the splash: Home, the
        // category list, then the offer.
        Start.link("https://quoty.app/cashback?category=2&id=1");
        assertEquals(List.of(MainActivity.class, CashbackActivity.class, CashbackDetailsActivity.class), opened());
        // Index 2 because index 0 is the splash and index 1 is Home.
        assertEquals(2, AppDriver.stack.get(2).getIntent().getIntExtra(CashbackActivity.CAT_ID, 0));
        assertEquals(1, AppDriver.stack.get(3).getIntent().getIntExtra(CashbackDetailsActivity.CASHBACK_ID, 0));

        // The expected list below has nothing from the first link, so each link is expected to
        // leave only its own screens on the stack.
        Start.link("https://quoty.app/cashback?club_id=1");
        assertEquals(List.of(MainActivity.class, CashbackActivity.class), opened());
        // A club link opens no offer, only the cashback list, with club_id=1 carried as CLUB_ID 1.
        assertEquals(1, AppDriver.stack.get(2).getIntent().getIntExtra(CashbackActivity.CLUB_ID, 0));
    }

    @Test
    public void leafletLinkOpensTheCategoryThenTheCatalogueOverHome() throws Exception {
        // The route has the same shape as the cashback one: category=1 becomes LeafletsActivity's
        // CATEGORY_ID and id=4 becomes CatalogActivity's CATALOG_ID.
        Start.link("https://quoty.app/leaflet?category=1&id=4");
        assertEquals(List.of(MainActivity.class, LeafletsActivity.class, CatalogActivity.class), opened());
        assertEquals(1, AppDriver.stack.get(2).getIntent().getIntExtra(LeafletsActivity.CATEGORY_ID, 0));
        assertEquals(4, AppDriver.stack.get(3).getIntent().getIntExtra(CatalogActivity.CATALOG_ID, 0));
    }

    @Test
    public void sponsorshipLinkOpensTheInviteScreenOverHome() throws Exception {
        AccountActivity account = (AccountActivity) Start.link("https://quoty.app/account/sponsorship");
        assertEquals(List.of(MainActivity.class, AccountActivity.class), opened());
        // Sponsorship has no screen of its own: AccountActivity shows InviteFragment in its
        // container.
        assertTrue(account.getSupportFragmentManager().findFragmentById(R.id.container) instanceof InviteFragment);
    }

    @Test
    public void anUnknownPathIsNotTakenAndABadIdIsDropped() throws Exception {
        // The intent is built as a browser sends a link, with ACTION_VIEW and the BROWSABLE
        // category, so the query below matches it against the same intent filters.
        Intent unknown = new Intent(Intent.ACTION_VIEW, Uri.parse("https://quoty.app/unknown")).addCategory(Intent.CATEGORY_BROWSABLE);
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(unknown, 0).isEmpty());
        // Handed to the splash all the same (a notification's intent), it opens the home screen.
        Activity home = AppDriver.follow(Robolectric.buildActivity(SplashActivity.class, unknown.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup().get(), 1500, 20000);
        assertEquals(MainActivity.class, home.getClass());

        // Neither "x" nor "1a" is an integer. The category screen still opens, but the offer is
        // not opened, since the expected list ends at CashbackActivity.
        Start.link("https://quoty.app/cashback?category=x&id=1a");
        assertEquals(List.of(MainActivity.class, CashbackActivity.class), opened());
        // getIntExtra returns its default 0 both when the extra is missing and when it holds 0, so
        // this cannot tell those two cases apart.
        assertEquals(0, AppDriver.stack.get(2).getIntent().getIntExtra(CashbackActivity.CAT_ID, 0));
    }

    /** The screens the link left open, bottom first, after the splash that finished. */
    private static List<Class<?>> opened() {
        // The splash at index 0 must be finishing, so the list built below counts only screens the
        // link left open.
        assertTrue(AppDriver.stack.get(0).isFinishing());
        List<Class<?>> screens = new ArrayList<>();
        // subList skips the splash: a stack of splash, Home and cashback list gives [MainActivity,
        // CashbackActivity].
        for (Activity activity : AppDriver.stack.subList(1, AppDriver.stack.size())) {
            screens.add(activity.getClass());
        }
        return screens;
    }
}
