package fr.mivaro.quoty;

import static org.robolectric.Shadows.shadowOf;

import androidx.core.content.FileProvider;

import com.facebook.AccessTokenManager;
import com.facebook.FacebookSdk;
import com.facebook.ProfileManager;
import com.facebook.login.LoginManager;
import com.google.firebase.FirebaseApp;

import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.utils.LocationHelper;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * The host's part of the start: on a device the library content providers (FirebaseInitProvider,
 * FacebookInitProvider) run before Application.onCreate; Robolectric does not run them, so this
 * does what they do, then starts the app as usual. Robolectric keeps static state from one test
 * application to the next, while preferences and files are new, so the previous application's
 * singletons are dropped first, as a new process would have none.
 */
public class TestQuotyApp extends QuotyApp {

    @Override
    public void onCreate() {
        FirebaseApp.clearInstancesForTest();
        reset(TranslationsRepository.class, "instance", null);
        reset(LocationHelper.class, "instance", null);
        reset(LocationHelper.class, "isStarted", false);
        reset(FileProvider.class, "sCache", new HashMap<>());
        reset(FacebookSdk.class, "sdkInitialized", false);
        reset(FacebookSdk.class, "sdkFullyInitialized", false);
        reset(AccessTokenManager.class, "instance", null);
        reset(ProfileManager.class, "instance", null);
        reset(LoginManager.class, "instance", null);
        // No Play services here: their advertising-id service binds to nothing, as on a device
        // without them (the Facebook SDK would otherwise wait on the binding for good, holding
        // one of AsyncTask's threads per application).
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(this);
        super.onCreate();
    }

    private static void reset(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
