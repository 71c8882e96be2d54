/*
 * Checks whether a scanned or typed EAN code is eligible for cashback offers. Each code is sent
 * through the shared view model. Matching offers fill the list and briefly show a valid mark. An
 * empty answer or a failure shows the not-eligible dialog, and an empty answer also shows the
 * invalid mark. Closing that dialog resumes the camera preview after a short delay, and tapping an
 * offer opens its details by cashback id.
 */
package fr.mivaro.quoty.ui.cashback.scanner;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.data.remoting.request.cashback.CashBackRequest;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.ui.cashback.CashbackAdapter;
import fr.mivaro.quoty.ui.cashback.details.CashbackDetailsActivity;
import fr.mivaro.quoty.utils.EventsHelper;
import fr.mivaro.quoty.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;

public class EligibilityScannerFragment extends BaseScannerFragment {

    private CashbackAdapter mAdapter;

    @Override
    protected void setupFragment() {
        mAdapter = new CashbackAdapter(mViewModel.getTranslation("cashback.listing.expired.image"), getContext());

        mBinding.textView.setText(mViewModel.getEligibilityText());

        mBinding.recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(clickListener);
    }

    /**
     * The position indexes the adapter's current list, which holds the offers from the latest
     * non-empty answer.
     */
    final ListAdapter.OnItemClickListener clickListener = (view, position, sharedElements) -> {

        CashBack item = mAdapter.getDataSet().get(position);

        Intent intent = new Intent(getLifecycleActivity(), CashbackDetailsActivity.class);
        intent.putExtra(CashbackDetailsActivity.CASHBACK_ID, item.getCashbackId());

        startActivity(intent);
    };

    @Override
    protected void processCode(final String number) {
        CashBackRequest request = new CashBackRequest(getContext());
        request.setEan(number);

        mProgressDialog = Utils.showProgressDialog(getLifecycleActivity(), mProgressDialog);

        mViewModel.getCashback(request, new TranslationViewModel.OnRequestComplete2<CashBack[]>() {
            @Override
            public void onSucces(CashBack[] cashbacks) {
                // For example, an answer with two offers replaces the list with those two, shows
                // the valid mark, and hides it again after 2500 ms. An empty array instead shows
                // the dialog, shows the invalid mark and empties the list.
                if (cashbacks.length > 0) {
                    mAdapter.swapDataset(new ArrayList<>(Arrays.asList(cashbacks)));

                    EventsHelper.myEvent("CheckedEligibility SP CashbackDetails", null);

                    mBinding.valid.setVisibility(View.VISIBLE);
                    mBinding.invalid.setVisibility(View.GONE);

                    // Kept in the field so onPause can cancel the hide if the fragment pauses
                    // first.
                    handler = new Handler();
                    handler.postDelayed(() -> mBinding.valid.setVisibility(View.GONE), 2500);
                } else {
                    showNoEligibility(number);

                    mBinding.invalid.setVisibility(View.VISIBLE);

                    mAdapter.swapDataset(null);
                }

                // The progress dialog is hidden after either branch, and the failure path below
                // hides it as well.
                Utils.hideProgressDialog(mProgressDialog);
            }

            @Override
            public void onFailed(String error) {
                Utils.hideProgressDialog(mProgressDialog);
                showNoEligibility(number);
            }
        });
    }

    @Override
    public void onOkSelected(int position) {
        // Both dialog buttons act alike. After one second the camera resumes decoding and the
        // invalid mark is hidden, and the handler field lets onPause cancel this if the fragment
        // pauses first.
        handler = new Handler();
        handler.postDelayed(() -> {
            mScannerView.resumeCameraPreview(this);
            mBinding.invalid.setVisibility(View.GONE);
        }, 1000L);
    }

    @Override
    public void onCancel(int position) {
        handler = new Handler();
        handler.postDelayed(() -> {
            mScannerView.resumeCameraPreview(this);
            mBinding.invalid.setVisibility(View.GONE);
        }, 1000L);
    }
}
