/*
 * Loads the user's participations from the server and keeps them, along with the row the user
 * tapped, for the participation screens that share this activity-scoped model. getDeals enqueues
 * the request on the client inherited from TranslationViewModel. When the response arrives it
 * writes the list into the LiveData and then tells the caller whether the request worked. An empty
 * list is stored as null, so "nothing to show" and "not loaded yet" look the same to observers and
 * to the fragment.
 */
package fr.mivaro.quoty.ui.account.participation;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import fr.mivaro.quoty.data.model.account.Participation;
import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.data.remoting.response.RestResponse;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.TranslationViewModel;

import java.util.ArrayList;
import java.util.Collection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParticipationViewModel
        extends TranslationViewModel {
    private static final String TAG = "ParticipationViewModel";
    /**
     * Set by the list's click handler. It is null before any tap and after the model is recreated,
     * which is why the detail fragments check it.
     */
    public Participation selectedItem;
    private MutableLiveData<ArrayList<ItemType>> mData;

    public CashBack getCashback() {
        return selectedItem.getCashback();
    }

    /**
     * Created on first call. The fragment calls this before getDeals, so mData already exists when
     * onResponse writes to it.
     */
    public MutableLiveData<ArrayList<ItemType>> getData() {
        if (this.mData == null) {
            this.mData = new MutableLiveData();
        }
        return this.mData;
    }

    public void getDeals(QuotyToken quotyToken, Context context, TranslationViewModel.OnRequestComplete callback) {
        this.client.getParticipation(quotyToken).enqueue(new Callback<RestResponse<ArrayList<Participation>>>() {
            public void onFailure(Call<RestResponse<ArrayList<Participation>>> call, Throwable throwable) {
                // Cancelled calls are logged at debug level and other failures at error level; in
                // both cases the callback gets onFailed with no message.
                if (call.isCanceled()) {
                    Log.d("ParticipationViewModel", "request was cancelled");
                } else {
                    Log.e("ParticipationViewModel", "request failed: " + throwable.toString());
                }
                if (callback != null) {
                    callback.onFailed(null);
                }
            }

            public void onResponse(Call<RestResponse<ArrayList<Participation>>> call, Response<RestResponse<ArrayList<Participation>>> response) {
                RestResponse restResponse = response.body();
                // There are three outcomes. An HTTP error or an empty body reports the raw
                // response text, a body marked unsuccessful reports its error string, and a
                // successful body stores the list and reports success.
                if ((response.isSuccessful()) && (restResponse != null)) {
                    if (restResponse.isSuccess()) {
                        if (((ArrayList) restResponse.getData()).size() > 0) {
                            ArrayList<ItemType> items = new ArrayList<>((Collection) restResponse.getData());
                            // setValue works here because Retrofit's enqueue delivers callbacks on
                            // the Android main thread.
                            ParticipationViewModel.this.mData.setValue(items);
                        } else {
                            ParticipationViewModel.this.mData.setValue(null);
                        }
                        if (callback != null) {
                            callback.onSucces();
                        }
                    } else {
                        Log.e("ParticipationViewModel", restResponse.getError());
                        if (callback != null) {
                            callback.onFailed(response.body().getError());
                        }
                    }
                } else {
                    Log.e("ParticipationViewModel", "request failed or returned null");
                    if (callback != null) {
                        callback.onFailed(response.raw().toString());
                    }
                }
            }
        });
    }
}
