/*
 * Supplies the translated labels for the account screens and runs the account server requests,
 * reporting each outcome to an OnRequestComplete listener. Each request method builds a Retrofit
 * call from the inherited client and enqueues it, so it returns at once and the listener fires
 * later. Every callback follows the same ladder: an HTTP failure passes a text form of the raw
 * response, a body that is missing or not marked successful passes its error text or null, and a
 * transport failure or cancellation passes null. mUser is the profile that fragments sharing this
 * view model read directly. getProfile fills it, and saveProfile and sendEmail clear it on success
 * so that the next screen finding it null loads it again.
 */
package fr.mivaro.quoty.ui.account;

import android.util.Log;

import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.data.model.account.User;
import fr.mivaro.quoty.data.model.account.UserActivateResend;
import fr.mivaro.quoty.data.remoting.request.account.FacebookLinkRequest;
import fr.mivaro.quoty.data.remoting.request.account.GoogleLinkRequest;
import fr.mivaro.quoty.data.remoting.request.account.UnlinkRequest;
import fr.mivaro.quoty.data.remoting.response.BaseResponse;
import fr.mivaro.quoty.data.remoting.response.RestResponse;
import fr.mivaro.quoty.ui.base.TranslationViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountViewModel extends TranslationViewModel {
    /**
     * Log tag shared by every callback below, so all request logs for this view model can be
     * filtered together.
     */
    private static final String TAG = "AccountViewModel";

    /**
     * Cached profile read directly by the fragments. A null value means it has not been loaded yet
     * or was cleared after a save or resend, and those fragments then call getProfile before
     * reading it.
     */
    public User mUser;

    /**
     * Each label getter looks up one fixed key in TranslationsRepository on every call, so the
     * result follows whatever translations the repository holds at that moment.
     */
    public String getNameHint() {
        return TranslationsRepository.getTranslation("account.profile.name");
    }

    public String getSurnameHint() {
        return TranslationsRepository.getTranslation("account.profile.surname");
    }

    public String getBirthday() {
        return TranslationsRepository.getTranslation("account.profile.birthday");
    }

    public String getAddress1() {
        return TranslationsRepository.getTranslation("account.profile.address1");
    }

    public String getAddress2() {
        return TranslationsRepository.getTranslation("account.profile.address2");
    }

    public String getPhone() {
        return TranslationsRepository.getTranslation("account.profile.phone");
    }

    public String getZipCode() {
        return TranslationsRepository.getTranslation("account.profile.zip_code");
    }

    public String getLocalitate() {
        return TranslationsRepository.getTranslation("account.profile.locality");
    }

    /**
     * Overrides the base view model's agreement label so the account screen uses the
     * account-profile key.
     */
    @Override
    public String getOwn() {
        return TranslationsRepository.getTranslation("account.profile.quoty_agreement");
    }

    /**
     * Overrides the partner agreement label in the same way as getOwn, with the account-profile
     * key.
     */
    @Override
    public String getPartners() {
        return TranslationsRepository.getTranslation("account.profile.partner_agreement");
    }

    /**
     * Returns only the button label; the resend request itself is sent by sendEmail.
     */
    public String resendEmail() {
        return TranslationsRepository.getTranslation("account.profile.resend_activation_link.button");
    }

    public String saveAccount() {
        return TranslationsRepository.getTranslation("account.profile.button.save_account");
    }

    /**
     * No-argument overload that returns the button caption; deleteAccount(QuotyToken, ...) further
     * down sends the actual request.
     */
    public String deleteAccount() {
        return TranslationsRepository.getTranslation("account.profile.button.delete_account");
    }

    public String inviteFriendEmail() {
        return TranslationsRepository.getTranslation("account.invite_friend.btn_email");
    }

    public String inviteFriendShareText() {
        return TranslationsRepository.getTranslation("account.invite_friend.share_external.text");
    }

    public String inviteFriendShareExternal() {
        return TranslationsRepository.getTranslation("account.invite_friend.btn_share_external");
    }

    public String getSexM() {
        return TranslationsRepository.getTranslation("account.profile.sex_m");
    }

    public String getSexF() {
        return TranslationsRepository.getTranslation("account.profile.sex_f");
    }

    /**
     * Falls back to the "no login" text when no profile is loaded or it has no Facebook name.
     * Otherwise the "logged as" text, a space and the name are joined, so a name N yields
     * "<logged-as text> N".
     */
    public String getFbStatus() {
        if (mUser == null || mUser.getFacebookName() == null)
            return TranslationsRepository.getTranslation("account.social.no_fb_login");
        return TranslationsRepository.getTranslation("account.social.fb_logged_as") + " " + mUser.getFacebookName();
    }

    /**
     * Same rule as getFbStatus but for the Google name and keys. The result only changes after
     * mUser is replaced by a new getProfile.
     */
    public String getGoogleStatus() {
        if (mUser == null || mUser.getGoogleName() == null)
            return TranslationsRepository.getTranslation("account.social.no_google_login");
        return TranslationsRepository.getTranslation("account.social.google_logged_as") + " " + mUser.getGoogleName();
    }

    public String getOldPwdLabel() {
        return TranslationsRepository.getTranslation("account.profile.old_password");
    }

    public String getNewPwdLabel() {
        return TranslationsRepository.getTranslation("account.profile.new_password");
    }

    public String getConfirmNewPwdLabel() {
        return TranslationsRepository.getTranslation("account.profile.confirm_new_password");
    }

    /**
     * Loads the profile for the token into mUser, then calls onSucces. The listener can be null,
     * and every callback checks for that before using it.
     */
    public void getProfile(QuotyToken token, OnRequestComplete onRequestComplete) {
        Call<RestResponse<User>> call = client.userDetails(token);
        call.enqueue(new Callback<RestResponse<User>>() {
            @Override
            public void onResponse(Call<RestResponse<User>> call, Response<RestResponse<User>> response) {
                Log.d(TAG, "request completed");
                // isSuccessful covers only the HTTP status. The body can still be null or report a
                // failure, so both are checked next.
                if (response.isSuccessful()) {
                    RestResponse<User> res = response.body();
                    if (res != null && res.isSuccess()) {
                        // mUser is stored before onSucces runs, so the listener can read the fresh
                        // profile straight away.
                        mUser = res.getData();
                        if (onRequestComplete != null)
                            onRequestComplete.onSucces();
                    } else {
                        // When the body is missing, both the log and onFailed receive null instead
                        // of an error message.
                        Log.e(TAG, "error: " + (res != null ? res.getError() : null));
                        if (onRequestComplete != null)
                            onRequestComplete.onFailed(res != null ? res.getError() : null);
                    }
                } else {
                    // The raw OkHttp response's text form (status and URL) is both logged and
                    // handed to the listener as the error string.
                    Log.e(TAG, "server error: " + response.raw().toString());
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.raw().toString());
                }
            }

            @Override
            public void onFailure(Call<RestResponse<User>> call, Throwable t) {
                // Cancellation only lowers the log level. The listener gets onFailed(null) either
                // way, so it cannot tell a cancel from a network error.
                if (call.isCanceled())
                    Log.d(TAG, "request was cancelled");
                else
                    Log.e(TAG, "request failed: " + t.toString());
                if (onRequestComplete != null)
                    onRequestComplete.onFailed(null);
            }
        });
    }

    /**
     * Sends the given User as the update, which may hold only some fields, as the bank screen's
     * User built from a token does. On success mUser is dropped rather than updated, because the
     * cached copy no longer matches the server.
     */
    public void saveProfile(User user, OnRequestComplete onRequestComplete) {
        Call<BaseResponse> call = client.userUpdate(user);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Log.d(TAG, "request completed");
                if (response.isSuccessful()) {
                    BaseResponse res = response.body();
                    if (res != null && res.isSuccess()) {
                        // Clearing the cache makes any screen that checks mUser == null, such as
                        // the cashback screens, fetch the profile again.
                        mUser = null;
                        if (onRequestComplete != null)
                            onRequestComplete.onSucces();
                    } else {
                        Log.e(TAG, "error: " + (res != null ? res.getError() : null));
                        if (onRequestComplete != null)
                            onRequestComplete.onFailed(res != null ? res.getError() : null);
                    }
                } else {
                    Log.e(TAG, "server error: " + response.raw().toString());
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.raw().toString());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (call.isCanceled())
                    Log.d(TAG, "request was cancelled");
                else
                    Log.e(TAG, "request failed: " + t.toString());
                if (onRequestComplete != null)
                    onRequestComplete.onFailed(null);
            }
        });
    }

    /**
     * Asks the server to resend the activation email. A success also clears mUser, so the next
     * screen reloads the profile instead of showing cached data.
     */
    public void sendEmail(UserActivateResend user, OnRequestComplete onRequestComplete) {
        Call<BaseResponse> call = client.userActivateResend(user);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Log.d(TAG, "request completed");
                if (response.isSuccessful()) {
                    BaseResponse res = response.body();
                    if (res != null && res.isSuccess()) {
                        mUser = null;
                        if (onRequestComplete != null)
                            onRequestComplete.onSucces();
                    } else {
                        Log.e(TAG, "error: " + (res != null ? res.getError() : null));
                        if (onRequestComplete != null)
                            onRequestComplete.onFailed(res != null ? res.getError() : null);
                    }
                } else {
                    Log.e(TAG, "server error: " + response.raw().toString());
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.raw().toString());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (call.isCanceled())
                    Log.d(TAG, "request was cancelled");
                else
                    Log.e(TAG, "request failed: " + t.toString());
                if (onRequestComplete != null)
                    onRequestComplete.onFailed(null);
            }
        });
    }

    /**
     * Unlinks a social account but leaves mUser as it is. getFbStatus and getGoogleStatus keep
     * showing the old name until the profile is loaded again.
     */
    public void unlink(UnlinkRequest unlinkRequest, OnRequestComplete onRequestComplete) {
        Call<BaseResponse> call = client.userUnlink(unlinkRequest);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Log.d(TAG, "request completed");
                if (response.isSuccessful()) {
                    BaseResponse res = response.body();
                    if (res != null && res.isSuccess()) {
                        if (onRequestComplete != null)
                            onRequestComplete.onSucces();
                    } else {
                        Log.e(TAG, "error: " + (res != null ? res.getError() : null));
                        if (onRequestComplete != null)
                            onRequestComplete.onFailed(res != null ? res.getError() : null);
                    }
                } else {
                    Log.e(TAG, "server error: " + response.raw().toString());
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.raw().toString());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (call.isCanceled())
                    Log.d(TAG, "request was cancelled");
                else
                    Log.e(TAG, "request failed: " + t.toString());
                if (onRequestComplete != null)
                    onRequestComplete.onFailed(null);
            }
        });
    }

    /**
     * Facebook overload of link. The reply is typed with a token, but only its success flag and
     * error reach the listener, and mUser is not touched.
     */
    public void link(FacebookLinkRequest facebookLinkRequest, OnRequestComplete onRequestComplete) {
        Call<RestResponse<QuotyToken>> call = client.facebookLink(facebookLinkRequest);
        call.enqueue(new Callback<RestResponse<QuotyToken>>() {
            @Override
            public void onResponse(Call<RestResponse<QuotyToken>> call, Response<RestResponse<QuotyToken>> response) {
                Log.d(TAG, "request completed");
                if (response.isSuccessful()) {
                    RestResponse<QuotyToken> res = response.body();
                    if (res != null && res.isSuccess()) {
                        if (onRequestComplete != null)
                            onRequestComplete.onSucces();
                    } else {
                        Log.e(TAG, "error: " + (res != null ? res.getError() : null));
                        if (onRequestComplete != null)
                            onRequestComplete.onFailed(res != null ? res.getError() : null);
                    }
                } else {
                    Log.e(TAG, "server error: " + response.raw().toString());
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.raw().toString());
                }
            }

            @Override
            public void onFailure(Call<RestResponse<QuotyToken>> call, Throwable t) {
                if (call.isCanceled())
                    Log.d(TAG, "request was cancelled");
                else
                    Log.e(TAG, "request failed: " + t.toString());
                if (onRequestComplete != null)
                    onRequestComplete.onFailed(null);
            }
        });
    }

    /**
     * Google overload, matching the Facebook one except for the request type and endpoint. Which
     * one runs is chosen at compile time by the argument type.
     */
    public void link(GoogleLinkRequest googleLinkRequest, OnRequestComplete onRequestComplete) {
        Call<RestResponse<QuotyToken>> call = client.googleLink(googleLinkRequest);
        call.enqueue(new Callback<RestResponse<QuotyToken>>() {
            @Override
            public void onResponse(Call<RestResponse<QuotyToken>> call, Response<RestResponse<QuotyToken>> response) {
                Log.d(TAG, "request completed");
                if (response.isSuccessful()) {
                    RestResponse<QuotyToken> res = response.body();
                    if (res != null && res.isSuccess()) {
                        if (onRequestComplete != null)
                            onRequestComplete.onSucces();
                    } else {
                        Log.e(TAG, "error: " + (res != null ? res.getError() : null));
                        if (onRequestComplete != null)
                            onRequestComplete.onFailed(res != null ? res.getError() : null);
                    }
                } else {
                    Log.e(TAG, "server error: " + response.raw().toString());
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.raw().toString());
                }
            }

            @Override
            public void onFailure(Call<RestResponse<QuotyToken>> call, Throwable t) {
                if (call.isCanceled())
                    Log.d(TAG, "request was cancelled");
                else
                    Log.e(TAG, "request failed: " + t.toString());
                if (onRequestComplete != null)
                    onRequestComplete.onFailed(null);
            }
        });
    }

    /**
     * Deletes the account for the token. On success it logs at info level and calls onSucces,
     * leaving mUser unchanged.
     */
    public void deleteAccount(QuotyToken token, OnRequestComplete onRequestComplete) {
        Call<BaseResponse> call = client.deleteAccount(token);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Log.d(TAG, "request completed");
                if (response.isSuccessful()) {
                    BaseResponse res = response.body();
                    if (res != null && res.isSuccess()) {
                        // The only request here that logs its success, at info level, on top of
                        // the usual debug "request completed".
                        Log.i(TAG, "account deleted");
                        if (onRequestComplete != null)
                            onRequestComplete.onSucces();
                    } else {
                        Log.e(TAG, "error: " + (res != null ? res.getError() : null));
                        if (onRequestComplete != null)
                            onRequestComplete.onFailed(res != null ? res.getError() : null);
                    }
                } else {
                    Log.e(TAG, "server error: " + response.raw().toString());
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.raw().toString());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (call.isCanceled())
                    Log.d(TAG, "request was cancelled");
                else
                    Log.e(TAG, "request failed: " + t.toString());
                if (onRequestComplete != null)
                    onRequestComplete.onFailed(null);
            }
        });
    }
}
