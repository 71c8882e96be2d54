/*
 * Sends catalog list, add-favourite and remove-favourite calls through the inherited client, and
 * all three go through one response handler. A successful response with catalogs replaces the
 * LiveData list the fragments observe, and a successful response with no catalogs sets that list
 * to null. The optional completion callback is told of success or failure.
 */
package fr.mivaro.quoty.ui.leaflets.cataloage;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import fr.mivaro.quoty.data.model.catalog.Catalog;
import fr.mivaro.quoty.data.remoting.request.catalog.CatalogRequest;
import fr.mivaro.quoty.data.remoting.request.catalog.FavCatalogRequest;
import fr.mivaro.quoty.data.remoting.response.RestResponse;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.TranslationViewModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeafletsViewModel extends TranslationViewModel {

    private static final String TAG = "LeafletsViewModel";

    /**
     * Created lazily by getData, but the response handler writes to it directly, so getData must
     * be called before any response arrives.
     */
    private MutableLiveData<ArrayList<ItemType>> mData;

    public MutableLiveData<ArrayList<ItemType>> getData() {
        if (mData == null) {
            mData = new MutableLiveData<>();
        }
        return mData;
    }

    /**
     * Returns at once; the result arrives later through the LiveData and the callback.
     */
    public void getCataloage(final CatalogRequest request, final OnRequestComplete onRequestComplete) {
        Call<RestResponse<ArrayList<Catalog>>> call = client.getCatalogs(request);
        getCatalogList(call, onRequestComplete);
    }

    public void add2Fav(final FavCatalogRequest request, final OnRequestComplete onRequestComplete) {
        getCatalogList(client.addFavCatalogs(request), onRequestComplete);
    }

    public void delFav(final FavCatalogRequest request, final OnRequestComplete onRequestComplete) {
        getCatalogList(client.delFabCatalogs(request), onRequestComplete);
    }

    /**
     * A null onRequestComplete is allowed; the list is still updated.
     */
    private void getCatalogList(Call<RestResponse<ArrayList<Catalog>>> call, final OnRequestComplete onRequestComplete) {
        call.enqueue(new Callback<RestResponse<ArrayList<Catalog>>>() {
            @Override
            public void onResponse(@NonNull Call<RestResponse<ArrayList<Catalog>>> call, @NonNull Response<RestResponse<ArrayList<Catalog>>> response) {
                final RestResponse<ArrayList<Catalog>> r = response.body();
                // An HTTP error or a missing body reports the raw response description as the
                // failure message.
                if (!response.isSuccessful() || r == null) {
                    // request wasn't successful or the response was null
                    Log.e(TAG, "request failed or returned null");

                    if (onRequestComplete != null) {
                        onRequestComplete.onFailed(response.raw().toString());
                    }
                    return;
                }

                // request was successful
                if (!r.isSuccess()) {
                    Log.e(TAG, r.getError());

                    if (onRequestComplete != null) {
                        onRequestComplete.onFailed(response.body().getError());
                    }
                    return;
                }
                // For example, three catalogs become a new three-item list, and zero catalogs
                // become null, which the adapter turns into the placeholder.
                if (r.getData().size() > 0) {
                    final ArrayList<ItemType> catalogs = new ArrayList<>(r.getData());
                    mData.setValue(catalogs);
                } else {
                    mData.setValue(null);
                }

                // request succeeded
                if (onRequestComplete != null) {
                    onRequestComplete.onSucces();
                }
            }

            @Override
            public void onFailure(@NonNull Call<RestResponse<ArrayList<Catalog>>> call, @NonNull Throwable t) {
                // A cancelled call is reported as a failure with a null message, the same way as a
                // network error.
                if (call.isCanceled()) {
                    // request was cancelled
                    Log.d(TAG, "request was cancelled");
                } else {
                    // request failed
                    Log.e(TAG, "request failed: " + t.toString());
                }
                if (onRequestComplete != null) {
                    onRequestComplete.onFailed(null);
                }
            }
        });
    }
}
