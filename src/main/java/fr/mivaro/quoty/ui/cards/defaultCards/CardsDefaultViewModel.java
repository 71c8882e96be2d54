/*
 * Holds the default card list in a lazily created LiveData and fills it from a Retrofit call built
 * by the inherited client. getCardsDefault queues the request. On a successful body with the
 * success flag, a non-empty list is copied into the LiveData and an empty one is stored as null.
 * The optional OnRequestComplete then gets onSucces, or onFailed with the server error, the raw
 * response text, or null after a network failure or cancel.
 */
package fr.mivaro.quoty.ui.cards.defaultCards;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import fr.mivaro.quoty.data.model.cards.CardsDefaultList;
import fr.mivaro.quoty.data.remoting.request.cards.CardsDefaultRequest;
import fr.mivaro.quoty.data.remoting.response.RestResponse;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.TranslationViewModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardsDefaultViewModel extends TranslationViewModel {
    private static final String TAG = "CardsDefaultViewModel";

    private MutableLiveData<ArrayList<ItemType>> mData;

    /**
     * Lazy creation keeps one instance for the life of the view model, and both observers and the
     * response callback use this same object.
     */
    public MutableLiveData<ArrayList<ItemType>> getData() {
        if (mData == null)
            mData = new MutableLiveData<>();

        return mData;
    }

    public void getCardsDefault(CardsDefaultRequest request, final OnRequestComplete onRequestComplete) {
        getCardsList(client.getCardDefault(request), onRequestComplete);
    }

    /**
     * getData must have been called before a response arrives, because the callback writes to
     * mData directly.
     */
    private void getCardsList(Call<RestResponse<ArrayList<CardsDefaultList>>> call, final OnRequestComplete onRequestComplete) {
        call.enqueue(new Callback<RestResponse<ArrayList<CardsDefaultList>>>() {
            @Override
            public void onResponse(Call<RestResponse<ArrayList<CardsDefaultList>>> call, Response<RestResponse<ArrayList<CardsDefaultList>>> response) {
                RestResponse<ArrayList<CardsDefaultList>> resp = response.body();
                if (response.isSuccessful() && resp != null) {
                    if (resp.isSuccess()) {
                        // An empty list is stored as null, which the fragment reads as having no
                        // data and the adapter turns into the placeholder.
                        if (resp.getData().size() > 0) {
                            final ArrayList<ItemType> items = new ArrayList<>(resp.getData());
                            // setValue is used because Retrofit runs these callbacks on Android's
                            // main thread.
                            mData.setValue(items);
                        } else {
                            mData.setValue(null);
                        }

                        if (onRequestComplete != null) onRequestComplete.onSucces();
                    } else {
                        Log.e(TAG, resp.getError());
                        if (onRequestComplete != null) onRequestComplete.onFailed(response.body().getError());
                    }
                } else {
                    Log.e(TAG, "request failed or returned null");
                    if (onRequestComplete != null) onRequestComplete.onFailed(response.raw().toString());
                }
            }

            @Override
            public void onFailure(Call<RestResponse<ArrayList<CardsDefaultList>>> call, Throwable t) {
                // A cancelled call is logged at debug level only, and in either case the callback
                // gets null as the error.
                if (call.isCanceled())
                    Log.d(TAG, "request was cancelled");
                else Log.e(TAG, "request failed: " + t.toString());
                if (onRequestComplete != null) onRequestComplete.onFailed(null);
            }
        });
    }
}
