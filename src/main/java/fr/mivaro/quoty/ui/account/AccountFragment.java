/*
 * Builds the "my account" menu. The rows are a header, profile, an optional invite row,
 * participations, refund methods, social networks, FAQ and logout, with titles taken from the
 * activity-scoped AccountViewModel. They are shown in a linear list, and a tap is routed by the
 * tapped row's image resource to a fragment or to logout. Logout clears the stored token, signs
 * out of Facebook and Google, then finishes and relaunches AccountActivity, which then shows the
 * login welcome screen because no token remains. A deep-link argument opens the invite screen on
 * first creation.
 */
package fr.mivaro.quoty.ui.account;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.ButtonItem;
import fr.mivaro.quoty.ui.account.auth.LoginFragment;
import fr.mivaro.quoty.ui.account.auth.SocialFragment;
import fr.mivaro.quoty.ui.account.faq.FaqMenu;
import fr.mivaro.quoty.ui.account.participation.ParticipationFragment;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.ui.base.RecyclerFragment;
import fr.mivaro.quoty.utils.EventsHelper;
import fr.mivaro.quoty.utils.PrefUtils;
import fr.mivaro.quoty.utils.Utils;

import java.util.ArrayList;

public class AccountFragment extends RecyclerFragment {

    private AccountViewModel viewModel;

    /**
     * Rows are told apart by their drawable id, so each row's icon must be unique; the header,
     * built with -1, matches no case and does nothing when tapped.
     */
    final ListAdapter.OnItemClickListener clickListener = (view, position, tag) -> {
        final AccountAdapter adapter = ((AccountAdapter) mAdapter);
        switch (adapter.getDataSet()[position].getImage()) {
            case R.drawable.vector_ic_refounds:
                Log.i(TAG, "open refounds");
                break;
            case R.drawable.ic_participations:
                Log.i(TAG, "open participation");
                // Sends an Adjust analytics event before opening the screen.
                Adjust.trackEvent(new AdjustEvent("2tkihj"));
                openFragment(new ParticipationFragment());
                break;
            case R.drawable.ic_methode_de_remboursement:
                Log.i(TAG, "open methods");
                openFragment(new CbMethodsFragment());
                break;
            case R.drawable.ic_profile22:
                Log.i(TAG, "open profile");
                Adjust.trackEvent(new AdjustEvent("cf13nj"));
                openFragment(new ProfileFragment());
                break;
            case R.drawable.ic_faq:
                EventsHelper.myEvent("FAQ MyAccount", null);
                openFragment(new FaqMenu());
                break;
            case R.drawable.vector_ic_social:
                Log.i(TAG, "open social");
                openFragment(new SocialFragment());
                break;
            case R.drawable.vector_ic_sponsorship:
                Log.i(TAG, "open sponsorship");
                break;
            case R.drawable.ic_invite_friend:
                Log.i(TAG, "open invite friend");
                openFragment(new InviteFragment());
                break;
            case R.drawable.ic_logout:
                EventsHelper.myEvent("Logout MyAccount", null);
                logout();
                break;
        }
    };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        TAG = AccountFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);

        // The view model is scoped to the host activity, so fragments in the same activity share
        // one instance and its titles.
        viewModel =
                new ViewModelProvider(requireActivity())
                        .get(AccountViewModel.class);
        title = viewModel.getAccountTitle();
        // Top left button drawable
        showBackArrow = true;

        // Runs only on first creation and only when the arguments carry isDeepLink=true, so
        // rotating the screen does not open the invite screen again.
        if (savedInstanceState == null && getArguments() != null && getArguments().getBoolean("isDeepLink")) {
            final Fragment f;

            f = new InviteFragment();
            openFragment(f);
        }

        final ArrayList<ButtonItem> mDataset = new ArrayList<>();

        // Header row (view type 1)
        mDataset.add(new ButtonItem(-1, viewModel.getAccountWelcome(), 1));
        mDataset.add(new ButtonItem(R.drawable.ic_profile22, viewModel.getProfilTitle()));
        // The invite row is added only when init data is loaded and sponsorship is enabled; tap
        // handling does not depend on this because it matches on the icon, not the position.
        if(QuotyApp.initData != null && QuotyApp.initData.getSponsorShip()) {
            mDataset.add(new ButtonItem(R.drawable.ic_invite_friend, viewModel.getInviteFriend()));
        }
        mDataset.add(new ButtonItem(R.drawable.ic_participations, viewModel.getParticipationTitle()));
        mDataset.add(new ButtonItem(R.drawable.ic_methode_de_remboursement, viewModel.getCbMethodsTitle()));
        mDataset.add(new ButtonItem(R.drawable.vector_ic_social, viewModel.getSocialNetworkTitle()));
        mDataset.add(new ButtonItem(R.drawable.ic_faq, viewModel.getInfoTitle()));
        mDataset.add(new ButtonItem(R.drawable.ic_logout, viewModel.getLogout()));
        // The adapter takes a fixed array, so the list is built once here and does not change.
        final ButtonItem[] data = new ButtonItem[mDataset.size()];
        mDataset.toArray(data);

        mAdapter = new AccountAdapter(data);
        mAdapter.setOnItemClickListener(clickListener);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        setupActionBar(rootView);

        //remove of the progress bar.
        progressBar.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.logout, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The menu path calls logout() first, which already finishes the activity, and then
        // changes to the login fragment.
        if (item.getItemId() == R.id.action_logout) {
            logout();
            changeFragment(new LoginFragment());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManger() {
        return new LinearLayoutManager(getContext());
    }

    private void logout() {
        // The token is cleared before the relaunch below so that AccountActivity and the drawer
        // header both see a logged-out user.
        PrefUtils.setUserToken(getContext(), null);
        viewModel.mUser = null;

        LoginManager.getInstance().logOut();

        // Logout google
        final GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();
        // Google sign-out needs an options object to build a client; default sign-in options are
        // used for that.
        GoogleSignIn.getClient(requireActivity(), gso).signOut();

        // The current activity is finished and a fresh AccountActivity is opened, so its
        // showSection picks WelcomeLoginFragment now that the token is null.
        requireActivity().finish();
        Utils.openActivityAtTop(getLifecycleActivity(), AccountActivity.class);
    }
}
