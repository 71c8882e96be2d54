package fr.mivaro.quoty.data.remoting;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the backend. The base URL is the system property quoty.baseUrl;
 * by default the server on this machine, at the port of the system property quoty.port.
 */
public final class ServiceGenerator {

    public static final String BASE_URL = System.getProperty("quoty.baseUrl",
            "http://127.0.0.1:" + Integer.getInteger("quoty.port", 8765) + "/");

    private ServiceGenerator() {
    }

    public static <S> S createService(Class<S> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                // Callers update views from their callbacks, so replies are handed to the main thread.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
        return retrofit.create(serviceClass);
    }
}
