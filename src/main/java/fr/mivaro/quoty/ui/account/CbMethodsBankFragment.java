/*
 * Bank transfer screen for cashback: it shows the saved IBAN masked as a hint and the BIC as text,
 * then saves both with the cashback method set to bank. It shares the activity-scoped
 * AccountViewModel, so it reuses a loaded profile or fetches one first when mUser is null. Saving
 * sends a new User holding only the token, method, IBAN and BIC. On success it tags the Airship
 * channel and shows a dialog that goes back. Because saveProfile clears mUser, the previous screen
 * reloads the profile.
 */
package fr.mivaro.quoty.ui.account;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.urbanairship.UAirship;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.data.model.account.User;
import fr.mivaro.quoty.databinding.FragmentAcctCbBankBinding;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.utils.PrefUtils;

import java.util.Objects;

public class CbMethodsBankFragment extends BaseFragment {
    private AccountViewModel viewModel;
    private FragmentAcctCbBankBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TAG = CbMethodsBankFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);

        // Scoped to the activity, so this screen and CbMethodsFragment share one AccountViewModel
        // and its mUser.
        viewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);

        title = viewModel.getBankTransferTitle();
        showBackArrow = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_acct_cb_bank, container, false);
        // binding variable id of the view model
        binding.setVariable(5, viewModel);
        binding.executePendingBindings();

        binding.saveBt.setOnClickListener(view -> saveMethods());

        // showMethods reads mUser directly, so it only runs once a profile is cached or has just
        // been loaded.
        if (viewModel.mUser == null) {
            getProfile(new QuotyToken(PrefUtils.getUserToken(getContext())));
        } else {
            showMethods();
        }

        setupActionBar(binding.getRoot());
        return binding.getRoot();
    }

    /**
     * Shows the progress dialog, fills the fields once the profile arrives and then hides the
     * dialog. Failures go to BaseFragment.onFailed.
     */
    private void getProfile(QuotyToken token) {
        showProgressDialog();
        viewModel.getProfile(token, new TranslationViewModel.OnRequestComplete() {
            @Override
            public void onSucces() {
                showMethods();
                hideProgressDialog();
            }

            @Override
            public void onFailed(String error) {
                CbMethodsBankFragment.this.onFailed(error);
            }
        });
    }

    private void showMethods() {
        // Only the first and last four characters stay visible, so the IBAN must be at least 8
        // characters long or substring throws. The loop runs toHide.length() times. A
        // 27-character IBAN gives 19 hidden characters and 19 stars.
        if (!viewModel.mUser.getIban().equals("")) {
            String toHide = viewModel.mUser.getIban().substring(4, viewModel.mUser.getIban().length() - 4);
            StringBuilder sb = new StringBuilder();
            for (int cmp = 0; cmp < toHide.length(); cmp++) {
                sb.append("*");
            }
            // The IBAN appears only as a hint, so the field's text stays empty unless the user
            // types. saveMethods sends that typed text, not the masked value.
            String formatedIban = viewModel.mUser.getIban().replace(toHide, sb);
            binding.ibanEt.setHint(formatedIban);
        } else
            binding.ibanEt.setHint(viewModel.getIban());
        // The BIC goes in as real text, so saving without editing sends it back unchanged.
        binding.bicEt.setText(viewModel.mUser.getBic());
    }

    private void saveMethods() {
        // Only these four values are set on the new User, so the update carries the token, method,
        // IBAN and BIC.
        User user = new User(PrefUtils.getUserToken(getContext()));
        user.setCashbackMethod(CbMethodsFragment.CB_METHOD_BANK);
        // requireNonNull throws a NullPointerException if the field's getText returns null,
        // instead of sending the string "null".
        user.setIban(Objects.requireNonNull(binding.ibanEt.getText()).toString());
        user.setBic(Objects.requireNonNull(binding.bicEt.getText()).toString());

        // Recorded before the request is sent, so the event is counted even when the save fails.
        Adjust.trackEvent(new AdjustEvent("klyahn"));

        showProgressDialog();
        viewModel.saveProfile(user, new TranslationViewModel.OnRequestComplete() {
            @Override
            public void onSucces() {
                hideProgressDialog();
                // Swaps the Airship channel tag from false to true so the channel shows a payment
                // method is set.
                UAirship.shared().getChannel().editTags()
                        .addTag("paymentMethodSet_true")
                        .removeTag("paymentMethodSet_false")
                        .apply();
                // The activity is checked because the reply can arrive after the fragment is
                // detached. The OK button calls onBackPressed to leave the screen.
                if (getLifecycleActivity() != null) {
                    new AlertDialog.Builder(getContext()).setMessage(R.string.saved).setPositiveButton(R.string.ok, (dialog, which) -> getLifecycleActivity().onBackPressed()).show();
                }
            }

            @Override
            public void onFailed(String error) {
                CbMethodsBankFragment.this.onFailed(error);
            }
        });
    }
}
