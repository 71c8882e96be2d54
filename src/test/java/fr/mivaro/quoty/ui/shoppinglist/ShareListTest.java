/*
 * Tests sharing a shopping list, by typed address or by phone contact, with the nested Contacts
 * provider registered under ContactsContract.AUTHORITY so the app's contact queries reach it. The
 * @Before step grants READ_CONTACTS, registers the provider, logs in and creates a list with a
 * unique name. Each test opens the share fragment from the list's row, acts on it, then checks the
 * invitations through demo.list and the rows the fragment shows. Contacts keeps every cursor it
 * hands out in GIVEN, so a test can check that the app closed them.
 */
package fr.mivaro.quoty.ui.shoppinglist;

import static fr.mivaro.quoty.ui.shoppinglist.Shopper.menu;
import static fr.mivaro.quoty.ui.shoppinglist.Shopper.row;
import static fr.mivaro.quoty.ui.shoppinglist.Shopper.rows;
import static fr.mivaro.quoty.ui.shoppinglist.Shopper.screen;
import static fr.mivaro.quoty.ui.shoppinglist.Shopper.tap;
import static fr.mivaro.quoty.ui.shoppinglist.Shopper.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.urbanairship.analytics.CustomEvent;

import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.shoppinglist.SList;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.ShareListRequest;
import fr.mivaro.quoty.ui.shoppinglist.share.ShareFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sharing a list from its row on the lists screen, with the phone's contacts (read permission
 * granted), each share read back from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareListTest {

    private Shopper demo;
    private SList list;

    @Before
    public void aListOfDemosAndTwoContacts() throws Exception {
        // The permission and the provider are set before login, so the share screen finds both
        // when it first queries contacts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        demo = Shopper.login("demo@quoty.test");
        list = demo.newList("Vacances " + System.nanoTime(), 501, 502);
    }

    @Test
    public void aListIsSharedWithATypedEmail() throws Exception {
        Activity lists = openShare();
        // Before any invitation, the screen shows only the Contacts header and the two address
        // book entries.
        assertEquals(Arrays.asList("Contacts", "Louis Bernard | friend@quoty.test", "Nina Petit | inactive@quoty.test"), rows(screen(lists).requireView()));

        type(screen(lists).requireView(), R.id.input_tv, "lea.durand@example.org");
        // Every cursor handed out so far must be closed after a query that matched no contact.
        assertTrue("a query that fits no contact leaves no cursor open", Contacts.GIVEN.stream().allMatch(Cursor::isClosed));
        menu(lists, R.id.action_send);
        // Sending must record a tracked "Shared ShoppingList" event; the backend then lists the
        // address first among invited collaborators, and a pending invitations section appears
        // above Contacts.
        assertTrue(CustomEvent.getTracked().stream().anyMatch(event -> event.getEventName().equals("Shared ShoppingList")));

        assertEquals("lea.durand@example.org", demo.list(list.getName()).getInvitedColaborators().get(0).getUserEmail());
        assertEquals(Arrays.asList("Invitations en attente", "lea.durand@example.org", "Contacts", "Louis Bernard | friend@quoty.test",
                "Nina Petit | inactive@quoty.test"), rows(screen(lists).requireView()));
    }

    @Test
    public void aListIsSharedWithAContact() throws Exception {
        Activity lists = openShare();

        // Tapping a contact fills the field with its address, and the list narrows to that contact
        // because the typed text now filters the query.
        tap(row(screen(lists).requireView(), "Nina Petit"));
        assertEquals("inactive@quoty.test", ((TextView) lists.findViewById(R.id.input_tv)).getText().toString());
        assertEquals(Arrays.asList("Contacts", "Nina Petit | inactive@quoty.test"), rows(screen(lists).requireView()));
        menu(lists, R.id.action_send);

        assertEquals("inactive@quoty.test", demo.list(list.getName()).getInvitedColaborators().get(0).getUserEmail());
        // Once invited, the contact shows under pending invitations and leaves Contacts, since the
        // provider leaves out addresses passed among the args.
        assertEquals(Arrays.asList("Invitations en attente", "Nina Petit | inactive@quoty.test", "Contacts", "Louis Bernard | friend@quoty.test"),
                rows(screen(lists).requireView()));
    }

    @Test
    public void anInvitationIsRemoved() throws Exception {
        // The invitation is made straight through the client before the screen opens; deleting its
        // row must leave no invited collaborator and bring the contact back under Contacts.
        QuotyApp.client.shareShoppingList(new ShareListRequest(demo.token, list.getId(), "friend@quoty.test")).execute();
        Activity lists = openShare();
        View invited = row(screen(lists).requireView(), "Louis Bernard");

        tap(invited.findViewById(R.id.delete_bt));

        assertEquals(0, demo.list(list.getName()).getInvitedColaborators().size());
        assertEquals(Arrays.asList("Contacts", "Louis Bernard | friend@quoty.test", "Nina Petit | inactive@quoty.test"), rows(screen(lists).requireView()));
    }

    /** The drawer's Shopping lists, then the share button of the list's row. */
    private Activity openShare() throws Exception {
        Activity lists = demo.openLists();
        // The share button sits in the list's row; the screen must then show ShareFragment with
        // the share title.
        tap(row(screen(lists).requireView(), list.getName()).findViewById(R.id.share_bt));
        assertTrue(screen(lists) instanceof ShareFragment);
        assertEquals("Partager la liste", ((AppCompatActivity) lists).getSupportActionBar().getTitle());
        return lists;
    }

    /**
     * The phone's address book: two contacts with an e-mail address. It answers the app's query
     * for e-mail rows: none whose address is among the args, and, when a text is typed, only those
     * whose name or address holds it (the last two args, "%text%").
     */
    public static class Contacts extends ContentProvider {

        /**
         * Name and address pairs; a row's id is its index plus one.
         */
        private static final String[][] BOOK = {{"Louis Bernard", "friend@quoty.test"}, {"Nina Petit", "inactive@quoty.test"}};
        /**
         * Static, so it keeps cursors from every query made in the same JVM.
         */
        static final List<Cursor> GIVEN = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Null args count as none. With " LIKE " in the selection, the last two args are the
            // name and address patterns and are cut off; the rest are addresses to leave out. For
            // args ["a@x", "%nina%", "%nina%"], shared is ["a@x"] and text is "nina".
            List<String> given = args == null ? List.of() : Arrays.asList(args);
            boolean typed = selection.contains(" LIKE ");
            List<String> shared = typed ? given.subList(0, given.size() - 2) : given;
            // Without a LIKE, text is empty, which every name and address contains, so only the
            // exclusion filters.
            String text = typed ? given.get(given.size() - 1).replace("%", "").toLowerCase() : "";
            // Each row is given as id, name, null, address, so the projection must have four
            // columns in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            GIVEN.add(cursor);
            for (int i = 0; i < BOOK.length; i++) {
                String name = BOOK[i][0];
                String email = BOOK[i][1];
                // The name is lowered before matching, the address is matched as stored.
                if (!shared.contains(email) && (name.toLowerCase().contains(text) || email.contains(text))) {
                    cursor.addRow(new Object[]{i + 1, name, null, email});
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations are never needed by the queries above and return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
