/*
 * Hosts CardsDefaultFragment in R.id.container and marks the cards entry in the navigation that
 * BaseActivity sets up.
 */
package fr.mivaro.quoty.ui.cards.defaultCards;

import android.os.Bundle;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.base.BaseActivity;

public class DefaultCardsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs only on first creation, because after recreation the fragment manager restores
        // the existing fragment and a second one would be stacked on it.
        if (savedInstanceState == null) {
            showSection();
        }
    }

    @Override
    protected void showSection() {
        CardsDefaultFragment fragment = new CardsDefaultFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
        setupNavigation(R.id.nav_cards);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
