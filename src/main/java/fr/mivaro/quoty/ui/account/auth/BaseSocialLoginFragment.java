/*
 * Base for fragments that sign in through Facebook or Google and that can register such accounts
 * with the app's server. onCreate registers a Facebook callback with a new CallbackManager.
 * requestFacebookLogin and requestGoogleLogin open the provider screens. onActivityResult sends
 * their results either to the Google task handler or to that CallbackManager. A successful sign-in
 * ends in the abstract onFacebookLogin or onGoogleLogin with an access token or server auth code.
 * The two register methods send a request through client. On a successful reply they store the
 * returned token with PrefUtils and then report through the given OnRequestComplete.
 */
package fr.mivaro.quoty.ui.account.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.data.remoting.request.account.FacebookRegisterRequest;
import fr.mivaro.quoty.data.remoting.request.account.GoogleRegisterRequest;
import fr.mivaro.quoty.data.remoting.response.RestResponse;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.utils.PrefUtils;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseSocialLoginFragment extends BaseFragment {
    /**
     * Request code that marks a Google sign-in result in onActivityResult. Any other request code
     * is passed to Facebook's CallbackManager.
     */
    protected static final int GOOGLE_REQUEST = 123;
    protected CallbackManager callbackManager;
    /**
     * Assigned only in requestGoogleLogin, so it stays null until a Google sign-in has been
     * started from this fragment.
     */
    protected GoogleSignInClient mGoogleSignInClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new manager is made for each fragment instance. Facebook results reach the callback
        // below only when onActivityResult forwards them to this same manager.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // The profile is only logged; the subclass receives just the access token.
                        Profile profile = Profile.getCurrentProfile();
                        if (profile != null) {
                            Log.d(TAG, "Fb name; " + profile.getName());
                            Log.d(TAG, "Fb id; " + profile.getId());
                            Log.d(TAG, "Fb img; " + profile.getProfilePictureUri(100, 100));
                        } else {
                            Log.e(TAG, "Fb profile is null ");
                        }

                        onFacebookLogin(loginResult.getAccessToken().getToken());
                    }

                    @Override
                    public void onCancel() {
                        // Cancel and error are only logged. No subclass method is called, so any
                        // screen state is left as it was.
                        Log.d(TAG, "fb login canceled");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.d(TAG, "Fb error: " + exception.toString());
                    }
                });
        showBackArrow = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only GOOGLE_REQUEST is handled as Google. Every other request code, including Facebook's
        // own login request, goes to the CallbackManager.
        if (requestCode == GOOGLE_REQUEST) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled. That case is
            // caught below, logged with its status code, and no login follows.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            Log.i(TAG, "Google name: " + account.getDisplayName());
            Log.i(TAG, "Google img: " + account.getPhotoUrl());

            // The server auth code exists because requestGoogleLogin asks for it; this code, not
            // the ID token, is what the subclass receives.
            onGoogleLogin(account.getServerAuthCode());
        } catch (ApiException e) {
            Log.e(TAG, "signInResult:failed code=" + e.getStatusCode());
        }
    }

    abstract void onFacebookLogin(String accessToken);

    abstract void onGoogleLogin(String authCode);

    abstract void onFacebookRegister(String accessToken);

    /**
     * Only the public profile and email read permissions are requested. The result comes back
     * through onActivityResult and the callback registered in onCreate.
     */
    protected void requestFacebookLogin() {
        List<String> permissions = Arrays.asList("public_profile", "email");
        LoginManager.getInstance().logInWithReadPermissions(this, permissions);
    }

    /**
     * Builds the options on each call. Asking for a server auth code is what lets
     * handleGoogleSignInResult pass getServerAuthCode on. The intent is started with
     * GOOGLE_REQUEST so its result is recognised in onActivityResult.
     */
    protected void requestGoogleLogin() {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestServerAuthCode("YOUR_GOOGLE_SERVER_CLIENT_ID")
                .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID")
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso);

        Intent intent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(intent, GOOGLE_REQUEST);
    }

    /**
     * Signs out of both Facebook and Google. It relies on mGoogleSignInClient, which
     * requestGoogleLogin sets.
     */
    protected void logout() {
        LoginManager.getInstance().logOut();
        mGoogleSignInClient.signOut();
    }

    /**
     * A null request does nothing and never calls back. Otherwise exactly one of onSucces or
     * onFailed is called once the call ends, whenever a listener is given.
     */
    public void doGoogleRegister(GoogleRegisterRequest data,
                                 final TranslationViewModel.OnRequestComplete onRequestComplete,
                                 final Context context) {
        if (data != null) {
            client.googleRegister(data).enqueue(new Callback<RestResponse<QuotyToken>>() {
                @Override
                public void onResponse(Call<RestResponse<QuotyToken>> call,
                                       Response<RestResponse<QuotyToken>> response) {
                    // isSuccessful covers the HTTP status only. The body's own success flag is
                    // checked separately, so a 200 reply with a failure flag still ends in
                    // onFailed.
                    if (response.isSuccessful()) {
                        RestResponse<QuotyToken> restResponse = response.body();
                        if (restResponse != null && restResponse.isSuccess()) {
                            QuotyToken params = restResponse.getData();
                            // The token is saved before the listener runs, so the listener can
                            // read it back with PrefUtils.getUserToken, as AuthFragment's
                            // onLoginRequest does.
                            PrefUtils.setUserToken(context, params.getToken());

                            if (onRequestComplete != null) {
                                onRequestComplete.onSucces();
                            }
                        } else {
                            Log.e(TAG, "validate error: " + (restResponse != null ? restResponse.getError() : null));
                            if (onRequestComplete != null) {
                                onRequestComplete.onFailed(restResponse != null ? restResponse.getError() : null);
                            }
                        }
                    } else {
                        // For a non-2xx status, the raw response's text is used as the error
                        // message.
                        Log.e(TAG, "server error: " + response.raw().toString());
                        if (onRequestComplete != null) {
                            onRequestComplete.onFailed(response.raw().toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<RestResponse<QuotyToken>> call, Throwable t) {
                    // A cancelled call and a network failure differ only in what is logged. Both
                    // report a null error to the listener.
                    if (call.isCanceled()) {
                        Log.d(TAG, "request was cancelled");
                    } else {
                        Log.e(TAG, "request failed: " + t.toString());
                    }
                    if (onRequestComplete != null) {
                        onRequestComplete.onFailed(null);
                    }
                }
            });
        }
    }

    /**
     * Same flow as doGoogleRegister, except it calls client.facebookRegister and logs each
     * completed response.
     */
    public void doFacebookRegister(FacebookRegisterRequest data,
                                   final TranslationViewModel.OnRequestComplete onRequestComplete,
                                   final Context context) {
        if (data != null) {
            client.facebookRegister(data).enqueue(new Callback<RestResponse<QuotyToken>>() {
                @Override
                public void onResponse(Call<RestResponse<QuotyToken>> call,
                                       Response<RestResponse<QuotyToken>> response) {
                    Log.d(TAG, "request completed");
                    if (response.isSuccessful()) {
                        RestResponse<QuotyToken> restResponse = response.body();
                        if (restResponse != null && restResponse.isSuccess()) {
                            QuotyToken params = restResponse.getData();
                            PrefUtils.setUserToken(context, params.getToken());

                            if (onRequestComplete != null) {
                                onRequestComplete.onSucces();
                            }
                        } else {
                            Log.e(TAG, "validate error: " + (restResponse != null ? restResponse.getError() : null));
                            if (onRequestComplete != null) {
                                onRequestComplete.onFailed(restResponse != null ? restResponse.getError() : null);
                            }
                        }
                    } else {
                        Log.e(TAG, "server error: " + response.raw().toString());
                        if (onRequestComplete != null) {
                            onRequestComplete.onFailed(response.raw().toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<RestResponse<QuotyToken>> call, Throwable t) {
                    if (call.isCanceled()) {
                        Log.d(TAG, "request was cancelled");
                    } else {
                        Log.e(TAG, "request failed: " + t.toString());
                    }
                    if (onRequestComplete != null) {
                        onRequestComplete.onFailed(null);
                    }
                }
            });
        }
    }
}
