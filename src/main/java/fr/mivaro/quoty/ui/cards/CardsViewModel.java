/*
 * Fetches the user's cards over the network and publishes them to observers as a list of display
 * items, reporting the outcome through an optional callback. getCards builds the call from the
 * client inherited from TranslationViewModel and passes it to getCardsList, which enqueues it; the
 * response handler then writes into mData. getData must have been called before a successful
 * response arrives, because the handler calls setValue on mData without creating it.
 */
package fr.mivaro.quoty.ui.cards;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import fr.mivaro.quoty.data.model.cards.Cards;
import fr.mivaro.quoty.data.remoting.request.cards.CardsRequest;
import fr.mivaro.quoty.data.remoting.response.RestResponse;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.TranslationViewModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardsViewModel extends TranslationViewModel {

    private final static String TAG = "CardsViewModel";

    private MutableLiveData<ArrayList<ItemType>> mData;


    /**
     * Creates the LiveData lazily on the first call and returns that same instance afterwards, so
     * every observer watches one holder.
     */
    public MutableLiveData<ArrayList<ItemType>> getData() {
        if(mData == null) {
            mData = new MutableLiveData<>();
        }
        return mData;
    }

    public void getCards(CardsRequest r, final TranslationViewModel.OnRequestComplete onRequestComplete) {
        Call<RestResponse<ArrayList<Cards>>> call = client.getCard(r);
        getCardsList(call, onRequestComplete);
    }

    private void getCardsList(Call<RestResponse<ArrayList<Cards>>> call, final OnRequestComplete onRequestComplete) {
        call.enqueue(new Callback<RestResponse<ArrayList<Cards>>>() {
            @Override
            public void onResponse(Call<RestResponse<ArrayList<Cards>>> call, Response<RestResponse<ArrayList<Cards>>> response) {
                RestResponse<ArrayList<Cards>> cardRes = response.body();
                if (response.isSuccessful() && cardRes != null) {
                    if (cardRes.isSuccess()) {
                        // An empty result is published as null rather than as an empty list, so
                        // observers have to handle null.
                        if ( cardRes.getData().size()> 0){
                            // The copy into ArrayList<ItemType> compiles because Cards is an
                            // ItemType.
                            ArrayList<ItemType> responses = new ArrayList<>(cardRes.getData());
                            mData.setValue(responses);
                        }else{
                            mData.setValue(null);
                        }
                        if (onRequestComplete != null) onRequestComplete.onSucces();
                    } else {
                        Log.e(TAG, cardRes.getError());
                        if (onRequestComplete != null) onRequestComplete.onFailed(response.body().getError());
                    }
                } else {
                    Log.e(TAG, "request failed or returned null");
                    // For an HTTP error or an empty body, the failure text is the raw response
                    // description.
                    if (onRequestComplete != null) onRequestComplete.onFailed(response.raw().toString());
                }
            }

            @Override
            public void onFailure(Call<RestResponse<ArrayList<Cards>>> call, Throwable t) {
                if (call.isCanceled()) {
                    Log.d(TAG, "request was cancelled");
                } else {
                    Log.e(TAG, "request failed: " + t.toString());
                }

                // Cancelled calls and transport failures both report onFailed with null.
                if (onRequestComplete != null) onRequestComplete.onFailed(null);
            }
        });
    }

}
