/*
 * Shows the deals screen. On a fresh start it puts a new DealsFragment into R.id.container and
 * highlights the deals entry in the shared navigation. After recreation, the fragment manager
 * brings back the existing fragment instead.
 */
package fr.mivaro.quoty.ui.deals;

import android.os.Bundle;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.base.BaseActivity;

public class DealsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            showSection();
        }
    }

    @Override
    protected void showSection() {
        DealsFragment fragment = new DealsFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();

        setupNavigation(R.id.nav_deals);
    }

}
