/*
 * Shows the samples list using ListFragment's recycler view and progress bar, with title and empty
 * text taken from a SamplesViewModel shared at activity scope. onCreateView observes the view
 * model's data and calls refresh only when nothing is held. Each data change reaches showList,
 * which swaps the held list into the adapter and reveals the recycler.
 */
package fr.mivaro.quoty.ui.samples;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import fr.mivaro.quoty.data.remoting.samples.SamplesRequest;
import fr.mivaro.quoty.ui.base.ListFragment;

public class SamplesFragment extends ListFragment {
    private SamplesViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TAG = SamplesFragment.class.getSimpleName();
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // Activity scope keeps the held list while the activity lives, even when this fragment is
        // replaced and added again.
        mViewModel = new ViewModelProvider(requireActivity()).get(SamplesViewModel.class);
        mAdapter = new SamplesAdapter(mViewModel.getEmptySamples());
        title = mViewModel.getSamplesTitle();
        showBackArrow = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupActionBar(view);
        mViewModel.getData().observe(getViewLifecycleOwner(), observer);
        if (mViewModel.getData().getValue() == null) {
            refresh();
        } else {
            showList();
        }
        return view;
    }

    @Override
    protected void showList() {
        ((SamplesAdapter)mAdapter).swapDataset(mViewModel.getData().getValue());
        progressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void refresh() {
        SamplesRequest request = new SamplesRequest();
        // The fragment itself is the completion listener, so the base class's success and failure
        // handling runs once the view model answers.
        mViewModel.getSamples(request, this);
    }
}
