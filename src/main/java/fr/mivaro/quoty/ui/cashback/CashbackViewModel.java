/*
 * Shared base for cashback screens that wraps four server calls (offers, savings, receipt upload
 * and cashbackValidateEan) and turns each asynchronous response into a callback. Every wrapper
 * routes results the same way. A successful HTTP status whose body has its success flag set
 * delivers the data to onSucces. A body reporting failure passes its error text to onFailed, and a
 * bad status or missing body passes the raw response description. A transport failure or
 * cancellation passes null. The class also chooses confirmation texts from mCashBack's cashback
 * type, which callers must set first.
 */
package fr.mivaro.quoty.ui.cashback;

import android.util.Log;

import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.data.model.cashback.Savings;
import fr.mivaro.quoty.data.remoting.request.InstanceRequest;
import fr.mivaro.quoty.data.remoting.request.cashback.CashBackRequest;
import fr.mivaro.quoty.data.remoting.request.cashback.ReceiptRequest;
import fr.mivaro.quoty.data.remoting.response.BaseResponse;
import fr.mivaro.quoty.data.remoting.response.RestResponse;
import fr.mivaro.quoty.ui.base.TranslationViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CashbackViewModel extends TranslationViewModel {

    private static final String TAG = "CashbackViewModel";

    /**
     * CashbackHomeViewModel uses this for both the featured and the filtered lists. The callback
     * may be null, in which case the outcome is only logged.
     */
    public void getCashback(CashBackRequest request, OnRequestComplete2<CashBack[]> onRequestComplete) {

        client.cashbackGet(request).enqueue(new Callback<RestResponse<CashBack[]>>() {
            @Override
            public void onResponse(Call<RestResponse<CashBack[]>> call,
                                   Response<RestResponse<CashBack[]>> response) {

                RestResponse<CashBack[]> body = response.body();

                if (response.isSuccessful() && body != null) {

                    // An HTTP success can still carry a server-side failure; only the body's
                    // success flag decides which callback runs.
                    if (body.isSuccess()) {

                        if (onRequestComplete != null) {
                            onRequestComplete.onSucces(body.getData());
                        }
                    }
                    else {
                        Log.e(TAG, body.getError());

                        if (onRequestComplete != null) {
                            onRequestComplete.onFailed(response.body().getError());
                        }
                    }
                }
                else {
                    Log.e(TAG, "request failed or returned null");

                    if (onRequestComplete != null) {
                        // Passes the raw response's string form, since there is no usable body to
                        // report from.
                        onRequestComplete.onFailed(response.raw().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<RestResponse<CashBack[]>> call, Throwable t) {
                // Cancellation is reported to the callback with a null message, exactly like a
                // network failure, so the message alone does not tell them apart.
                if (call.isCanceled()) {
                    Log.d(TAG, "request was cancelled");
                }
                else {
                    Log.e(TAG, "request failed: " + t.toString());
                }

                if (onRequestComplete != null) {
                    onRequestComplete.onFailed(null);
                }
            }
        });
    }

    /**
     * Same handling as getCashback, but it delivers a single Savings object and the request
     * carries only the instance data.
     */
    public void getCashbackSavings(InstanceRequest request, OnRequestComplete2<Savings> onRequestComplete) {

        client.cashbackSavings(request).enqueue(new Callback<RestResponse<Savings>>() {
            @Override
            public void onResponse(Call<RestResponse<Savings>> call, Response<RestResponse<Savings>> response) {

                RestResponse<Savings> body = response.body();

                if (response.isSuccessful() && body != null) {

                    if (body.isSuccess()) {

                        if (onRequestComplete != null) {
                            onRequestComplete.onSucces(body.getData());
                        }
                    }
                    else {
                        Log.e(TAG, body.getError());

                        if (onRequestComplete != null) {
                            onRequestComplete.onFailed(response.body().getError());
                        }
                    }
                }
                else {
                    Log.e(TAG, "request failed or returned null");

                    if (onRequestComplete != null) {
                        onRequestComplete.onFailed(response.raw().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<RestResponse<Savings>> call, Throwable t) {
                if (call.isCanceled()) {
                    Log.d(TAG, "request was cancelled");
                }
                else {
                    Log.e(TAG, "request failed: " + t.toString());
                }

                if (onRequestComplete != null) {
                    onRequestComplete.onFailed(null);
                }
            }
        });
    }

    /**
     * Unlike the other wrappers, this one invokes the callback without a null check, so a non-null
     * listener is required; its success callback carries no data.
     */
    public void send(ReceiptRequest request, OnRequestComplete onRequestComplete) {

        client.cashbackInsertReceipt(request).enqueue(new Callback<RestResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<RestResponse<BaseResponse>> call,
                                   Response<RestResponse<BaseResponse>> response) {

                // Status and body are checked separately here, so a bad status and a missing body
                // log different messages, though both pass the raw response string.
                if (response.isSuccessful()) {

                    RestResponse<BaseResponse> body = response.body();

                    if (body != null) {

                        if (body.isSuccess()) {

                            onRequestComplete.onSucces();
                        }
                        else {
                            Log.e(TAG, "validate error: " + response.body().getError());
                            onRequestComplete.onFailed(body.getError());
                        }
                    }
                    else {
                        Log.e(TAG, "request returned null");
                        onRequestComplete.onFailed(response.raw().toString());
                    }
                }
                else {
                    Log.e(TAG, "server error: " + response.raw().toString());
                    onRequestComplete.onFailed(response.raw().toString());
                }
            }

            @Override
            public void onFailure(Call<RestResponse<BaseResponse>> call, Throwable t) {

                if (call.isCanceled()) {
                    Log.d(TAG, "request was cancelled");
                }
                else {
                    Log.e(TAG, "request failed: " + t.toString());
                }

                onRequestComplete.onFailed(null);
            }
        });
    }

    /**
     * Same contract as getCashback, sent to the cashbackValidateEan endpoint; on success the
     * callback receives the offers array from the body.
     */
    public void validateEan(CashBackRequest request, OnRequestComplete2<CashBack[]> onRequestComplete) {

        client.cashbackValidateEan(request).enqueue(new Callback<RestResponse<CashBack[]>>() {
            @Override
            public void onResponse(Call<RestResponse<CashBack[]>> call,
                                   Response<RestResponse<CashBack[]>> response) {

                RestResponse<CashBack[]> body = response.body();

                if (response.isSuccessful() && body != null) {

                    if (body.isSuccess()) {

                        if (onRequestComplete != null) {
                            onRequestComplete.onSucces(body.getData());
                        }
                    }
                    else {
                        Log.e(TAG, body.getError());

                        if (onRequestComplete != null) {
                            onRequestComplete.onFailed(response.body().getError());
                        }
                    }
                }
                else {
                    Log.e(TAG, "request failed or returned null");

                    if (onRequestComplete != null) {
                        onRequestComplete.onFailed(response.raw().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<RestResponse<CashBack[]>> call, Throwable t) {
                if (call.isCanceled()) {
                    Log.d(TAG, "request was cancelled");
                }
                else {
                    Log.e(TAG, "request failed: " + t.toString());
                }

                if (onRequestComplete != null) {
                    onRequestComplete.onFailed(null);
                }
            }
        });
    }

    /**
     * The offer the confirmation texts describe. It must be set before either confirmation getter
     * runs, and its cashback type must be non-null because equals is called on it.
     */
    public CashBack mCashBack;

    /**
     * Reads the repository directly rather than through the inherited getTranslation; the title is
     * the same for every cashback type.
     */
    public String getConfirmationTitle() {
        return TranslationsRepository.getTranslation("cashback.scanner.receipt_received.title");
    }

    public String getConfirmationSubtitle() {

        // Types are matched exactly and case-sensitively. "sample", "prime" and "barcode" each
        // have their own key, and any other type gets the generic upload message.
        if (mCashBack.getCashbackType().equals("sample")) {
            return getTranslation("cashback.confirmation.sample.subtitle");
        }
        else if (mCashBack.getCashbackType().equals("prime")){
            return getTranslation("cashback.confirmation.prime.subtitle");
        }
        else if (mCashBack.getCashbackType().equals("barcode")){
            return getTranslation("cashback.barcode.success");
        }
        else {
            return getTranslation("cashback.upload.success");
        }
    }

    public String getConfirmationText() {

        // Mirrors the subtitle's branches; an unmatched type falls back to the receipt-received
        // text.
        if (mCashBack.getCashbackType().equals("sample")) {
            return getTranslation("cashback.confirmation.sample.text");
        }
        else if (mCashBack.getCashbackType().equals("prime")){
            return getTranslation("cashback.confirmation.prime.text");
        }
        else if (mCashBack.getCashbackType().equals("barcode")){
            return getTranslation("cashback.barcode.text");
        }
        else {
            return getTranslation("cashback.scanner.receipt_received.text");
        }
    }
}
