/*
 * Holds the samples list for SamplesFragment in a lazily created LiveData; getSamples sets that
 * value to null and reports success right away without reading the request.
 */
package fr.mivaro.quoty.ui.samples;

import androidx.lifecycle.MutableLiveData;

import fr.mivaro.quoty.data.remoting.samples.SamplesRequest;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.TranslationViewModel;

import java.util.ArrayList;

public class SamplesViewModel extends TranslationViewModel {

    private MutableLiveData<ArrayList<ItemType>> mData;

    public MutableLiveData<ArrayList<ItemType>> getData() {
        if (mData == null) {
            mData = new MutableLiveData<>();
        }
        return mData;
    }

    public void getSamples(SamplesRequest request, OnRequestComplete completeCb) {
        // Relies on getData having created mData, which the fragment's observe call does first;
        // setting the value notifies observers even when it was already null.
        mData.setValue(null);
        completeCb.onSucces();
    }
}
