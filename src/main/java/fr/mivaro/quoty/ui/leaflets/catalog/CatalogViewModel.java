/*
 * Loads a single catalog through the inherited client and holds it in a LiveData for the fragment.
 * getCatalog queues the call asynchronously, and Retrofit on Android delivers its callbacks on the
 * main thread, so setValue can be used directly. The optional listener is told the outcome:
 * success after the data is set, or failure with the server's error text, the raw HTTP response
 * text, or null when the call itself failed or was cancelled.
 */
package fr.mivaro.quoty.ui.leaflets.catalog;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import fr.mivaro.quoty.data.model.catalog.Catalog;
import fr.mivaro.quoty.data.remoting.request.catalog.CatalogRequest;
import fr.mivaro.quoty.data.remoting.response.RestResponse;
import fr.mivaro.quoty.ui.base.TranslationViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CatalogViewModel extends TranslationViewModel {

    private static final String TAG = "CatalogViewModel";
    /**
     * Set by the fragment from its arguments before it builds the request.
     */
    public int catalogId;
    private MutableLiveData<Catalog> mData;

    /**
     * Created lazily; getCatalog writes mData directly, so getData must have run before a response
     * arrives, as the fragment's observe call ensures.
     */
    public MutableLiveData<Catalog> getData() {
        if (mData == null) {
            mData = new MutableLiveData<Catalog>();
        }
        return mData;
    }

    public void getCatalog(CatalogRequest request, OnRequestComplete completeCb) {
        Call<RestResponse<Catalog>> call = client.getCatalog(request);
        call.enqueue(new Callback<RestResponse<Catalog>>() {
            @Override
            public void onResponse(Call<RestResponse<Catalog>> call, Response<RestResponse<Catalog>> response)
            {
                RestResponse<Catalog> body = response.body();
                // Success here means an HTTP 2xx with a body. The body's own success flag then
                // decides between delivering the data and passing the server's error message.
                if (response.isSuccessful() && body != null) {
                    if (body.isSuccess()) {
                        // The data is set before onSucces, so observers already hold the catalog
                        // when the listener hides the progress bar.
                        mData.setValue(body.getData());
                        if (completeCb != null) {
                            completeCb.onSucces();
                        }
                    } else {
                        Log.e(TAG, body.getError());
                        if (completeCb != null) {
                            completeCb.onFailed(response.body().getError());
                        }
                    }
                } else {
                    Log.e(TAG, "request failed or returned null");
                    if (completeCb != null) {
                        // With no usable body, the raw HTTP response description is the only
                        // detail available for the message.
                        completeCb.onFailed(response.raw().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<RestResponse<Catalog>> call, Throwable t) {
                if(call.isCanceled()) {
                    Log.d(TAG, "request was cancelled");
                } else {
                    Log.e(TAG, "request failed: " + t.toString());
                }
                if (completeCb != null) {
                    // The listener gets null for both a cancel and a network failure.
                    completeCb.onFailed(null);
                }
            }
        });
    }


}
