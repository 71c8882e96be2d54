/*
 * Hosts the shopping lists screen: on first creation, and only when checkLogin passes, it places a
 * ShoppingListsFragment in the container and selects the shopping list navigation item.
 */
package fr.mivaro.quoty.ui.shoppinglist;

import android.os.Bundle;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.base.BaseActivity;

public class ShoppingListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved-state check prevents a second fragment from being added when the activity is
        // recreated.
        if (savedInstanceState == null && checkLogin()) {
            showSection();
        }
    }

    @Override
    protected void showSection() {
        final ShoppingListsFragment fragment = new ShoppingListsFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
        setupNavigation(R.id.nav_shopping_list);
    }

}
