/*
 * Fetches search results through the client inherited from TranslationViewModel and exposes them
 * as LiveData. buildList flattens a successful response into one list: each section is followed by
 * its items or, if it has none, by one placeholder item of type 99. The list is published before
 * the caller's callback runs. Every failure path calls onFailed with the server's error, the raw
 * HTTP response text, or null.
 */
package fr.mivaro.quoty.ui.home.search;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import fr.mivaro.quoty.data.model.homescreen.HomeItem;
import fr.mivaro.quoty.data.model.homescreen.HomeSection;
import fr.mivaro.quoty.data.remoting.request.SearchRequest;
import fr.mivaro.quoty.data.remoting.response.RestResponse;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.TranslationViewModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchViewModel
        extends TranslationViewModel {

    private static final String TAG = "SearchViewModel";

    private MutableLiveData<ArrayList<ItemType>> mData;

    /**
     * Created lazily. buildList writes to mData directly, so getData must be called first, as
     * SearchActivity does in onCreate.
     */
    public MutableLiveData<ArrayList<ItemType>> getData() {
        if (mData == null) {
            mData = new MutableLiveData<>();
        }
        return mData;
    }

    public void search(SearchRequest req, OnRequestComplete callback) {

        // Retrofit on Android delivers these callbacks on the main thread, which setValue in
        // buildList requires.
        client.search(req).enqueue(new Callback<RestResponse<ArrayList<HomeSection>>>() {

            @Override
            public void onResponse(Call<RestResponse<ArrayList<HomeSection>>> call, Response<RestResponse<ArrayList<HomeSection>>> response) {

                final RestResponse<ArrayList<HomeSection>> restResponse = response.body();

                // A successful HTTP response with a body is still checked against the API's own
                // success flag.
                if (response.isSuccessful() && restResponse != null) {
                    if (restResponse.isSuccess()) {
                        buildList(restResponse.getData());
                        if (callback != null) {
                            callback.onSucces();
                        }
                    } else {
                        Log.e(TAG, restResponse.getError());
                        if (callback != null) {
                            callback.onFailed(response.body().getError());
                        }
                    }
                } else {
                    Log.e(TAG, "request failed or returned null");
                    if (callback != null) {
                        // For a non-2xx status or an empty body, the raw response description
                        // becomes the error message.
                        callback.onFailed(response.raw().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<RestResponse<ArrayList<HomeSection>>> call, Throwable t) {
                if (call.isCanceled()) {
                    Log.d(TAG, "request was cancelled");
                } else {
                    Log.e(TAG, "request failed: " + t.toString());
                }
                if (callback != null) {
                    // No message is available for network errors or cancellations, so null is
                    // passed.
                    callback.onFailed(null);
                }
            }
        });
    }

    private void buildList(ArrayList<HomeSection> sections) {

        ArrayList<ItemType> list = new ArrayList<>();

        // Section A with two items and section B with none give five rows: A, its two items, B,
        // and a placeholder.
        for (HomeSection section : sections) {
            list.add(section);
            if (section.getItems().size() > 0) {
                list.addAll(section.getItems());
            } else {
                // placeholder row shown when a section has no results
                HomeItem emptySearchItem = new HomeItem();
                emptySearchItem.setType(99);
                // The placeholder's name is the message from getEmptySarch for this section's
                // name, and NoResultsHolder shows it.
                emptySearchItem.setName(getEmptySarch(section.getName()));
                list.add(emptySearchItem);
            }
        }

        mData.setValue(list);
    }
}
