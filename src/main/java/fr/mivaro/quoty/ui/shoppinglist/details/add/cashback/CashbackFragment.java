/*
 * Shows the cashback list inside the shopping-list details screen using the view model from the
 * base fragment. The first time the view is created with nothing loaded, it asks the view model to
 * fetch cashback and passes itself as the callback. If data is already cached, it shows the list
 * right away. The list appears once onSucces calls showList.
 */
package fr.mivaro.quoty.ui.shoppinglist.details.add.cashback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.mivaro.quoty.ui.shoppinglist.details.BaseListDetailsFragment;

public class CashbackFragment extends BaseListDetailsFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the tag is already in place during that call.
        TAG = CashbackFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // This translated value becomes the adapter's graceImg.
        String expiredLocation = mViewModel.getTranslation("cashback.listing.expired.image");
        mAdapter = new CashbackAdapter(expiredLocation, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A null cashback list means nothing has been loaded yet; onSucces shows the list once the
        // fetch completes.
        if (mViewModel.cashback == null) {
            mViewModel.getCashback(getContext(), this);
        } else {
            showList();
        }

        return view;
    }


    /**
     * Hides the loading indicator and hands the cached list to the adapter.
     */
    private void showList() {
        progressBar.setVisibility(View.GONE);
        mAdapter.swapDataset(mViewModel.cashback);
    }

    @Override
    public void onSucces() {
        showList();
    }
}
