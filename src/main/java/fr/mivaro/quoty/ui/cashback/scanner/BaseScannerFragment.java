/*
 * Base fragment for barcode scanning screens. It inflates the scanner layout, wires the flash and
 * manual-entry buttons, and runs the camera between onResume and onPause. A decoded barcode and a
 * number typed into the EAN dialog both end up in processCode, which subclasses implement.
 * setupFragment lets subclasses add their adapter and texts once the views exist. The view model
 * is shared with the activity, and the handler field holds delayed UI work that subclasses post
 * and that onPause cancels.
 */
package fr.mivaro.quoty.ui.cashback.scanner;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.zxing.Result;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.databinding.FragmentScannerBinding;
import fr.mivaro.quoty.ui.base.BaseFragment;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import wfx.dialog.EANDialog;
import wfx.dialog.ImageHeaderDialog;

public abstract class BaseScannerFragment extends BaseFragment implements ZXingScannerView.ResultHandler,
        View.OnClickListener, EANDialog.CardSelectedListener, ImageHeaderDialog.HeaderDialogListener {

    protected static final String TAG = "ScannerActivity";

    /**
     * Current torch state, flipped on each flash tap and mirrored by the button icon.
     */
    private boolean flash;

    protected ZXingScannerView mScannerView;

    protected FragmentScannerBinding mBinding;

    protected ScannerViewModel mViewModel;

    /**
     * Subclasses assign this when they post delayed work, so onPause can drop that work.
     */
    protected Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showBackArrow = true;

        mViewModel = new ViewModelProvider(requireActivity()).get(ScannerViewModel.class);

        title = mViewModel.getScannerTitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_scanner, container, false);
        // binding variable id of the view model
        mBinding.setVariable(5, mViewModel);
        // Applies the view model binding at once, so the views hold its values before the subclass
        // hook runs.
        mBinding.executePendingBindings();

        setupActionBar(mBinding.getRoot());

        mBinding.flashBt.setOnClickListener(this);

        mBinding.editBt.setOnClickListener(this);
        mBinding.textView.setOnClickListener(this);

        mScannerView = mBinding.scanView;

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Called last, so the subclass finds the binding, the scanner view and the layout manager
        // already set.
        setupFragment();

        return mBinding.getRoot();
    }

    protected abstract void setupFragment();

    @Override
    public void handleResult(Result rawResult) {
        Log.v(TAG, rawResult.getText());
        Log.v(TAG, rawResult.getBarcodeFormat().toString());

        processCode(rawResult.getText());
    }

    protected abstract void processCode(String code);

    @Override
    public void onResume() {
        super.onResume();

        // The result handler is set before the camera starts, so the first decoded frame has a
        // receiver.
        mScannerView.setResultHandler(this);

        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Releases the camera while the fragment is not in front. It also drops queued delayed
        // work so that work cannot touch the views after the pause.
        mScannerView.stopCamera();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flash_bt:
                // Toggles the stored state and sends it to the camera, then swaps the icon so the
                // button shows the new state.
                flash = !flash;
                mScannerView.setFlash(flash);
                mBinding.flashBt.setImageDrawable(getResources().getDrawable(flash ? R.drawable.vector_ic_flash_on : R.drawable.vector_ic_flash_off, null));
            break;

            case R.id.edit_bt:
                DialogFragment dialog = EANDialog.newInstance(mViewModel.getScannerDialogTitle(), null);
                // Targeting this fragment lets the dialog report the typed number back through
                // onCardSelected.
                dialog.setTargetFragment(this, 0);
                dialog.show(getParentFragmentManager(), "cardDialog");
        }
    }

    @Override
    public void onCardSelected(String number, int position) {
        // A manually entered number follows the same path as a scanned code.
        processCode(number);
    }

    /**
     * Puts the code into a not-eligible message. The dialog answers through the
     * HeaderDialogListener methods that subclasses implement.
     */
    protected void showNoEligibility(String code) {
        DialogFragment errorDialog = ImageHeaderDialog.newInstance(R.drawable.vector_dialog_header,
                getString(R.string.barcode_alert_title), getString(R.string.no_barcode_eligible, code));
        errorDialog.setTargetFragment(this, 0);
        errorDialog.show(getParentFragmentManager(), "cardDialog");
    }
}
