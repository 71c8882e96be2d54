/*
 * Drives the cashback home list. It fetches featured offers and a filtered offer list through the
 * inherited getCashback, then flattens them into one list of rows for the screen. refresh loads
 * the featured set first and then chains requestFiltered. filter, sort and getClub only store a
 * criterion and rerun requestFiltered against the featured set already held. The chosen sort,
 * category and club id are shared state, read both when the request is built and by
 * buildCashbackList, which publishes to cashBackLiveData. getCashBackLiveData creates that
 * LiveData before its first refresh, so it exists before any response is published.
 */
package fr.mivaro.quoty.ui.cashback;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.data.model.cashback.Sort;
import fr.mivaro.quoty.data.model.cashback.SortCategory;
import fr.mivaro.quoty.data.remoting.request.InstanceRequest;
import fr.mivaro.quoty.data.remoting.request.cashback.CashBackRequest;
import fr.mivaro.quoty.data.remoting.response.RestResponse;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashbackHomeViewModel extends CashbackViewModel {

    private static final String TAG = "CashbackHomeViewModel";

    /**
     * Rows for the list: an optional featured carousel row, then the offers, or a single
     * empty-state row when both are absent.
     */
    private MutableLiveData<ArrayList<CashBack>> cashBackLiveData;
    private MutableLiveData<SortCategory[]> categoryLiveData;
    private MutableLiveData<Sort[]> sortLiveData;

    /**
     * Featured offers from the last refresh; filter, sort and club changes reuse this array rather
     * than fetching it again.
     */
    private CashBack[] mFeatured;
    /**
     * Offers from the last filtered request, narrowed to those with images whenever at least one
     * has any.
     */
    private CashBack[] mCashback;

    /**
     * Current criteria copied into each filtered request; null means the criterion is not applied.
     */
    private Sort mSort;
    private SortCategory mCategory;

    /**
     * Club filter; refresh resets it to null, which also switches the carousel from club mode back
     * to category mode.
     */
    private Integer mClubId;

    /**
     * Featured subsets matching the chosen category or club, rebuilt by requestFiltered and read
     * by buildCashbackList.
     */
    private CashBack[] newFeatured;
    private CashBack[] newClubFeatured;

    /**
     * Creates the LiveData and starts the fetch only on the first call; later calls return the
     * same instance without fetching again, and the value stays unset until the response arrives.
     */
    public MutableLiveData<SortCategory[]> getCategoryLiveData(Context context) {

        if (categoryLiveData == null) {

            categoryLiveData = new MutableLiveData<>();

            getCategories(context);
        }
        return categoryLiveData;
    }

    /**
     * Same lazy pattern as the category getter: the sort methods are requested once, on first
     * access.
     */
    public MutableLiveData<Sort[]> getSortLiveData() {

        if (sortLiveData == null) {

            sortLiveData = new MutableLiveData<>();

            getSort();
        }
        return sortLiveData;
    }

    /**
     * First access triggers a full refresh, so observing this LiveData is enough to load the
     * screen.
     */
    public MutableLiveData<ArrayList<CashBack>> getCashBackLiveData(Context context) {

        if (cashBackLiveData == null) {

            cashBackLiveData = new MutableLiveData<>();

            refresh(context);
        }
        return cashBackLiveData;
    }

    public void filter(Context context, SortCategory filter) {

        mCategory = filter;
        requestFiltered(context);
    }

    public void sort(Context context, Sort sort) {

        mSort = sort;
        requestFiltered(context);
    }

    public void getClub(Context context, int i) {

        mClubId = i;
        requestFiltered(context);
    }

    /**
     * Clears the offers but keeps the featured set, so the rebuilt list still shows the carousel,
     * or only the empty-state row when there are no featured offers.
     */
    public void empty(Context context) {

        mCashback = null;
        buildCashbackList();
    }

    /**
     * Resets the club filter and fetches the featured set with the request built with true. Only
     * after that arrives does it run the filtered request, so the carousel subsets are computed
     * against fresh featured data. On failure the message is logged and nothing else changes.
     */
    public void refresh(Context context) {

        mClubId = null;

        getCashback(new CashBackRequest(context, true), new OnRequestComplete2<CashBack[]>() {
            @Override
            public void onSucces(CashBack[] carousel) {
                mFeatured = carousel;
                requestFiltered(context);
            }

            @Override
            public void onFailed(String message) {
                Log.e(TAG, "msg: " + message);
            }
        });
    }

    private void requestFiltered(Context context) {

        // Built with false, unlike the featured request in refresh; each criterion that is set is
        // then copied onto it.
        CashBackRequest request = new CashBackRequest(context, false);

        if (mSort != null) {
            request.setOrder(mSort.getOrder());
            request.setOrderType(mSort.getOrderType());

            // Coordinates are sent only for sorts that report needing a location.
            if (mSort.requiresLocation()) {
                request.setLat(mSort.getLat());
                request.setLng(mSort.getLng());
            }
        }

        if (mCategory != null) {

            request.setCategoryId(mCategory.getCategoryId());
        }

        if (mClubId != null) {
            request.setClubId(mClubId);
        }

        getCashback(request, new OnRequestComplete2<CashBack[]>() {
            @Override
            public void onSucces(CashBack[] cashback) {
                mCashback = cashback;

                // Two passes size the array exactly: first count the offers that have images, then
                // copy them in order.
                int count = 0;
                for (CashBack offer : cashback) {
                    if (offer.getImages() != null) {
                        count++;
                    }
                }

                // When no offer has images, the full unfiltered array is kept, so this step never
                // empties the list. Example: 4 offers with 2 imaged give a 2-element array; 4
                // offers with none keep all 4.
                if (count != 0) {
                    CashBack[] withImages = new CashBack[count];
                    int i = 0;
                    for (CashBack offer : cashback) {
                        if (offer.getImages() != null) {
                            withImages[i] = offer;
                            ++i;
                        }
                    }
                    cashback = withImages;
                }

                // Club mode keeps featured offers whose club id equals mClubId, again counted and
                // then copied. Example: club ids 5, null, 5 with mClubId 5 give count2 of 2,
                // holding the first and third offers. A null club id is skipped before equals is
                // called.
                if (mClubId != null) {
                    if (mFeatured != null) {
                        int count2 = 0;

                        for (CashBack featuredOffer : mFeatured) {
                            if (featuredOffer.getClubID() != null && featuredOffer.getClubID().equals(mClubId)) {
                                count2++;
                            }
                        }

                        newClubFeatured = new CashBack[count2];
                        int i = 0;
                        for (CashBack featuredOffer : mFeatured) {
                            if (featuredOffer.getClubID() != null && featuredOffer.getClubID().equals(mClubId)) {
                                newClubFeatured[i] = featuredOffer;
                                ++i;
                            }
                        }
                    }
                }
                else {
                    // Category mode applies only when a category with a non-null id is chosen.
                    // Otherwise newFeatured is left as it was, and buildCashbackList shows the
                    // whole featured set.
                    if (mCategory != null && mCategory.getCategoryId() != null) {

                        if (mFeatured != null) {
                            int count3 = 0;
                            for (CashBack featuredOffer : mFeatured) {
                                // Both passes use the same test, so the count always equals the
                                // number of slots filled.
                                if (featuredOffer.getCategoryId() == mCategory.getCategoryId()) {
                                    count3++;
                                }
                            }
                            newFeatured = new CashBack[count3];
                            int x = 0;
                            for (CashBack featuredOffer : mFeatured) {
                                if (featuredOffer.getCategoryId() == mCategory.getCategoryId()) {
                                    newFeatured[x] = featuredOffer;
                                    ++x;
                                }
                            }
                        }
                    }
                }

                // Replaces the raw array stored at the start of this callback with the
                // image-filtered one before the list is rebuilt.
                mCashback = cashback;

                buildCashbackList();
            }

            @Override
            public void onFailed(String message) {
                Log.e(TAG, "msg: " + message);
            }
        });
    }

    private void getCategories(Context context) {

        // Retrofit's Android default delivers these callbacks on the main thread, which
        // LiveData.setValue requires.
        client.cashbackCategories(new InstanceRequest(context)).enqueue(new Callback<RestResponse<ArrayList<SortCategory>>>() {
            @Override
            public void onResponse(Call<RestResponse<ArrayList<SortCategory>>> call,
                                   Response<RestResponse<ArrayList<SortCategory>>> response) {

                RestResponse<ArrayList<SortCategory>> body = response.body();

                if (response.isSuccessful() && body != null) {

                    if (body.isSuccess()) {

                        ArrayList<SortCategory> sortCategories = body.getData();

                        // An entry built from the key "cashback.category.all" is inserted at index
                        // 0, so the chooser always starts with it, and the published array is one
                        // longer than the server list.
                        SortCategory category = new SortCategory("cashback.category.all");
                        sortCategories.add(0, category);

                        SortCategory[] categories = new SortCategory[sortCategories.size()];
                        sortCategories.toArray(categories);

                        categoryLiveData.setValue(categories);
                    }
                    else {
                        Log.e(TAG, body.getError());
                    }
                }
                else {
                    Log.e(TAG, "request failed or returned null");
                }
            }

            @Override
            public void onFailure(Call<RestResponse<ArrayList<SortCategory>>> call, Throwable t) {
                // Cancelled calls are logged only at debug level; in either failure case the
                // LiveData is not updated.
                if (call.isCanceled()) {
                    Log.d(TAG, "request was cancelled");
                }
                else {
                    Log.e(TAG, "request failed: " + t.toString());
                }
            }
        });
    }

    private void getSort() {

        // Unlike the category call, this one takes no InstanceRequest; the server's array is
        // published unchanged.
        client.cashbackSortMethods().enqueue(new Callback<RestResponse<Sort[]>>() {
            @Override
            public void onResponse(Call<RestResponse<Sort[]>> call,
                                   Response<RestResponse<Sort[]>> response) {

                RestResponse<Sort[]> body = response.body();

                if (response.isSuccessful() && body != null) {

                    if (body.isSuccess()) {
                        sortLiveData.setValue(body.getData());
                    }
                    else {
                        Log.e(TAG, body.getError());
                    }
                }
                else {
                    Log.e(TAG, "request failed or returned null");
                }
            }

            @Override
            public void onFailure(Call<RestResponse<Sort[]>> call, Throwable t) {
                if (call.isCanceled()) {
                    Log.d(TAG, "request was cancelled");
                }
                else {
                    Log.e(TAG, "request failed: " + t.toString());
                }
            }
        });
    }

    /**
     * Assembles rows in a fixed order: at most one carousel row, then the offers, then the
     * empty-state row only if nothing was added. The two carousel blocks exclude each other,
     * because one needs mClubId null and the other needs it non-null.
     */
    private void buildCashbackList() {

        ArrayList<CashBack> array = new ArrayList<>();

        if (mFeatured != null && mFeatured.length > 0 && mClubId == null) {

            CashBack carousel = new CashBack();
            // type 1: featured carousel row
            carousel.setType(1);

            if (mCategory != null && mCategory.getCategoryId() != null) {

                // A category with no matching featured offers still gets a carousel. It holds one
                // placeholder whose single image is the translation of a key built from the id, so
                // id 12 gives "cashback_listing_category_filter_12".
                if (newFeatured == null || newFeatured.length <= 0) {

                    CashBack featured = new CashBack();
                    featured.addImage(getTranslation(String.format(
                            "cashback_listing_category_filter_%d", mCategory.getCategoryId())));

                    CashBack[] featuredArray = new CashBack[1];
                    featuredArray[0] = featured;

                    carousel.featured = featuredArray;
                }
                else {
                    carousel.featured = newFeatured;
                }
            }
            else {
                // With no category chosen, the whole featured set is shown.
                carousel.featured = mFeatured;
            }

            array.add(carousel);
        }

        if (mFeatured != null && mFeatured.length > 0 && mClubId != null) {

            CashBack clubCarousel = new CashBack();
            // type 1: featured carousel row
            clubCarousel.setType(1);

            // Uses the club subset computed by requestFiltered; an empty subset is replaced by a
            // single placeholder.
            if (newClubFeatured.length <= 0) {

                CashBack clubFeatured = new CashBack();
                // The placeholder key follows the chosen category, in the same format as the
                // category carousel above.
                clubFeatured.addImage(getTranslation(mCategory != null ?
                        String.format("cashback_listing_category_filter_%d", mCategory.getCategoryId()) : "" ));

                CashBack[] clubFeaturedArray = new CashBack[1];
                clubFeaturedArray[0] = clubFeatured;

                clubCarousel.featured = clubFeaturedArray;
            }
            else {
                clubCarousel.featured = newClubFeatured;
            }

            array.add(clubCarousel);
        }

        if (mCashback != null && mCashback.length > 0) {
            // Offers follow the carousel in the order the server returned them, after image
            // filtering.
            array.addAll(Arrays.asList(mCashback));
        }

        // The empty-state row appears only when there is neither a carousel nor any offer.
        if (array.size() == 0) {

            CashBack empty = new CashBack();
            // type 99: empty-state row
            empty.setType(99);

            empty.setEmptyText(getEmptyCashback());
            empty.setImageRessId(R.drawable.vector_ic_cashback);

            array.add(empty);
        }

        // Each rebuild publishes a whole new list, so observers always receive the complete row
        // set rather than changes.
        cashBackLiveData.setValue(array);
    }
}
