/*
 * Shows whether the signed-in account is linked to Facebook and Google, and lets the user link or
 * unlink each one. The activity-scoped AccountViewModel holds the profile in mUser. The fragment
 * fetches that profile when it is absent, then sets the switches and avatars from it. A tap on a
 * linked provider asks for confirmation, and pressedOk then sends an UnlinkRequest. A tap on an
 * unlinked provider starts the login inherited from BaseSocialLoginFragment, and its token
 * callbacks send a link request. Each successful link or unlink fetches the profile again, which
 * stores it in preferences and repaints the status.
 */
package fr.mivaro.quoty.ui.account.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.data.remoting.request.account.FacebookLinkRequest;
import fr.mivaro.quoty.data.remoting.request.account.GoogleLinkRequest;
import fr.mivaro.quoty.data.remoting.request.account.UnlinkRequest;
import fr.mivaro.quoty.databinding.FragmentAcctSocialBinding;
import fr.mivaro.quoty.ui.account.AccountViewModel;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.utils.EventsHelper;
import fr.mivaro.quoty.utils.PrefUtils;
import fr.mivaro.quoty.utils.Utils;

import wfx.dialog.ConfirmDialog;

public class SocialFragment extends BaseSocialLoginFragment implements View.OnClickListener, ConfirmDialog.ConfirmListener {

    private FragmentAcctSocialBinding binding;
    private AccountViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TAG is assigned before super.onCreate, so it is already set if the base class uses it
        // there.
        TAG = SocialFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // The ViewModel comes from the activity's provider, so any fragment of the same activity
        // that asks for AccountViewModel sees the same mUser.
        viewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
        this.title = viewModel.getSocialNetworkTitle();
        this.showBackArrow = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_acct_social, container, false);
        // binding variable id of the view model
        binding.setVariable(5, viewModel);
        binding.executePendingBindings();
        binding.fbBt.setOnClickListener(this);
        binding.googleBt.setOnClickListener(this);
        // showStatus reads mUser directly, so it may run only once the profile exists. When mUser
        // is null, the stored token is used to fetch the profile, and showStatus runs from that
        // request's success callback.
        if (viewModel.mUser == null) {
            getProfile(new QuotyToken(PrefUtils.getUserToken(getContext())));
        } else
            showStatus();
        setupActionBar(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Each button logs an analytics event first. The matching process method then decides
        // between unlinking and linking from the current profile.
        switch (v.getId()) {
            case R.id.fb_bt:
                EventsHelper.myEvent("FacebookSocialNetworkLink MyAccount", null);
                processFacebook();
                break;
            case R.id.google_bt:
                EventsHelper.myEvent("GoogleSocialNetworkLink MyAccount", null);
                processGoogle();
                break;
        }
    }

    /**
     * Shows progress, then asks the ViewModel to load the profile. On success it saves mUser to
     * preferences, repaints and hides progress. Errors go to the fragment's inherited onFailed
     * handler.
     */
    private void getProfile(QuotyToken token) {
        showProgressDialog();
        viewModel.getProfile(token, new TranslationViewModel.OnRequestComplete() {

            @Override
            public void onSucces() {
                PrefUtils.setUserInfo(getContext(), viewModel.mUser);
                showStatus();
                hideProgressDialog();
            }

            @Override
            public void onFailed(String error) {
                SocialFragment.this.onFailed(error);
            }
        });
    }

    private void showStatus() {
        binding.fbStatus.setText(viewModel.getFbStatus());
        binding.googleStatus.setText(viewModel.getGoogleStatus());
        // A non-null Facebook name means the account is linked: the Facebook avatar is drawn as a
        // circle and the switch is on. Otherwise the default Facebook icon and an off switch are
        // shown. Google only toggles its switch.
        if (viewModel.mUser.getFacebookName() != null) {         //linked
            Utils.loadCircleImage(viewModel.mUser.getFbAvatar(), binding.fbImage, null);
            binding.fbSwitch.setChecked(true);
        } else {
            binding.fbImage.setImageResource(R.drawable.vector_facebook);
            binding.fbSwitch.setChecked(false);
        }
        binding.googleSwitch.setChecked(viewModel.mUser.getGoogleName() != null);
    }

    private void processFacebook() {
        if (viewModel.mUser.getFacebookName() != null) {
            // When Facebook is linked, a confirmation dialog opens with request code 0, which
            // pressedOk turns into unlink("facebook"). When it is not linked, the login flow
            // starts, and its result arrives in onFacebookLogin or onFacebookRegister.
            DialogFragment message = ConfirmDialog.newInstance(viewModel.getConfirmTitle(), viewModel.getUnlinkFb());
            message.setTargetFragment(this, 0);
            message.show(getParentFragmentManager(), "confirmDialog");
        } else {
            requestFacebookLogin();
        }
    }

    private void processGoogle() {
        if (viewModel.mUser.getGoogleName() != null) {
            DialogFragment message = ConfirmDialog.newInstance(viewModel.getConfirmTitle(), viewModel.getUnlinkGoogle());
            // Request code 1 tells pressedOk to unlink "google". Both dialogs use the same tag but
            // are told apart by this code.
            message.setTargetFragment(this, 1);
            message.show(getParentFragmentManager(), "confirmDialog");
        } else {
            requestGoogleLogin();
        }
    }

    /**
     * s is the provider name chosen in pressedOk. The user token is read once and reused to fetch
     * the profile again, so the switches reflect what the server holds after the unlink.
     */
    private void unlink(String s) {
        showProgressDialog();
        String token = PrefUtils.getUserToken(getContext());
        viewModel.unlink(new UnlinkRequest(token, s), new TranslationViewModel.OnRequestComplete() {
            @Override
            public void onSucces() {
                getProfile(new QuotyToken(token));
            }

            @Override
            public void onFailed(String error) {
                SocialFragment.this.onFailed(error);
            }
        });
    }


    /**
     * token is the provider's token from the login flow, and tok is the app's stored user token.
     * Both go into one link request, and on success the profile is fetched again with tok.
     */
    @Override
    void onFacebookRegister(String token) {
        showProgressDialog();
        String tok = PrefUtils.getUserToken(getContext());
        viewModel.link(new FacebookLinkRequest(tok, token), new TranslationViewModel.OnRequestComplete() {
            @Override
            public void onSucces() {
                getProfile(new QuotyToken(tok));
            }

            @Override
            public void onFailed(String error) {
                SocialFragment.this.onFailed(error);
            }
        });
    }

    @Override
    void onFacebookLogin(String token) {
        showProgressDialog();
        String tok = PrefUtils.getUserToken(getContext());
        // Same request as onFacebookRegister: a Facebook login and a Facebook registration both
        // link the provider to the current account.
        viewModel.link(new FacebookLinkRequest(tok, token), new TranslationViewModel.OnRequestComplete() {
            @Override
            public void onSucces() {
                getProfile(new QuotyToken(tok));
            }

            @Override
            public void onFailed(String error) {
                SocialFragment.this.onFailed(error);
            }
        });
    }

    @Override
    void onGoogleLogin(String token) {
        showProgressDialog();
        String tok = PrefUtils.getUserToken(getContext());
        // Same link-then-refetch pattern as Facebook, with a GoogleLinkRequest.
        viewModel.link(new GoogleLinkRequest(tok, token), new TranslationViewModel.OnRequestComplete() {
            @Override
            public void onSucces() {
                getProfile(new QuotyToken(tok));
            }

            @Override
            public void onFailed(String error) {
                SocialFragment.this.onFailed(error);
            }
        });
    }


    @Override
    public void pressedOk(int requestCode) {
        // Only codes 0 and 1 are handled; any other code does nothing.
        switch (requestCode) {
            case 0:
                unlink("facebook");
                break;
            case 1:
                unlink("google");
                break;
        }
    }

}
