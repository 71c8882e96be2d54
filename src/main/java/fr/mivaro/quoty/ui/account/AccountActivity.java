/*
 * Hosts the account area in a layout with no bottom bar. It picks the account fragment when a user
 * token is stored and the login welcome fragment when none is. The intent's deep-link flag is
 * passed on only to the account fragment.
 */
package fr.mivaro.quoty.ui.account;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.base.BaseActivity;
import fr.mivaro.quoty.utils.PrefUtils;

public class AccountActivity extends BaseActivity {

    private Bundle bundle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_no_bottom;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        TAG = getLocalClassName();
        super.onCreate(savedInstanceState);

        // Handle deep Link
        final Intent i = getIntent();
        final boolean isDeepLink = i.getBooleanExtra("isDeepLink", false);
        bundle = new Bundle();
        bundle.putBoolean("isDeepLink", isDeepLink);

        // After a recreation the fragment manager restores the fragment already in the container,
        // so it is replaced only on first creation.
        if (savedInstanceState == null) {
            showSection();
        }
    }

    /**
     * Show the my account fragment
     */
    @Override
    protected void showSection() {
        final Fragment f;
        // Only AccountFragment receives the bundle, so a deep link opened while logged out lands
        // on the welcome login screen without the flag.
        if (PrefUtils.getUserToken(this) == null) {
            f = new WelcomeLoginFragment();
        } else {
            f = new AccountFragment();
            f.setArguments(bundle);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, f).commit();
    }
}
