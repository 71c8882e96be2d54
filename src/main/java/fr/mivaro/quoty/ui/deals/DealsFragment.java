/*
 * Shows the deals list inside the base ListFragment layout, using a DealsViewModel scoped to the
 * host activity. onCreate sets up the TAG, view model, adapter, title and back arrow before any
 * view exists. onCreateView then observes the view model's data, and either requests it through
 * refresh or shows what is already held. refresh passes the fragment itself as the completion
 * callback.
 */
package fr.mivaro.quoty.ui.deals;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import fr.mivaro.quoty.data.remoting.request.deals.DealsRequest;
import fr.mivaro.quoty.ui.base.ListFragment;

public class DealsFragment extends ListFragment {

    private DealsViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // our TAG string
        this.TAG = DealsFragment.class.getSimpleName();

        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);

        // get viewModel
        mViewModel = new ViewModelProvider(requireActivity()).get(DealsViewModel.class);

        // create adapter
        mAdapter = new DealsAdapter(mViewModel.getEmptyDeals());

        // get title
        this.title = mViewModel.getDealsTitle();

        // we have a back arrow
        showBackArrow = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupActionBar(view);

        // create an observer for dataSet and set it
        mViewModel.getData().observe(getViewLifecycleOwner(), observer);

        // if data are null, request them
        if (mViewModel.getData().getValue() == null) {
            // A null value means nothing has been loaded yet for this activity-scoped model, so a
            // recreated fragment whose model survived shows the existing list without a new
            // request.
            refresh();
        } else {
            // if they are set, just display them
            showList();
        }

        return view;
    }

    @Override
    protected void showList() {
        ((DealsAdapter) mAdapter).swapDataset(mViewModel.getData().getValue());
        // The progress bar is hidden and the list shown only after the adapter has received the
        // new data.
        progressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void refresh() {
        mViewModel.getDeals(new DealsRequest(), this);
    }

}
