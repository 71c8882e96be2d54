/*
 * Screen for choosing the cashback method. It ticks the checkbox that matches the saved method
 * and, on a tap, ticks the chosen box, logs an event and opens the bank or PayPal detail screen.
 * It reads the shared activity-scoped AccountViewModel and loads the profile first when mUser is
 * null.
 */
package fr.mivaro.quoty.ui.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.databinding.FragmentAcctCbMethodBinding;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.utils.EventsHelper;
import fr.mivaro.quoty.utils.PrefUtils;

public class CbMethodsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These values are compared with the profile's cashback method, and the bank screen writes
     * CB_METHOD_BANK as the method it saves.
     */
    public static final String CB_METHOD_PPAL = "paypal";
    public static final String CB_METHOD_BANK = "bank";

    private AccountViewModel viewModel;
    private FragmentAcctCbMethodBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TAG = CbMethodsFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);

        // Shares the activity's AccountViewModel, so a profile loaded here is reused by
        // CbMethodsBankFragment.
        viewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);

        title = viewModel.getCbMethodsTitle();
        showBackArrow = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_acct_cb_method, container, false);
        // binding variable id of the view model
        binding.setVariable(5, viewModel);
        binding.executePendingBindings();

        binding.bankBt.setOnClickListener(this);
        binding.paypalBt.setOnClickListener(this);

        // Same load-or-show choice as the bank screen: fetch when nothing is cached, otherwise
        // show at once.
        if (viewModel.mUser == null) {
            getProfile(new QuotyToken(PrefUtils.getUserToken(getContext())));
        } else {
            showMethods();
        }

        setupActionBar(binding.getRoot());
        return binding.getRoot();
    }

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
                CbMethodsFragment.this.onFailed(error);
            }
        });
    }

    /**
     * Both boxes are enabled only once the profile is known. If the saved method matches neither
     * constant, both stay unchecked.
     */
    private void showMethods() {
        binding.bankCb.setEnabled(true);
        binding.paypalCb.setEnabled(true);
        if (viewModel.mUser.getCashbackMethod().equals(CB_METHOD_BANK))
            binding.bankCb.setChecked(true);
        else if (viewModel.mUser.getCashbackMethod().equals(CB_METHOD_PPAL))
            binding.paypalCb.setChecked(true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The boxes are updated before the detail screen opens, so they show the choice even
        // though nothing is saved until that screen saves.
        if (id == R.id.bank_bt) {
            EventsHelper.myEvent("IBANChoice Refunding MyAccount", null);
            binding.bankCb.setChecked(true);
            binding.paypalCb.setChecked(false);
            openFragment(new CbMethodsBankFragment());
        } else if (id == R.id.paypal_bt) {
            EventsHelper.myEvent("PayPalChoice Refunding MyAccount", null);
            binding.bankCb.setChecked(false);
            binding.paypalCb.setChecked(true);
            openFragment(new CbMethodsPaypalFragment());
        }
    }
}
