/*
 * Exercises the add-to-list screen of a shopping list under Robolectric for the demo account,
 * driving views through the static Shopper helpers and checking each result against the backend.
 * The @Before step creates a list with a unique name, opens it and taps the add button, so every
 * test starts on the add fragment. Tests pick from one of its pager pages, the product search
 * activity or the custom product form, submit, then read the list back with item() and, where one
 * appears, compare the confirmation dialog's text. favourites() and item() both go to the backend,
 * not to the views.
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
import static fr.mivaro.quoty.ui.shoppinglist.Shopper.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.lapism.searchview.widget.SearchView;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.LaunchApp;
import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.shoppinglist.Article;
import fr.mivaro.quoty.data.model.shoppinglist.ListItem;
import fr.mivaro.quoty.data.model.shoppinglist.SList;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetArticlesRequest;
import fr.mivaro.quoty.ui.shoppinglist.details.add.Add2ListViewPagerFragment;
import fr.mivaro.quoty.ui.shoppinglist.details.add.AddpProductActivity;
import fr.mivaro.quoty.ui.shoppinglist.search.SearchProductsActivity;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Adding articles to a list from its add button: by category, favourites, cashback offers, the
 * product search, a custom product; each read back from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AddArticlesTest {

    private Shopper demo;
    private SList list;
    private Activity activity;
    private Add2ListViewPagerFragment add;

    @Before
    public void demoOpensTheAddScreenOfAListOfBananes() throws Exception {
        demo = Shopper.login("demo@quoty.test");
        // The nanoTime suffix keeps the name unique, so demo.list finds this test's list and not
        // one left by another run.
        list = demo.newList("Goûter " + System.nanoTime(), 102);
        activity = demo.openList(list.getName());
        tap(activity.findViewById(R.id.add_fab));
        add = screen(activity);
    }

    @Test
    public void articlesAreAddedFromACategory() throws Exception {
        // Page 0 lists categories; the article must not show until its category row is opened.
        View products = page(0);
        assertFalse(String.join("\n", rows(products)).contains("Riz"));
        tap(row(products, "Épicerie"));
        tap(row(products, "Riz"));
        tap(add.requireView().findViewById(R.id.submit_bt));

        assertEquals("Riz", item("Riz").getName());
        assertEquals("Épicerie", item("Riz").getCategoryName());
        // dialog() returns the message and its button label as one string.
        assertEquals("Offre ajoutée à votre liste | OK", dialog());
    }

    @Test
    public void aFavouriteIsAddedFromItsCategoryAndRemovedFromTheFavourites() throws Exception {
        View products = page(0);
        tap(row(products, "Produits laitiers"));
        // The star is found inside the row of the opened category; favourites() then reads the
        // backend.
        tap(row(products, "Beurre").findViewById(R.id.fav_bt));
        assertTrue(favourites().contains("Beurre"));

        // Page 1 lists favourites; unstarring there must remove the article both from the backend
        // and from the page's rows.
        View favourites = page(1);
        tap(row(favourites, "Beurre").findViewById(R.id.fav_bt));
        assertFalse(favourites().contains("Beurre"));
        assertFalse(String.join("\n", rows(favourites)).contains("Beurre"));
    }

    @Test
    public void aCashbackOfferIsAdded() throws Exception {
        // Page 2 holds the cashback offers; one is picked and submitted like a category article.
        View offers = page(2);
        tap(row(offers, "Café moulu pur arabica 250 g"));
        tap(add.requireView().findViewById(R.id.submit_bt));

        assertNotNull(item("Café moulu pur arabica 250 g"));
        assertEquals("Offre ajoutée à votre liste | OK", dialog());
    }

    @Test
    public void aProductIsFoundBySearchAndAdded() throws Exception {
        Activity search = search("pommes");
        // A query in lower case must give exactly one row.
        assertEquals(List.of("Pommes"), rows(search.findViewById(android.R.id.content)));
        // Typed with its capital, the name is still the article's, with no typed row of its own.
        query(search, "Pommes");
        assertEquals(List.of("Pommes"), rows(search.findViewById(android.R.id.content)));
        tap(row(search.findViewById(android.R.id.content), "Pommes"));
        tap(search.findViewById(R.id.submit_bt));

        assertEquals("Fruits et légumes", item("Pommes").getCategoryName());
        assertEquals("Offre ajoutée à votre liste | OK", dialog());
    }

    @Test
    public void aSearchThatMatchesNothingCreatesTheArticle() throws Exception {
        // The nanoTime suffix makes a name no article has, so the search offers the typed name as
        // its only row.
        String name = "Quinoa rouge " + System.nanoTime();
        Activity search = search(name);
        assertEquals(List.of(name), rows(search.findViewById(android.R.id.content)));
        tap(row(search.findViewById(android.R.id.content), name));
        tap(search.findViewById(R.id.submit_bt));

        // Submitting must create a real article: the list item carries a positive article id and a
        // backend search by the name returns it first.
        assertTrue(item(name).article.id > 0);
        assertEquals(name, QuotyApp.client.shoppingListGetArticles(new GetArticlesRequest(demo.token, name)).execute().body().getData().get(0).getName());
    }

    @Test
    public void aCustomProductIsAddedWithItsPhoto() throws Exception {
        tap(add.requireView().findViewById(R.id.add_custom_product));
        // Tapping add_custom_product starts AddpProductActivity, which follow() reaches from the
        // list's activity.
        Activity custom = AppDriver.follow(activity, 1500, 20000);
        assertEquals(AddpProductActivity.class, custom.getClass());
        View form = screen(custom).requireView();
        String name = "Galettes " + System.nanoTime();
        type(form, R.id.name_et, name);
        type(form, R.id.quantity_et, "2");
        type(form, R.id.price_et, "3.2");
        type(form, R.id.note_et, "Sans sucre");
        pick(form.findViewById(R.id.unit_measure_custom), "paquet(s)");
        pick(form.findViewById(R.id.category), "Épicerie");

        // The camera permission that the screen asks for at once is answered first. The gallery
        // then waits for the storage permission, and opens once it is granted.
        LaunchApp.answer(custom, true);
        tap(form.findViewById(R.id.product_photo));
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Drains every activity started for a result so far; none may be the gallery pick, since
        // the storage permission is still unanswered.
        List<String> started = new ArrayList<>();
        for (ShadowActivity.IntentForResult next; (next = shadowOf(custom).getNextStartedActivityForResult()) != null; ) {
            started.add(next.intent.getAction());
        }
        assertFalse(started.contains(Intent.ACTION_PICK));
        assertEquals(List.of(Manifest.permission.READ_EXTERNAL_STORAGE), List.of(shadowOf(custom).getLastRequestedPermission().requestedPermissions));
        // Granting storage is what starts the gallery pick.
        LaunchApp.answer(custom, true);
        assertEquals(Intent.ACTION_PICK, shadowOf(custom).getNextStartedActivityForResult().intent.getAction());

        tap(form.findViewById(R.id.product_photo));
        // The positive button chooses the camera; the test answers its intent with a 48 by 32 red
        // bitmap in the "data" extra.
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent camera = shadowOf(custom).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        shadowOf(custom).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        tap(form.findViewById(R.id.submit_bt));

        ListItem galettes = item(name);
        assertEquals("2", galettes.getQuantity());
        assertEquals("3.2", galettes.getPrice());
        assertEquals("paquet(s)", galettes.getMeasureUnitName());
        assertEquals("Épicerie", galettes.getCategoryName());
        assertEquals("Sans sucre", galettes.getNote());
        // The sent photo is fetched from the item's media URL and must keep its 48 by 32 size.
        BufferedImage sent = ImageIO.read(new URL(galettes.getArticleMediaUrl()));
        assertEquals(48, sent.getWidth());
        assertEquals(32, sent.getHeight());
        // The final dialog's positive button must close the form.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(custom.isFinishing());
    }

    /** The view of the tab's page, the tab shown. */
    private View page(int tab) {
        ((ViewPager) add.requireView().findViewById(R.id.viewpager)).setCurrentItem(tab);
        // requireView throws IllegalStateException when the page fragment has no view yet, so the
        // pager is given time first.
        AppDriver.run(400);
        return add.adapter.getItem(tab).requireView();
    }

    /** The search from the add screen's menu, the query typed and sent. */
    private Activity search(String query) throws Exception {
        // The search starts from the add screen's menu, and follow() must reach
        // SearchProductsActivity.
        menu(activity, R.id.action_search);
        Activity search = AppDriver.follow(activity, 1500, 20000);
        assertEquals(SearchProductsActivity.class, search.getClass());
        query(search, query);
        return search;
    }

    /** The text typed in the search screen's field, then searched. */
    private static void query(Activity search, String text) {
        EditText field = ((SearchView) search.findViewById(R.id.searchView)).getSearchEditText();
        field.setText(text);
        // Setting the text alone searches nothing; the search editor action is sent to the field
        // as the keyboard would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.run(400);
    }

    /**
     * Reads the list back from the backend each time and returns the first item whose name matches
     * exactly; if none does, an AssertionError names the missing article.
     */
    private ListItem item(String name) throws Exception {
        for (ListItem item : demo.list(list.getName()).getArticole()) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
        throw new AssertionError(name + " not in the list");
    }

    private List<String> favourites() throws Exception {
        List<String> names = new ArrayList<>();
        // Favourite articles are read from the backend with the demo token; only their names are
        // kept.
        for (Article a : QuotyApp.client.getFavArticles(new GetArticlesRequest(demo.token)).execute().body().getData()) {
            names.add(a.getName());
        }
        return names;
    }
}
