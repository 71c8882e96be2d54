/*
 * Runs the shared sign-in flow for fragments that log a user in with Facebook, Google or, in
 * subclasses, email. Each provider call shows a progress dialog and hands onLoginRequest to
 * LoginViewModel. When that request succeeds, the profile is fetched with the stored user token
 * and saved to preferences. Only then does this fragment's own onSucces decide where to go.
 * shouldRedirect is read from the host intent here and may be replaced by subclasses. It selects
 * one of three outcomes: finish with RESULT_OK, open the home screen, or swap in AccountFragment.
 */
package fr.mivaro.quoty.ui.account.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;

import fr.mivaro.quoty.data.C;
import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.ui.account.AccountFragment;
import fr.mivaro.quoty.ui.account.AccountViewModel;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.ui.home.MainActivity;
import fr.mivaro.quoty.utils.PrefUtils;
import fr.mivaro.quoty.utils.Utils;

public class AuthFragment extends BaseSocialLoginFragment implements TranslationViewModel.OnRequestComplete {
    protected LoginViewModel viewModel;
    /**
     * Holds the C.REDIRECT extra of the host intent, or -1 when the intent has extras but not this
     * one. It stays 0 when the intent has no extras at all.
     */
    protected int shouldRedirect;
    protected AccountViewModel accountViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TAG = AuthFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);

        if (getLifecycleActivity() != null) {
            Intent intent = getLifecycleActivity().getIntent();
            if (intent.getExtras() != null) {
                shouldRedirect = intent.getIntExtra(C.REDIRECT, -1);
            }
        }
    }

    @Override
    void onFacebookLogin(String accessToken) {
        showProgressDialog();
        viewModel.doFacebookLogin(accessToken, onLoginRequest, getContext());
    }

    @Override
    void onGoogleLogin(String authCode) {
        showProgressDialog();
        viewModel.doGoogleLogin(authCode, onLoginRequest, getContext());
    }

    @Override
    void onFacebookRegister(String accessToken) {
        showProgressDialog();
    }

    /**
     * A successful login request is followed by a second call. The profile is loaded using the
     * token read back from PrefUtils, the user info is stored, and only then does the fragment's
     * onSucces run. A failure at either step goes to this fragment's onFailed.
     */
    protected TranslationViewModel.OnRequestComplete onLoginRequest = new TranslationViewModel.OnRequestComplete() {

        @Override
        public void onSucces() {
            accountViewModel.getProfile(new QuotyToken(PrefUtils.getUserToken(getContext())), new TranslationViewModel.OnRequestComplete() {
                @Override
                public void onSucces() {
                    // Reads the user that accountViewModel holds in mUser once getProfile has
                    // reported success.
                    PrefUtils.setUserInfo(getContext(), accountViewModel.mUser);
                    AuthFragment.this.onSucces();
                }

                @Override
                public void onFailed(String error) {
                    AuthFragment.this.onFailed(error);
                }
            });
        }

        @Override
        public void onFailed(String error) {
            AuthFragment.this.onFailed(error);
        }
    };

    @Override
    public void onSucces() {
        // Closes the progress dialog opened by onFacebookLogin, onGoogleLogin or a subclass before
        // the request.
        hideProgressDialog();
        Log.d(TAG, ">>> login successful");
        // C.REDIRECT_PREVIOUS returns to the caller and C.REDIRECT_HOME opens MainActivity. Any
        // other value, including -1 or 0 when no redirect was given, stays in this flow and shows
        // AccountFragment.
        switch (shouldRedirect) {
            case C.REDIRECT_PREVIOUS:
                Log.d(TAG, ">>> redirect prev");
                if (getLifecycleActivity() != null) {
                    // The RESULT_OK result tells the activity that started this one that the login
                    // went through before this activity closes.
                    getLifecycleActivity().setResult(Activity.RESULT_OK);
                    getLifecycleActivity().finish();
                }
                break;
            case C.REDIRECT_HOME:
                Log.d(TAG, ">>> redirect home");
                if (getLifecycleActivity() != null) {
                    Intent intent = new Intent(getLifecycleActivity(), MainActivity.class);
                    Utils.openIntentAtTop(getLifecycleActivity(), intent);
                }
                break;
            default:
                Log.d(TAG, ">>> change fragment");
                changeFragment(new AccountFragment());
        }
    }
}
