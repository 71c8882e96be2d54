/*
 * Holds the splash screen's data: a lazily created LiveData of countries, filled by one
 * asynchronous request when first asked for, and the shared translations flag. On a failed or
 * unsuccessful response the countries LiveData is never set, so its observers are not called.
 */
package fr.mivaro.quoty.ui.splash;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.model.Country;
import fr.mivaro.quoty.data.remoting.QuotyClient;
import fr.mivaro.quoty.data.remoting.response.RestResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashViewModel extends AndroidViewModel {

    private static final String TAG = "SplashViewModel";

    private final QuotyClient  client;
    private MutableLiveData<Country[]> liveCountries;


    public SplashViewModel(@NonNull Application application) {
        super(application);
        // The client comes from a static field of QuotyApp instead of being created for each view
        // model.
        this.client = QuotyApp.client;
    }

    public MutableLiveData<Country[]> getliveCountries() {
        // The request starts only on the first call. Later calls, including after a configuration
        // change, return the same LiveData and its last value.
        if(liveCountries == null) {
            liveCountries = new MutableLiveData<>();
            downloadCountries();
        }
        return liveCountries;
    }

    private void downloadCountries() {
        Call<RestResponse<Country[]>> request = client.countries(1);
        request.enqueue(new Callback<RestResponse<Country[]>>() {
            @Override
            public void onResponse(Call<RestResponse<Country[]>> call, Response<RestResponse<Country[]>> response) {
                Log.d(TAG, "request completed");

                // Both HTTP success and the body's own success flag are needed before the list is
                // published.
                if (response.isSuccessful() && response.body() != null) {
                    if(response.body().isSuccess()) {
                        // setValue works here because Retrofit delivers enqueued callbacks on the
                        // Android main thread.
                        liveCountries.setValue(response.body().getData());
                    }
                    else {
                        Log.e(TAG, response.body().getError());
                    }
                }
                else {
                    Log.e(TAG, "error message");
                }

            }

            @Override
            public void onFailure(Call<RestResponse<Country[]>> call, Throwable t) {
                if(call.isCanceled()) {
                    Log.d(TAG,"request was cancelled");
                }
                else {
                    Log.e(TAG,"request failed: "+t.toString());
                }
            }
        });
    }

    public MutableLiveData<Boolean> getTranslations() {
        // Returns the repository's shared LiveData, so every caller observes the same loaded flag.
        return TranslationsRepository.getInstance().hasTranslations();
    }


}
