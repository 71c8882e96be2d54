/*
 * Loads one cashback by the id in its launch intent and then shows either a preview or a details
 * fragment. onCreate builds the request, then asks for fine location. When location is granted,
 * the request gets the device coordinates; when it is refused, the request is sent without them.
 * The view model reports back through this activity's OnRequestComplete callbacks, which hide the
 * progress dialog and then either show the section or an error alert. The user profile is loaded
 * at the same time with the stored token.
 */
package fr.mivaro.quoty.ui.cashback.details;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.data.remoting.request.cashback.CashBackRequest;
import fr.mivaro.quoty.ui.account.AccountViewModel;
import fr.mivaro.quoty.ui.base.BaseActivity;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.utils.LocationHelper;
import fr.mivaro.quoty.utils.PrefUtils;
import fr.mivaro.quoty.utils.Utils;

import ru.alexbykov.nopermission.PermissionHelper;

public class CashbackDetailsActivity extends BaseActivity implements TranslationViewModel.OnRequestComplete {

    /**
     * Intent extra keys, read here as ints; isClubDisplay in CashbackUtils writes them.
     */
    public static String CASHBACK_ID = "id";
    public static String CLUB_ID = "clubid";

    private CashbackDetailsViewModel mViewModel;
    private ProgressDialog mProgressDialog;
    private AccountViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TAG is set before super.onCreate so it is already in place while the base class runs.
        TAG = CashbackDetailsActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);

        mViewModel = new ViewModelProvider(this).get(CashbackDetailsViewModel.class);
        viewModel = new ViewModelProvider(this).get(AccountViewModel.class);

        permissionHelper = new PermissionHelper(this);
        getProfile(new QuotyToken(PrefUtils.getUserToken(this)));
        // Without a cashback id there is nothing to load, so the activity finishes at once.
        if (getIntent().hasExtra(CASHBACK_ID)) {
            CashBackRequest request = new CashBackRequest(this);

            if (getIntent().hasExtra(CLUB_ID)) {
                request.setClubId(getIntent().getExtras().getInt(CLUB_ID));
                request.setCashbackId(getIntent().getExtras().getInt(CASHBACK_ID));
            } else {
                request.setCashbackId(getIntent().getExtras().getInt(CASHBACK_ID));
            }

            // Every outcome of the permission check ends in getCashback, so the cashback loads
            // whether or not location is granted.
            permissionHelper.check(Manifest.permission.ACCESS_FINE_LOCATION)
                    .onSuccess(() -> onLocationPermission(request))
                    .onDenied(() -> {
                        Log.i(TAG, "onDenied");
                        getCashback(request);
                    })
                    .onNeverAskAgain(() -> {
                        Log.i(TAG, "onNeverAskAgain");
                        getCashback(request);
                    })
                    .run();
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult");
        // The helper gets only the first result and is then dropped; later results fall through to
        // the base class.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
            permissionHelper = null;
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_no_bottom;
    }

    @Override
    protected void showSection() {
        // Runs on success. If the cashback is still null, only the navigation is set up. With an
        // age restriction the confirm dialog is shown, and the fragment is still added behind it.
        if (mViewModel.mCashBack != null) {
            if (mViewModel.mCashBack.getAgeRestriction() > 0) {
                showConfirmAge();
            }
            BaseFragment fragment = mViewModel.mCashBack.getPreviewImage() != null ? new CashbackPreviewFragment() : new CashbackDetailsFragment();
            // The transaction is skipped while the activity is finishing or destroyed, and
            // commitAllowingStateLoss lets it run even after state has been saved.
            if (!isDestroyed() && !isFinishing())
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
        }
        setupNavigation(R.id.nav_cash_back);
    }

    @Override
    public void onSucces() {
        Utils.hideProgressDialog(mProgressDialog);
        showSection();
    }

    @Override
    public void onFailed(String message) {
        Utils.hideProgressDialog(mProgressDialog);

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(TranslationsRepository.getTranslation("alert.title.error"));

        // The invalid-token code is swapped for the translated expired-login text. A null message
        // falls back to the general error string.
        if (message != null) {
            if (message.equals("Authentication.token.invalid")) {
                message = TranslationsRepository.getTranslation("account.login.expired");
            }
            builder.setMessage(message);
        } else {
            builder.setMessage(R.string.general_error);
        }
        builder.setPositiveButton(R.string.ok, null).show();
    }

    /**
     * The dialog cannot be cancelled. The positive button, labelled with the age limit, only
     * closes it, while the negative one leaves the screen through onBackPressed.
     */
    private void showConfirmAge() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(mViewModel.getCashbackAgeDisclamer(mViewModel.mCashBack.getAgeRestriction()))
                .setTitle(TranslationsRepository.getTranslation("cashback.details.alert.confirm_age.title"))
                .setCancelable(false)
                .setPositiveButton(String.format(TranslationsRepository.getTranslation("cashback.details.alert.confirm_age.bt"), mViewModel.mCashBack.getAgeRestriction()), null)
                .setNegativeButton(TranslationsRepository.getTranslation("bt.no"), (dialogInterface, i) -> onBackPressed()).show();
    }

    private void getCashback(CashBackRequest request) {
        // The dialog is kept in a field so that onSucces and onFailed can hide it once the view
        // model answers.
        mProgressDialog = Utils.showProgressDialog(this, mProgressDialog);
        mViewModel.getCashback(request, this);
    }

    private void onLocationPermission(CashBackRequest request) {
        // Starts the location helper only if it is not running, then reads whatever coordinates it
        // holds at this moment and puts them on the request.
        if (!LocationHelper.isStarted())
            LocationHelper.getInstance(this).connectAndStopOnLocation();

        LocationHelper locationHelper = LocationHelper.getInstance(this);
        Log.i(TAG, " lat: " + locationHelper.getLat() + " lon: " + locationHelper.getLon());
        request.setLat(locationHelper.getLat());
        request.setLng(locationHelper.getLon());
        getCashback(request);
    }

    /**
     * Only a failed profile load is surfaced, through the same error alert as the cashback
     * request; success is ignored.
     */
    private void getProfile(QuotyToken quotyToken) {
        viewModel.getProfile(quotyToken, new TranslationViewModel.OnRequestComplete() {

            @Override
            public void onFailed(String message) {
                CashbackDetailsActivity.this.onFailed(message);
            }

            @Override
            public void onSucces() {
            }
        });
    }
}
