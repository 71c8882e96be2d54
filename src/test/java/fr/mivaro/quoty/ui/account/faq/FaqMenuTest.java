/*
 * Runs as a logged-in seed user and walks the account screen's info menu. FaqMenu opens first, and
 * its help entry replaces it with FaqFragment, whose WebView loads the faq path of
 * ServiceGenerator.BASE_URL. Back returns to the menu, and the terms entry then shows TextFragment
 * with the terms HTML rendered as text.
 */
package fr.mivaro.quoty.ui.account.faq;

import static fr.mivaro.quoty.AppDriver.logIn;
import static fr.mivaro.quoty.ui.account.AccountSteps.openAccount;
import static fr.mivaro.quoty.ui.account.AccountSteps.screen;
import static fr.mivaro.quoty.ui.account.AccountSteps.shown;
import static fr.mivaro.quoty.ui.account.AccountSteps.tap;
import static fr.mivaro.quoty.ui.account.AccountSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Html;
import android.webkit.WebView;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.remoting.ServiceGenerator;
import fr.mivaro.quoty.ui.account.AccountActivity;
import fr.mivaro.quoty.ui.base.TextFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaqMenuTest {

    @Test
    public void theInfoMenuOpensTheFaqPageAndTheTerms() throws Exception {
        logIn("demo@quoty.test");
        AccountActivity account = openAccount();
        tap(account, text("account.info.title"));
        assertTrue(screen(account) instanceof FaqMenu);

        tap(account, text("account.help.title"));
        // Queued work is run before checking, so the fragment swap and the WebView load have both
        // taken place.
        AppDriver.run(700);
        assertTrue(screen(account) instanceof FaqFragment);
        assertEquals(ServiceGenerator.BASE_URL + "faq", shadowOf((WebView) account.findViewById(R.id.webview)).getLastLoadedUrl());
        account.onBackPressed();
        assertTrue(screen(account) instanceof FaqMenu);
        tap(account, text("account.register.bt.view_terms"));

        assertTrue(screen(account) instanceof TextFragment);
        // Html.fromHtml(...).toString() drops the markup, so the comparison is between plain
        // texts, as the screen shows them.
        assertEquals(Html.fromHtml(text("account.terms.text.html")).toString(), shown(account, R.id.text_container));
    }
}
