/*
 * Drives the logged-in account menu under Robolectric. The demo user is logged in, and Home's
 * drawer header opens the account activity. The menu rows are read from its list adapter. The
 * toolbar's logout action must then finish that activity, clear the stored token and land on the
 * welcome login screen. The expected rows are built from translation keys, so the check follows
 * whatever text the translations give.
 */
package fr.mivaro.quoty.ui.account;

import static fr.mivaro.quoty.AppDriver.logIn;
import static fr.mivaro.quoty.ui.account.AccountSteps.openAccount;
import static fr.mivaro.quoty.ui.account.AccountSteps.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.ButtonItem;
import fr.mivaro.quoty.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    @Test
    public void theDrawerHeaderOpensTheMenuWhoseLogoutEndsAtTheWelcomeScreen() throws Exception {
        logIn("demo@quoty.test");
        AccountActivity account = openAccount();
        assertTrue(screen(account) instanceof AccountFragment);
        List<String> rows = new ArrayList<>();
        // Rows come from the adapter's data set rather than from drawn views, so rows scrolled off
        // screen still count.
        for (ButtonItem row : ((AccountAdapter) ((RecyclerView) account.findViewById(R.id.recyclerView)).getAdapter()).getDataSet()) {
            rows.add(row.getText());
        }
        assertEquals(Stream.of("account.welcome", "account.profile.title", "account.invite_friend.title",
                "account.participation.title", "account.cashback_methods.title", "account.social_network.title",
                "account.info.title", "account.logout").map(AccountSteps::text).collect(Collectors.toList()), rows);

        ((Toolbar) account.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_logout, 0);
        // The activity reached after logout is cast back to AccountActivity below, so the welcome
        // login screen is expected inside the same activity class.
        Activity welcome = AppDriver.follow(account, 1500, 20000);

        assertTrue(account.isFinishing());
        assertNull(PrefUtils.getUserToken(welcome));
        assertTrue(screen((AccountActivity) welcome) instanceof WelcomeLoginFragment);
    }
}
