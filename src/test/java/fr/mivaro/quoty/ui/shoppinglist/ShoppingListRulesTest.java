/*
 * Pins the ordering and counting rules behind the shopping-list screens. Each test builds its own
 * data through the backend with a seed user, sometimes ticking or sharing articles there first. It
 * then opens the lists screen or one list and compares the rendered rows, where section headers
 * are rows of their own, with the expected order. Backend reads confirm what ticking, deleting and
 * empty names change.
 */
package fr.mivaro.quoty.ui.shoppinglist;

import static fr.mivaro.quoty.ui.shoppinglist.Shopper.dialog;
import static fr.mivaro.quoty.ui.shoppinglist.Shopper.row;
import static fr.mivaro.quoty.ui.shoppinglist.Shopper.rows;
import static fr.mivaro.quoty.ui.shoppinglist.Shopper.screen;
import static fr.mivaro.quoty.ui.shoppinglist.Shopper.tap;
import static fr.mivaro.quoty.ui.shoppinglist.Shopper.texts;
import static fr.mivaro.quoty.ui.shoppinglist.Shopper.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.shoppinglist.CustomProduct;
import fr.mivaro.quoty.data.model.shoppinglist.ListItem;
import fr.mivaro.quoty.data.model.shoppinglist.SList;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.AddCustomProduct;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.ShareListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.UpdateListArticleRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the shopping-list jobs rest on: how a list's articles are grouped, the done section,
 * the counts and the order of the lists screen, and what ticking and deleting change.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListRulesTest {

    @Test
    public void articlesAreGroupedByCategoryNameWithOthersForNoneAndTheDoneOnesLast() throws Exception {
        Shopper demo = Shopper.login("demo@quoty.test");
        // Four seed articles, giving three named categories in the expected rows.
        SList list = demo.newList("Rangement " + System.nanoTime(), 401, 101, 102, 201);
        CustomProduct bougies = new CustomProduct();
        bougies.setName("Bougies");
        ArrayList<CustomProduct> custom = new ArrayList<>(List.of(bougies));
        // The custom product gets only a name and no category, which is why it lands in the
        // "Autres" group.
        QuotyApp.client.addCustomProduct(new AddCustomProduct(demo.token, new ArrayList<>(List.of(list.getId())), custom)).execute();
        // Index 2 refers to the articles as returned at creation, before the custom product
        // existed; the next assertion fails loudly if that order ever differs.
        ListItem bananes = list.getArticole().get(2);
        assertEquals("Bananes", bananes.getName());
        UpdateListArticleRequest done = new UpdateListArticleRequest(demo.token, bananes.getId());
        done.setCompleted(true);
        // Ticked through the backend before the screen opens, so the first load must already place
        // it in the done section.
        QuotyApp.client.updateArticle2List(done).execute();

        // Opened only after all backend changes, so the first load reflects every one of them.
        Activity activity = demo.openList(list.getName());

        // Ten rows: each header precedes its articles, the named categories come in alphabetical
        // order, the category-less product sits under "Autres", and the done section comes last.
        assertEquals(List.of("Boissons", "Eau minérale", "Fruits et légumes", "Pommes", "Produits laitiers", "Lait demi-écrémé",
                "Autres", "Bougies", "Dans le panier", "Bananes"), rows(screen(activity).requireView()));
        // The done section's article shows a checked box, while an open article stays unchecked.
        assertTrue(((CheckBox) row(screen(activity).requireView(), "Bananes").findViewById(R.id.status_cb)).isChecked());
        assertFalse(((CheckBox) row(screen(activity).requireView(), "Pommes").findViewById(R.id.status_cb)).isChecked());
    }

    @Test
    public void tickingMovesAnArticleToTheDoneSectionAndUntickingBringsItBack() throws Exception {
        Shopper demo = Shopper.login("demo@quoty.test");
        SList list = demo.newList("Primeur " + System.nanoTime(), 101, 102);
        Activity activity = demo.openList(list.getName());

        tap(row(screen(activity).requireView(), "Pommes"));
        // Pommes leaves its category for the done section, which follows the remaining Bananes.
        assertEquals(List.of("Fruits et légumes", "Bananes", "Dans le panier", "Pommes"), rows(screen(activity).requireView()));

        tap(row(screen(activity).requireView(), "Pommes"));
        // Unticking returns Pommes to its category, ahead of Bananes, and the done header
        // disappears once the section is empty.
        assertEquals(List.of("Fruits et légumes", "Pommes", "Bananes"), rows(screen(activity).requireView()));
        // The backend agrees: after two taps, no article of the list is still completed.
        for (ListItem item : demo.list(list.getName()).getArticole()) {
            assertFalse(item.completed);
        }
    }

    @Test
    public void theCountOfAListKeepsTheDoneArticlesAndLosesTheDeletedOnes() throws Exception {
        Shopper demo = Shopper.login("demo@quoty.test");
        // Three seed articles; one is ticked and one deleted below, giving a count of 3 − 1 = 2.
        SList list = demo.newList("Jardin " + System.nanoTime(), 103, 104, 105);
        Activity activity = demo.openList(list.getName());

        tap(row(screen(activity).requireView(), "Tomates"));
        tap(row(screen(activity).requireView(), "Salade").findViewById(R.id.del_bt));
        // Back to the lists screen; the run lets it reload before the count row is read.
        activity.onBackPressed();
        AppDriver.run(400);

        assertEquals(2, demo.list(list.getName()).getArticleCount());
        // The row text ends with the count, "2 articles", so the ticked article is still counted.
        assertEquals(list.getName() + " | 2 articles", texts(row(screen(activity).requireView(), list.getName())));
    }

    @Test
    public void invitationsComeAfterTheListsIAmInAndTheTrashOnlyWithDeletedLists() throws Exception {
        Shopper demo = Shopper.login("demo@quoty.test");
        SList invitation = demo.newList("Fête des voisins " + System.nanoTime());
        // The share happens before the second user logs in, so the invitation is already waiting
        // when their lists load.
        QuotyApp.client.shareShoppingList(new ShareListRequest(demo.token, invitation.getId(), "suspicious@quoty.test")).execute();
        // A seed user without lists of the seed's; nothing of theirs goes to the trash.
        Shopper suspicious = Shopper.login("suspicious@quoty.test");
        String mine = "Courses " + System.nanoTime();
        suspicious.newList(mine);

        // openLists() returns the activity that holds the lists screen, whose rows are then read.
        List<String> shown = rows(screen(suspicious.openLists()).requireView());

        // An invitation row carries the owner's name and its two buttons, and it must sit below
        // the user's own list.
        assertTrue(shown.indexOf(mine + " | 0 articles") < shown.indexOf(invitation.getName() + " | Camille Martin | Refuser | Accepter"));
        // No trash row shows for a user who has no deleted list.
        assertFalse(shown.contains("Corbeille"));
    }

    @Test
    public void whenEveryListIsInTheTrashTheEmptyTextAndTheTrashShow() throws Exception {
        // A seed user without lists of the seed's: this one is their only list.
        Shopper blocked = Shopper.login("blocked@quoty.test");
        String name = "Seule liste " + System.nanoTime();
        blocked.newList(name);
        Activity activity = blocked.openLists();

        // The delete button on the lists screen sends the only list to the trash.
        tap(row(screen(activity).requireView(), name).findViewById(R.id.del_bt));

        // With nothing left outside the trash, two rows show: the empty text together with the
        // trash label, then the trash row.
        assertEquals(List.of("Vous n'avez pas encore de liste de courses | Corbeille", "Corbeille"), rows(screen(activity).requireView()));
    }

    @Test
    public void aListWithoutANameIsRefused() throws Exception {
        Shopper demo = Shopper.login("demo@quoty.test");
        Activity activity = demo.openLists();
        // Counted through the backend, trash included, so any list made by the refused submit
        // would show up.
        int before = demo.lists().size();

        tap(activity.findViewById(R.id.add_fab));
        // Two spaces only: a blank name is refused just like an empty one.
        type(screen(activity).requireView(), R.id.name_et, "  ");
        tap(activity.findViewById(R.id.submit_bt));

        assertEquals("Erreur | Veuillez saisir un nom de liste. | OK", dialog());
        assertTrue(screen(activity) instanceof NewListFragment);
        // The count is unchanged, so nothing reached the backend.
        assertEquals(before, demo.lists().size());
    }
}
