/*
 * Holds the deals list as LiveData for the deals screen, created on first access through getData.
 * getDeals sets that value to null and reports success right away; it does not read the request.
 */
package fr.mivaro.quoty.ui.deals;

import androidx.lifecycle.MutableLiveData;

import fr.mivaro.quoty.data.remoting.request.deals.DealsRequest;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.TranslationViewModel;

import java.util.ArrayList;

public class DealsViewModel extends TranslationViewModel {

    private MutableLiveData<ArrayList<ItemType>> mData;

    public MutableLiveData<ArrayList<ItemType>> getData() {
        if (mData == null) {
            mData = new MutableLiveData<>();
        }
        return mData;
    }

    public void getDeals(DealsRequest dealsRequest, OnRequestComplete reqComplete) {
        // update to live data
        mData.setValue(null);
        reqComplete.onSucces();
    }

}
