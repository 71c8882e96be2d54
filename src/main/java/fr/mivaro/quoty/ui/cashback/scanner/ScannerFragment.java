/*
 * Scans product barcodes for the current cashback and validates each one through the view model.
 * It keeps a count per code in barcodes. Every change rebuilds the Ean list and passes it to a
 * BaseMechanic, which then decides the group name, the progress bar and whether the next button
 * shows. Tapping a quantity opens a picker dialog whose callbacks edit the counts. The next button
 * leads to the questions screen for full refunds and to the receipt screen otherwise. When the
 * mechanic has no EANs, the fragment skips straight to the receipt screen.
 */
package fr.mivaro.quoty.ui.cashback.scanner;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.data.model.cashback.Ean;
import fr.mivaro.quoty.data.remoting.request.cashback.CashBackRequest;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.ui.cashback.mechanics.BaseMechanic;
import fr.mivaro.quoty.ui.cashback.questionns.FullRefundQuestions;
import fr.mivaro.quoty.ui.cashback.receipt.InsertReceiptFragment;
import fr.mivaro.quoty.utils.EventsHelper;
import fr.mivaro.quoty.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import wfx.dialog.EanQuantityPickerDialog;

public class ScannerFragment extends BaseScannerFragment implements EanQuantityPickerDialog.EanQuantitySelectedListener {

    private CodesAdapter mAdapter;
    /**
     * Maps each barcode to how many times it was accepted. It is the only source the adapter list
     * is rebuilt from.
     */
    private HashMap<String, Integer> barcodes;
    private BaseMechanic mechanic;

    @Override
    protected void setupFragment() {
        // The mechanic depends on mViewModel.mCashBack, so the cashback must be loaded before this
        // fragment is set up.
        mechanic = BaseMechanic.getMechanic(getContext(), mViewModel.mCashBack);
        mechanic.setup();

        barcodes = new HashMap<>();
        mAdapter = new CodesAdapter(null);
        mAdapter.setOnCantitateClickListener((clickedView, position, listSelectedIds) -> {
            Ean ean = mAdapter.getDataSet().get(position);

            // Quantities can be edited only for codes the mechanic has not saved. Saved codes get
            // a translated alert instead.
            if (!mechanic.eanIsSaved(ean.getCode())) {
                DialogFragment numberPickerDialogFragment = EanQuantityPickerDialog.newInstance(
                        getString(R.string.scanner_quantity_picker_title), ean.getCode(), ean.getQuantity());
                // Makes this fragment the picker's target, so the picker can report back through
                // the EanQuantitySelectedListener methods below.
                numberPickerDialogFragment.setTargetFragment(ScannerFragment.this, 0);
                numberPickerDialogFragment.show(getParentFragmentManager(), "numberPicker");
            } else {
                onFailed(mViewModel.getTranslation("cross_sell.quantity.alert"));
            }
        });
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.textView.setText(mViewModel.getScanText());

        // A cashback whose mechanic has no EANs needs no scanning, so the fragment moves straight
        // on to the receipt screen.
        if (!mechanic.hasEans()) {
            changeFragment(new InsertReceiptFragment());
        } else if (mViewModel.mCashBack.getCashbackType().equals("full_refund")) {
            mBinding.nextBt.setOnClickListener(view -> changeFragment(new FullRefundQuestions()));
        } else {
            mBinding.nextBt.setOnClickListener(view -> changeFragment(new InsertReceiptFragment()));
        }

        String[] labels = mechanic.getProgressBarLabels();
        Log.d("ScannerActivity", "Labels: " + TextUtils.join(",", labels));
        // The step indicator is styled and drawn only when the mechanic supplies labels.
        if (labels.length != 0) {
            mBinding.statusSv.setLabels(labels)
                    .setBarColorIndicator(ContextCompat.getColor(requireContext(), R.color.gray))
                    .setProgressColorIndicator(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                    .setLabelColorIndicator(ContextCompat.getColor(requireContext(), R.color.gray))
                    .drawView();
        }

        updateInterface();
    }

    private void updateInterface() {
        String name = mechanic.getGroupName();
        if (name != null) {
            mBinding.numeGrupa.setText(name);
            mBinding.numeGrupa.setVisibility(View.VISIBLE);
        } else {
            mBinding.numeGrupa.setVisibility(View.GONE);
        }

        // Both calls take the visibility value the mechanic returns.
        mBinding.statusSv.setVisibility(mechanic.canShowProgressBar());
        mBinding.nextBt.setVisibility(mechanic.canContinue());

        // The completed step is redrawn only while the indicator is visible.
        if (mBinding.statusSv.getVisibility() == View.VISIBLE) {
            mBinding.statusSv.setCompletedPosition(mechanic.getProgressBarCompletedPosition()).drawView();
        }
    }

    @Override
    protected void processCode(String code) {
        // The mechanic builds the validation request for the scanned code.
        CashBackRequest request = mechanic.processCodeRequest(code);
        mProgressDialog = Utils.showProgressDialog(getLifecycleActivity(), mProgressDialog);
        mViewModel.validateEan(request, new TranslationViewModel.OnRequestComplete2<CashBack[]>() {
            @Override
            public void onSucces(CashBack results[]) {
                addCodeToList(code);
                // On success, the camera preview resumes after a one-second delay, so the same
                // barcode is not read again at once.
                ScannerFragment.this.handler = new Handler();
                ScannerFragment.this.handler.postDelayed(() -> ScannerFragment.this.mScannerView.resumeCameraPreview(ScannerFragment.this),
                        1000);
                Utils.hideProgressDialog(mProgressDialog);
            }

            @Override
            public void onFailed(String message) {
                Utils.hideProgressDialog(mProgressDialog);
                showNoEligibility(code);
            }
        });
    }

    private void addCodeToList(String code) {
        // The first scan of a code stores 1, and each later scan adds 1. For example, scanning A,
        // A, B gives {A:2, B:1}.
        if (barcodes.get(code) == null) {
            barcodes.put(code, 1);
        } else {
            int n = barcodes.get(code) + 1;
            barcodes.put(code, n);
        }
        mAdapter.swapDataset(hash2list());
    }

    /**
     * Replaces mViewModel.eans with a fresh list built from the map. It sums the quantities into
     * the product count, so {A:2, B:1} gives 3. It then lets the mechanic recompute and refreshes
     * the UI. HashMap order is not fixed, so the list order can change between rebuilds.
     */
    private ArrayList<Ean> hash2list() {
        mViewModel.eans = new ArrayList<>();

        int totalItemCount = 0;
        for (Map.Entry<String, Integer> entry : barcodes.entrySet()) {
            mViewModel.eans.add(new Ean(entry.getKey(), entry.getValue()));
            totalItemCount += entry.getValue();
        }
        mechanic.setProductsCount(totalItemCount);
        mechanic.setEans(mViewModel.eans);
        mechanic.doMechanicSpecific();
        updateInterface();

        return mViewModel.eans;
    }

    @Override
    public void onNumberSelected(int number, String barcode) {
        // A picked quantity of zero or below removes the code, and any other value replaces its
        // count.
        if (number > 0) barcodes.put(barcode, number);
        else barcodes.remove(barcode);
        mAdapter.swapDataset(hash2list());
    }

    @Override
    public void onOkSelected(int ID) {
        // Resumes the camera after one second and logs an event carrying the cashback id.
        handler = new Handler();
        handler.postDelayed(() -> mScannerView.resumeCameraPreview(ScannerFragment.this), 1000);
        HashMap<String, String> productParams = new HashMap<>();
        productParams.put("CashbackID", String.valueOf(mViewModel.mCashBack.getCashbackId()));
        EventsHelper.myEvent("ScannedStep1 CashbackDetails", productParams);
    }

    @Override
    public void onCancel(int ID) {
        // Cancelling only resumes the camera after the same one-second delay.
        handler = new Handler();
        handler.postDelayed(() -> mScannerView.resumeCameraPreview(ScannerFragment.this), 1000);
    }
}
