/*
 * Lets the user view and change the PayPal email used as their cashback method. It shares an
 * AccountViewModel scoped to the host activity, so it reuses a profile already loaded there, and
 * fetches the profile first only when the view model holds no user. Saving builds a new User with
 * just the token, the method "paypal" and the typed email, and sends it through the view model. On
 * success it updates the push channel tags and shows a confirmation whose OK button navigates
 * back.
 */
package fr.mivaro.quoty.ui.account;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.urbanairship.UAirship;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.data.model.account.User;
import fr.mivaro.quoty.databinding.FragmentAcctCbPaypalBinding;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.utils.PrefUtils;

import java.util.Objects;

public class CbMethodsPaypalFragment extends BaseFragment
{
    private FragmentAcctCbPaypalBinding binding;

    private AccountViewModel viewModel;

    @Override public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Set ahead of super.onCreate, so the inherited TAG already holds this class's name when
        // the base onCreate runs.
        TAG = CbMethodsPaypalFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // Scoping to requireActivity() gives the account fragments in this activity one shared
        // AccountViewModel, and with it one cached mUser.
        viewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
        // title and showBackArrow are inherited fields set here, before onCreateView calls
        // setupActionBar.
        title = viewModel.getPaypalTitle();
        showBackArrow = true;
    }

    @Override @NonNull public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_acct_cb_paypal, container, false);
        // binding variable id of the view model
        binding.setVariable(5, viewModel);
        // Applies the view model binding now instead of on the next frame, so the layout is
        // populated before the root is returned.
        binding.executePendingBindings();

        binding.saveBt.setOnClickListener(v -> saveMethods());

        // A null mUser means the profile is not loaded yet, so the email field is filled only
        // after the request succeeds.
        if (viewModel.mUser == null)
            getProfile(new QuotyToken(PrefUtils.getUserToken(getContext())));
        else
            showMethods();

        setupActionBar(binding.getRoot());
        return binding.getRoot();
    }

    private void getProfile(QuotyToken myToken)
    {
        showProgressDialog();
        viewModel.getProfile(myToken, new TranslationViewModel.OnRequestComplete()
        {
            @Override public void onSucces()
            {
                showMethods();
                hideProgressDialog();
            }

            @Override public void onFailed(String message)
            {
                CbMethodsPaypalFragment.this.onFailed(message);
            }
        });
    }

    private void showMethods()
    {
        // Needs viewModel.mUser to be non-null, which holds on both paths that call this method.
        binding.emailEt.setText(viewModel.mUser.getPaypalEmail());
    }

    private void saveMethods()
    {
        // Nothing else from mUser is copied into this User; only the token, cashback method and
        // PayPal email are set.
        User user = new User(PrefUtils.getUserToken(getContext()));
        user.setCashbackMethod("paypal");
        // An empty field is sent as an empty string; only a null editable throws here.
        user.setPaypalEmail(Objects.requireNonNull(binding.emailEt.getText()).toString());

        showProgressDialog();

        viewModel.saveProfile(user, new TranslationViewModel.OnRequestComplete()
        {
            @Override public void onSucces()
            {
                // Adds the set tag and removes its opposite in one edit, so after this call the
                // channel has only the set tag.
                UAirship.shared().getChannel().editTags().addTag("paymentMethodSet_true")
                        .removeTag("paymentMethodSet_false").apply();
                hideProgressDialog();
                // Skips the dialog when the fragment lost its activity while the request was
                // running.
                if (getLifecycleActivity() != null)
                    new AlertDialog.Builder(getContext()).setMessage(R.string.saved)
                            .setPositiveButton(R.string.ok,
                                    (dialog, which) -> getLifecycleActivity().onBackPressed())
                            .show();
            }

            @Override public void onFailed(String message)
            {
                CbMethodsPaypalFragment.this.onFailed(message);
            }
        });
    }
}
