package fr.mivaro.quoty.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.backend.QuotyBackend;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.ui.account.AccountActivity;
import fr.mivaro.quoty.ui.account.WelcomeLoginFragment;
import fr.mivaro.quoty.ui.home.MainActivity;
import fr.mivaro.quoty.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start as the launcher runs it: SplashActivity against the replacement backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() {
        QuotyBackend.shared();
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    @Test
    public void firstRunStoresTheFirstCountryLoadsTranslationsAndOpensTheWelcomeScreen() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        Activity settled = AppDriver.follow(splash, 1500, 20000);

        assertEquals("fr", PrefUtils.getUserCounty(app));
        assertTrue(PrefUtils.getInstanceId(app) > 0);
        assertNotNull(QuotyApp.initData);
        assertNotEquals("ALERT.title.error", TranslationsRepository.getTranslation("ALERT.title.error"));
        assertEquals(AccountActivity.class, settled.getClass());
        assertTrue(((AccountActivity) settled).getSupportFragmentManager()
                .findFragmentById(R.id.container) instanceof WelcomeLoginFragment);
    }

    @Test
    public void withoutNetworkShowsTheErrorAndGoesOnWhenItIsBack() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        AppDriver.run(500);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("alert.no_internet", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(network);
        controller.pause().resume();
        assertEquals(AccountActivity.class, AppDriver.follow(controller.get(), 1500, 20000).getClass());
    }

    @Test
    public void aStoredTokenRefreshesTheProfileAndOpensHome() throws Exception {
        AppDriver.logIn("demo@quoty.test");

        Activity settled = AppDriver.follow(Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get(), 1500, 20000);

        assertEquals(MainActivity.class, settled.getClass());
        assertEquals("demo@quoty.test", PrefUtils.getUserEmail(app));
        assertNotEquals("ALERT.title.error", TranslationsRepository.getTranslation("ALERT.title.error"));
    }

    @Test
    public void aTokenTheBackendRefusesEndsAtLogin() throws Exception {
        PrefUtils.setUserToken(app, new QuotyToken("not-a-token").getToken());

        Activity settled = AppDriver.follow(Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get(), 1500, 20000);

        assertEquals(AccountActivity.class, settled.getClass());
        assertTrue(((AccountActivity) settled).getSupportFragmentManager()
                .findFragmentById(R.id.container) instanceof WelcomeLoginFragment);
    }
}
