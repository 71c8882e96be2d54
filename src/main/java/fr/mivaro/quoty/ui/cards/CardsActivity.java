/*
 * Hosts the user's card list in the container and finishes on every back press, whatever the
 * fragment back stack holds.
 */
package fr.mivaro.quoty.ui.cards;

import android.os.Bundle;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.base.BaseActivity;

public class CardsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, because the fragment manager restores the fragment already in the
        // container.
        if (savedInstanceState == null)
            showSection();
    }

    @Override
    protected void showSection() {
        // The list is placed only when the back stack has at most one entry.
        if(getSupportFragmentManager().getBackStackEntryCount() <= 1){
            CardsFragment fragment = new CardsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
            setupNavigation(R.id.nav_cards);
        }

    }

    @Override
    public void onBackPressed() {
        if(getSupportFragmentManager().getBackStackEntryCount() > 1){
            finish();
        }
        super.onBackPressed();
        finish();

    }
}
