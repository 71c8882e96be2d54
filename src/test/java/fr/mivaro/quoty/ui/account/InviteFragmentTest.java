/*
 * Tests the invite screen as the seeded demo user. The shared helper first checks that user's
 * invite code on screen. One test mails the code to a unique friend address and confirms, in the
 * backend's outbox, that the last invitation mail to that address carries the code. The other
 * checks the share chooser's text and the page count of the how-it-works guide.
 */
package fr.mivaro.quoty.ui.account;

import static fr.mivaro.quoty.ui.account.AccountSteps.alert;
import static fr.mivaro.quoty.ui.account.AccountSteps.lastMail;
import static fr.mivaro.quoty.AppDriver.logIn;
import static fr.mivaro.quoty.ui.account.AccountSteps.openAccount;
import static fr.mivaro.quoty.ui.account.AccountSteps.screen;
import static fr.mivaro.quoty.ui.account.AccountSteps.shown;
import static fr.mivaro.quoty.ui.account.AccountSteps.tap;
import static fr.mivaro.quoty.ui.account.AccountSteps.text;
import static fr.mivaro.quoty.ui.account.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.account.howitworksinvite.HowItWorksInviteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Inviting friends, as the demo user whose invite code is DEMO01.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteFragmentTest {

    private static AccountActivity openInvite() throws Exception {
        logIn("demo@quoty.test");
        AccountActivity account = openAccount();
        tap(account, text("account.invite_friend.title"));
        AppDriver.run(700);
        assertTrue(screen(account) instanceof InviteFragment);
        assertEquals("DEMO01", shown(account, R.id.inviteCode));
        return account;
    }

    @Test
    public void mailsTheCodeToAFriend() throws Exception {
        // The nano-time suffix keeps the friend address unused by earlier tests against the shared
        // backend, so lastMail can only find the mail this test sends.
        String friend = "ami-" + System.nanoTime() + "@quoty.test";
        AccountActivity account = openInvite();
        type(account, R.id.friendEmail, friend);
        tap(account, R.id.by_email);
        AppDriver.run(1000);

        assertEquals("Votre invitation a bien été envoyée à votre ami.", alert());
        // After a successful send the friend field is cleared, so the form is ready for another
        // address.
        assertEquals("", shown(account, R.id.friendEmail));
        assertEquals("DEMO01", lastMail("invitation", friend).get("invite_code").getAsString());
    }

    @Test
    public void sharesTheCodeAndTellsHowItWorks() throws Exception {
        AccountActivity account = openInvite();
        tap(account, R.id.by_external);
        Intent chooser = shadowOf(account).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the translation with the code inserted through String.format, so the
        // translation must hold a placeholder for the code.
        assertEquals(String.format(text("account.invite_friend.share_external.text"), "DEMO01"), share.getStringExtra(Intent.EXTRA_TEXT));

        tap(account, R.id.OpwnHIW);
        assertTrue(screen(account) instanceof HowItWorksInviteFragment);
        assertEquals(5, ((ViewPager) account.findViewById(R.id.viewpager2)).getAdapter().getCount());
    }
}
