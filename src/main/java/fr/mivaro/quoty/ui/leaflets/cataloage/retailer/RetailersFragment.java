/*
 * Shows catalog retailers in the list that BaseCatalogFilterFragment provides and opens a leaflets
 * screen for the retailer the user taps. refresh asks RetailersViewModel to load, passing this
 * fragment as the completion listener. The list is kept in the ViewModel's LiveData, which the
 * base class's observer watches, and showList pushes it into the adapter.
 */
package fr.mivaro.quoty.ui.leaflets.cataloage.retailer;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import fr.mivaro.quoty.data.model.catalog.Retailer;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.ui.leaflets.cataloage.BaseCatalogFilterFragment;
import fr.mivaro.quoty.ui.leaflets.cataloage.LeafletsFragment;

public class RetailersFragment extends BaseCatalogFilterFragment {

    private RetailersViewModel mViewModel;

    /**
     * The position is used without a range check; RetailersAdapter only calls this listener after
     * filtering out NO_POSITION.
     */
    final ListAdapter.OnItemClickListener clickListener = (v, position, pair) -> {
        Retailer retailer = (Retailer) ((RetailersAdapter) mAdapter).getDataSet().get(position);
        Log.d(TAG, retailer.getName());
        openFragment(LeafletsFragment.retailerInstance(retailer.getId()));
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        TAG = RetailersFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // Scoping the provider to this fragment keeps the loaded retailers across configuration
        // changes.
        mViewModel = new ViewModelProvider(this).get(RetailersViewModel.class);
        mAdapter = new RetailersAdapter();
        mAdapter.setOnItemClickListener(clickListener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The view lifecycle owner removes this observation when the view is destroyed.
        mViewModel.getData().observe(getViewLifecycleOwner(), observer);

        // No value means no load has happened, or the last load was empty and the ViewModel
        // replaced its LiveData, so another request is made.
        if (mViewModel.getData().getValue() == null) {
            refresh();
        } else {
            showList();
        }
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void showList() {
        ((RetailersAdapter) mAdapter).swapDataset(mViewModel.getData().getValue());
        // The progress bar from the base fragment is hidden once the list is visible.
        progressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    protected void refresh() {
        // The ViewModel calls back this fragment's onSucces or onFailed when the request finishes.
        mViewModel.getRetailers(getContext(), this);
    }
}
