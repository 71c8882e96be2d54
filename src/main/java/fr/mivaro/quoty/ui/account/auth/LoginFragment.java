/*
 * Shows the email and password login screen, which also offers Google, Facebook and password
 * recovery. It inherits the social flows and the redirect after login from AuthFragment.
 * newInstance stores a redirect id in the arguments, and onCreate uses it in place of the one read
 * from the host intent. The layout is bound to LoginViewModel. The submit button builds a
 * LoginRequest from the typed fields and sends it with the shared onLoginRequest callback. Each
 * login attempt is also sent to EventsHelper with its provider name.
 */
package fr.mivaro.quoty.ui.account.auth;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.remoting.request.account.LoginRequest;
import fr.mivaro.quoty.databinding.FragmentAcctLoginBinding;
import fr.mivaro.quoty.ui.account.recover.RecoverFragment;
import fr.mivaro.quoty.utils.EventsHelper;
import fr.mivaro.quoty.utils.PrefUtils;

import java.util.HashMap;
import java.util.Objects;

public class LoginFragment extends AuthFragment {
    private static final String REDIRECT_ID = "redirect_id";
    private static final String client_type = "android";
    private FragmentAcctLoginBinding binding;

    /**
     * redirectId should be one of the values AuthFragment.onSucces switches on; any other value
     * leads to the AccountFragment swap.
     */
    public static LoginFragment newInstance(int redirectId) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putInt(REDIRECT_ID, redirectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TAG = LoginFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // The title is read only after super.onCreate, because viewModel is created there.
        title = viewModel.getLoginTitle();

        if (getArguments() != null) {
            Log.i(TAG, "has arguments");
            // Arguments override the C.REDIRECT value that super.onCreate read from the intent. A
            // bundle without REDIRECT_ID gives 0.
            shouldRedirect = getArguments().getInt(REDIRECT_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_acct_login, container, false);

        binding.setVariable(1, viewModel);
        // Applies the bound view model now, so its texts show in the layout before the first draw.
        binding.executePendingBindings();

        binding.submitBt.setOnClickListener(clickListener);
        binding.recoverBt.setOnClickListener(clickListener);
        binding.googleBt.setOnClickListener(clickListener);
        binding.fbBt.setOnClickListener(clickListener);
        binding.recoverBt.setOnClickListener(clickListener);

        setupActionBar(binding.getRoot());

        return binding.getRoot();
    }

    private final View.OnClickListener clickListener  = view -> {
        switch (view.getId()) {
            case R.id.submit_bt:
                doLogin();
                break;
            case R.id.recover_bt:
                openFragment(new RecoverFragment());
                break;
            case R.id.google_bt:
                // The event is sent right after the provider screen is launched, so it counts
                // attempts, not completed logins.
                requestGoogleLogin();
                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("Provider", "Google");
                EventsHelper.myEvent("login", eventMap);
                break;
            case R.id.fb_bt:
                requestFacebookLogin();
                HashMap<String, String> eventMap1 = new HashMap<>();
                eventMap1.put("Provider", "Facebook");
                EventsHelper.myEvent("login", eventMap1);
                break;

        }
    };

    private void doLogin() {
        showProgressDialog();

        // requireNonNull throws if an EditText returns null text. Empty fields give "" and are
        // sent as they are, with no check here.
        String email = Objects.requireNonNull(binding.emailEt.getText()).toString();
        String password = Objects.requireNonNull(binding.pwdEt.getText()).toString();
        // Each login carries the stored instance id and the fixed client type "android" along with
        // the credentials.
        LoginRequest request = new LoginRequest(email, password, PrefUtils.getInstanceId(getContext()), client_type);
        viewModel.doLogin(request, onLoginRequest, getContext());
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("Provider", "Email");
        EventsHelper.myEvent("login", eventMap);
    }
}
