/*
 * Loads the cashback chosen by intent extras and then shows the scanning screen. It also guards
 * the back button once receipt items exist. On first creation, onCreate builds a CashBackRequest
 * from the extras. getCashback shows a progress dialog and asks mViewModel for the cashback. On
 * success it stores the first result in mViewModel.mCashBack, which ScannerFragment reads during
 * setup, and then showSection puts ScannerFragment in the container. An empty result or a failure
 * ends in a translated error dialog.
 */
package fr.mivaro.quoty.ui.cashback.scanner;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.data.remoting.request.cashback.CashBackRequest;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.utils.Utils;

public class ScannerActivity extends BaseScannerActivity {

    /**
     * Intent extra keys. CASHBACK_ID triggers the load, and CLUB_ID is optional.
     */
    public static String CASHBACK_ID = "cashback_id";
    public static String CLUB_ID = "club_id";
    private ProgressDialog mProgressDialog;
    private ScannerViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(ScannerViewModel.class);
        // Runs only on first creation. After recreation, the fragment manager restores the shown
        // fragment, so the request is not sent again.
        if (savedInstanceState == null) {
            if (getIntent().hasExtra(CASHBACK_ID)) {
                CashBackRequest request = new CashBackRequest(this);
                // With a club the request carries both ids, and without one it carries only the
                // cashback id. The defaults of 0 and -1 apply only when the extra is present but
                // cannot be read as an int.
                if (getIntent().hasExtra(CLUB_ID)) {
                    request.setClubId(getIntent().getIntExtra(CLUB_ID, 0));
                    request.setCashbackId(getIntent().getIntExtra(CASHBACK_ID, -1));
                } else {
                    request.setCashbackId(getIntent().getIntExtra(CASHBACK_ID, -1));
                }
                getCashback(request);
            }
        }
    }

    private void getCashback(CashBackRequest request) {
        mProgressDialog = Utils.showProgressDialog(this, mProgressDialog);
        mViewModel.getCashback(request, new TranslationViewModel.OnRequestComplete2<CashBack[]>() {
            @Override
            public void onSucces(CashBack result[]) {
                // An empty array counts as a failure. onFailed hides the progress dialog and shows
                // the error title key translated as the message.
                if (result.length == 0) {
                    onFailed("alert.title.error");
                    return;
                }
                Utils.hideProgressDialog(mProgressDialog);
                // Only the first cashback of the result is used.
                mViewModel.mCashBack = result[0];
                showSection();
            }

            @Override
            public void onFailed(String message) {
                Utils.hideProgressDialog(mProgressDialog);
                new AlertDialog.Builder(ScannerActivity.this)
                        .setTitle(mViewModel.getTranslation("alert.title.error"))
                        .setMessage(mViewModel.getTranslation(message))
                        .setPositiveButton(R.string.ok, null)
                        .show();
            }
        });
    }

    @Override
    protected void showSection() {
        // commitAllowingStateLoss lets this run from the async callback even when it arrives after
        // the activity state was saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new ScannerFragment())
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // getList always begins with one header item, so a size above 1 means the user added at
        // least one receipt item. The confirmation shows only when no fragment is on the back
        // stack, and answering yes finishes the whole activity.
        if (mViewModel.getList().size() > 1 && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(mViewModel.getConfirmTitle())
                    .setMessage(mViewModel.getCancelUpload())
                    .setPositiveButton(R.string.yes, (dialog, which) -> ScannerActivity.this.finish())
                    .setNegativeButton(R.string.no, null)
                    .show();
        } else {
            super.onBackPressed();
        }
    }
}
