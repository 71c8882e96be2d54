/*
 * Exercises the lists screen behind the drawer's Shopping lists with seed users on the shared
 * backend. Tests reach it logged in or logged out, then create, rename, trash, restore and purge
 * lists and answer invitations. Each action goes through the screen's rows, buttons and forms, and
 * the result is read back with the Shopper's backend calls. A pull to refresh is simulated by
 * calling the refresh listener taken out of the SwipeRefreshLayout.
 */
package fr.mivaro.quoty.ui.shoppinglist;

import static fr.mivaro.quoty.ui.shoppinglist.Shopper.row;
import static fr.mivaro.quoty.ui.shoppinglist.Shopper.rows;
import static fr.mivaro.quoty.ui.shoppinglist.Shopper.screen;
import static fr.mivaro.quoty.ui.shoppinglist.Shopper.tap;
import static fr.mivaro.quoty.ui.shoppinglist.Shopper.texts;
import static fr.mivaro.quoty.ui.shoppinglist.Shopper.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.shoppinglist.SList;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.ShareListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.UpdateListRequest;
import fr.mivaro.quoty.ui.account.AccountActivity;
import fr.mivaro.quoty.ui.account.WelcomeLoginFragment;
import fr.mivaro.quoty.ui.shoppinglist.deleted.DeletedShoppingListFragment;
import fr.mivaro.quoty.utils.PrefUtils;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The lists screen of the drawer's Shopping lists: my lists, the login asked first, a new list, a
 * renamed one, the trash and the invitations, each read back from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListsTest {

    @Test
    public void myListsShowTheirCountsAndMembersAndPullToRefreshBringsNewOnes() throws Exception {
        Shopper demo = Shopper.login("demo@quoty.test");
        Activity lists = demo.openLists();
        View screen = screen(lists).requireView();

        assertTrue(screen(lists) instanceof ShoppingListsFragment);
        // Deleted lists are skipped because they live under the trash row, not among the shown
        // lists.
        for (SList list : demo.lists()) {
            if (!list.isDeleted()) {
                assertTrue(texts(row(screen, list.getName())).contains(list.getArticleCount() + " articles"));
            }
        }
        SList shared = demo.list("Courses de la semaine");
        // A seed list already shared, so its row also shows one initials badge per member after
        // the count.
        assertEquals(shared.getName() + " | " + shared.getArticleCount() + " articles | CM | LB", texts(row(screen, shared.getName())));
        // The trash row shows nothing but its label.
        assertEquals("Corbeille", texts(row(screen, "Corbeille")));

        String name = "Pique-nique " + System.nanoTime();
        // Made after the screen loaded, so only a refresh can bring it in.
        demo.newList(name, 101, 102);
        // Calling the listener directly stands in for the pull gesture, and the run lets the reply
        // arrive.
        refreshListener(screen).onRefresh();
        AppDriver.run(400);
        assertEquals(name + " | 2 articles", texts(row(screen, name)));
    }

    @Test
    public void loggedOutTheListsAskForTheLoginFirst() throws Exception {
        // Logged out, opening the lists ends on the account activity, stacked above the lists
        // activity that asked for the login.
        Activity account = Shopper.nobody().openLists();
        // The activity just below the top of the driver's stack is the one that launched the
        // login.
        Activity lists = AppDriver.stack.get(AppDriver.stack.size() - 2);
        assertEquals(ShoppingListActivity.class, lists.getClass());
        assertEquals(AccountActivity.class, account.getClass());
        assertTrue(screen(account) instanceof WelcomeLoginFragment);
        // The skip button shown on the welcome start is hidden when the lists ask for the login.
        assertEquals(View.GONE, account.findViewById(R.id.skip_bt).getVisibility());

        tap(account.findViewById(R.id.login_bt));
        type(account.findViewById(R.id.container), R.id.email_et, "friend@quoty.test");
        type(account.findViewById(R.id.container), R.id.pwd_et, "quoty123");
        tap(account.findViewById(R.id.submit_bt));
        AppDriver.run(600);
        // A successful login finishes the account activity with a result.
        assertTrue(account.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself, so the test hands
        // it to the lists activity.
        shadowOf(lists).receiveResult(account.getIntent(), shadowOf(account).getResultCode(), null);
        AppDriver.run(400);

        // The token the app stored at login, so the backend reads below see the same user as the
        // screen.
        Shopper friend = new Shopper(PrefUtils.getUserToken(lists));
        assertTrue(screen(lists) instanceof ShoppingListsFragment);
        for (SList list : friend.lists()) {
            if (!list.isDeleted()) {
                // Only the name is checked at the start, since the rest of a row differs between
                // shared and own lists.
                assertTrue(texts(row(screen(lists).requireView(), list.getName())).startsWith(list.getName()));
            }
        }
        SList shared = friend.list("Courses de la semaine");
        assertEquals(shared.getName() + " | " + shared.getArticleCount() + " articles | CM | LB", texts(row(screen(lists).requireView(), shared.getName())));
    }

    @Test
    public void aNewListIsCreatedAndTheFormGoesWithItsLoadingDialog() throws Exception {
        Shopper demo = Shopper.login("demo@quoty.test");
        Activity lists = demo.openLists();
        String name = "Barbecue " + System.nanoTime();

        // The add button opens the new-list form in the container, titled accordingly.
        tap(lists.findViewById(R.id.add_fab));
        assertTrue(screen(lists) instanceof NewListFragment);
        assertEquals("Nouvelle liste", ((AppCompatActivity) lists).getSupportActionBar().getTitle());
        type(lists.findViewById(R.id.container), R.id.name_et, name);
        tap(lists.findViewById(R.id.submit_bt));

        // A new list starts with zero articles.
        assertEquals(0, demo.list(name).getArticleCount());
        assertTrue(screen(lists) instanceof ShoppingListsFragment);
        assertEquals(name + " | 0 articles", texts(row(screen(lists).requireView(), name)));
        // The form's loading dialog is gone once the lists screen is back.
        assertNull(Shopper.dialog());
    }

    @Test
    public void aListIsRenamed() throws Exception {
        Shopper demo = Shopper.login("demo@quoty.test");
        // One seed article, so the renamed row reads "1 articles".
        SList list = demo.newList("Apéro " + System.nanoTime(), 402);
        Activity lists = demo.openLists();

        tap(row(screen(lists).requireView(), list.getName()).findViewById(R.id.edit_bt));
        // The edit form opens filled with the current name.
        assertEquals(list.getName(), ((TextView) lists.findViewById(R.id.name_et)).getText().toString());
        type(lists.findViewById(R.id.container), R.id.name_et, list.getName() + " chez Léa");
        tap(lists.findViewById(R.id.submit_bt));

        assertNull(demo.list(list.getName()));
        // The same id under the new name shows a rename, not a new list.
        assertEquals(list.getId(), demo.list(list.getName() + " chez Léa").getId());
        assertEquals(list.getName() + " chez Léa | 1 articles", texts(row(screen(lists).requireView(), list.getName() + " chez Léa")));
    }

    @Test
    public void aDeletedListGoesToTheTrashAndIsRestoredFromThere() throws Exception {
        Shopper demo = Shopper.login("demo@quoty.test");
        SList list = demo.newList("Brocante " + System.nanoTime(), 601, 602);
        Activity lists = demo.openLists();

        // Deleting from the lists screen flags the list deleted and takes its row away.
        tap(row(screen(lists).requireView(), list.getName()).findViewById(R.id.del_bt));
        assertTrue(demo.list(list.getName()).isDeleted());
        assertFalse(rows(screen(lists).requireView()).contains(list.getName() + " | 2 articles"));

        // The trash row's button opens the screen of deleted lists.
        tap(row(screen(lists).requireView(), "Corbeille").findViewById(R.id.deleted_bt));
        assertTrue(screen(lists) instanceof DeletedShoppingListFragment);
        // Restoring clears the flag and removes the row from the trash screen at once.
        tap(row(screen(lists).requireView(), list.getName()).findViewById(R.id.restore_bt));
        assertFalse(demo.list(list.getName()).isDeleted());
        assertFalse(String.join("\n", rows(screen(lists).requireView())).contains(list.getName()));

        // Back on the lists screen, the restored list shows again with its count.
        lists.onBackPressed();
        AppDriver.run(400);
        assertEquals(list.getName() + " | 2 articles", texts(row(screen(lists).requireView(), list.getName())));
    }

    @Test
    public void theTrashDeletesAListForGood() throws Exception {
        Shopper demo = Shopper.login("demo@quoty.test");
        SList list = demo.newList("Vide-grenier " + System.nanoTime(), 603);
        // Trashed through the backend, so the screen already starts with the list in the trash.
        UpdateListRequest trash = new UpdateListRequest(demo.token, list.getId(), list.getName());
        trash.setDeleted(true);
        QuotyApp.client.updateShoppingList(trash).execute();
        Activity lists = demo.openLists();

        tap(row(screen(lists).requireView(), "Corbeille").findViewById(R.id.deleted_bt));
        // A trash row shows name, its article count, and the restore and delete buttons.
        assertEquals(list.getName() + " | 1 item | Restore | Delete", texts(row(screen(lists).requireView(), list.getName())));
        tap(row(screen(lists).requireView(), list.getName()).findViewById(R.id.delete_bt));

        // Null even though lists() includes the trash, so the list is gone for good.
        assertNull(demo.list(list.getName()));
        assertFalse(String.join("\n", rows(screen(lists).requireView())).contains(list.getName()));
    }

    @Test
    public void anInvitationIsAccepted() throws Exception {
        // A list shared by demo and not yet answered by friend.
        SList list = invitation("Cousinade");
        Shopper friend = Shopper.login("friend@quoty.test");
        Activity lists = friend.openLists();
        // Before it is answered, the row shows the owner's name with the decline and accept
        // buttons instead of a count.
        assertEquals(list.getName() + " | Camille Martin | Refuser | Accepter", texts(row(screen(lists).requireView(), list.getName())));

        tap(row(screen(lists).requireView(), list.getName()).findViewById(R.id.accept_bt));

        // Accepting clears need_confirmation and records friend as the single accepted
        // collaborator.
        assertFalse(friend.list(list.getName()).need_confirmation);
        assertEquals(1, friend.list(list.getName()).getAcceptedColaborators().size());
        // Once accepted, the row becomes a normal one with its count and member badges.
        assertEquals(list.getName() + " | 1 articles | CM | LB", texts(row(screen(lists).requireView(), list.getName())));
    }

    @Test
    public void anInvitationIsDeclined() throws Exception {
        SList list = invitation("Kermesse");
        Shopper friend = Shopper.login("friend@quoty.test");
        Activity lists = friend.openLists();

        tap(row(screen(lists).requireView(), list.getName()).findViewById(R.id.decline_bt));

        // After declining, friend no longer sees the list, while the owner's copy records one
        // rejected collaborator.
        assertNull(friend.list(list.getName()));
        assertEquals(1, Shopper.login("demo@quoty.test").list(list.getName()).getRejectedColaborators().size());
        assertFalse(String.join("\n", rows(screen(lists).requireView())).contains(list.getName()));
    }

    /** A list of demo's, with one article, that demo shares with friend. */
    private static SList invitation(String name) throws Exception {
        Shopper demo = Shopper.login("demo@quoty.test");
        // The suffix makes each call's list unique in the long-lived backend.
        SList list = demo.newList(name + " " + System.nanoTime(), 304);
        QuotyApp.client.shareShoppingList(new ShareListRequest(demo.token, list.getId(), "friend@quoty.test")).execute();
        return list;
    }

    /**
     * SwipeRefreshLayout offers a setter but no getter for its listener, so reflection reads the
     * private field.
     */
    private static SwipeRefreshLayout.OnRefreshListener refreshListener(View screen) throws ReflectiveOperationException {
        // The field name is SwipeRefreshLayout's own private one; a library change that renames it
        // makes this lookup throw.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.swipeContainer));
    }
}
