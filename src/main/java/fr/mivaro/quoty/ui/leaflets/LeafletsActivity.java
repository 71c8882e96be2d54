/*
 * Reads a category id from the launching intent, defaulting to 0 when absent, and copies it into
 * an argument bundle. On first creation it shows the tabbed leaflets fragment with those arguments
 * in the container and marks the leaflets item in the navigation.
 */
package fr.mivaro.quoty.ui.leaflets;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.base.BaseActivity;

public class LeafletsActivity extends BaseActivity {

    public static final String CATEGORY_ID = "categoryID";
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TAG = LeafletsActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Integer categoryID = intent.getIntExtra(CATEGORY_ID, 0);

        bundle = new Bundle();
        bundle.putInt(CATEGORY_ID, categoryID);

        // On recreation the fragment manager restores the fragment already shown, so replacing it
        // again is skipped.
        if (savedInstanceState == null) {
            showSection();
        }
    }

    @Override
    protected void showSection() {
        Fragment f = new LeafletsViewPagerFragment();
        f.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, f).commit();
        setupNavigation(R.id.nav_cataloage);
    }
}
