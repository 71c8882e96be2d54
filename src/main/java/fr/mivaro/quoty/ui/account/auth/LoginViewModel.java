/*
 * Sends account requests (password login, registration, Facebook and Google token login, password
 * recovery, password change and activation) through the inherited client, and turns each
 * asynchronous Retrofit reply into a call on the given OnRequestComplete. The four token-returning
 * calls store the received token with PrefUtils.setUserToken before they report success. The three
 * BaseResponse calls only report the outcome. The listener may be null, in which case the outcome
 * is only logged. onFailed receives the server's error text for a rejected request, the raw HTTP
 * response text for a non-2xx status, and null for a transport failure or a cancellation.
 */
package fr.mivaro.quoty.ui.account.auth;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.data.remoting.request.account.ActivateRequest;
import fr.mivaro.quoty.data.remoting.request.account.FacebookLoginRequest;
import fr.mivaro.quoty.data.remoting.request.account.GoogleLoginRequest;
import fr.mivaro.quoty.data.remoting.request.account.LoginRequest;
import fr.mivaro.quoty.data.remoting.request.account.RecoverPwdRequest;
import fr.mivaro.quoty.data.remoting.request.account.RegisterRequest;
import fr.mivaro.quoty.data.remoting.request.account.ResetRequest;
import fr.mivaro.quoty.data.remoting.response.BaseResponse;
import fr.mivaro.quoty.data.remoting.response.RestResponse;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginViewModel extends TranslationViewModel {
    /**
     * Being static and not final, this is one value shared by all instances, and any code with
     * access to it can reassign it.
     */
    protected static String TAG = LoginViewModel.class.getSimpleName();
    /**
     * Fixed to "android" by the constructor and sent only in the Facebook and Google login
     * requests built here. The other calls take ready-built requests, so this value is not added
     * to them.
     */
    private final String client_type;

    public LoginViewModel() {
        super();
        client_type = "android";
    }

    /**
     * When loginRequest is null nothing is sent and onRequestComplete is never called, so a caller
     * waiting on it gets no answer. Otherwise the call is queued and the method returns at once.
     * context is used later, inside the callback, to store the token, so it must stay usable until
     * the reply arrives.
     */
    public void doLogin(LoginRequest loginRequest, final OnRequestComplete onRequestComplete, Context context) {
        if (loginRequest != null) {
            // start a validate request
            Call<RestResponse<QuotyToken>> call = client.userLogin(loginRequest);
            call.enqueue(new Callback<RestResponse<QuotyToken>>() {
                @Override
                public void onResponse(Call<RestResponse<QuotyToken>> call, Response<RestResponse<QuotyToken>> response) {
                    // Reached for every HTTP reply, whatever its status; only transport errors and
                    // cancellations go to onFailure.
                    Log.d(TAG, "request completed");
                    // isSuccessful is true only for HTTP 2xx statuses. A 2xx reply can still carry
                    // a body that reports failure, which is why the inner isSuccess check follows.
                    if (response.isSuccessful()) {
                        // got a success response
                        RestResponse<QuotyToken> restResponse = response.body();
                        // A null body (for example an empty 2xx reply) falls into the else branch.
                        // There is then no error text to read, so the listener gets
                        // onFailed(null).
                        if (restResponse != null && restResponse.isSuccess()) {
                            // log'in was a success
                            QuotyToken data = restResponse.getData();
                            // The token is written before onSucces runs, so whatever the listener
                            // does next already finds the user token in preferences.
                            PrefUtils.setUserToken(context, data.getToken());
                            if (onRequestComplete != null) {
                                onRequestComplete.onSucces();
                            }
                        } else {
                            // got an error response
                            String error = restResponse != null ? restResponse.getError() : null;
                            Log.e(TAG, "validate error: " + error);
                            if (onRequestComplete != null) {
                                onRequestComplete.onFailed(error);
                            }
                        }
                    } else {
                        // got an error response
                        Log.e(TAG, "server error: " + response.raw().toString());
                        // For a non-2xx status the listener gets response.raw().toString(), the
                        // OkHttp response summary with protocol, code, message and URL, not a
                        // message from the body.
                        if (onRequestComplete != null) {
                            onRequestComplete.onFailed(response.raw().toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<RestResponse<QuotyToken>> call, Throwable t) {
                    // Cancellations and network errors are logged at different levels but reach
                    // the listener the same way, as onFailed(null), so the listener cannot tell
                    // them apart by the argument.
                    if (call.isCanceled()) {
                        // call was cancelled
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
     * Follows the same flow as doLogin against the registration endpoint, including silence on a
     * null request. The one addition is a confirmation dialog after success.
     */
    public void doRegister(RegisterRequest registerRequest, final OnRequestComplete onRequestComplete, Context context) {
        if (registerRequest != null) {
            // start a validate request
            Call<RestResponse<QuotyToken>> call = client.userRegister(registerRequest);
            call.enqueue(new Callback<RestResponse<QuotyToken>>() {
                @Override
                public void onResponse(Call<RestResponse<QuotyToken>> call, Response<RestResponse<QuotyToken>> response) {
                    Log.d(TAG, "request completed");
                    if (response.isSuccessful()) {
                        // got a success response
                        RestResponse<QuotyToken> restResponse = response.body();
                        // Success again means a 2xx status and a body whose own flag is true; only
                        // then is a token read and stored.
                        if (restResponse != null && restResponse.isSuccess()) {
                            // registration was a success
                            QuotyToken data = restResponse.getData();
                            PrefUtils.setUserToken(context, data.getToken());
                            if (onRequestComplete != null) {
                                onRequestComplete.onSucces();
                            }
                            // The dialog is shown after onSucces and is built from context, so
                            // context must still be able to host a dialog when the reply comes.
                            // The message is the translation for "account.register.ok".
                            userAlert(TranslationsRepository.getTranslation("account.register.ok"), context);
                        } else {
                            // got an error response
                            String error = restResponse != null ? restResponse.getError() : null;
                            Log.e(TAG, "validate error: " + error);
                            if (onRequestComplete != null) {
                                onRequestComplete.onFailed(error);
                            }
                        }
                    } else {
                        // got an error response
                        Log.e(TAG, "server error: " + response.raw().toString());
                        if (onRequestComplete != null) {
                            onRequestComplete.onFailed(response.raw().toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<RestResponse<QuotyToken>> call, Throwable t) {
                    // As in doLogin, a cancelled registration is still reported as a failure with
                    // no message.
                    if (call.isCanceled()) {
                        // call was cancelled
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
     * Unlike doLogin there is no null check: the token is wrapped with the instance id and
     * client_type and sent as given. The instance id is read from context when the call is made,
     * and the token is written through the same context when the reply comes.
     */
    public void doFacebookLogin(String token, final OnRequestComplete onRequestComplete, Context context) {
        // start a validate request
        FacebookLoginRequest request = new FacebookLoginRequest(PrefUtils.getInstanceId(context), token, client_type);
        Call<RestResponse<QuotyToken>> call = client.facebookLogin(request);
        call.enqueue(new Callback<RestResponse<QuotyToken>>() {
            @Override
            public void onResponse(Call<RestResponse<QuotyToken>> call, Response<RestResponse<QuotyToken>> response) {
                Log.d(TAG, "request completed");
                // The order of checks matches doLogin: HTTP status first, then the body's success
                // flag.
                if (response.isSuccessful()) {
                    // got a success response
                    RestResponse<QuotyToken> restResponse = response.body();
                    if (restResponse != null && restResponse.isSuccess()) {
                        // log'in was a success
                        QuotyToken data = restResponse.getData();
                        PrefUtils.setUserToken(context, data.getToken());
                        if (onRequestComplete!=null){
                            onRequestComplete.onSucces();
                        }
                    } else {
                        // got an error response
                        String error = restResponse != null ? restResponse.getError() : null;
                        Log.e(TAG, "validate error: " + error);
                        if (onRequestComplete!=null){
                            onRequestComplete.onFailed(error);
                        }
                    }
                } else {
                    // got an error response
                    Log.e(TAG, "server error: " + response.raw().toString());
                    if (onRequestComplete!=null){
                        onRequestComplete.onFailed(response.raw().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<RestResponse<QuotyToken>> call, Throwable t) {
                // A cancelled Facebook login ends in onFailed(null), the same as a network error.
                if (call.isCanceled()) {
                    // call was cancelled
                    Log.d(TAG, "request was cancelled");
                } else {
                    Log.e(TAG, "request failed: " + t.toString());
                }
                if (onRequestComplete!=null){
                    onRequestComplete.onFailed(null);
                }
            }
        });
    }

    /**
     * Mirrors doFacebookLogin against the Google endpoint, with an extra info log on entry. token
     * is passed to the request unchanged.
     */
    public void doGoogleLogin(String token, final OnRequestComplete onRequestComplete, Context context) {
        Log.i(TAG,"doGoogleLogin");
        // start a validate request
        GoogleLoginRequest request = new GoogleLoginRequest(PrefUtils.getInstanceId(context), token, client_type);
        Call<RestResponse<QuotyToken>> call = client.googleLogin(request);
        call.enqueue(new Callback<RestResponse<QuotyToken>>() {
            @Override
            public void onResponse(Call<RestResponse<QuotyToken>> call, Response<RestResponse<QuotyToken>> response) {
                Log.d(TAG, "request completed");
                if (response.isSuccessful()) {
                    // got a success response
                    RestResponse<QuotyToken> restResponse = response.body();
                    // Only a successful body leads to a stored token. Every other outcome leaves
                    // any previously stored token in place.
                    if (restResponse != null && restResponse.isSuccess()) {
                        // log'in was a success
                        QuotyToken data = restResponse.getData();
                        PrefUtils.setUserToken(context, data.getToken());
                        if (onRequestComplete!=null){
                            onRequestComplete.onSucces();
                        }
                    } else {
                        // got an error response
                        String error = restResponse != null ? restResponse.getError() : null;
                        Log.e(TAG, "validate error: " + error);
                        if (onRequestComplete!=null){
                            onRequestComplete.onFailed(error);
                        }
                    }
                } else {
                    // got an error response
                    Log.e(TAG, "server error: " + response.raw().toString());
                    if (onRequestComplete!=null){
                        onRequestComplete.onFailed(response.raw().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<RestResponse<QuotyToken>> call, Throwable t) {
                if (call.isCanceled()) {
                    // call was cancelled
                    Log.d(TAG, "request was cancelled");
                } else {
                    Log.e(TAG, "request failed: " + t.toString());
                }
                if (onRequestComplete!=null){
                    onRequestComplete.onFailed(null);
                }
            }
        });
    }

    /**
     * Uses the same three-way reporting as the login calls, but on a BaseResponse that carries no
     * data. Success only notifies the listener and nothing is stored, which is why no context
     * parameter is needed. A null request is ignored without any callback.
     */
    public void doRecovery(RecoverPwdRequest recoverPwdRequest, final OnRequestComplete onRequestComplete) {
        if (recoverPwdRequest != null) {
            // start a validate request
            Call<BaseResponse> call = client.userRecover(recoverPwdRequest);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Log.d(TAG, "request completed");
                    if (response.isSuccessful()) {
                        // got a success response
                        BaseResponse restResponse = response.body();
                        // isSuccess and getError are read here exactly as on the RestResponse
                        // bodies above.
                        if (restResponse != null && restResponse.isSuccess()) {
                            if (onRequestComplete!=null){
                                onRequestComplete.onSucces();
                            }
                        } else {
                            // got an error response
                            String error = restResponse != null ? restResponse.getError() : null;
                            Log.e(TAG, "validate error: " + error);
                            if (onRequestComplete!=null){
                                onRequestComplete.onFailed(error);
                            }
                        }
                    } else {
                        // got an error response
                        Log.e(TAG, "server error: " + response.raw().toString());
                        if (onRequestComplete!=null){
                            onRequestComplete.onFailed(response.raw().toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    if (call.isCanceled()) {
                        // call was cancelled
                        Log.d(TAG, "request was cancelled");
                    } else {
                        Log.e(TAG, "request failed: " + t.toString());
                    }
                    if (onRequestComplete!=null){
                        onRequestComplete.onFailed(null);
                    }
                }
            });
        }
    }

    /**
     * Sends the ResetRequest to the change-password endpoint and behaves like doRecovery,
     * including silence on a null request and onFailed(null) on cancellation.
     */
    public void doChangePwd(ResetRequest resetRequest, final OnRequestComplete onRequestComplete) {
        if (resetRequest != null) {
            // start a validate request
            Call<BaseResponse> call = client.userChangePwd(resetRequest);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Log.d(TAG, "request completed");
                    if (response.isSuccessful()) {
                        // got a success response
                        BaseResponse restResponse = response.body();
                        // The stored user token is not touched on success; only the listener is
                        // told.
                        if (restResponse != null && restResponse.isSuccess()) {
                            if (onRequestComplete!=null){
                                onRequestComplete.onSucces();
                            }
                        } else {
                            // got an error response
                            String error = restResponse != null ? restResponse.getError() : null;
                            Log.e(TAG, "validate error: " + error);
                            if (onRequestComplete!=null){
                                onRequestComplete.onFailed(error);
                            }
                        }
                    } else {
                        // got an error response
                        Log.e(TAG, "server error: " + response.raw().toString());
                        if (onRequestComplete!=null){
                            onRequestComplete.onFailed(response.raw().toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    if (call.isCanceled()) {
                        // call was cancelled
                        Log.d(TAG, "request was cancelled");
                    } else {
                        Log.e(TAG, "request failed: " + t.toString());
                    }
                    if (onRequestComplete!=null){
                        onRequestComplete.onFailed(null);
                    }
                }
            });
        }
    }

    /**
     * Follows the doRecovery pattern: the reply only decides between onSucces and onFailed, and
     * stored preferences are left unchanged.
     */
    public void doActivation(ActivateRequest activateRequest, final OnRequestComplete onRequestComplete) {
        if (activateRequest != null) {
            // start a validate request
            Call<BaseResponse> call = client.userActivate(activateRequest);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Log.d(TAG, "request completed");
                    if (response.isSuccessful()) {
                        // got a success response
                        BaseResponse restResponse = response.body();
                        // The listener is notified only when both the HTTP status and the body's
                        // flag report success.
                        if (restResponse != null && restResponse.isSuccess()) {
                            if (onRequestComplete!=null){
                                onRequestComplete.onSucces();
                            }
                        } else {
                            // got an error response
                            String error = restResponse != null ? restResponse.getError() : null;
                            Log.e(TAG, "validate error: " + error);
                            if (onRequestComplete!=null){
                                onRequestComplete.onFailed(error);
                            }
                        }
                    } else {
                        // got an error response
                        Log.e(TAG, "server error: " + response.raw().toString());
                        if (onRequestComplete!=null){
                            onRequestComplete.onFailed(response.raw().toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    if (call.isCanceled()) {
                        // call was cancelled
                        Log.d(TAG, "request was cancelled");
                    } else {
                        Log.e(TAG, "request failed: " + t.toString());
                    }
                    if (onRequestComplete!=null){
                        onRequestComplete.onFailed(null);
                    }
                }
            });
        }
    }

    /**
     * Shows a one-button dialog with an empty title. The OK button has a null listener, so tapping
     * it only dismisses the dialog. context must be one that can show a dialog, such as an
     * Activity.
     */
    public void userAlert(String msg, Context context) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("")
                .setMessage(msg)
                .setPositiveButton(R.string.ok, null).show();
    }
}
