package fr.mivaro.quoty.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.C;
import fr.mivaro.quoty.navdrawer.NavDrawerHelper;
import fr.mivaro.quoty.ui.account.AccountActivity;
import fr.mivaro.quoty.ui.cards.CardsActivity;
import fr.mivaro.quoty.ui.cashback.CashbackActivity;
import fr.mivaro.quoty.ui.deals.DealsActivity;
import fr.mivaro.quoty.ui.home.MainActivity;
import fr.mivaro.quoty.ui.leaflets.LeafletsActivity;
import fr.mivaro.quoty.ui.samples.SamplesActivity;
import fr.mivaro.quoty.ui.shoppinglist.ShoppingListActivity;
import fr.mivaro.quoty.utils.PrefUtils;
import fr.mivaro.quoty.utils.Utils;

import ru.alexbykov.nopermission.PermissionHelper;

/**
 * A section of the app: the fragment container, the bottom bar and the navigation drawer, whose
 * items open the sections.
 */
public abstract class BaseActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    protected String TAG = getClass().getSimpleName();
    public View bottomNavigationView;
    protected NavDrawerHelper navDrawerHelper;
    protected PermissionHelper permissionHelper;

    /** The default layout has the bottom bar; screens without it override this. */
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /** Puts the section's first screen in the container. */
    protected abstract void showSection();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        // The scanner screens have no drawer.
        if (findViewById(R.id.drawer_layout) != null) {
            navDrawerHelper = new NavDrawerHelper(this);
        }
    }

    protected void setupNavigation(int navItemId) {
        setupNavigation(navItemId, true);
    }

    /**
     * Marks the section in the drawer. A root screen (showBackArrow false) gets the drawer icon on
     * its up button, the others the back arrow.
     */
    protected void setupNavigation(int navItemId, boolean showBackArrow) {
        if (navDrawerHelper == null) {
            return;
        }
        navDrawerHelper.setItemChecked(navItemId);
        navDrawerHelper.showArrow(showBackArrow);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && !showBackArrow) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(navDrawerHelper.getDrawerToggle().getDrawerArrowDrawable());
        }
    }

    /**
     * True when the user is logged in. Otherwise opens the login, and the section shows once the
     * user comes back logged in.
     */
    protected boolean checkLogin() {
        if (PrefUtils.getUserToken(this) != null) {
            return true;
        }
        startActivityForResult(new Intent(this, AccountActivity.class).putExtra(C.REDIRECT, C.REDIRECT_PREVIOUS), C.REQUEST_LOGIN);
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == C.REQUEST_LOGIN) {
            if (resultCode == RESULT_OK) {
                showSection();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        navDrawerHelper.toggleDrawer();
        Class<?> section = sectionOf(item.getItemId());
        if (section != null && section != getClass()) {
            Utils.openActivityAtTop(this, section);
        }
        return true;
    }

    private static Class<?> sectionOf(int navItemId) {
        switch (navItemId) {
            case R.id.nav_home:
                return MainActivity.class;
            case R.id.nav_shopping_list:
                return ShoppingListActivity.class;
            case R.id.nav_cash_back:
                return CashbackActivity.class;
            case R.id.nav_deals:
                return DealsActivity.class;
            case R.id.nav_samples:
                return SamplesActivity.class;
            case R.id.nav_cataloage:
                return LeafletsActivity.class;
            case R.id.nav_cards:
                return CardsActivity.class;
            default:
                return null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
