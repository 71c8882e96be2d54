/*
 * Walks the demo user's participations list, one status at a time. open scans the adapter for the
 * first row with that status, taps it and returns the screen that opens, and back returns to the
 * list before the next status. Pending and processing both open PendingFragment2, refunded opens
 * RefoundedFragment and rejected opens RejectedFragment. The rejected screen's request-again
 * button must start CashbackDetailsActivity for that offer.
 */
package fr.mivaro.quoty.ui.account.participation;

import static fr.mivaro.quoty.AppDriver.logIn;
import static fr.mivaro.quoty.ui.account.AccountSteps.openAccount;
import static fr.mivaro.quoty.ui.account.AccountSteps.screen;
import static fr.mivaro.quoty.ui.account.AccountSteps.tap;
import static fr.mivaro.quoty.ui.account.AccountSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.account.Participation;
import fr.mivaro.quoty.ui.account.AccountActivity;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.cashback.details.CashbackDetailsActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The demo user's participations, one of each status in the seed: pending, processing, refunded,
 * rejected.
 */
@RunWith(RobolectricTestRunner.class)
public class ParticipationFragmentTest {

    @Test
    public void eachStatusOpensItsDetailsAndARejectedOneCanBeRequestedAgain() throws Exception {
        logIn("demo@quoty.test");
        AccountActivity account = openAccount();
        tap(account, text("account.participation.title"));
        // The list is filled from the backend, so queued work runs before the fragment and its
        // adapter are read.
        AppDriver.run(1000);
        assertTrue(screen(account) instanceof ParticipationFragment);

        assertEquals(PendingFragment2.class, open(account, Participation.STATUS_PENDING));
        account.onBackPressed();
        assertEquals(PendingFragment2.class, open(account, Participation.STATUS_PROCESSING));
        account.onBackPressed();
        assertEquals(RefoundedFragment.class, open(account, Participation.STATUS_OK));
        account.onBackPressed();
        assertEquals(RejectedFragment.class, open(account, Participation.STATUS_REJECTED));
        tap(account, text("account.participation.bt.request_again"));

        Intent again = shadowOf(account).getNextStartedActivity();
        assertEquals(CashbackDetailsActivity.class.getName(), again.getComponent().getClassName());
        // The seed's rejected participation is for offer 4; a missing extra would read the default
        // 0 and fail.
        assertEquals(4, again.getIntExtra(CashbackDetailsActivity.CASHBACK_ID, 0));
    }

    /** Taps the first row of the status and returns the screen that opens. */
    private static Class<?> open(AccountActivity account, int status) {
        screen(account);
        RecyclerView list = account.findViewById(R.id.recyclerView);
        List<ItemType> rows = ((ParticipationAdapter) list.getAdapter()).getDataSet();
        int row = 0;
        // Each row is cast to Participation and scanned from the top; a status with no row runs
        // past the end and throws IndexOutOfBoundsException.
        while (((Participation) rows.get(row)).getStatus() != status) {
            row++;
        }
        // The row is scrolled into view and laid out first, because
        // findViewHolderForAdapterPosition returns null for a row that is not on screen.
        list.scrollToPosition(row);
        AppDriver.run(100);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The class of the screen now shown is returned, so the caller compares it with the
        // fragment it expects.
        return screen(account).getClass();
    }
}
