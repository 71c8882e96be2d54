/*
 * Declares the Retrofit endpoints the app calls on its backend, one method per HTTP route, grouped
 * as home screen and search, user account, FAQ, loyalty cards, catalogs, shopping lists and
 * cashback. Each method returns an unexecuted Call that the caller must run with execute or
 * enqueue. Almost every route is a POST whose body is a request object turned into JSON by the
 * converter on the Retrofit instance. Responses are decoded either into RestResponse wrapping a
 * typed payload or into a bare BaseResponse. Several routes take the QuotyToken itself as their
 * whole body.
 */
package fr.mivaro.quoty.data.remoting;

import fr.mivaro.quoty.data.model.Country;
import fr.mivaro.quoty.data.model.Faq;
import fr.mivaro.quoty.data.model.account.Participation;
import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.data.model.account.User;
import fr.mivaro.quoty.data.model.account.UserActivateResend;
import fr.mivaro.quoty.data.model.cards.Cards;
import fr.mivaro.quoty.data.model.cards.CardsDefaultList;
import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.data.model.cashback.PreviousReceipt;
import fr.mivaro.quoty.data.model.cashback.Savings;
import fr.mivaro.quoty.data.model.cashback.Sort;
import fr.mivaro.quoty.data.model.cashback.SortCategory;
import fr.mivaro.quoty.data.model.catalog.CCategory;
import fr.mivaro.quoty.data.model.catalog.Catalog;
import fr.mivaro.quoty.data.model.catalog.Retailer;
import fr.mivaro.quoty.data.model.homescreen.HomeItem;
import fr.mivaro.quoty.data.model.homescreen.HomeSection;
import fr.mivaro.quoty.data.model.shoppinglist.Article;
import fr.mivaro.quoty.data.model.shoppinglist.Category;
import fr.mivaro.quoty.data.model.shoppinglist.MeasureUnits;
import fr.mivaro.quoty.data.model.shoppinglist.SList;
import fr.mivaro.quoty.data.remoting.request.InitRequest;
import fr.mivaro.quoty.data.remoting.request.InstanceRequest;
import fr.mivaro.quoty.data.remoting.request.SearchRequest;
import fr.mivaro.quoty.data.remoting.request.account.ActivateRequest;
import fr.mivaro.quoty.data.remoting.request.account.AgreementsRequest;
import fr.mivaro.quoty.data.remoting.request.account.FacebookLinkRequest;
import fr.mivaro.quoty.data.remoting.request.account.FacebookLoginRequest;
import fr.mivaro.quoty.data.remoting.request.account.FacebookRegisterRequest;
import fr.mivaro.quoty.data.remoting.request.account.GoogleLinkRequest;
import fr.mivaro.quoty.data.remoting.request.account.GoogleLoginRequest;
import fr.mivaro.quoty.data.remoting.request.account.GoogleRegisterRequest;
import fr.mivaro.quoty.data.remoting.request.account.InviteByEmail;
import fr.mivaro.quoty.data.remoting.request.account.LoginRequest;
import fr.mivaro.quoty.data.remoting.request.account.RecoverPwdRequest;
import fr.mivaro.quoty.data.remoting.request.account.RegisterRequest;
import fr.mivaro.quoty.data.remoting.request.account.ResetRequest;
import fr.mivaro.quoty.data.remoting.request.account.UnlinkRequest;
import fr.mivaro.quoty.data.remoting.request.cards.CardsDefaultRequest;
import fr.mivaro.quoty.data.remoting.request.cards.CardsRequest;
import fr.mivaro.quoty.data.remoting.request.cards.DeleteCardRequest;
import fr.mivaro.quoty.data.remoting.request.cards.EditCardRequest;
import fr.mivaro.quoty.data.remoting.request.cards.NewCardRequest;
import fr.mivaro.quoty.data.remoting.request.cashback.CashBackRequest;
import fr.mivaro.quoty.data.remoting.request.cashback.ReceiptRequest;
import fr.mivaro.quoty.data.remoting.request.catalog.CatalogRequest;
import fr.mivaro.quoty.data.remoting.request.catalog.FavCatalogRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.AddArticle2ListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.AddCustomProduct;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.AddNewArticleRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.CategoriesRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.DeleteArticleFromListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.DeleteListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.FavouriteRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetArticlesRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetListsRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetMeasureUnits;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetProducts2Request;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.NewListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.ShareListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.ShareStatusRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.UnShareListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.UpdateListArticleRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.UpdateListRequest;
import fr.mivaro.quoty.data.remoting.response.BaseResponse;
import fr.mivaro.quoty.data.remoting.response.RestResponse;
import fr.mivaro.quoty.data.remoting.response.data.InitData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit.create builds the implementation at runtime, and each path is resolved against the base
 * URL of that Retrofit instance. The paths have no leading slash, so they are appended to the base
 * URL's own path instead of replacing it. A Call may be executed only once, so a retry needs
 * clone().
 */
public interface QuotyClient {

    /**
     * Posts to initProjectNew even though the method is named translations. It returns InitData,
     * the same payload type cashbackSetMethod decodes.
     */
    @POST("initProjectNew")
    Call<RestResponse<InitData>> translations(@Body InitRequest request);

    /**
     * These two headers are attached to this request alone, and their values are fixed in the
     * annotation rather than read at runtime.
     */
    @Headers({
            "X-client-platform:Android",
            "X-client-version:1.6.7.158"})
    @GET("countries/{start}")
    Call<RestResponse<Country[]>> countries(@Path("start") int start);

    /**
     * Sends the same InstanceRequest body as getHomepageSliderItems and decodes the same HomeItem
     * list. Only the route differs.
     */
    @POST("getHomepageItems")
    Call<RestResponse<ArrayList<HomeItem>>> getHomepageItems(@Body InstanceRequest request);

    @POST("getDashboardSlider")
    Call<RestResponse<ArrayList<HomeItem>>> getHomepageSliderItems(@Body InstanceRequest request);

    /**
     * Unlike the two home calls, search returns HomeSection groups instead of a flat HomeItem
     * list.
     */
    @POST("homepageSearch")
    Call<RestResponse<ArrayList<HomeSection>>> search(@Body SearchRequest request);

    // User section
    @POST("user/login")
    Call<RestResponse<QuotyToken>> userLogin(@Body LoginRequest request);

    /**
     * Login and register both return a QuotyToken, so a successful sign-up yields a token without
     * a separate login call.
     */
    @POST("user/register")
    Call<RestResponse<QuotyToken>> userRegister(@Body RegisterRequest request);

    /**
     * The Facebook login, register and link routes end in "token", while the matching Google
     * routes end in "code". Each provider therefore has its own request classes.
     */
    @POST("user/login/social/token")
    Call<RestResponse<QuotyToken>> facebookLogin(@Body FacebookLoginRequest request);

    @POST("user/register/social/token")
    Call<RestResponse<QuotyToken>> facebookRegister(@Body FacebookRegisterRequest request);

    @POST("user/social/link/token")
    Call<RestResponse<QuotyToken>> facebookLink(@Body FacebookLinkRequest request);

    @POST("user/login/social/code")
    Call<RestResponse<QuotyToken>> googleLogin(@Body GoogleLoginRequest request);

    @POST("user/register/social/code")
    Call<RestResponse<QuotyToken>> googleRegister(@Body GoogleRegisterRequest request);

    @POST("user/social/link/code")
    Call<RestResponse<QuotyToken>> googleLink(@Body GoogleLinkRequest request);

    /**
     * Unlinking returns only the BaseResponse envelope, whereas linking returns a fresh
     * QuotyToken.
     */
    @POST("user/social/unlink")
    Call<BaseResponse> userUnlink(@Body UnlinkRequest request);

    /**
     * The token object itself is the body, and the profile comes back as a User. userUpdate later
     * sends a User object as its body.
     */
    @POST("user/profile")
    Call<RestResponse<User>> userDetails(@Body QuotyToken request);

    @POST("user/profile/update")
    Call<BaseResponse> userUpdate(@Body User user);

    @POST("user/profile/agreements/update")
    Call<BaseResponse> updateAgreements(@Body AgreementsRequest request);

    @POST("user/activate")
    Call<BaseResponse> userActivate(@Body ActivateRequest request);

    @POST("user/activate/resend")
    Call<BaseResponse> userActivateResend(@Body UserActivateResend request);

    /**
     * The password reset and forgot routes take separate request types, ResetRequest and
     * RecoverPwdRequest.
     */
    @POST("user/profile/password/reset")
    Call<BaseResponse> userChangePwd(@Body ResetRequest request);

    @POST("user/profile/password/forgot")
    Call<BaseResponse> userRecover(@Body RecoverPwdRequest request);

    /**
     * Sends only the QuotyToken, so whichever account that token belongs to is the one targeted.
     */
    @POST("user/profile/delete")
    Call<BaseResponse> deleteAccount(@Body QuotyToken token);

    @POST("user/invite/byEmail")
    Call<BaseResponse> inviteFriend(@Body InviteByEmail byEmail);

    // FAQ
    @POST("getFaqLink")
    Call<RestResponse<Faq>> getFaq(@Body QuotyToken token);

    // Cards
    @POST("loyaltyCard/list")
    Call<RestResponse<ArrayList<CardsDefaultList>>> getCardDefault(@Body CardsDefaultRequest token);

    /**
     * loyaltyCard/list decodes CardsDefaultList entries, while this user route decodes Cards. The
     * two payload types are not interchangeable.
     */
    @POST("loyaltyCard/user/list")
    Call<RestResponse<ArrayList<Cards>>> getCard(@Body CardsRequest request);

    /**
     * The update, delete and add card routes all return only the BaseResponse envelope, so the
     * caller has to call getCard again to see the changed list.
     */
    @POST("loyaltyCard/user/update")
    Call<BaseResponse> updateUserCard(@Body EditCardRequest request);

    @POST("loyaltyCard/user/delete")
    Call<BaseResponse> delUserCard(@Body DeleteCardRequest request);

    @POST("loyaltyCard/user/add")
    Call<BaseResponse> addNewCard(@Body NewCardRequest request);

    // Catalogs
    @POST("catalog/list")
    Call<RestResponse<ArrayList<Catalog>>> getCatalogs(@Body CatalogRequest request);

    /**
     * Uses the same CatalogRequest type as getCatalogs but decodes one Catalog instead of a list.
     */
    @POST("catalog/get")
    Call<RestResponse<Catalog>> getCatalog(@Body CatalogRequest request);

    /**
     * The category and retailer lists both take only an InstanceRequest.
     */
    @POST("catalog/categories/list")
    Call<RestResponse<ArrayList<CCategory>>> getCatalogCategories(@Body InstanceRequest request);

    @POST("catalog/retailers/list")
    Call<RestResponse<ArrayList<Retailer>>> getCatalogRetailers(@Body InstanceRequest request);

    /**
     * Adding and deleting a favourite both use FavCatalogRequest and both decode a Catalog list in
     * the response.
     */
    @POST("catalog/user/favorite/add")
    Call<RestResponse<ArrayList<Catalog>>> addFavCatalogs(@Body FavCatalogRequest request);

    @POST("catalog/user/favorite/delete")
    Call<RestResponse<ArrayList<Catalog>>> delFabCatalogs(@Body FavCatalogRequest request);

    // Shopping List
    @POST("shoppingList/lists/list")
    Call<RestResponse<ArrayList<SList>>> getShoppingLists(@Body GetListsRequest request);

    /**
     * The add, delete and update list routes return only the BaseResponse envelope, with no SList
     * payload.
     */
    @POST("shoppingList/lists/add")
    Call<BaseResponse> addShoppingList(@Body NewListRequest request);

    @POST("shoppingList/lists/delete")
    Call<BaseResponse> delShoppingList(@Body DeleteListRequest request);

    @POST("shoppingList/lists/update")
    Call<BaseResponse> updateShoppingList(@Body UpdateListRequest request);

    /**
     * GetArticlesRequest is also the body type for getFavArticles, so one request class serves
     * both the article list and the favourites list.
     */
    @POST("shoppingList/articles/list")
    Call<RestResponse<ArrayList<Article>>> shoppingListGetArticles(@Body GetArticlesRequest request);

    @POST("shoppingList/categories/list")
    Call<RestResponse<ArrayList<Category>>> shoppingListGetCategories(@Body CategoriesRequest request);

    /**
     * Decodes the same Category type as shoppingListGetCategories, through the listWithArticles
     * route and a GetProducts2Request body.
     */
    @POST("shoppingList/categories/listWithArticles")
    Call<RestResponse<ArrayList<Category>>> shoppingListGetProducts(@Body GetProducts2Request request);

    @POST("shoppingList/measureUnits")
    Call<RestResponse<ArrayList<MeasureUnits>>> shoppingListGetMeasureUnits(@Body GetMeasureUnits request);

    /**
     * Adding and removing a favourite article share FavouriteRequest, and both decode an Article
     * list.
     */
    @POST("shoppingList/articles/favorites/add")
    Call<RestResponse<ArrayList<Article>>> addArticle2Fav(@Body FavouriteRequest request);

    @POST("shoppingList/articles/favorites/delete")
    Call<RestResponse<ArrayList<Article>>> delArticle2Fav(@Body FavouriteRequest request);

    @POST("shoppingList/articles/favorites/list")
    Call<RestResponse<ArrayList<Article>>> getFavArticles(@Body GetArticlesRequest getFavArticlesRequest);

    @POST("shoppingList/articles/add")
    Call<RestResponse<ArrayList<Article>>> createArticle(@Body AddNewArticleRequest request);

    /**
     * Deleting, adding and updating an article in a list all decode an SList list in the response.
     */
    @POST("shoppingList/lists/articles/delete")
    Call<RestResponse<ArrayList<SList>>> delArticleFromList(@Body DeleteArticleFromListRequest request);

    /**
     * Share, unshare and status change each have their own request class and return only the
     * envelope.
     */
    @POST("shoppingList/lists/share")
    Call<BaseResponse> shareShoppingList(@Body ShareListRequest request);

    @POST("shoppingList/lists/share/delete")
    Call<BaseResponse> unshareShoppingList(@Body UnShareListRequest request);

    @POST("shoppingList/lists/share/changeStatus")
    Call<BaseResponse> shareShoppingListStatusUpdate(@Body ShareStatusRequest request);
    
    @POST("shoppingList/lists/articles/add")
    Call<RestResponse<ArrayList<SList>>> addArticle2List(@Body AddArticle2ListRequest request);

    @POST("shoppingList/lists/articles/update")
    Call<RestResponse<ArrayList<SList>>> updateArticle2List(@Body UpdateListArticleRequest request);

    /**
     * Shares the lists/articles/add path with addArticle2List but sends an AddCustomProduct body
     * and decodes only BaseResponse. The server therefore receives a different body shape on the
     * same route.
     */
    @POST("shoppingList/lists/articles/add")
    Call<BaseResponse> addCustomProduct(@Body AddCustomProduct request);

    @POST("cashback/categories/list")
    Call<RestResponse<ArrayList<SortCategory>>> cashbackCategories(@Body InstanceRequest request);

    /**
     * The only GET with no parameters and no body. It returns a plain Sort array.
     */
    @GET("cashback/sortMethods")
    Call<RestResponse<Sort[]>> cashbackSortMethods();

    /**
     * EAN validation and the cashback list both send a CashBackRequest and decode a CashBack
     * array.
     */
    @POST("cashback/ean/validate")
    Call<RestResponse<CashBack[]>> cashbackValidateEan(@Body CashBackRequest request);

    @POST("cashback/list")
    Call<RestResponse<CashBack[]>> cashbackGet(@Body CashBackRequest request);

    /**
     * Only an InstanceRequest is sent, and the result is a single Savings object.
     */
    @POST("cashback/totalSavings")
    Call<RestResponse<Savings>> cashbackSavings(@Body InstanceRequest request);

    /**
     * The payload type is itself BaseResponse, so the decoded value holds one envelope nested
     * inside another.
     */
    @POST("cashback/participate")
    Call<RestResponse<BaseResponse>> cashbackInsertReceipt(@Body ReceiptRequest request);

    /**
     * Decodes straight into BaseResponse instead of RestResponse, so only the envelope type's
     * fields are read.
     */
    @POST("user/profile/cashbackMethod")
    Call<BaseResponse> cashbackMethods(@Body QuotyToken token);

    /**
     * Reuses InitRequest as the body and InitData as the payload, the same pair used by
     * translations.
     */
    @POST("user/profile/cashbackMethod/update")
    Call<RestResponse<InitData>> cashbackSetMethod(@Body InitRequest request);

    /**
     * Previous receipts and participations are both fetched with just the QuotyToken as the body.
     */
    @POST("cashback/participate/previousReceipts")
    Call<RestResponse<PreviousReceipt[]>> cashbackPrevReceipts(@Body QuotyToken request);

    @POST("cashback/participate/list")
    Call<RestResponse<ArrayList<Participation>>> getParticipation(@Body QuotyToken request);
}
