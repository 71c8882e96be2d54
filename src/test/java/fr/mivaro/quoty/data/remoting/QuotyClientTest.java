package fr.mivaro.quoty.data.remoting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.google.gson.JsonObject;

import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.backend.QuotyBackend;
import fr.mivaro.quoty.data.model.Agreement;
import fr.mivaro.quoty.data.model.Country;
import fr.mivaro.quoty.data.model.account.Participation;
import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.data.model.account.User;
import fr.mivaro.quoty.data.model.cashback.Ean;
import fr.mivaro.quoty.data.model.shoppinglist.Article;
import fr.mivaro.quoty.data.model.shoppinglist.SList;
import fr.mivaro.quoty.data.remoting.request.InitRequest;
import fr.mivaro.quoty.data.remoting.request.account.ActivateRequest;
import fr.mivaro.quoty.data.remoting.request.account.LoginRequest;
import fr.mivaro.quoty.data.remoting.request.account.RegisterRequest;
import fr.mivaro.quoty.data.remoting.request.cashback.ReceiptRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.AddArticle2ListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.DeleteArticleFromListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.DeleteListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetArticlesRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetListsRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.NewListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.UpdateListRequest;
import fr.mivaro.quoty.data.remoting.response.BaseResponse;
import fr.mivaro.quoty.data.remoting.response.RestResponse;
import fr.mivaro.quoty.data.remoting.response.data.InitData;
import fr.mivaro.quoty.ui.account.AccountSteps;
import fr.mivaro.quoty.utils.PrefUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;

/**
 * The backend through the app's own client, with requests built as the app's screens build them.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotyClientTest {

    private static final String PASSWORD = "quoty123";

    private final QuotyClient client = QuotyApp.client;

    @Before
    public void startBackend() {
        QuotyBackend.shared();
    }

    @Test
    public void startUpGetsCountriesThenOnlyChangedTranslations() throws Exception {
        Country[] countries = ok(client.countries(1));
        assertEquals("fr", countries[0].getCountryCode());

        // SplashActivity stores the first country, TranslationsRepository sends its code and the saved date.
        InitData first = ok(client.translations(new InitRequest(countries[0].getCountryCode(), "")));
        assertFalse(first.getTranslations().isEmpty());
        assertFalse(first.getAgreements().isEmpty());
        assertNotNull(first.getTranslationLastDate());

        InitData again = ok(client.translations(new InitRequest(countries[0].getCountryCode(), first.getTranslationLastDate())));
        assertTrue(again.getTranslations().isEmpty());
        assertEquals(first.getTranslationLastDate(), again.getTranslationLastDate());
    }

    @Test
    public void registeredUserLogsInGetsAStorableProfileAndIsActivatedByTheMailedHash() throws Exception {
        String email = "new-" + System.nanoTime() + "@quoty.test";
        ArrayList<Agreement> agreements = ok(client.translations(new InitRequest("fr", ""))).getAgreements();
        ok(client.userRegister(new RegisterRequest(email, PASSWORD, PASSWORD, 1, agreements, true, "android", "")));
        String token = login(email);

        User user = ok(client.userDetails(new QuotyToken(token)));
        assertEquals(email, user.getEmail());
        assertFalse(user.getActive());
        assertFalse(user.getBlocked());
        assertFalse(user.getSuspicious());
        // What SplashActivity does with it: savings unboxed, registration date cut at its "+offset".
        Context app = RuntimeEnvironment.getApplication();
        PrefUtils.setUserInfo(app, user);
        assertTrue(PrefUtils.getUserRegistered(app), PrefUtils.getUserRegistered(app).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // ActivateAccountActivity sends the hash of the e-mailed link.
        assertTrue(client.userActivate(new ActivateRequest(activationHash(email))).execute().body().isSuccess());
        assertTrue(ok(client.userDetails(new QuotyToken(token))).getActive());
    }

    @Test
    public void shoppingListFollowsAddedAndRemovedArticlesUntilDeleted() throws Exception {
        String token = login("friend@quoty.test");
        String name = "Courses " + System.nanoTime();
        assertTrue(client.addShoppingList(new NewListRequest(token, name)).execute().body().isSuccess());
        // The add reply is read as a bare status, so the screen finds the new list by reloading.
        SList list = null;
        for (SList l : ok(client.getShoppingLists(new GetListsRequest(token)))) {
            list = name.equals(l.getName()) ? l : list;
        }
        assertNotNull(list);
        assertEquals(0, list.getArticleCount());

        // SearchProductsActivity: search, then add the picked articles.
        ArrayList<Article> found = ok(client.shoppingListGetArticles(new GetArticlesRequest(token, "lait")));
        assertEquals("Lait demi-écrémé", found.get(0).getName());
        SList withArticle = ok(client.addArticle2List(AddArticle2ListRequest.createFromSearch(token, list.getId(), found.subList(0, 1)))).get(0);
        assertEquals(1, withArticle.getArticleCount());
        assertEquals("Lait demi-écrémé", withArticle.getArticole().get(0).getName());
        assertEquals(1, listById(token, list.getId()).getArticleCount());

        int itemId = withArticle.getArticole().get(0).getId();
        assertEquals(0, ok(client.delArticleFromList(new DeleteArticleFromListRequest(token, itemId))).get(0).getArticleCount());

        // ShoppingListsFragment moves it to the trash, DeletedShoppingListFragment deletes it.
        UpdateListRequest trash = new UpdateListRequest(token, list.getId(), list.getName());
        trash.setDeleted(true);
        assertTrue(client.updateShoppingList(trash).execute().body().isSuccess());
        assertTrue(listById(token, list.getId()).isDeleted());
        assertTrue(client.delShoppingList(new DeleteListRequest(token, list.getId())).execute().body().isSuccess());
        GetListsRequest gone = new GetListsRequest(token);
        gone.setId(list.getId());
        assertTrue(ok(client.getShoppingLists(gone)).isEmpty());
    }

    @Test
    public void participationsAppearInTheListAsPending() throws Exception {
        String token = login("demo@quoty.test");

        // InsertReceiptFragment after the scanner: scanned EANs and the receipt photo.
        ReceiptRequest receipt = new ReceiptRequest(token, 1);
        receipt.setEans(new ArrayList<>(List.of(new Ean("3760001000016", 2))));
        receipt.setBase64Images(new ArrayList<>(List.of(Base64.encodeToString(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3}, Base64.DEFAULT))));
        assertTrue(client.cashbackInsertReceipt(receipt).execute().body().isSuccess());
        // CashbackDetailsFragment for a barcode offer: no receipt, the reply's data carries the barcode.
        String barcodeUrl = ok(client.cashbackInsertReceipt(new ReceiptRequest(token, 12))).getBarcodeUrl();
        assertNotNull(barcodeUrl);

        ArrayList<Participation> participations = ok(client.getParticipation(new QuotyToken(token)));
        Participation bought = latestFor(participations, 1);
        assertEquals(Participation.STATUS_PENDING, bought.getStatus());
        assertEquals("cashback_status.pending", bought.getDescription());
        assertEquals("3760001000016", bought.getEan());
        assertEquals(2, bought.getQuantity());
        assertEquals(1, bought.getReceipts().size());
        assertEquals(2.0, bought.getValue(), 0);
        Participation barcode = latestFor(participations, 12);
        assertEquals(Participation.STATUS_PENDING, barcode.getStatus());
        assertEquals(barcodeUrl, barcode.getBarCodeUrlImage());
    }

    @Test
    public void failuresComeBackAsReadableMessagesAndTheTokenCodeTheAppChecks() throws Exception {
        assertEquals("Mot de passe incorrect.", error(client.userLogin(new LoginRequest("demo@quoty.test", "wrong-password", 1, "android"))));
        assertEquals("Aucun compte n'existe pour cette adresse e-mail.", error(client.userLogin(new LoginRequest("nobody@quoty.test", PASSWORD, 1, "android"))));
        // CashbackDetailsActivity turns this one into "login expired".
        String token = login("demo@quoty.test");
        int signature = token.lastIndexOf('.') + 1;
        String forged = token.substring(0, signature) + (token.charAt(signature) == 'A' ? 'B' : 'A') + token.substring(signature + 1);
        assertEquals("Authentication.token.invalid", error(client.userDetails(new QuotyToken(forged))));
    }

    private String login(String email) throws IOException {
        String token = ok(client.userLogin(new LoginRequest(email, PASSWORD, 1, "android"))).getToken();
        assertNotNull(token);
        return token;
    }

    private SList listById(String token, int id) throws IOException {
        GetListsRequest request = new GetListsRequest(token);
        request.setId(id);
        return ok(client.getShoppingLists(request)).get(0);
    }

    private static Participation latestFor(List<Participation> participations, int cashbackId) {
        for (Participation p : participations) {
            if (p.getCashback().getCashbackId() == cashbackId) {
                return p;
            }
        }
        throw new AssertionError("no participation for cashback " + cashbackId);
    }

    /** The hash of the last activation mail the backend "sent" to this address. */
    private static String activationHash(String email) throws Exception {
        JsonObject mail = AccountSteps.lastMail("activation", email);
        assertNotNull(mail);
        return mail.get("hash").getAsString();
    }

    private static <T> T ok(Call<RestResponse<T>> call) throws IOException {
        RestResponse<T> body = call.execute().body();
        assertNotNull(body);
        assertTrue(body.getError(), body.isSuccess());
        return body.getData();
    }

    private static String error(Call<? extends BaseResponse> call) throws IOException {
        BaseResponse body = call.execute().body();
        assertNotNull(body);
        assertFalse(body.isSuccess());
        return body.getError();
    }
}
