/*
 * Base for fragments that show shopping list details in a RecyclerView with a progress bar.
 * onCreate fetches two activity-scoped view models, one for details and one for lists, so
 * subclasses share state with other fragments of the same activity. onCreateView inflates the
 * layout from getLayoutId, sets up the recycler with the layout manager from getLayoutManger, and
 * attaches mAdapter. A subclass must assign mAdapter before the view is created. Request failures
 * arrive through onFailed, which also hides the progress bar.
 */
package fr.mivaro.quoty.ui.shoppinglist.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.ui.shoppinglist.ShoppingListsViewModel;

/**
 * A fragment representing a list of detailed items.
 */
public abstract class BaseListDetailsFragment extends BaseFragment implements TranslationViewModel.OnRequestComplete {
    protected static String TAG = "BaseListDetailsFragment";
    protected ListAdapter mAdapter;
    protected ProgressBar progressBar;
    protected ShoppingListDetailsViewModel mViewModel;
    protected ShoppingListsViewModel listsViewModel;
    protected RecyclerView mRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(requireActivity()).get(ShoppingListDetailsViewModel.class);
        listsViewModel = new ViewModelProvider(requireActivity()).get(ShoppingListsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        progressBar = view.findViewById(R.id.progressBar);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // Fixed size lets RecyclerView skip re-measuring itself when only item contents change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(getLayoutManger());
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    protected RecyclerView.LayoutManager getLayoutManger() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onFailed(String msg) {
        super.onFailed(msg);
        progressBar.setVisibility(View.GONE);
    }

    protected int getLayoutId() {
        return R.layout.tab_fragment;
    }
}
