/*
 * Checks a single list's screen end to end against the shared backend. Before each test, the demo
 * seed user gets a fresh list with three seed articles and opens it from its row on the lists
 * screen. Each test then drives the screen through the Shopper helpers: taps, the toolbar menu,
 * the edit form and alert buttons. It asserts both what the backend now holds and what the rows
 * and dialogs show.
 */
package fr.mivaro.quoty.ui.shoppinglist;

import static fr.mivaro.quoty.ui.shoppinglist.Shopper.answer;
import static fr.mivaro.quoty.ui.shoppinglist.Shopper.dialog;
import static fr.mivaro.quoty.ui.shoppinglist.Shopper.menu;
import static fr.mivaro.quoty.ui.shoppinglist.Shopper.pick;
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

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.shoppinglist.ListItem;
import fr.mivaro.quoty.data.model.shoppinglist.SList;
import fr.mivaro.quoty.ui.shoppinglist.details.ShoppingListDetailsFragment;
import fr.mivaro.quoty.ui.shoppinglist.details.add.EditArticleFragment;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Using a list opened from its row on the drawer's Shopping lists: ticking, editing and deleting
 * its articles, deleting the list, keeping the screen on; each read back from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListDetailsTest {

    /**
     * The demo seed user, logged in anew before every test; its token signs each backend read.
     */
    private Shopper demo;
    /**
     * The list made for the current test, as the backend returned it just after its articles were
     * added.
     */
    private SList list;
    private Activity activity;

    /**
     * Runs before every test, so each one starts on the details screen of its own untouched list.
     */
    @Before
    public void demoOpensAListOfPommesBananesAndCafe() throws Exception {
        demo = Shopper.login("demo@quoty.test");
        // The nanoTime suffix keeps names unique, because the backend outlives a single test and
        // earlier lists stay in it.
        list = demo.newList("Marché " + System.nanoTime(), 101, 102, 303);
        activity = demo.openList(list.getName());
        // Guards the setup: a tap on the list's row must have replaced the lists screen with the
        // details screen.
        assertTrue(screen(activity) instanceof ShoppingListDetailsFragment);
    }

    @Test
    public void anArticleIsTickedDone() throws Exception {
        // A tap on the row itself, not on one of its buttons, is what ticks the article done.
        tap(row(view(), "Pommes"));

        assertTrue(item("Pommes").completed);
        assertTrue(((CheckBox) row(view(), "Pommes").findViewById(R.id.status_cb)).isChecked());
        // Ticking leaves no dialog showing, so no loading or error dialog stays behind after the
        // reply.
        assertNull(dialog());
    }

    @Test
    public void anArticleIsEditedAndTheFormGoesWithItsLoadingDialog() throws Exception {
        // The row's edit button swaps the details screen for the article form in the same
        // container.
        tap(row(view(), "Café moulu").findViewById(R.id.edit_bt));
        assertTrue(screen(activity) instanceof EditArticleFragment);
        View form = view();
        assertEquals("Café moulu", ((TextView) form.findViewById(R.id.name_et)).getText().toString());
        // The form opens filled with the article's current values, here a quantity of one.
        assertEquals("1", ((TextView) form.findViewById(R.id.quantity_et)).getText().toString());

        type(form, R.id.name_et, "Café en grains");
        type(form, R.id.quantity_et, "3");
        type(form, R.id.price_et, "4.5");
        type(form, R.id.note_et, "Pur arabica");
        // pick() matches the spinner entries by their shown text and throws an AssertionError when
        // none matches.
        pick(form.findViewById(R.id.measureUnits), "kg");
        pick(form.findViewById(R.id.category), "Boissons");
        tap(form.findViewById(R.id.submit_bt));

        // Found by its new name, which shows the edit renamed the article rather than adding one.
        ListItem cafe = item("Café en grains");
        assertEquals("3", cafe.getQuantity());
        assertEquals("4.5", cafe.getPrice());
        assertEquals("Pur arabica", cafe.getNote());
        assertEquals("kg", cafe.getMeasureUnitName());
        assertEquals("Boissons", cafe.getCategoryName());
        assertTrue(screen(activity) instanceof ShoppingListDetailsFragment);
        // Only visible non-empty texts are joined, so the row shows name, note, then quantity with
        // unit; the price is not among them.
        assertEquals("Café en grains | Pur arabica | x3 kg", texts(row(view(), "Café en grains")));
        // After the submit, the form's loading dialog is gone as well as the form.
        assertNull(dialog());
    }

    @Test
    public void anArticleIsDeleted() throws Exception {
        tap(row(view(), "Bananes").findViewById(R.id.del_bt));

        assertNull(item("Bananes"));
        // Three seed articles minus the deleted one leaves 2 in the backend count.
        assertEquals(2, demo.list(list.getName()).getArticleCount());
        // Joining every row into one string makes a single contains check cover all rows, section
        // headers included.
        assertFalse(String.join("\n", rows(view())).contains("Bananes"));
    }

    @Test
    public void allTheArticlesAreDeletedAfterSayingSo() throws Exception {
        menu(activity, R.id.action_delete_items);
        // The confirmation reads as title, message, then the two buttons, in view order.
        assertEquals("Confirmation | Supprimer tous les articles de cette liste ? | Cancel | OK", dialog());
        answer(DialogInterface.BUTTON_POSITIVE);

        assertEquals(0, demo.list(list.getName()).getArticleCount());
        // Once emptied, the list shows exactly one row, the empty-list text.
        assertEquals(Collections.singletonList("Votre liste est vide"), rows(view()));
    }

    @Test
    public void theListIsDeletedAfterSayingSo() throws Exception {
        menu(activity, R.id.action_delete_list);
        assertEquals("Confirmation | Mettre cette liste à la corbeille ? | Cancel | OK", dialog());
        answer(DialogInterface.BUTTON_POSITIVE);

        // The list stays in the backend flagged deleted, because lists() also returns the trash.
        assertTrue(demo.list(list.getName()).isDeleted());
        // Confirming the deletion leaves the details screen and shows the lists screen again.
        assertTrue(screen(activity) instanceof ShoppingListsFragment);
        assertFalse(String.join("\n", rows(view())).contains(list.getName()));
    }

    @Test
    public void theScreenIsKeptOnUntilTurnedOff() {
        // Taken before the first toggle, so both assertions read the same RecyclerView's
        // keep-screen-on flag.
        View articles = activity.findViewById(R.id.recyclerView);
        menu(activity, R.id.action_screen_on);
        assertTrue(articles.getKeepScreenOn());
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_screen_on).isChecked());

        // The same menu entry is a toggle: a second pick clears the flag again.
        menu(activity, R.id.action_screen_on);
        assertFalse(articles.getKeepScreenOn());
    }

    /**
     * Looked up on each call, since the fragment in the container changes as the tests navigate.
     */
    private View view() {
        return screen(activity).requireView();
    }

    /**
     * Reads the list afresh from the backend on each call; null means no article has exactly that
     * name, which the delete test relies on.
     */
    private ListItem item(String name) throws Exception {
        for (ListItem item : demo.list(list.getName()).getArticole()) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
        return null;
    }
}
