/*
 * Fetches catalog categories with the client inherited from TranslationViewModel and holds them in
 * LiveData for the fragment. getCategories builds the call, and runQuery enqueues it and sorts the
 * outcome into success, carrying the body's data, or failure, carrying a message. The success
 * callback in getCategories then stores the list and notifies the caller's listener. Retrofit on
 * Android delivers callbacks on the main thread, which setValue requires.
 */
package fr.mivaro.quoty.ui.leaflets.cataloage.category;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import fr.mivaro.quoty.data.model.catalog.CCategory;
import fr.mivaro.quoty.data.remoting.request.InstanceRequest;
import fr.mivaro.quoty.data.remoting.response.RestResponse;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.TranslationViewModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesViewModel extends TranslationViewModel {
    private static final String TAG = "CategoriesViewModel";

    /**
     * Created lazily by getData. An empty result sets it back to null, so the next getData call
     * makes a new LiveData with no value, and observers of the old instance are not attached to
     * it.
     */
    private MutableLiveData<ArrayList<ItemType>> mData;

    public MutableLiveData<ArrayList<ItemType>> getData() {
        if (mData == null) {
            mData = new MutableLiveData<>();
        }
        return mData;
    }

    /**
     * getData must already have been called, as the fragment does in onCreateView, or mData is
     * still null when the success callback calls setValue.
     */
    public void getCategories(Context context, OnRequestComplete listener) {
        Call<RestResponse<ArrayList<CCategory>>> request = client.getCatalogCategories(new InstanceRequest(context));
        runQuery(request, new OnRequestComplete2<ArrayList<CCategory>>() {
            @Override
            public void onSucces(ArrayList<CCategory> data) {
                if (data.size() > 0) {
                    // The list is copied into an ArrayList<ItemType> because the LiveData is typed
                    // on ItemType. For example, 3 categories become a 3-element list that is
                    // posted to observers.
                    final ArrayList<ItemType> p = new ArrayList<>(data);
                    mData.setValue(p);
                } else {
                    mData = null;
                }
                // The listener is told of success in both branches, after the data has been stored
                // or cleared.
                listener.onSucces();
            }

            @Override
            public void onFailed(String error) {
                if (listener != null) {
                    listener.onFailed(error);
                }
            }
        });

    }

    /**
     * Three outcomes lead to failure: an HTTP error or missing body, a body whose own success flag
     * is false, and a network error or cancellation.
     */
    private void runQuery(Call<RestResponse<ArrayList<CCategory>>> request, OnRequestComplete2<ArrayList<CCategory>> listener) {

        request.enqueue(new Callback<RestResponse<ArrayList<CCategory>>>() {
            @Override
            public void onResponse(Call<RestResponse<ArrayList<CCategory>>> call, Response<RestResponse<ArrayList<CCategory>>> response) {
                RestResponse<ArrayList<CCategory>> responseBody = response.body();
                // A non-2xx status or an empty body passes the raw OkHttp response text, which
                // includes the status code and URL, as the error.
                if (!response.isSuccessful() || responseBody == null) {
                    Log.e(TAG, "request failed or returned null");
                    if (listener != null) {
                        listener.onFailed(response.raw().toString());
                    }
                    return;
                }

                // The body's own flag separates app-level errors from HTTP success. A 200 reply
                // whose body reports failure still goes to onFailed with its error text.
                if (responseBody.isSuccess()) {
                    listener.onSucces(responseBody.getData());
                } else {
                    Log.e(TAG, responseBody.getError());
                    if (listener != null) {
                        listener.onFailed(response.body().getError());
                    }

                }
            }

            @Override
            public void onFailure(Call<RestResponse<ArrayList<CCategory>>> call, Throwable t) {
                // Cancellation is logged only at debug level, but it is still reported to the
                // listener as a failure with a null message.
                if (call.isCanceled()) {
                    Log.d(TAG, "request was cancelled");
                } else {
                    Log.e(TAG, "request failed: " + t.toString());
                }
                if (listener != null) {
                    listener.onFailed(null);
                }
            }
        });
    }


}
