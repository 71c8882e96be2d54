/*
 * Hosts the catalog screen: on a fresh start it reads the catalog id and name from the launching
 * intent and places a CatalogFragment built from them in the container, and it finishes at once
 * when no id was passed.
 */
package fr.mivaro.quoty.ui.leaflets.catalog;

import android.os.Bundle;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.base.BaseActivity;

public class CatalogActivity extends BaseActivity {

    public static String CATALOG_ID = "id";
    public static String CATALOG_NAME = "catalog_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TAG = CatalogActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager brings back the fragment placed before, so only a
        // fresh start builds one.
        if (savedInstanceState == null) {
            showSection();
        }
    }

    @Override
    protected void showSection() {
        if (getIntent().hasExtra(CATALOG_ID)) {
            CatalogFragment leafletFragment = CatalogFragment.newInstance(getIntent().getIntExtra(CATALOG_ID, 0),getIntent().getStringExtra(CATALOG_NAME));
            // Committing a transaction on an activity that is finishing or destroyed would fail,
            // so the fragment is only placed while it is alive.
            if (!isDestroyed() && !isFinishing()) {
                getSupportFragmentManager().beginTransaction().replace(R.id.container, leafletFragment).commit();
            }
            setupNavigation(R.id.nav_cataloage);
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_no_bottom;
    }

}
