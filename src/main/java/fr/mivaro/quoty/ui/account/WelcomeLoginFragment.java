/*
 * Shows the account welcome screen, which offers register, log in and skip choices, with all texts
 * taken from LoginViewModel. onCreate reads the C.REDIRECT int extra from the host activity's
 * intent and sets shouldRedirect. onCreateView then uses that flag to decide whether the skip
 * option is offered. onClick sends each button either to a new auth fragment or to MainActivity.
 * onCreate must run before onCreateView, because the view needs both the view model and the flag.
 */
package fr.mivaro.quoty.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.C;
import fr.mivaro.quoty.ui.account.auth.LoginFragment;
import fr.mivaro.quoty.ui.account.auth.LoginViewModel;
import fr.mivaro.quoty.ui.account.auth.RegistrerFragment;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.ui.home.MainActivity;
import fr.mivaro.quoty.utils.Utils;

public class WelcomeLoginFragment extends BaseFragment implements View.OnClickListener {
    private LoginViewModel viewModel;
    /**
     * Stays false unless the host intent has extras and its C.REDIRECT value equals
     * C.REDIRECT_PREVIOUS. A missing extra reads as -1, which also leaves it false.
     */
    boolean shouldRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "WelcomeLoginFragment";
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        if (getLifecycleActivity() != null) {
            Intent intent = getLifecycleActivity().getIntent();
            if (intent.getExtras() != null) {
                int id = intent.getIntExtra(C.REDIRECT, -1);
                // 100: go back to the previous screen once logged in
                shouldRedirect = id == C.REDIRECT_PREVIOUS;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_acct_welcome_login, container, false);
        TextView title = view.findViewById(R.id.title_tv);
        Button register_bt = view.findViewById(R.id.register_bt);
        Button log_in_bt = view.findViewById(R.id.login_bt);
        TextView skip_tv = view.findViewById(R.id.skip_bt);
        title.setText(viewModel.getWelcomeLoginText());
        register_bt.setText(viewModel.getWelcomeLoginRegister());
        log_in_bt.setText(viewModel.getWelcomeLoginLogin());

        register_bt.setOnClickListener(this);
        log_in_bt.setOnClickListener(this);

        // When the user is sent here to log in and then return, skipping is not offered. The skip
        // control is removed from the layout with GONE, not just left without a listener, so it
        // takes no space.
        if (!shouldRedirect) {
            skip_tv.setText(viewModel.getWelcomeLoginLater());
            skip_tv.setOnClickListener(this);
        } else {
            skip_tv.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_bt:
                openFragment(new RegistrerFragment());
                break;
            case R.id.login_bt:
                // Only the log-in button reports an Adjust analytics event; the register button
                // opens its fragment without tracking.
                Adjust.trackEvent(new AdjustEvent("xo6j7v"));
                openFragment(new LoginFragment());
                break;
            case R.id.skip_bt:
                if (getLifecycleActivity() != null) {
                    Intent intent = new Intent(getLifecycleActivity(), MainActivity.class);
                    // Opens the home screen through Utils.openIntentAtTop, then finishes the
                    // hosting activity so this welcome screen is no longer behind it.
                    Utils.openIntentAtTop(getLifecycleActivity(), intent);
                    getLifecycleActivity().finish();
                }
                break;
        }
    }
}
