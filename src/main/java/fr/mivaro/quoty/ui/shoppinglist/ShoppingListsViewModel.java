/*
 * Keeps the rows shown for active and deleted shopping lists, and sends each list operation to the
 * remote service through the inherited client. Each operation enqueues an asynchronous Retrofit
 * call and reports through OnRequestComplete: onSucces on success, the body's error text when the
 * body reports failure, the raw response text for an HTTP error or missing body, and null for a
 * transport failure or cancellation. Only getLists and getDeletedLists change the shared mData and
 * mDeleted fields. The other operations leave those fields alone, so callers fetch again to see a
 * change. Whenever a field is null, its getter rebuilds a single placeholder row, so both getters
 * return at least one row.
 */
package fr.mivaro.quoty.ui.shoppinglist;

import android.util.Log;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.EmptyItem;
import fr.mivaro.quoty.data.model.shoppinglist.SList;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.DeleteListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetListsRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.NewListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.ShareListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.ShareStatusRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.UnShareListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.UpdateListRequest;
import fr.mivaro.quoty.data.remoting.response.BaseResponse;
import fr.mivaro.quoty.data.remoting.response.RestResponse;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.TranslationViewModel;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingListsViewModel extends TranslationViewModel {

    /**
     * Log tag used by every callback below for both debug and error output.
     */
    private static final String TAG = "ShoppingListViewModel";

    /**
     * Starts true; this class never reads or changes it after that.
     */
    public boolean needRefresh = true;

    /**
     * Rows for active lists in ascending weight once getLists succeeds, possibly followed by one
     * marker row of type 125; null means not loaded or emptied by the last fetch, and getData then
     * supplies a placeholder.
     */
    private ArrayList<ItemType> mData;
    /**
     * Rows for deleted lists; null whenever the last fetch found none, which makes getDeletedList
     * build its own placeholder.
     */
    private ArrayList<ItemType> mDeleted;
    /**
     * Index into mData of the list a share action works on; it has to point at an SList row, not a
     * placeholder or marker.
     */
    public int list2share;


    /**
     * Reads mData directly, not through getData, so it depends on getLists having filled mData; an
     * EmptyItem at this index throws ClassCastException, and an index outside mData throws
     * IndexOutOfBoundsException.
     */
    public SList getList2share() {
        return (SList) mData.get(list2share);
    }

    /**
     * Lazily builds a one-row list holding an EmptyItem with the empty-lists text and image; the
     * same instance is returned until a fetch replaces or clears mData.
     */
    public ArrayList<ItemType> getData() {
        if(mData == null) {
            mData = new ArrayList<>();
            EmptyItem emptyItem = new EmptyItem();
            emptyItem.setEmptyText(getEmptyShoppingLists());
            emptyItem.setImageRessId(R.drawable.vector_empty_shoppinglists);
            mData.add(emptyItem);
        }
        return mData;
    }

    /**
     * Same lazy pattern as getData, with the deleted-list text and the shopping-list icon; a fetch
     * that finds no deleted lists sets mDeleted back to null, so this placeholder is rebuilt on
     * the next call.
     */
    public ArrayList<ItemType> getDeletedList() {
        if(mDeleted == null) {

            mDeleted = new ArrayList<>();
            EmptyItem emptyItem = new EmptyItem();
            emptyItem.setEmptyText(getEmptyDeletedShoppingList());
            emptyItem.setImageRessId(R.drawable.vector_ic_shoppinglist);
            mDeleted.add(emptyItem);
        }
        return mDeleted;
    }


    /**
     * Adds a list on the server; the cached rows are not changed here, so the new list shows only
     * after the next getLists.
     */
    public void addList(NewListRequest req, OnRequestComplete onRequestComplete) {

        Call<BaseResponse> call = client.addShoppingList(req);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse res = response.body();
                // Success needs three things in turn: an HTTP 2xx status, a parsed non-null body,
                // and the body's own isSuccess flag; the inner else handles a body that reports
                // failure, the outer else a bad status or missing body.
                if (response.isSuccessful() && res != null) {
                    if (res.isSuccess()) {
                        if (onRequestComplete != null) {
                            onRequestComplete.onSucces();
                        }
                    } else {
                        Log.e(TAG, res.getError());
                        if (onRequestComplete != null) {
                            onRequestComplete.onFailed(response.body().getError());
                        }
                    }
                } else {
                    Log.e(TAG, "request failed or returned null");
                    if (onRequestComplete != null) {
                        // With no usable body, the callback gets a one-line text form of the raw
                        // HTTP response, such as its status code and URL, instead of a server
                        // message.
                        onRequestComplete.onFailed(response.raw().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Cancellation is logged only at debug level, but both cancellation and network
                // errors reach the callback as onFailed(null), so callers cannot tell them apart
                // by the argument.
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

    /**
     * Fetches all lists and rebuilds both caches from one response, splitting them on isDeleted;
     * the callback fires only after mData and mDeleted are set, so it can read the getters
     * directly.
     */
    public void getLists(GetListsRequest req, OnRequestComplete onRequestComplete) {
        Call<RestResponse<ArrayList<SList>>> call = client.getShoppingLists(req);
        call.enqueue(new Callback<RestResponse<ArrayList<SList>>>() {
            @Override
            public void onResponse(Call<RestResponse<ArrayList<SList>>> call, Response<RestResponse<ArrayList<SList>>> response) {
                RestResponse<ArrayList<SList>> res = response.body();
                if (response.isSuccessful() && res != null) {
                    if (res.isSuccess()) {
                        // An empty server answer nulls both fields, and the getters then return
                        // fresh placeholders.
                        if (res.getData().size() > 0) {
                            ArrayList<SList> lists = res.getData();
                            // Sorts ascending by weight in place, so weights 3, 1, 2 come out as
                            // 1, 2, 3; Integer.compare avoids the overflow that subtracting large
                            // weights could cause.
                            Collections.sort(lists, (one, other) -> Integer.compare(one.getWeight(), other.getWeight()));
                            // New lists replace the old ones, so rows from an earlier fetch never
                            // linger.
                            mData = new ArrayList<>();
                            mDeleted = new ArrayList<>();
                            // Example: A (weight 2, active), B (weight 1, deleted), C (weight 0,
                            // active) sort to C, B, A, giving mData [C, A] and mDeleted [B]; both
                            // keep the weight order.
                            for (SList receivedList : lists) {
                                if (receivedList.isDeleted()) {
                                    mDeleted.add(receivedList);
                                } else {
                                    mData.add(receivedList);
                                }
                            }
                            // When every received list is deleted, mData gets the empty
                            // placeholder, so it ends as [placeholder, marker].
                            if (mData.size() == 0) {
                                EmptyItem emptyItem = new EmptyItem();
                                emptyItem.setEmptyText(getEmptyShoppingLists());
                                emptyItem.setImageRessId(R.drawable.vector_empty_shoppinglists);
                                mData.add(emptyItem);
                            }
                            // The marker row of type 125 is appended only when at least one
                            // deleted list exists, and it always comes last in mData.
                            if (mDeleted.size() > 0) {
                                EmptyItem emptyItem = new EmptyItem();
                                emptyItem.setType(125);
                                mData.add(emptyItem);
                            } else {
                                // No deleted lists means mDeleted goes back to null and no marker
                                // is added, so mData holds only active rows or the placeholder.
                                mDeleted = null;
                            }
                        } else {
                            mData = null;
                            mDeleted = null;
                        }
                        // onSucces is also called when the server returned no lists at all, after
                        // both fields were cleared.
                        if (onRequestComplete != null)
                            onRequestComplete.onSucces();
                    } else {
                        Log.e(TAG, res.getError());
                        if (onRequestComplete != null)
                            onRequestComplete.onFailed(response.body().getError());
                    }
                } else {
                    Log.e(TAG, "request failed or returned null");
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.raw().toString());
                }
            }

            @Override
            public void onFailure(Call<RestResponse<ArrayList<SList>>> call, Throwable t) {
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

    /**
     * Sets the deleted flag on the caller's request object itself, so reusing that same object
     * later for getLists still carries the flag.
     */
    public void getDeletedLists(GetListsRequest req, OnRequestComplete onRequestComplete) {
        req.setDeleted(true);
        Call<RestResponse<ArrayList<SList>>> call = client.getShoppingLists(req);
        call.enqueue(new Callback<RestResponse<ArrayList<SList>>>() {
            @Override
            public void onResponse(Call<RestResponse<ArrayList<SList>>> call, Response<RestResponse<ArrayList<SList>>> response) {
                RestResponse<ArrayList<SList>> res = response.body();
                if (response.isSuccessful() && res != null) {
                    if (res.isSuccess()) {
                        if (res.getData().size() > 0) {
                            // Keeps the server's order with no weight sort, unlike getLists, and
                            // leaves mData and its marker row as getLists last set them.
                            mDeleted = new ArrayList<>();
                            mDeleted.addAll(res.getData());
                        } else {
                            // An empty answer nulls mDeleted, so getDeletedList falls back to its
                            // placeholder.
                            mDeleted = null;
                        }
                        if (onRequestComplete != null)
                            onRequestComplete.onSucces();
                    } else {
                        Log.e(TAG, res.getError());
                        if (onRequestComplete != null)
                            onRequestComplete.onFailed(response.body().getError());
                    }
                } else {
                    Log.e(TAG, "request failed or returned null");
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.raw().toString());
                }
            }

            @Override
            public void onFailure(Call<RestResponse<ArrayList<SList>>> call, Throwable t) {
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

    /**
     * Sends the delete; neither cache changes here, so the list stays in mData until getLists runs
     * again.
     */
    public void delList(DeleteListRequest req, OnRequestComplete onRequestComplete) {

        Call<BaseResponse> call = client.delShoppingList(req);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse res = response.body();
                if (response.isSuccessful() && res != null) {
                    if (res.isSuccess()) {
                        if (onRequestComplete != null) {
                            onRequestComplete.onSucces();
                        }
                    } else {
                        Log.e(TAG, res.getError());
                        if (onRequestComplete != null) {
                            // response.body() is the same object already held in res, so this
                            // passes the same error text that was just logged.
                            onRequestComplete.onFailed(response.body().getError());
                        }
                    }
                } else {
                    Log.e(TAG, "request failed or returned null");
                    if (onRequestComplete != null) {
                        onRequestComplete.onFailed(response.raw().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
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

    /**
     * Sends the changes in req; the cached rows, including their weight order, stay as they were
     * until the next fetch.
     */
    public void updateList(UpdateListRequest req, OnRequestComplete onRequestComplete) {

        Call<BaseResponse> call = client.updateShoppingList(req);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse res = response.body();
                // The same three-way outcome as addList: onSucces, the body's error text, or the
                // raw response text.
                if (response.isSuccessful() && res != null) {
                    if (res.isSuccess()) {
                        if (onRequestComplete != null) {
                            onRequestComplete.onSucces();
                        }
                    } else {
                        Log.e(TAG, res.getError());
                        if (onRequestComplete != null) {
                            onRequestComplete.onFailed(response.body().getError());
                        }
                    }
                } else {
                    Log.e(TAG, "request failed or returned null");
                    if (onRequestComplete != null) {
                        onRequestComplete.onFailed(response.raw().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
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

    /**
     * Sends the share request built by the caller; getList2share is a separate step and is not
     * called here.
     */
    public void shareList(ShareListRequest req, OnRequestComplete onRequestComplete) {

        Call<BaseResponse> call = client.shareShoppingList(req);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse res = response.body();
                if (response.isSuccessful() && res != null) {
                    // Success here only reports to the callback; sharing details in the cached
                    // SList rows are refreshed only by a later fetch.
                    if (res.isSuccess()) {
                        if (onRequestComplete != null) {
                            onRequestComplete.onSucces();
                        }
                    } else {
                        Log.e(TAG, res.getError());
                        if (onRequestComplete != null) {
                            onRequestComplete.onFailed(response.body().getError());
                        }
                    }
                } else {
                    Log.e(TAG, "request failed or returned null");
                    if (onRequestComplete != null) {
                        onRequestComplete.onFailed(response.raw().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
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

    /**
     * Sends the unshare request through the client's unshareShoppingList; the outcome handling
     * matches shareList, and the caches are not changed.
     */
    public void unShareList(UnShareListRequest req, OnRequestComplete onRequestComplete) {

        Call<BaseResponse> call = client.unshareShoppingList(req);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse res = response.body();
                if (response.isSuccessful() && res != null) {
                    if (res.isSuccess()) {
                        if (onRequestComplete != null) {
                            onRequestComplete.onSucces();
                        }
                    } else {
                        Log.e(TAG, res.getError());
                        if (onRequestComplete != null) {
                            onRequestComplete.onFailed(response.body().getError());
                        }
                    }
                } else {
                    Log.e(TAG, "request failed or returned null");
                    if (onRequestComplete != null) {
                        onRequestComplete.onFailed(response.raw().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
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

    /**
     * Sends the status carried in req through shareShoppingListStatusUpdate and reports only
     * through the callback, so the caches stay as they are.
     */
    public void reply2Share(ShareStatusRequest req, OnRequestComplete onRequestComplete) {

        Call<BaseResponse> call = client.shareShoppingListStatusUpdate(req);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse res = response.body();
                if (response.isSuccessful() && res != null) {
                    if (res.isSuccess()) {
                        if (onRequestComplete != null) {
                            onRequestComplete.onSucces();
                        }
                    } else {
                        Log.e(TAG, res.getError());
                        if (onRequestComplete != null) {
                            onRequestComplete.onFailed(response.body().getError());
                        }
                    }
                } else {
                    Log.e(TAG, "request failed or returned null");
                    if (onRequestComplete != null) {
                        onRequestComplete.onFailed(response.raw().toString());
                    }
                }
            }

            // As with every other operation, a failure or cancellation here reaches the callback
            // as onFailed(null), after logging at debug level for cancellation and error level
            // otherwise.
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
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
