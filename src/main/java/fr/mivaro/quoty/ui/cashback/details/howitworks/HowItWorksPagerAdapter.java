package fr.mivaro.quoty.ui.cashback.details.howitworks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import fr.mivaro.quoty.ui.base.ViewPagerAdapter;

/**
 * The steps of a "how it works" guide: pages without titles.
 */
public class HowItWorksPagerAdapter extends ViewPagerAdapter {

    public HowItWorksPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    public void addFragment(Fragment fragment) {
        addFragment(fragment, null);
    }
}
