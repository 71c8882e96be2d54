package fr.mivaro.quoty.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.backend.QuotyBackend;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.remoting.ServiceGenerator;
import fr.mivaro.quoty.data.remoting.request.account.LoginRequest;
import fr.mivaro.quoty.data.remoting.request.account.RegisterRequest;
import fr.mivaro.quoty.utils.PrefUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Steps the account tests share: a seed user (or one made for the test) logged in as a login
 * stores it, the app started from its launcher, taps and typing on the screen shown, the answer
 * of the Facebook and Google sign-in activities, and the backend's state read back.
 */
public final class AccountSteps {

    public static final String PASSWORD = "quoty123";

    private AccountSteps() {
    }

    /** Whether the backend takes this e-mail and password. */
    public static boolean logsIn(String email, String password) throws Exception {
        return QuotyApp.client.userLogin(new LoginRequest(email, password, 1, "android")).execute().body().isSuccess();
    }

    /** A user registered for this test alone (the backend lives as long as the JVM), logged in. */
    public static String newUser() throws Exception {
        QuotyBackend.shared();
        String email = "user-" + System.nanoTime() + "@quoty.test";
        QuotyApp.client.userRegister(new RegisterRequest(email, PASSWORD, PASSWORD, 1, new ArrayList<>(), true, "android", ""))
                .execute();
        AppDriver.logIn(email);
        return email;
    }

    /** From Home, the drawer's header: the account screen. */
    public static AccountActivity openAccount() throws Exception {
        Activity home = AppDriver.launch();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        drawer.getHeaderView(0).performClick();
        return (AccountActivity) AppDriver.follow(home, 1500, 20000);
    }

    /** The screen shown in the activity's container, once the pending moves have run. */
    public static Fragment screen(FragmentActivity activity) {
        AppDriver.run(300);
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public static String text(String key) {
        return TranslationsRepository.getTranslation(key);
    }

    /** Taps what shows the text: a button, or the list row holding the label (scrolled to). */
    public static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int row = 0; view == null && row < list.getAdapter().getItemCount(); row++) {
            list.scrollToPosition(row);
            AppDriver.run(50);
            view = find(activity.getWindow().getDecorView(), text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.run(300);
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppDriver.run(300);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The message of the alert on screen. */
    public static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Facebook's login activity, which the app started, hands back this access token. */
    public static void facebookAnswers(Activity activity, String accessToken) throws Exception {
        Intent started = startedFor(activity, "com.facebook.FacebookActivity");
        Parcelable request = started.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken(accessToken, FacebookSdk.getApplicationId(), "fb-" + accessToken,
                List.of("public_profile", "email"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // The SDK's own result of a login, as its activity returns it (the SDK keeps the class to itself).
        Method result = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        result.setAccessible(true);
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result.invoke(null, request, token));
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
    }

    /** Google's sign-in activity, which the app started, hands back an account with this server auth code. */
    public static void googleAnswers(Activity activity, String serverAuthCode) throws Exception {
        Intent started = startedFor(activity, "com.google.android.gms.auth.api.signin.internal.SignInHubActivity");
        // The account in the form the Play services library itself stores and reads it back.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600)
                + "\",\"grantedScopes\":[],\"obfuscatedIdentifier\":\"" + serverAuthCode + "\",\"serverAuthCode\":\"" + serverAuthCode + "\"}");
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
    }

    private static Intent startedFor(Activity activity, String sdkActivity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(sdkActivity, started.getComponent().getClassName());
        return started;
    }

    /** The data of a backend reply read whole: a profile's every field, the outbox of mails. */
    public static JsonElement backend(String path, String token) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        Request request = new Request.Builder().url(ServiceGenerator.BASE_URL + path)
                .post(RequestBody.create(MediaType.get("application/json"), body.toString())).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("data");
        }
    }

    /** The backend's profile of the stored token's user, every field. */
    public static JsonObject profile() throws Exception {
        return backend("user/profile", PrefUtils.getUserToken(RuntimeEnvironment.getApplication())).getAsJsonObject();
    }

    /** The last mail of the type the backend sent to the address, or null. */
    public static JsonObject lastMail(String type, String to) throws Exception {
        JsonObject last = null;
        for (JsonElement e : backend("admin/outbox", null).getAsJsonArray()) {
            JsonObject mail = e.getAsJsonObject();
            if (type.equals(mail.get("type").getAsString()) && to.equals(mail.get("to").getAsString())) {
                last = mail;
            }
        }
        return last;
    }
}
