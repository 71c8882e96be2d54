/*
 * Hosts EligibilityScannerFragment in the scanner layout's container, on top of the base
 * activity's camera permission handling.
 */
package fr.mivaro.quoty.ui.cashback.scanner;

import android.os.Bundle;

import fr.mivaro.quoty.R;

public class EligibilityScannerActivity extends BaseScannerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // On recreation the fragment manager restores the fragment already in the container, so
        // the fragment is added only on first creation.
        if (savedInstanceState == null)
            showSection();
    }

    @Override
    protected void showSection() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new EligibilityScannerFragment())
                .commit();
    }
}
