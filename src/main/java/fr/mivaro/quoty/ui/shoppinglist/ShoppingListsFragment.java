/*
 * Shows the user's shopping lists in a swipe-to-refresh list backed by the activity-scoped
 * ShoppingListsViewModel. Loading goes through refresh, which asks the view model for the lists;
 * on success showList puts the view model's data into the adapter. When the view is created, the
 * fragment reloads if needRefresh is set and otherwise shows the data the view model already
 * holds. Row taps open the details, edit, share or deleted-lists screens. Delete and invitation
 * replies send a request through the view model and then reload the lists.
 */
package fr.mivaro.quoty.ui.shoppinglist;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.shoppinglist.SList;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetListsRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.ShareStatusRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.UpdateListRequest;
import fr.mivaro.quoty.ui.base.BaseActivity;
import fr.mivaro.quoty.ui.base.SwipeRefreshRecyclerFragment;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.ui.shoppinglist.deleted.DeletedShoppingListFragment;
import fr.mivaro.quoty.ui.shoppinglist.details.ShoppingListDetailsFragment;
import fr.mivaro.quoty.ui.shoppinglist.share.ShareFragment;
import fr.mivaro.quoty.utils.EventsHelper;
import fr.mivaro.quoty.utils.PrefUtils;

public class ShoppingListsFragment extends SwipeRefreshRecyclerFragment implements View.OnClickListener {

    private ShoppingListsViewModel mViewModel;

    /**
     * Given to the adapter in onCreate. onItemClick receives both row taps and invitation button
     * taps, which the switch separates by view id.
     */
    final ShoppingListsAdapter.OnListItemClickListener clickListener = new ShoppingListsAdapter.OnListItemClickListener() {

        @Override
        public void onItemClick(View view, int position, Pair[] sharedElements) {
            // The position is stored before the switch, so it is recorded for accept, decline and
            // opening the details alike.
            mViewModel.list2share = position;
            // The position comes from the adapter's holder, so the item is read from the adapter's
            // current dataset rather than from the view model.
            SList sList = (SList) ((ShoppingListsAdapter) mAdapter).getDataSet().get(position);
            ShoppingListDetailsFragment next;

            switch (view.getId()) {
                case R.id.accept_bt:
                    showProgressDialog();
                    // The list id is sent with the status "accepted" or "rejected"; on success
                    // onShareReplyRequestComplete reloads the lists.
                    mViewModel.reply2Share(new ShareStatusRequest(PrefUtils.getUserToken(getContext()), sList.getId(), "accepted"), onShareReplyRequestComplete);
                    break;

                case R.id.decline_bt:
                    showProgressDialog();
                    mViewModel.reply2Share(new ShareStatusRequest(PrefUtils.getUserToken(getContext()), sList.getId(), "rejected"), onShareReplyRequestComplete);
                    break;

                // Any other view, which is the row itself, opens the details of that list.
                default:
                    next = ShoppingListDetailsFragment.newInstance(sList.getId(), sList.getName());
                    openFragment(next);

            }
        }

        @Override
        public void onEdit(SList list) {
            // Edit reuses the new-list form; newInstance supplies arguments, and those switch the
            // form into edit mode.
            openFragment(NewListFragment.newInstance(list.getId(), list.getName()));
        }

        @Override
        public void onShare(int position) {
            // The share screen opens with no arguments, so the position is passed only through
            // list2share on the shared view model.
            mViewModel.list2share = position;
            openFragment(new ShareFragment());
        }

        @Override
        public void onDelete(SList list) {
            Log.i(TAG, "delete " + list.getName());
            showProgressDialog();
            // Deleting sends an update with the same id and name and the deleted flag set. On
            // success the lists are fetched again, and onRequestComplete hides the progress dialog
            // shown here.
            UpdateListRequest updateListRequest = new UpdateListRequest(PrefUtils.getUserToken(getContext()), list.getId(), list.getName());
            updateListRequest.setDeleted(true);
            mViewModel.updateList(updateListRequest, new TranslationViewModel.OnRequestComplete() {
                @Override
                public void onSucces() {
                    mViewModel.getLists(new GetListsRequest(PrefUtils.getUserToken(getContext())), onRequestComplete);
                }

                @Override
                public void onFailed(String error) {
                    onRequestComplete.onFailed(error);
                }
            });
        }
    };
    /**
     * Opens the deleted-lists screen from either deleted-lists button in the adapter.
     */
    final ShoppingListsAdapter.DeleteButtonClickListener deleteButtonClickListener = () -> {
        openFragment(new DeletedShoppingListFragment());
    };

    /**
     * Shared by refresh and by the reload after a delete. Both outcomes stop the swipe spinner;
     * success also hides the progress dialog and rebinds the data, while failure hides the
     * progress bar before reporting the error.
     */
    private final TranslationViewModel.OnRequestComplete onRequestComplete = new TranslationViewModel.OnRequestComplete() {
        @Override
        public void onSucces() {
            Log.i(TAG, "onSucces");
            hideProgressDialog();
            swipeContainer.setRefreshing(false);
            showList();
        }

        @Override
        public void onFailed(String error) {
            swipeContainer.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            ShoppingListsFragment.this.onFailed(error);
        }
    };
    private final TranslationViewModel.OnRequestComplete onShareReplyRequestComplete = new TranslationViewModel.OnRequestComplete() {
        @Override
        public void onSucces() {
            // The reload reuses onRequestComplete, which also hides the progress dialog shown when
            // the invitation button was tapped.
            refresh();
        }

        @Override
        public void onFailed(String error) {
            ShoppingListsFragment.this.onFailed(error);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TAG = ShoppingListsFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);

        // requireActivity gives the same instance NewListFragment uses, so its needRefresh flag
        // reaches this screen.
        mViewModel = new ViewModelProvider(requireActivity()).get(ShoppingListsViewModel.class);
        // The adapter is created once per fragment instance in onCreate, not per view, so a
        // recreated view reuses it.
        mAdapter = new ShoppingListsAdapter(deleteButtonClickListener);
        ((ShoppingListsAdapter) mAdapter).setOnItemClickListener(clickListener);

        title = mViewModel.getShoppingListTitle();
        showBackArrow = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        View root = super.onCreateView(inflater, container, savedInstanceState);
        setupActionBar(root);

        root.findViewById(R.id.add_fab).setOnClickListener(this);

        // Reload from the server when a save set the flag; otherwise rebind the data the view
        // model already holds, without a network call.
        if (mViewModel.needRefresh) {
            refresh();
        } else {
            showList();
        }

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the bottom navigation again, since NewListFragment hides it while its form is
        // open.
        BaseActivity activity = (BaseActivity) getLifecycleActivity();
        if (activity != null)
            activity.bottomNavigationView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.add_fab) {
            EventsHelper.myEvent("CreateNewList ShoppingList", null);
            openFragment(new NewListFragment());
        }
    }

    @Override
    protected void refresh() {
        // Also called after an invitation reply; the result arrives through onRequestComplete.
        mViewModel.getLists(new GetListsRequest(PrefUtils.getUserToken(getContext())), onRequestComplete);
    }

    private void showList() {
        ((ShoppingListsAdapter) mAdapter).swapDataset(mViewModel.getData());
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_list;
    }
}
