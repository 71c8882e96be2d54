/*
 * Hosts AddCustomProductFragment for one shopping list. It reads the list id from the launch
 * extras, and on first creation after a passing login check it places the fragment and selects the
 * shopping-list navigation entry.
 */
package fr.mivaro.quoty.ui.shoppinglist.details.add;

import android.os.Bundle;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.base.BaseActivity;

public class AddpProductActivity extends BaseActivity {
    public static final String IDLISTA="IDLISTA";
    public int shoppingID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundleArgs = getIntent().getExtras();

        if (bundleArgs != null) {
            // When extras exist, this value must be a non-null Integer; without extras shoppingID
            // stays 0.
            shoppingID=(int) bundleArgs.get(IDLISTA);
        }
        // On recreation the fragment manager restores the existing fragment, so it is added only
        // the first time.
        if (savedInstanceState == null && checkLogin()) {
            showSection();
        }
    }

    @Override
    protected void showSection() {
        AddCustomProductFragment fragment = new AddCustomProductFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
        setupNavigation(R.id.nav_shopping_list);
    }

    public int getMyListID(){
        return shoppingID;
    }
}
