/*
 * Holds the home screen's item list and fetches it with two chained requests: slider items first,
 * then the regular items only if that step succeeds. Both results are then merged into one list
 * published through LiveData. A failure in either step ends the chain and reaches the caller's
 * onFailed once. It also sends the user's agreement choices to the server.
 */
package fr.mivaro.quoty.ui.home;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import fr.mivaro.quoty.data.model.homescreen.HomeItem;
import fr.mivaro.quoty.data.remoting.request.InstanceRequest;
import fr.mivaro.quoty.data.remoting.request.account.AgreementsRequest;
import fr.mivaro.quoty.data.remoting.response.BaseResponse;
import fr.mivaro.quoty.data.remoting.response.RestResponse;
import fr.mivaro.quoty.ui.base.TranslationViewModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeViewModel extends TranslationViewModel {

    private static final String TAG = "HomeViewModel";

    // region Properties
    private ArrayList<HomeItem> mFeatured;
    /**
     * Slider items from the first step are kept here until the second step completes and
     * buildkList merges them.
     */
    private ArrayList<HomeItem> mItems;
    private MutableLiveData<ArrayList<HomeItem>> mData;
    // endregion

    public MutableLiveData<ArrayList<HomeItem>> getData() {
        // Created lazily on first access; buildkList uses the field directly, so getData must have
        // been called before a download completes.
        if (mData == null) {
            mData = new MutableLiveData<>();
        }
        return mData;
    }


    // region Get Data
    public void download(Context context, OnRequestComplete complete) {

        // The regular items are requested only from the slider step's success callback, so a
        // slider failure means the second request is never sent.
        downloadFeatured(context, new OnRequestComplete() {
            @Override
            public void onSucces() {
                downloadItems(context, complete);
            }

            @Override
            public void onFailed(String message) {
                complete.onFailed(message);
            }
        });
    }

    private void downloadFeatured(Context ctx, OnRequestComplete complete) {

        InstanceRequest request = new InstanceRequest(ctx);
        Call<RestResponse<ArrayList<HomeItem>>> call = client.getHomepageSliderItems(request);

        getHomeItems(call, new OnRequestComplete2<ArrayList<HomeItem>>() {
            @Override
            public void onSucces(ArrayList<HomeItem> list) {
                mFeatured = list;
                // The list is only stored here; nothing is published until the regular items
                // arrive.
                complete.onSucces();
            }

            @Override
            public void onFailed(String message) {
                complete.onFailed(message);
            }
        });
    }

    private void downloadItems(Context ctx, OnRequestComplete complete) {

        InstanceRequest request = new InstanceRequest(ctx);
        Call<RestResponse<ArrayList<HomeItem>>> call = client.getHomepageItems(request);

        getHomeItems(call, new OnRequestComplete2<ArrayList<HomeItem>>() {
            @Override
            public void onSucces(ArrayList<HomeItem> list) {
                mItems = list;
                // Publishes the list before completing, so observers already hold the new data
                // when the caller's onSucces runs.
                buildkList();
                complete.onSucces();
            }

            @Override
            public void onFailed(String message) {
                complete.onFailed(message);
            }
        });
    }

    /**
     * Shared by both steps. Success passes the data. A server-side error passes its message. A
     * non-2xx status or missing body passes the raw response text. A network failure or
     * cancellation passes null.
     */
    private void getHomeItems(Call<RestResponse<ArrayList<HomeItem>>> call,
                              OnRequestComplete2<ArrayList<HomeItem>> complete) {

        call.enqueue(new Callback<RestResponse<ArrayList<HomeItem>>>() {

            @Override
            public void onResponse(@NonNull Call<RestResponse<ArrayList<HomeItem>>> call, @NonNull Response<RestResponse<ArrayList<HomeItem>>> response) {
                RestResponse<ArrayList<HomeItem>> reponse = response.body();
                if (response.isSuccessful() && reponse != null) {
                    if (reponse.isSuccess()) {
                        if (complete != null)
                            complete.onSucces(reponse.getData());
                    } else {
                        Log.e(TAG, reponse.getError());
                        if (complete != null)
                            complete.onFailed(response.body().getError());
                    }
                } else {
                    Log.e(TAG, "request failed or returned null");
                    if (complete != null)
                        complete.onFailed(response.raw().toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<RestResponse<ArrayList<HomeItem>>> call, @NonNull Throwable t) {
                if (call.isCanceled())
                    Log.d(TAG, "request was cancelled");
                else
                    Log.e(TAG, "request failed: " + t.toString());
                if (complete != null)
                    complete.onFailed(null);
            }
        });
    }
    // endregion

    public void saveUserAgreements(AgreementsRequest request, OnRequestComplete complete) {

        // Uses the same outcome split as getHomeItems; a null callback, as the fragment passes,
        // makes the result fire-and-forget.
        client.updateAgreements(request).enqueue(new Callback<BaseResponse>() {

            @Override
            public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                BaseResponse reponse = response.body();
                if (response.isSuccessful() && reponse != null) {
                    if (reponse.isSuccess()) {
                        if (complete != null)
                            complete.onSucces();
                    } else {
                        Log.e(TAG, reponse.getError());
                        if (complete != null)
                            complete.onFailed(response.body().getError());
                    }
                } else {
                    Log.e(TAG, "request failed or returned null");
                    if (complete != null)
                        complete.onFailed(response.raw().toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                if (call.isCanceled())
                    Log.d(TAG, "request was cancelled");
                else
                    Log.e(TAG, "request failed: " + t.toString());
                if (complete != null)
                    complete.onFailed(null);
            }
        });
    }

    /**
     * Merges both steps into one list: for example, 3 slider items and 5 regular items give 6
     * entries, with one slider row first. When both are empty, an empty list is still published.
     * setValue needs the main thread, which Retrofit's Android callbacks provide.
     */
    private void buildkList() {
        ArrayList<HomeItem> list = new ArrayList<>();

        if (mFeatured != null && mFeatured.size() > 0) {
            HomeItem featured = new HomeItem();
            // Type 1 marks the single row that wraps every slider item, which the adapter renders
            // as the carousel.
            featured.setType(1);    // featured slider row
            featured.featured = mFeatured;
            list.add(featured);
        }

        if (mItems != null && mItems.size() > 0)
            list.addAll(mItems);
        mData.setValue(list);
    }
}
