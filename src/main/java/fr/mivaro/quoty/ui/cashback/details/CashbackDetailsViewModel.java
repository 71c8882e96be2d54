/*
 * Holds the cashback that the details screens show and turns its fields into text, HTML spans,
 * step cards and button labels for them. The selected cashback is either fetched with getCashback,
 * which keeps the first result, or set directly with setmCashBack. Every getter after that reads
 * from it. The six step-card arrays are built once, when the object is constructed, and
 * getHowItWorks picks one of them by cashback type. getLists and addArticle2List send
 * shopping-list requests through the inherited client, store or ignore the result, and report back
 * through an optional listener.
 */
package fr.mivaro.quoty.ui.cashback.details;

import android.text.Spanned;
import android.util.Log;

import androidx.annotation.Nullable;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.data.model.shoppinglist.SList;
import fr.mivaro.quoty.data.remoting.request.cashback.CashBackRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.AddArticle2ListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetListsRequest;
import fr.mivaro.quoty.data.remoting.response.RestResponse;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.ui.cashback.CashbackViewModel;
import fr.mivaro.quoty.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashbackDetailsViewModel extends CashbackViewModel {
    private static final String TAG = "CashbackDetailsViewModel";

    /**
     * One step card: a translated title, a drawable resource id for its picture, and a translated
     * body text. As a non-static inner class, each instance keeps a reference to the enclosing
     * view model.
     */
    public class HowItWorks{
        public String title;
        public int ressId;
        public String text;

        HowItWorks(String title, int ressId, String text){
            this.title = title;
            this.ressId = ressId;
            this.text = text;
        }
    }

    /**
     * Stays null until getLists succeeds once. After that it is always a list, possibly empty, and
     * a later failed call leaves the previous value in place.
     */
    public ArrayList<SList> shoppingLists;

    /**
     * Default three-step card set, used for any cashback type that getHowItWorks does not list.
     * Titles and texts are looked up with getTranslation while the fields are initialised, so each
     * array holds the strings as they were at construction.
     */
    private final HowItWorks[] howItWorks = {
            new HowItWorks(getTranslation("cashback.howitworks.step1.title"), R.drawable.cb_step_1, getTranslation("cashback.howitworks.step1.text")),
            new HowItWorks(getTranslation("cashback.howitworks.step2.title"), R.drawable.cb_step_2, getTranslation("cashback.howitworks.step2.text")),
            new HowItWorks(getTranslation("cashback.howitworks.step3.title"), R.drawable.cb_step_3, getTranslation("cashback.howitworks.step3.text")),
    };

    private final HowItWorks[] howItWorksSample = {
            new HowItWorks(getTranslation("cashback.howitworks.sample.step1.title"), R.drawable.cb_step_1, getTranslation("cashback.howitworks.sample.step1.text")),
            new HowItWorks(getTranslation("cashback.howitworks.sample.step2.title"), R.drawable.cb_step_2, getTranslation("cashback.howitworks.sample.step2.text")),
            new HowItWorks(getTranslation("cashback.howitworks.sample.step3.title"), R.drawable.cb_step_3, getTranslation("cashback.howitworks.sample.step3.text")),
    };

    private final HowItWorks[] howItWorksPrime = {
            new HowItWorks(getTranslation("cashback.howitworks.prime.step1.title"), R.drawable.cb_step_1, getTranslation("cashback.howitworks.prime.step1.text")),
            new HowItWorks(getTranslation("cashback.howitworks.prime.step2.title"), R.drawable.cb_step_2, getTranslation("cashback.howitworks.prime.step2.text")),
            new HowItWorks(getTranslation("cashback.howitworks.prime.step3.title"), R.drawable.cb_step_3, getTranslation("cashback.howitworks.prime.step3.text"))
    };

    private final HowItWorks[] howItWorksBarcode = {
            new HowItWorks(getTranslation("cashback.howitworks.barcode.step1.title"), R.drawable.barcode_step1, getTranslation("cashback.howitworks.barcode.step1.text")),
            new HowItWorks(getTranslation("cashback.howitworks.barcode.step2.title"), R.drawable.barcode_step2, getTranslation("cashback.howitworks.barcode.step2.text")),
            new HowItWorks(getTranslation("cashback.howitworks.barcode.step3.title"), R.drawable.barcode_step3, getTranslation("cashback.howitworks.barcode.step3.text"))
    };

    private final HowItWorks[] howItWorksWean = {
            new HowItWorks(getTranslation("cashback.howitworks.wean.step1.title"), R.drawable.wean_step1, getTranslation("cashback.howitworks.wean.step1.text")),
            new HowItWorks(getTranslation("cashback.howitworks.wean.step2.title"), R.drawable.wean_step2, getTranslation("cashback.howitworks.wean.step2.text")),
            new HowItWorks(getTranslation("cashback.howitworks.wean.step3.title"), R.drawable.wean_step3, getTranslation("cashback.howitworks.wean.step3.text"))
    };

    /**
     * The only set with five cards; every other set has three, so a view showing these cards must
     * not assume a fixed count.
     */
    private final HowItWorks[] howItWorksFullRefund = {
            new HowItWorks(getTranslation("cashback.howitworks.fullrefund.step1.title"), R.drawable.fullrefund_step1, getTranslation("cashback.howitworks.fullrefund.step1.text")),
            new HowItWorks(getTranslation("cashback.howitworks.fullrefund.step2.title"), R.drawable.fullrefund_step2, getTranslation("cashback.howitworks.fullrefund.step2.text")),
            new HowItWorks(getTranslation("cashback.howitworks.fullrefund.step3.title"), R.drawable.fullrefund_step3, getTranslation("cashback.howitworks.fullrefund.step3.text")),
            new HowItWorks(getTranslation("cashback.howitworks.fullrefund.step4.title"), R.drawable.fullrefund_step4, getTranslation("cashback.howitworks.fullrefund.step4.text")),
            new HowItWorks(getTranslation("cashback.howitworks.fullrefund.step5.title"), R.drawable.fullrefund_step5, getTranslation("cashback.howitworks.fullrefund.step5.text")),
    };

    /**
     * Adapts the parent's typed callback to a plain success/failure listener and keeps the first
     * cashback of the result as the current one.
     */
    public void getCashback(CashBackRequest request, TranslationViewModel.OnRequestComplete listener) {
        super.getCashback(request, new TranslationViewModel.OnRequestComplete2<CashBack[]>() {
            @Override
            public void onSucces(CashBack[] data) {
                // An empty result still reports success but leaves mCashBack as it was, so callers
                // may go on reading an earlier cashback or a null one.
                if (data.length > 0) {
                    mCashBack = data[0];
                }
                listener.onSucces();
            }

            @Override
            public void onFailed(String error) {
                listener.onFailed(error);
            }
        });
    }

    /**
     * Sets the current cashback without any request; each getter below reads whatever was set or
     * fetched last.
     */
    public void setmCashBack(CashBack cb) {
        mCashBack = cb;
    }

    /**
     * This getter and the ones after it dereference mCashBack directly, so a cashback must already
     * be set or fetched before the screen calls them.
     */
    public String getTitle() {
        return mCashBack.getTitle();
    }

    public String getGameConfirm() {
        return mCashBack.getGameText();
    }

    /**
     * The stored descriptions are HTML strings; Utils.getHtml turns them into Spanned text that a
     * TextView can render.
     */
    public Spanned getShortDesc() {
        return Utils.getHtml(mCashBack.getShortDescription());
    }

    public Spanned getDescription() {
        return Utils.getHtml(mCashBack.getLongDescription());
    }

    /**
     * Unlike its neighbours, this text does not depend on the current cashback; it comes from a
     * fixed translation key.
     */
    public Spanned getMapDescription() {
        return Utils.getHtml(getTranslation("cashback.details.map_description"));
    }

    /**
     * Maps the cashback type to its card set. For example, "prime" returns howItWorksPrime,
     * "simple_without_eans" returns howItWorksWean, and any other value, such as "simple", falls
     * to the default three steps. A null type makes the string switch throw a
     * NullPointerException.
     */
    public HowItWorks[] getHowItWorks(){
        HowItWorks[] list;
        switch (mCashBack.getCashbackType()){
            case "full_refund":
                list = howItWorksFullRefund;
                break;
            case "sample":
                list = howItWorksSample;
                break;
            case "barcode":
                list = howItWorksBarcode;
                break;
            case "prime":
                list = howItWorksPrime;
                break;
            case "simple_without_eans":
                list = howItWorksWean;
                break;
            default:
                list = howItWorks;
                break;
        }

        return list;
    }

    /**
     * Only "sample" and "prime" get their own label; every other type, including "full_refund" and
     * "barcode", uses the generic request-cashback text.
     */
    public String getRequestButton() {
        if(mCashBack.getCashbackType().equals("sample")){
            return getTranslation("cashback.details.bt.request_sample");
        } else if(mCashBack.getCashbackType().equals("prime")){
            return getTranslation("cashback.details.bt.request_prime");
        }
        return getTranslation("cashback.details.bt.request_cashback");
    }

    /**
     * Fetches the user's shopping lists asynchronously and stores them in shoppingLists before
     * signalling success. The listener may be null, and every branch checks it before calling.
     */
    public void getLists(GetListsRequest request, @Nullable TranslationViewModel.OnRequestComplete listener) {
        client.getShoppingLists(request).enqueue(new Callback<RestResponse<ArrayList<SList>>>() {
            @Override
            public void onResponse(Call<RestResponse<ArrayList<SList>>> call, Response<RestResponse<ArrayList<SList>>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        // An empty server list is replaced with a new empty ArrayList, so a
                        // successful call always leaves a list object to read.
                        if (response.body().getData().size() > 0) {
                            shoppingLists = response.body().getData();
                        } else {
                            shoppingLists = new ArrayList<SList>();
                        }
                    } else {
                        // The server answered but flagged an error. The listener gets the server's
                        // message and returns early, so onSucces is not called and shoppingLists
                        // keeps its old value.
                        Log.e(TAG, response.body().getError());
                        if (listener != null)
                            listener.onFailed(response.body().getError());
                        return;
                    }
                } else {
                    // A non-2xx status or an empty body; the listener gets the raw HTTP response
                    // text instead of a server message.
                    Log.e(TAG, "request failed or returned null");
                    if (listener != null)
                        listener.onFailed(response.raw().toString());
                    return;
                }
                if (listener != null)
                    listener.onSucces();
            }

            @Override
            public void onFailure(Call<RestResponse<ArrayList<SList>>> call, Throwable t) {
                // A cancelled call is logged only at debug level, but the listener still receives
                // onFailed with a null message, just as for a network error.
                if (call.isCanceled())
                    Log.d(TAG, "request was cancelled");
                else
                    Log.e(TAG, "request failed: " + t.toString());
                if (listener != null)
                    listener.onFailed(null);
            }
        });
    }

    /**
     * Sends the add-article request. The list data that comes back is never read, so shoppingLists
     * is not refreshed; callers who need the new contents must call getLists again.
     */
    public void addArticle2List(AddArticle2ListRequest request, @Nullable TranslationViewModel.OnRequestComplete listener) {
        client.addArticle2List(request).enqueue(new Callback<RestResponse<ArrayList<SList>>>() {
            @Override
            public void onResponse(Call<RestResponse<ArrayList<SList>>> call, Response<RestResponse<ArrayList<SList>>> response) {
                // The error handling matches getLists: a server error passes its message on, and a
                // bad status or null body passes the raw response text.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        if (listener != null)
                            listener.onSucces();
                    } else {
                        Log.e(TAG, response.body().getError());
                        if (listener != null)
                            listener.onFailed(response.body().getError());
                    }
                } else {
                    Log.e(TAG, "request failed or returned null");
                    if (listener != null)
                        listener.onFailed(response.raw().toString());
                }
            }

            @Override
            public void onFailure(Call<RestResponse<ArrayList<SList>>> call, Throwable t) {
                if (call.isCanceled())
                    Log.d(TAG, "request was cancelled");
                else
                    Log.e(TAG, "request failed: " + t.toString());
                if (listener != null)
                    listener.onFailed(null);
            }
        });
    }
}
