/*
 * Screen where the user asks for a password reset. onCreate gets the LoginViewModel and sets the
 * title and back arrow; onCreateView inflates the layout, binds the model and wires the submit
 * button. A click shows a progress dialog and sends the address with the stored instance id. On
 * success an alert is shown whose button pops back to the previous screen; on failure the error
 * goes to the base fragment's onFailed.
 */
package fr.mivaro.quoty.ui.account.recover;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.remoting.request.account.RecoverPwdRequest;
import fr.mivaro.quoty.databinding.FragmentAcctRecoverBinding;
import fr.mivaro.quoty.ui.account.auth.LoginViewModel;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.utils.PrefUtils;

import java.util.Objects;

/**
 * Forgotten password: sends the e-mail address, and the server mails a reset link.
 */
public class RecoverFragment extends BaseFragment {

    /**
     * Scoped to this fragment by ViewModelProvider(this), so it outlives configuration changes.
     */
    private LoginViewModel viewModel;
    private FragmentAcctRecoverBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so TAG is already set while the base class's onCreate
        // runs.
        TAG = RecoverFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // Set before onCreateView calls setupActionBar.
        title = viewModel.getRecoverTitle();
        showBackArrow = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_acct_recover, container, false);
        binding.setLoginModel(viewModel);
        // Applies the texts now, so the returned view already shows them instead of waiting for
        // the next frame.
        binding.executePendingBindings();
        binding.submitBt.setOnClickListener(v -> doRecovery());
        setupActionBar(binding.getRoot());
        return binding.getRoot();
    }

    private void doRecovery() {
        showProgressDialog();
        // Throws a NullPointerException if the field's Editable is null; an empty field sends an
        // empty address.
        String email = Objects.requireNonNull(binding.emailEt.getText()).toString();
        RecoverPwdRequest request = new RecoverPwdRequest(email, PrefUtils.getInstanceId(getContext()));
        viewModel.doRecovery(request, new TranslationViewModel.OnRequestComplete() {
            @Override
            public void onSucces() {
                hideProgressDialog();
                // The answer can arrive after the fragment has left its activity; then no alert is
                // built.
                if (getLifecycleActivity() == null) {
                    return;
                }
                new AlertDialog.Builder(getLifecycleActivity())
                        .setTitle(viewModel.getRecoverAlertTitle())
                        .setMessage(viewModel.getRecoverAlertMessage())
                        .setPositiveButton(viewModel.getBackBt(), (dialog, which) -> requireActivity().getSupportFragmentManager().popBackStack())
                        .show();
            }

            @Override
            public void onFailed(String error) {
                RecoverFragment.this.onFailed(error);
            }
        });
    }
}
