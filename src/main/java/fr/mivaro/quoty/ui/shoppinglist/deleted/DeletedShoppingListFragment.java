/*
 * Shows the user's deleted shopping lists and lets each one be deleted for good or restored. When
 * the view is created it asks the activity-scoped ShoppingListsViewModel for the deleted lists.
 * The shared onRequestComplete callback then hides progress and swaps the view model's deleted
 * list into the adapter, or reports the failure. Delete and restore both send a request carrying
 * the stored user token. On success they fetch the deleted lists again through that same callback,
 * so the screen reflects the change.
 */
package fr.mivaro.quoty.ui.shoppinglist.deleted;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import fr.mivaro.quoty.data.model.shoppinglist.SList;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.DeleteListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetListsRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.UpdateListRequest;
import fr.mivaro.quoty.ui.base.BaseActivity;
import fr.mivaro.quoty.ui.base.RecyclerFragment;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.ui.shoppinglist.ShoppingListsViewModel;
import fr.mivaro.quoty.utils.PrefUtils;

public class DeletedShoppingListFragment extends RecyclerFragment {
    private ShoppingListsViewModel mViewModel;
    /**
     * Shared completion handler for every fetch of the deleted lists; the delete and restore
     * failure paths also route through it, so errors end in one place.
     */
    private TranslationViewModel.OnRequestComplete onRequestComplete = new TranslationViewModel.OnRequestComplete() {
        @Override
        public void onSucces() {
            hideProgressDialog();
            showList();
        }

        @Override
        public void onFailed(String msg) {
            progressBar.setVisibility(View.GONE);
            DeletedShoppingListFragment.this.onFailed(msg);
        }
    };
    DeletedShoppingListAdapter.OnDeletedListClickListener clickListener = new DeletedShoppingListAdapter.OnDeletedListClickListener() {
        // Row taps do nothing on this screen; only the card buttons act.
        @Override
        public void onItemClick(View v, int position, Pair[] sharedElements) {
        }

        @Override
        public void onDelete(SList list) {
            Log.i(TAG, "delete " + list.getName());
            // The progress dialog opened here is closed by onRequestComplete once the follow-up
            // fetch succeeds.
            showProgressDialog();
            mViewModel.delList(new DeleteListRequest(
                            PrefUtils.getUserToken(getContext()),
                            list.getId()),
                    new TranslationViewModel.OnRequestComplete() {
                        @Override
                        public void onSucces() {
                            mViewModel.getDeletedLists(new GetListsRequest(PrefUtils.getUserToken(getContext())),
                                    onRequestComplete);
                        }

                        @Override
                        public void onFailed(String msg) {
                            onRequestComplete.onFailed(msg);
                        }
                    });
        }

        @Override
        public void onRestore(SList list) {
            // Restoring reuses the list update request with the list's current id and name,
            // clearing only the deleted flag.
            UpdateListRequest request = new UpdateListRequest(
                    PrefUtils.getUserToken(getContext()),
                    list.getId(),
                    list.getName());
            request.setDeleted(false);
            mViewModel.updateList(request, new TranslationViewModel.OnRequestComplete() {
                @Override
                public void onSucces() {
                    mViewModel.getDeletedLists(new GetListsRequest(PrefUtils.getUserToken(getContext())),
                            onRequestComplete);
                    // Marks the shared view model as needing a refresh; other screens using the
                    // same activity-scoped instance can read this flag.
                    mViewModel.needRefresh = true;
                }

                @Override
                public void onFailed(String msg) {
                    DeletedShoppingListFragment.this.onRequestComplete.onFailed(msg);
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TAG = DeletedShoppingListFragment.class.getSimpleName();
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so the same instance and its cached lists are
        // shared with other fragments of that activity.
        mViewModel = new ViewModelProvider(requireActivity()).get(ShoppingListsViewModel.class);
        // The adapter and its listener are created here, before onCreateView, so they exist before
        // the view is built.
        mAdapter = new DeletedShoppingListAdapter();
        mAdapter.setOnItemClickListener(clickListener);
        title = mViewModel.getDeletedShoppingListTitle();
        showBackArrow = true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupActionBar(view);
        // The deleted lists are requested again every time the view is created, not only on first
        // creation.
        mViewModel.getDeletedLists(new GetListsRequest(PrefUtils.getUserToken(getContext())),
                onRequestComplete);
        ((BaseActivity) getLifecycleActivity()).bottomNavigationView.setVisibility(View.GONE);
        return view;
    }

    /**
     * Called only after a successful fetch, when the view model holds the fresh deleted lists.
     */
    private void showList() {
        ((DeletedShoppingListAdapter) mAdapter).swapDataset(mViewModel.getDeletedList());
        progressBar.setVisibility(View.GONE);
    }
}
