/*
 * Hosts the cashback home screen. It passes the category and club ids from the launching intent to
 * CashbackHomeFragment as arguments and selects the cashback navigation entry. Back presses reach
 * the current fragment first when that fragment implements IOnBackPressed.
 */
package fr.mivaro.quoty.ui.cashback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.base.BaseActivity;
import fr.mivaro.quoty.utils.Utils;

public class CashbackActivity extends BaseActivity {
    public static final String CAT_ID = "categoryID";
    public static final String CLUB_ID = "clubID";
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TAG = CashbackActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        Utils.adjustFontScale(getResources().getConfiguration(), getApplicationContext());

        // A missing extra defaults to 0 for both ids.
        Integer categoryID = getIntent().getIntExtra(CAT_ID, 0);
        Integer clubID = getIntent().getIntExtra(CLUB_ID, 0);
        bundle = new Bundle();
        bundle.putInt(CAT_ID, categoryID);
        bundle.putInt(CLUB_ID, clubID);

        // On recreation the FragmentManager restores the existing fragment, so showSection runs
        // only on a fresh start.
        if (savedInstanceState == null) {
            showSection();
        }
    }

    @Override
    protected void showSection() {
        Fragment fragment = new CashbackHomeFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
        setupNavigation(R.id.nav_cash_back);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // Default back handling runs only when the fragment does not implement IOnBackPressed or
        // returns false from it.
        if (!(fragment instanceof IOnBackPressed) || !((IOnBackPressed) fragment).onBackPressed()) {
            super.onBackPressed();
        }
    }
}
