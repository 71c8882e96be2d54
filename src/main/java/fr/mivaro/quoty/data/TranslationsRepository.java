package fr.mivaro.quoty.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.data.db.entity.TranslationsEntity;
import fr.mivaro.quoty.data.model.Translation;
import fr.mivaro.quoty.data.remoting.request.InitRequest;
import fr.mivaro.quoty.data.remoting.response.RestResponse;
import fr.mivaro.quoty.data.remoting.response.data.InitData;
import fr.mivaro.quoty.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the project's settings and translations for the stored country, and looks translations
 * up. Translations are kept in their own preferences file, so a later start that gets only the
 * changes since the last date still has them all.
 */
public class TranslationsRepository {

    private static final String TAG = TranslationsRepository.class.getSimpleName();
    private static final String PREFS = "com.quoty.translations";

    private static TranslationsRepository instance;

    private final MutableLiveData<Boolean> loaded = new MutableLiveData<>();
    private boolean loading;

    public static synchronized TranslationsRepository getInstance() {
        if (instance == null) {
            instance = new TranslationsRepository();
        }
        return instance;
    }

    /**
     * Emits true once the settings of this start have loaded. The first call asks the server.
     */
    public MutableLiveData<Boolean> hasTranslations() {
        if (!loading && !Boolean.TRUE.equals(loaded.getValue())) {
            loading = true;
            load(QuotyApp.get());
        }
        return loaded;
    }

    private void load(Context context) {
        InitRequest request = new InitRequest(PrefUtils.getUserCounty(context), PrefUtils.getLastTranslationUpdate(context));
        QuotyApp.client.translations(request).enqueue(new Callback<RestResponse<InitData>>() {
            @Override
            public void onResponse(@NonNull Call<RestResponse<InitData>> call, @NonNull Response<RestResponse<InitData>> response) {
                loading = false;
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    InitData data = response.body().getData();
                    store(context, data);
                    QuotyApp.initData = data;
                    PrefUtils.saveInitData(context, data);
                    loaded.postValue(true);
                } else {
                    Log.e(TAG, "translations not loaded: " + (response.body() != null ? response.body().getError() : response.raw()));
                    loaded.postValue(false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<RestResponse<InitData>> call, @NonNull Throwable t) {
                loading = false;
                Log.e(TAG, "translations request failed: " + t);
                loaded.postValue(false);
            }
        });
    }

    private static void store(Context context, InitData data) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        TranslationsEntity entity = new TranslationsEntity();
        for (Translation translation : data.getTranslations()) {
            entity.fromTranslation(translation, data.getLanguage());
            editor.putString(entity.key, entity.value);
        }
        editor.commit();
    }

    /**
     * The translation of a key, whatever its case; the key itself when there is none (also before
     * anything has loaded).
     */
    public static String getTranslation(String key) {
        QuotyApp app = QuotyApp.get();
        if (app == null || key == null) {
            return key;
        }
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key.toLowerCase(), key);
    }
}
