/*
 * Registration screen that starts sign-up by email, Facebook or Google. It shows email and
 * password fields, invite-code fields, a pair of linked terms checkboxes and one checkbox per
 * agreement from QuotyApp.initData. Email sign-up builds a RegisterRequest from the fields and
 * passes it to viewModel.doRegister, with this fragment as the completion listener. The social
 * paths first launch the provider's sign-in, and the result comes back through onActivityResult.
 * Google results (code GOOGLE_REQUEST_REGISTER) go to handleGoogleSignInResultRegister, and all
 * other results go to the Facebook CallbackManager, whose callback builds and sends the Facebook
 * register request.
 */
package fr.mivaro.quoty.ui.account.auth;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.model.Agreement;
import fr.mivaro.quoty.data.remoting.request.account.FacebookRegisterRequest;
import fr.mivaro.quoty.data.remoting.request.account.GoogleRegisterRequest;
import fr.mivaro.quoty.data.remoting.request.account.RegisterRequest;
import fr.mivaro.quoty.databinding.FragmentAcctRegisterBinding;
import fr.mivaro.quoty.ui.base.TextFragment;
import fr.mivaro.quoty.utils.EventsHelper;
import fr.mivaro.quoty.utils.PrefUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class RegistrerFragment extends AuthFragment {
    /**
     * Holds the list returned by QuotyApp.initData.getAgreements(). Checkbox listeners set each
     * item's value, and validateRegister sends this list with the request.
     */
    private ArrayList<Agreement> agreements;
    private FragmentAcctRegisterBinding binding;

    /**
     * Receives Facebook login results only when onActivityResult forwards them to it. The callback
     * registered on it in onCreate starts the Facebook registration.
     */
    private CallbackManager callbackManager2;
    /**
     * Marks the Google sign-in result in onActivityResult; any other request code is treated as a
     * Facebook result.
     */
    protected static final int GOOGLE_REQUEST_REGISTER = 12345;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TAG = RegistrerFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        title = viewModel.getRegisterTitle();
        callbackManager2 = CallbackManager.Factory.create();
        // On success the same access token is passed both to fbRegister, which sends the register
        // request, and to onFacebookRegister. Cancel and error are only logged, so the user sees
        // no message.
        LoginManager.getInstance().registerCallback(callbackManager2,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        fbRegister(loginResult.getAccessToken().getToken());
                        onFacebookRegister(loginResult.getAccessToken().getToken());
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "fb login canceled");
                    }

                    @Override
                    public void onError(FacebookException e) {
                        Log.d(TAG, "Fb error: " + e.toString());
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_acct_register, container, false);
        // 3 is the generated binding id of the viewModel variable
        binding.setVariable(3, viewModel);
        binding.executePendingBindings();

        binding.checkTermsBt0.setOnClickListener(clickListener);
        binding.checkTermsBt1.setOnClickListener(clickListener);
        binding.submitBt.setOnClickListener(clickListener);
        binding.googleBt.setOnClickListener(clickListener);
        binding.fbBt.setOnClickListener(clickListener);

        // Without sponsorship both invite-code frames are hidden, but their fields are still read
        // into the register requests.
        if (!QuotyApp.initData.getSponsorShip()) {
            binding.inviteCodeFbgoogleFrame.setVisibility(View.GONE);
            binding.inviteCodeEmailFrame.setVisibility(View.GONE);
        }
        binding.inviteCodeFbGoogle.setHint(viewModel.getTranslation("account.invite_code.hint"));
        binding.inviteCode.setHint(viewModel.getTranslation("account.invite_code.hint"));

        agreements = QuotyApp.initData.getAgreements();
        EventsHelper.myEvent("CheckedOptinPartners Profil MyAccount", null);
        // The two terms checkboxes mirror each other. Ticking termsCb0 sets termsCb1 to true, and
        // termsCb1's listener then sets termsCb0 to true again. CompoundButton calls its listener
        // only when the state actually changes, so that second call does nothing and the loop
        // stops.
        binding.termsCb0.setOnCheckedChangeListener((compoundButton, b) -> binding.termsCb1.setChecked(binding.termsCb0.isChecked()));
        binding.termsCb1.setOnCheckedChangeListener((compoundButton, b) -> binding.termsCb0.setChecked(binding.termsCb1.isChecked()));
        // Clears the holder so it contains only the agreement boxes added below.
        binding.checkboxHolder.removeAllViews();
        for (Agreement agreement : agreements) {
            // Values below zero are raised to 0, and only a value of exactly 1 shows as checked.
            // For example, -1 becomes 0 and shows unchecked; 2 stays 2 and also shows unchecked
            // until the box is toggled, after which the value is 1 or 0.
            if (agreement.value<0) agreement.value = 0;
            final AppCompatCheckBox checkBox = (AppCompatCheckBox) LayoutInflater.from(getContext()).inflate(R.layout.item_agreement_checkbox, binding.checkboxHolder, false);
            checkBox.setChecked(agreement.value == 1);
            checkBox.setText(agreement.description);
            checkBox.setOnCheckedChangeListener((compoundButton, checked) -> agreement.value = checked ? 1 : 0);
            binding.checkboxHolder.addView(checkBox);
            Log.d(TAG, "added " + agreement.description);
        }

        setupActionBar(binding.getRoot());
        return binding.getRoot();
    }

    /**
     * Created when the fragment is constructed, so it already exists when onCreateView attaches
     * it. Views whose id has no case here do nothing.
     */
    private final View.OnClickListener clickListener = (View view) -> {
        switch (view.getId()) {
            case R.id.check_terms_bt0:
            case R.id.check_terms_bt1:
                openFragment(TextFragment.newInstance(viewModel.getTranslation("account.terms.title"), viewModel.getTranslation("account.terms.text.html")));
                break;
            case R.id.fb_bt:
                // CGU
                if (binding.termsCb0.isChecked()) {
                    requestFacebookRegister();
                    HashMap<String,String> param = new HashMap<String,String>();
                    param.put("Provider", "FacebookLogin");
                    EventsHelper.myEvent("account creation", param);
                } else {
                    showTermsError();
                }
                break;
            case R.id.google_bt:
                // CGU
                if (binding.termsCb0.isChecked()) {
                    HashMap<String,String> param = new HashMap<String,String>();
                    param.put("Provider", "GoogleLogin");
                    EventsHelper.myEvent("account creation", param);
                    requestGoogleRegister();
                } else {
                    showTermsError();
                }

                break;
            case R.id.submit_bt:
                // Tracked on every tap, before the fields are read, so a tap is counted even if
                // the server later rejects the registration.
                AdjustEvent event = new AdjustEvent("ADJUST_EVENT_TOKEN");
                Adjust.trackEvent(event);
                // Email sign-up has no terms gate here; the terms state is sent inside the request
                // instead.
                doRegister(validateRegister());
                break;
        }
    };

    /**
     * Uses fromHtml with FROM_HTML_MODE_COMPACT on API 24 and later, and the one-argument form on
     * older versions. The dialog is created before the button listener is set so that the lambda
     * can dismiss it after opening the confidentiality text.
     */
    private void informatiqueDialog() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.informatique_view, null);
        TextView tv = dialogView.findViewById(R.id.textmsg);
        Button goToConf = dialogView.findViewById(R.id.goToConf);
        goToConf.setText(viewModel.getTranslation("account.confidentiality.btn.text"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv.setText(Html.fromHtml(viewModel.getTranslation("account.informatique.text"), Html.FROM_HTML_MODE_COMPACT));
        } else {
            tv.setText(Html.fromHtml(viewModel.getTranslation("account.informatique.text")));
        }
        AlertDialog.Builder dialog2Builder = new AlertDialog.Builder(getContext());
        dialog2Builder.setView(dialogView);
        dialog2Builder.setTitle(viewModel.getTranslation("account.informatique.btn.text"));
        dialog2Builder.setPositiveButton("OK", null);
        final AlertDialog dialog = dialog2Builder.create();
        goToConf.setOnClickListener((View v) -> {
            openFragment(TextFragment.newInstance(viewModel.getTranslation("account.confidentiality.title"), viewModel.getTranslation("account.confidentiality.text.html")));
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Reads the fields as typed and makes no checks of its own. requireNonNull throws
     * NullPointerException if an EditText returns null text. Each call also logs an email
     * account-creation event.
     */
    private RegisterRequest validateRegister() {
        // validate register inputs and build a register request
        String username = Objects.requireNonNull(binding.emailEt.getText()).toString();
        String password = Objects.requireNonNull(binding.pwdEt.getText()).toString();
        String password2 = Objects.requireNonNull(binding.pwd2Et.getText()).toString();
        HashMap<String,String> param = new HashMap<String,String>();
        param.put("Provider", "Email");
        EventsHelper.myEvent("account creation", param);

        // The literal "android" fills the client-type slot, the same value LoginViewModel uses for
        // its social logins.
        return new RegisterRequest(username, password, password2, PrefUtils.getInstanceId(getContext()), agreements, binding.termsCb0.isChecked(), "android", binding.myInviteCode.getText().toString());
    }

    /**
     * The progress dialog is shown first. This fragment is the listener, so its own onSucces and
     * onFailed handle the reply.
     */
    private void doRegister(RegisterRequest request) {
        showProgressDialog();
        viewModel.doRegister(request, this, getContext());
    }

    private void showTermsError() {
        String title = TranslationsRepository.getTranslation("alert.title.error");
        String msg = TranslationsRepository.getTranslation("alert.error.accept_terms");
        AlertDialog.Builder alert = new AlertDialog.Builder(getLifecycleActivity());
        alert.setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.ok, null).show();
    }

    protected void requestFacebookRegister() {
        // Asks Facebook for profile and email read permissions. The result returns through
        // onActivityResult and callbackManager2.
        List<String> permissionNeeds = Arrays.asList("public_profile", "email");
        LoginManager.getInstance().logInWithReadPermissions(this, permissionNeeds);
    }

    /**
     * Takes the invite code from the shared Facebook/Google field, not from the email one.
     */
    protected void fbRegister(String token) {
        FacebookRegisterRequest req = new FacebookRegisterRequest(PrefUtils.getInstanceId(getContext()), token, binding.myInviteCodeFbGoogle.getText().toString());
        doFacebookRegister(req, this, getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == GOOGLE_REQUEST_REGISTER) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            handleGoogleSignInResultRegister(GoogleSignIn.getSignedInAccountFromIntent(data));
        } else {
            callbackManager2.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * getResult throws ApiException when sign-in fails; that case is only logged, and no register
     * request is sent. On success the server auth code, not the ID token, goes into the request.
     */
    private void handleGoogleSignInResultRegister(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            GoogleRegisterRequest request = new GoogleRegisterRequest(PrefUtils.getInstanceId(getContext()), account.getServerAuthCode(), binding.myInviteCodeFbGoogle.getText().toString());
            doGoogleRegister(request, this, getContext());

        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.e(TAG, "signInResult:failed code=" + e.getStatusCode());
        }
    }
    /**
     * Adds email, a server auth code and an ID token to the default sign-in options. The client is
     * kept in mGoogleSignInClient, and its intent is started with GOOGLE_REQUEST_REGISTER so that
     * onActivityResult can route the result.
     */
    protected void requestGoogleRegister() {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                // Request server auth code
                .requestServerAuthCode("YOUR_GOOGLE_WEB_CLIENT_ID")
                .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID")
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso);
        startActivityForResult(mGoogleSignInClient.getSignInIntent(),GOOGLE_REQUEST_REGISTER);
    }
}
