/*
 * Hosts UserCardDetailFragment by copying the card's name, id, image and barcode extras from the
 * launch intent into the fragment's arguments and placing the fragment in R.id.container. When the
 * intent has no extras, no fragment is added.
 */
package fr.mivaro.quoty.ui.cards;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.base.BaseActivity;

public class UserCardDetailsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate, so the value is already in place while the base class's
        // onCreate runs.
        TAG = UserCardDetailsActivity.class.getSimpleName();

        super.onCreate(savedInstanceState);

        FragmentManager fragmentManager = getSupportFragmentManager();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            String uName = bundle.getString("USER_CARD_NAME");
            int uID = bundle.getInt("USER_CARD_ID");
            String uImage = bundle.getString("USER_CARD_IMAGE");
            String uBarcode = bundle.getString("USER_CARD_BARCODE");

             Fragment fragment = new UserCardDetailFragment();
            // The key names must match the ones UserCardDetailFragment reads in its onCreate, or
            // it receives null or 0 values.
            Bundle b = new Bundle();
            b.putInt("USER_CARD_ID", uID);
            b.putString("USER_CARD_NAME",uName);
            b.putString("USER_CARD_IMAGE", uImage);
            b.putString("USER_CARD_BARCODE", uBarcode);
            fragment.setArguments(b);

            fragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }

    }

    @Override
    protected void showSection() {}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
