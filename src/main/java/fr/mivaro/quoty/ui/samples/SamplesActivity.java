/*
 * Hosts the samples list: on a fresh start it places a new SamplesFragment in the container and
 * marks the samples entry in the navigation, while a recreated activity keeps the fragment the
 * manager restores.
 */
package fr.mivaro.quoty.ui.samples;

import android.os.Bundle;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.base.BaseActivity;

public class SamplesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showSection();
        }
    }

    @Override
    protected void showSection() {
        SamplesFragment fragment = new SamplesFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        setupNavigation(R.id.nav_samples, false);
    }

}
