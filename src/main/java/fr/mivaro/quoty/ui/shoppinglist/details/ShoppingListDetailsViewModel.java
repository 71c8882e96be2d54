/*
 * Backs the detail screen of one shopping list. It issues Retrofit calls for categories, measure
 * units, articles, the product catalogue, cashback offers, list contents and favourites. Each
 * response first passes an HTTP-success and non-null-body check, then a check of the body's own
 * success flag. Results land either in public fields, in the products or favourites LiveData, or
 * in mData, which processArticles rebuilds into a flat run of category headers and items. The
 * current list id decides what is cached, so setListId drops list-specific state. getProductsV2
 * snapshots category expansion first so the rebuilt catalogue keeps it, and getSelectedProducts
 * reads the catalogue, favourites and cashback loaded earlier.
 */
package fr.mivaro.quoty.ui.shoppinglist.details;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.model.EmptyItem;
import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.data.model.shoppinglist.Article;
import fr.mivaro.quoty.data.model.shoppinglist.Category;
import fr.mivaro.quoty.data.model.shoppinglist.CategoryItem;
import fr.mivaro.quoty.data.model.shoppinglist.ListItem;
import fr.mivaro.quoty.data.model.shoppinglist.MeasureUnits;
import fr.mivaro.quoty.data.model.shoppinglist.SList;
import fr.mivaro.quoty.data.model.shoppinglist.Selected;
import fr.mivaro.quoty.data.remoting.request.cashback.CashBackRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.AddArticle2ListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.AddNewArticleRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.CategoriesRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.DeleteArticleFromListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.FavouriteRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetArticlesRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetListsRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetMeasureUnits;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetProducts2Request;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.UpdateListArticleRequest;
import fr.mivaro.quoty.data.remoting.response.RestResponse;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.TranslationViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared state of the screen. Many fields are public and written from Retrofit callbacks, which by
 * default run on the Android main thread; that is also what lets the callbacks use
 * LiveData.setValue.
 */
public class ShoppingListDetailsViewModel extends TranslationViewModel {
    private static final String TAG = "ShoppingListDetailsViewModel";
    /**
     * Flat display list of headers and ListItems, or a single EmptyItem placeholder. Null means
     * getArticles builds the placeholder again on its next call.
     */
    private ArrayList<ItemType> mData;
    /**
     * Catalogue categories as LiveData, created lazily by getProducts. buildProductsList only
     * posts into it when it already exists.
     */
    private MutableLiveData<ArrayList<Category>> products;
    /**
     * Created lazily by getFavourites. While it is null, a non-empty favourites response cannot be
     * posted, so favNeedRefresh is raised instead.
     */
    private MutableLiveData<ArrayList<Article>> favourites;
    /**
     * Starts at 0. setListId compares against it to avoid clearing state for the same list.
     */
    private int listID;
    /**
     * First SList returned by the most recent successful list request. It is cleared when the list
     * id changes.
     */
    private SList list;
    /**
     * Null both before loading and when the server returned an empty list, so callers test for
     * null rather than size.
     */
    public ArrayList<Category> categories;
    /**
     * When non-null, index 0 always holds the blank unit with id 0 that getMeasureUnits inserts.
     */
    public ArrayList<MeasureUnits> measureUnits;
    /**
     * Null until the first successful getCashback. Each success replaces it with a new list.
     */
    public ArrayList<CashBack> cashback;
    /**
     * Catalogue flattened as each category followed by its articles. It is rebuilt on every
     * non-empty getProductsV2 response and read by getSelectedProducts.
     */
    public ArrayList<ItemType> fullProductsList;
    public ListItem editListItem;
    /**
     * True at construction and set true again by setListId. Nothing in this class sets it false.
     */
    public boolean needRefresh = true;
    /**
     * True when a new favourites LiveData is created, or when a non-empty response had no LiveData
     * to receive it. False once a non-empty response has been posted.
     */
    public boolean favNeedRefresh;
    /**
     * Category name to expanded flag. cacheCategoryExpandStatus fills it at the start of
     * getProductsV2, and buildProductsList reads it when the response arrives.
     */
    private HashMap<String, Boolean> categoryExpandStatus;

    /**
     * Callback for requests whose article results go straight to the caller instead of being
     * stored in this class.
     */
    public interface OnArticleRequestComplete {
        void onSucces(ArrayList<Article> articles);

        void onFailed(String msg);
    }

    /**
     * Null until a list request returns at least one list, and null again after setListId switches
     * to another id.
     */
    public SList getListInfo() {
        return list;
    }

    /**
     * Calling again with the current id is a no-op, so existing LiveData instances and their
     * observers survive. A new id drops only list-specific state. categories, measureUnits,
     * cashback and fullProductsList are kept.
     */
    public void setListId(int listId) {
        if (this.listID == listId) {
            return;
        }
        this.listID = listId;

        // The LiveData fields are nulled rather than cleared. Observers of the old instances get
        // no further updates, and the next getter call creates fresh ones.
        mData = null;
        favourites = null;
        products = null;
        needRefresh = true;
        list = null;
    }

    public int getListId() {
        return listID;
    }

    /**
     * Returns the same instance on every call until setListId drops it.
     */
    public MutableLiveData<ArrayList<Category>> getProducts() {
        if (products == null) {
            products = new MutableLiveData<>();
        }
        return products;
    }

    /**
     * A freshly created LiveData holds no value, so favNeedRefresh is raised to signal that
     * favourites must be fetched.
     */
    public MutableLiveData<ArrayList<Article>> getFavourites() {
        if (favourites == null) {
            favourites = new MutableLiveData<>();
            favNeedRefresh = true;
        }
        return favourites;
    }

    /**
     * Lazily seeds the placeholder. For a new list this returns [EmptyItem]. After
     * updateArticleList has run processArticles, it returns the header-and-item list instead.
     */
    public ArrayList<ItemType> getArticles() {
        if (mData == null) {
            mData = new ArrayList<>();

            EmptyItem emptyItem = new EmptyItem();
            emptyItem.setEmptyText(getEmptyShoppingList());
            emptyItem.setImageRessId(R.drawable.vector_empty_shoppinglist);

            mData.add(emptyItem);
        }
        return mData;
    }

    /**
     * Stores a non-empty result in categories, or null for an empty one, then calls onSucces.
     * Failures report in three ways: raw HTTP response text for an HTTP error or missing body, the
     * server's error string when the body flag is false, and null for a transport failure or
     * cancellation.
     */
    public void getCategories(CategoriesRequest categoriesRequest, @Nullable final OnRequestComplete onRequestComplete) {
        Call<RestResponse<ArrayList<Category>>> catCall = client.shoppingListGetCategories(categoriesRequest);
        catCall.enqueue(new Callback<RestResponse<ArrayList<Category>>>() {
            @Override
            public void onResponse(final Call<RestResponse<ArrayList<Category>>> call, final Response<RestResponse<ArrayList<Category>>> response) {
                final RestResponse<ArrayList<Category>> restResponse = response.body();
                // Guard shared by every callback here. The body is only read further once both
                // HTTP success and a parsed body are present.
                if (!response.isSuccessful() || restResponse == null) {
                    Log.e(TAG, "request failed or returned null");
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.raw().toString());
                    return;
                }

                if (restResponse.isSuccess()) {
                    // An empty result becomes null instead of an empty list, and the request still
                    // counts as a success.
                    if (restResponse.getData().size() > 0) {
                        categories = restResponse.getData();
                    } else {
                        categories = null;
                    }

                    if (onRequestComplete != null)
                        onRequestComplete.onSucces();
                } else {
                    Log.e(TAG, restResponse.getError());
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.body().getError());
                }
            }

            @Override
            public void onFailure(Call<RestResponse<ArrayList<Category>>> call, Throwable t) {
                // Cancellation is only logged at a lower level. The caller still receives
                // onFailed(null) exactly as for a network error.
                if (call.isCanceled()) {
                    Log.d(TAG, "request was cancelled");
                } else {
                    Log.e(TAG, "request failed: " + t.toString());
                }

                if (onRequestComplete != null)
                    onRequestComplete.onFailed(null);
            }
        });
    }

    /**
     * Same response handling as getCategories, but the result goes to measureUnits with an extra
     * blank entry.
     */
    public void getMeasureUnits(GetMeasureUnits measureUnitsRequest, @Nullable final OnRequestComplete onRequestComplete) {
        Call<RestResponse<ArrayList<MeasureUnits>>> muCall = client.shoppingListGetMeasureUnits(measureUnitsRequest);
        muCall.enqueue(new Callback<RestResponse<ArrayList<MeasureUnits>>>() {
            @Override
            public void onResponse(final Call<RestResponse<ArrayList<MeasureUnits>>> call,
                                   final Response<RestResponse<ArrayList<MeasureUnits>>> response) {
                final RestResponse<ArrayList<MeasureUnits>> restResponse = response.body();
                if (!response.isSuccessful() || restResponse == null) {
                    Log.e(TAG, "request failed or returned null");
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.raw().toString());
                    return;
                }

                if (restResponse.isSuccess()) {
                    if (restResponse.getData().size() > 0) {
                        measureUnits = restResponse.getData();
                        // Example: a server response of [kg, l] becomes [blank(id 0), kg, l]. An
                        // empty response yields null with no blank entry.
                        MeasureUnits measureUnit = new MeasureUnits("");
                        measureUnit.setUnitMeasureId(0);
                        measureUnits.add(0, measureUnit); // empty unit with id 0 at the top
                    } else {
                        measureUnits = null;
                    }

                    if (onRequestComplete != null)
                        onRequestComplete.onSucces();
                } else {
                    Log.e(TAG, restResponse.getError());
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.body().getError());
                }
            }

            @Override
            public void onFailure(Call<RestResponse<ArrayList<MeasureUnits>>> call, Throwable t) {
                if (call.isCanceled()) {
                    Log.d(TAG, "request was cancelled");
                } else {
                    Log.e(TAG, "request failed: " + t.toString());
                }

                if (onRequestComplete != null)
                    onRequestComplete.onFailed(null);
            }
        });
    }

    /**
     * Nothing is stored here. The server's article list, possibly empty, goes straight to
     * onSucces.
     */
    public void getArticles(GetArticlesRequest getArticlesRequest, @Nullable final OnArticleRequestComplete onRequestComplete) {
        Call<RestResponse<ArrayList<Article>>> artCall = client.shoppingListGetArticles(getArticlesRequest);
        artCall.enqueue(new Callback<RestResponse<ArrayList<Article>>>() {
            @Override
            public void onResponse(final Call<RestResponse<ArrayList<Article>>> call,
                                   final Response<RestResponse<ArrayList<Article>>> response) {
                final RestResponse<ArrayList<Article>> restResponse = response.body();
                if (!response.isSuccessful() || restResponse == null) {
                    Log.e(TAG, "request failed or returned null");
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.raw().toString());
                    return;
                }

                if (restResponse.isSuccess()) {
                    if (onRequestComplete != null)
                        onRequestComplete.onSucces(restResponse.getData());
                } else {
                    Log.e(TAG, restResponse.getError());
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.body().getError());
                }
            }

            @Override
            public void onFailure(Call<RestResponse<ArrayList<Article>>> call, Throwable t) {
                if (call.isCanceled()) {
                    Log.d(TAG, "request was cancelled");
                } else {
                    Log.e(TAG, "request failed: " + t.toString());
                }

                if (onRequestComplete != null)
                    onRequestComplete.onFailed(null);
            }
        });
    }

    /**
     * Fetches the catalogue and rebuilds products and fullProductsList while keeping each
     * category's expanded state across the reload.
     */
    public void getProductsV2(GetProducts2Request productsRequest, @Nullable final OnRequestComplete onRequestComplete) {
        // Must run before the request so it captures the expansion flags of the categories
        // currently shown. Once the response is built, those objects are replaced.
        cacheCategoryExpandStatus();
        Call<RestResponse<ArrayList<Category>>> prodCall = client.shoppingListGetProducts(productsRequest);
        prodCall.enqueue(new Callback<RestResponse<ArrayList<Category>>>() {
            @Override
            public void onResponse(final Call<RestResponse<ArrayList<Category>>> call,
                                   final Response<RestResponse<ArrayList<Category>>> response) {
                final RestResponse<ArrayList<Category>> restResponse = response.body();
                if (!response.isSuccessful() || restResponse == null) {
                    Log.e(TAG, "request failed or returned null");
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.raw().toString());
                    return;
                }

                if (restResponse.isSuccess()) {
                    if (restResponse.getData().size() > 0) {
                        // A non-empty response is renamed, re-expanded and flattened in
                        // buildProductsList, which then posts it to products.
                        buildProductsList(restResponse.getData());
                    } else {
                        // An empty catalogue is published as null, and fullProductsList keeps its
                        // previous content.
                        products.setValue(null);
                    }

                    if (onRequestComplete != null)
                        onRequestComplete.onSucces();
                } else {
                    Log.e(TAG, restResponse.getError());
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.body().getError());
                }
            }

            @Override
            public void onFailure(Call<RestResponse<ArrayList<Category>>> call, Throwable t) {
                if (call.isCanceled()) {
                    Log.d(TAG, "request was cancelled");
                } else {
                    Log.e(TAG, "request failed: " + t.toString());
                }

                if (onRequestComplete != null)
                    onRequestComplete.onFailed(null);
            }
        });
    }

    /**
     * The request is built from the given context with the flag false.
     */
    public void getCashback(Context context, @Nullable final OnRequestComplete onRequestComplete) {
        Call<RestResponse<CashBack[]>> cashbackCall = client.cashbackGet(new CashBackRequest(context, false));
        cashbackCall.enqueue(new Callback<RestResponse<CashBack[]>>() {
            @Override
            public void onResponse(final Call<RestResponse<CashBack[]>> call,
                                   final Response<RestResponse<CashBack[]>> response) {
                final RestResponse<CashBack[]> restResponse = response.body();
                if (!response.isSuccessful() || restResponse == null) {
                    Log.e(TAG, "request failed or returned null");
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.raw().toString());
                    return;
                }

                // Unlike the other loaders, an empty array still yields an empty list here rather
                // than null.
                if (restResponse.isSuccess()) {
                    cashback = new ArrayList<>();
                    // Arrays.asList gives a fixed-size view. Copying it into a new ArrayList makes
                    // the stored list resizable and independent of the response array.
                    cashback.addAll(Arrays.asList(restResponse.getData()));

                    if (onRequestComplete != null)
                        onRequestComplete.onSucces();
                } else {
                    Log.e(TAG, restResponse.getError());
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.body().getError());
                }
            }

            @Override
            public void onFailure(Call<RestResponse<CashBack[]>> call, Throwable t) {
                if (call.isCanceled()) {
                    Log.d(TAG, "request was cancelled");
                } else {
                    Log.e(TAG, "request failed: " + t.toString());
                }

                if (onRequestComplete != null)
                    onRequestComplete.onFailed(null);
            }
        });
    }

    /**
     * These four list operations share updateArticleList, so each server reply refreshes list and
     * mData the same way.
     */
    public void addArticle2List(AddArticle2ListRequest articleList2ListRequest,
                                @Nullable OnRequestComplete onRequestComplete) {
        final Call<RestResponse<ArrayList<SList>>> call = client.addArticle2List(articleList2ListRequest);
        updateArticleList(call, onRequestComplete);
    }

    public void getListArticles(GetListsRequest shoppingListRequest,
                                @Nullable OnRequestComplete onRequestComplete) {
        // Overwrites any id already in the request, so the fetch always targets the list chosen
        // through setListId.
        shoppingListRequest.setId(listID);

        final Call<RestResponse<ArrayList<SList>>> call = client.getShoppingLists(shoppingListRequest);
        updateArticleList(call, onRequestComplete);
    }

    public void updateListArticle(UpdateListArticleRequest updateListArticleRequest, @Nullable OnRequestComplete onRequestComplete) {
        final Call<RestResponse<ArrayList<SList>>> call = client.updateArticle2List(updateListArticleRequest);
        updateArticleList(call, onRequestComplete);
    }

    public void delArticleFromList(DeleteArticleFromListRequest deleteArticleFromListRequest,
                                   @Nullable OnRequestComplete onRequestComplete) {
        final Call<RestResponse<ArrayList<SList>>> call = client.delArticleFromList(deleteArticleFromListRequest);
        updateArticleList(call, onRequestComplete);
    }

    /**
     * On success, the first returned list becomes list. mData is rebuilt through processArticles
     * when the list has articles, or nulled so getArticles recreates the empty placeholder.
     */
    private void updateArticleList(Call<RestResponse<ArrayList<SList>>> listCall,
                                   @Nullable final OnRequestComplete onRequestComplete) {
        listCall.enqueue(new Callback<RestResponse<ArrayList<SList>>>() {
            @Override
            public void onResponse(final Call<RestResponse<ArrayList<SList>>> call,
                                   final Response<RestResponse<ArrayList<SList>>> response) {
                final RestResponse<ArrayList<SList>> restResponse = response.body();
                if (!response.isSuccessful() || restResponse == null) {
                    Log.e(TAG, "request failed or returned null");
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.raw().toString());
                    return;
                }

                if (restResponse.isSuccess()) {
                    // If the server returns no lists, list and mData are left untouched, yet
                    // onSucces is still called.
                    if (restResponse.getData().size() > 0) {
                        list = restResponse.getData().get(0);
                        if (list.getArticole().size() > 0) {
                            processArticles(list.getArticole());
                        } else {
                            // Nulled rather than emptied so the next getArticles call puts the
                            // EmptyItem placeholder back.
                            mData = null;
                        }
                    }

                    if (onRequestComplete != null)
                        onRequestComplete.onSucces();
                } else {
                    Log.e(TAG, restResponse.getError());
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.body().getError());
                }
            }

            @Override
            public void onFailure(Call<RestResponse<ArrayList<SList>>> call,
                                  Throwable t) {
                if (call.isCanceled()) {
                    Log.d(TAG, "request was cancelled");
                } else {
                    Log.e(TAG, "request failed: " + t.toString());
                }

                if (onRequestComplete != null)
                    onRequestComplete.onFailed(null);
            }
        });
    }

    /**
     * Like getArticles: the created articles are handed to the caller and not kept here.
     */
    public void addNewArticle(AddNewArticleRequest addNewArticleRequest, @Nullable final OnArticleRequestComplete onRequestComplete) {
        Call<RestResponse<ArrayList<Article>>> articleCall = client.createArticle(addNewArticleRequest);
        articleCall.enqueue(new Callback<RestResponse<ArrayList<Article>>>() {
            @Override
            public void onResponse(final Call<RestResponse<ArrayList<Article>>> call, final Response<RestResponse<ArrayList<Article>>> response) {
                final RestResponse<ArrayList<Article>> restResponse = response.body();
                if (!response.isSuccessful() || restResponse == null) {
                    Log.e(TAG, "request failed or returned null");
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.raw().toString());
                    return;
                }

                if (restResponse.isSuccess()) {
                    if (onRequestComplete != null)
                        onRequestComplete.onSucces(restResponse.getData());
                } else {
                    Log.e(TAG, restResponse.getError());
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.body().getError());
                }
            }

            @Override
            public void onFailure(Call<RestResponse<ArrayList<Article>>> call, Throwable t) {
                if (call.isCanceled()) {
                    Log.d(TAG, "request was cancelled");
                } else {
                    Log.e(TAG, "request failed: " + t.toString());
                }

                if (onRequestComplete != null)
                    onRequestComplete.onFailed(null);
            }
        });
    }

    /**
     * All three favourites operations share updateFavourites. Whatever list the server returns
     * replaces the favourites value wholesale.
     */
    public void addArticle2Fav(FavouriteRequest favouriteRequest, @Nullable OnRequestComplete onRequestComplete) {
        final Call<RestResponse<ArrayList<Article>>> call = client.addArticle2Fav(favouriteRequest);
        updateFavourites(call, onRequestComplete);
    }

    public void delArticleFromFav(FavouriteRequest favouriteRequest, @Nullable OnRequestComplete onRequestComplete) {
        final Call<RestResponse<ArrayList<Article>>> call = client.delArticle2Fav(favouriteRequest);
        updateFavourites(call, onRequestComplete);
    }

    public void getFavArticles(GetArticlesRequest articleRequest, @Nullable OnRequestComplete onRequestComplete) {
        final Call<RestResponse<ArrayList<Article>>> call = client.getFavArticles(articleRequest);
        updateFavourites(call, onRequestComplete);
    }

    /**
     * Posts the returned favourites to the LiveData when it exists and tracks whether a later
     * fetch is still needed.
     */
    private void updateFavourites(Call<RestResponse<ArrayList<Article>>> favCall,
                                  @Nullable final OnRequestComplete onRequestComplete) {
        favCall.enqueue(new Callback<RestResponse<ArrayList<Article>>>() {
            @Override
            public void onResponse(final Call<RestResponse<ArrayList<Article>>> call, final Response<RestResponse<ArrayList<Article>>> response) {
                final RestResponse<ArrayList<Article>> restResponse = response.body();
                if (!response.isSuccessful() || restResponse == null) {
                    Log.e(TAG, "request failed or returned null");
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.raw().toString());
                    return;
                }

                if (restResponse.isSuccess()) {
                    // Three cases. Non-empty data with LiveData posts it and clears the flag.
                    // Non-empty data without LiveData raises the flag. Empty data posts null only
                    // if the LiveData exists and leaves the flag as it was.
                    if (restResponse.getData().size() > 0) {
                        if (favourites != null) {
                            favourites.setValue(restResponse.getData());
                            favNeedRefresh = false;
                        } else {
                            favNeedRefresh = true;
                        }
                    } else if (favourites != null) {
                        favourites.setValue(null);
                    }

                    if (onRequestComplete != null)
                        onRequestComplete.onSucces();
                } else {
                    Log.e(TAG, restResponse.getError());
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.body().getError());
                }
            }

            @Override
            public void onFailure(Call<RestResponse<ArrayList<Article>>> call, Throwable t) {
                if (call.isCanceled()) {
                    Log.d(TAG, "request was cancelled");
                } else {
                    Log.e(TAG, "request failed: " + t.toString());
                }

                if (onRequestComplete != null)
                    onRequestComplete.onFailed(null);
            }
        });
    }

    /**
     * Groups the list's items by category name, then writes mData as header followed by that
     * category's items. The completed group always goes last. Example: A in "Fruit", C in "Bread"
     * and B in COMPLETED give [Bread header, C, Fruit header, A, completed header, B].
     */
    private void processArticles(ArrayList<ListItem> articles) {
        // The TreeMap orders groups by the raw category-name key in natural String order, which is
        // case-sensitive. Within a group, items keep the order they arrived in.
        Map<String, CategoryItem> products = new TreeMap<>();
        for (ListItem li : articles) {
            // fall back to the translated placeholder media when a media url is missing
            if (TextUtils.isEmpty(li.getCategoryMediaUrl())) {
                // The fallbacks are written into the ListItem objects themselves, so they also
                // stay on the items held in list.
                li.setCategoryMediaUrl(getTranslation("shopping_list.category.mediaNotFound"));
            }
            if (TextUtils.isEmpty(li.getArticleMediaUrl())) {
                li.setArticleMediaUrl(getTranslation("shopping_list.article.mediaNotFound"));
            }

            // prepare categories
            CategoryItem catItem = products.get(li.getCategoryName());
            if (catItem == null) {
                // A group's header image is taken from the first item of that category, after the
                // fallback above has been applied.
                catItem = new CategoryItem();
                catItem.setCategoryMediaUrl(li.getCategoryMediaUrl());
                catItem.setItems(new ArrayList<>());
                products.put(li.getCategoryName(), catItem);
            }

            // add articles to the corresponding category
            catItem.addItem(li);
        }

        mData = new ArrayList<>();
        for (String product : products.keySet()) {
            CategoryItem catItem = products.get(product);

            // Skipped here so the completed group can be appended after every other category,
            // wherever its key sorts.
            if (product.equals(ListItem.COMPLETED)) {
                continue;
            }

            // The others group gets a translated title and image for its header. Its position
            // still follows the OTHERS key, not the translated name.
            if (product.equals(ListItem.OTHERS)) {

                final ListItem lic = new ListItem(getCategoryOthers(),
                        getTranslation("shopping_list.custom_category.others.image"));
                mData.add(lic);
            } else {
                final ListItem lic = new ListItem(product, catItem.getCategoryMediaUrl());
                mData.add(lic);
            }

            mData.addAll(catItem.getItems());
        }

        //make sure the category completed is in the last
        if (products.get(ListItem.COMPLETED) != null) {
            // The completed header uses the two-argument constructor with a title and a number,
            // unlike the other headers.
            final ListItem ligc = new ListItem(getCategoryCompleted(), 2);
            mData.add(ligc);

            ArrayList<ListItem> completedList = Objects.requireNonNull(products.get(ListItem.COMPLETED)).getItems();
            mData.addAll(completedList);
        }
    }

    /**
     * Starts a fresh map on every call. With no catalogue shown yet the map stays empty, and every
     * category of the next response starts collapsed.
     */
    private void cacheCategoryExpandStatus() {
        ArrayList<Category> categories = getProducts().getValue();
        categoryExpandStatus = new HashMap<>();
        if (categories == null) return;

        for (Category category : categories) {
            categoryExpandStatus.put(category.getName(), category.isExpanded());
        }
    }

    /**
     * Categories with id 0 or below take the translated others name. The snapshot was taken from
     * categories that were already renamed, so the names still match on every refresh. The
     * category list itself, not the flattened one, is posted to products.
     */
    private void buildProductsList(ArrayList<Category> categories) {
        fullProductsList = new ArrayList<>();
        for (Category category : categories) {
            if (category.getId() <= 0) {
                category.setName(TranslationsRepository.getTranslation("shopping_list.custom_category.others"));
            }
            // The lookup uses the displayed name, after the rename above. A category
            // with no saved entry starts collapsed.
            category.setExpanded(categoryExpandStatus.get(category.getName()) != null ?
                    categoryExpandStatus.get(category.getName()) : false);

            fullProductsList.add(category);
            // Headers and their articles are interleaved in one list, which is why
            // getSelectedProducts has to filter by type.
            fullProductsList.addAll(category.getArticles());
        }
        // When products does not exist yet, only fullProductsList is updated.
        if (products != null)
            products.setValue(categories);
    }

    /**
     * Collects the ids of selected catalogue articles, selected favourites and selected cashback
     * offers. fullProductsList must already be built, and favourites must have been created via
     * getFavourites. Cashback may be absent.
     */
    public Selected getSelectedProducts() {
        Selected selected = new Selected();
        for (ItemType itemType : fullProductsList) {
            // type 0 is an article
            if (itemType.getType() == 0 && ((Article) itemType).isSelected()) {
                selected.getArticles().add(itemType.getId());
            }
        }

        // add favs to the selections
        if (favourites.getValue() != null) {
            for (Article article : favourites.getValue()) {
                if (article.isSelected()) {
                    selected.getArticles().add(article.getId());
                }
            }
        }

        // Cashback is optional: when it was never loaded, no cashback ids are added.
        if (cashback != null) {
            for (CashBack cb : cashback) {
                if (cb.isSelected()) {
                    selected.getCashbacks().add(cb.getCashbackId());
                }
            }
        }

        return selected;
    }
}
