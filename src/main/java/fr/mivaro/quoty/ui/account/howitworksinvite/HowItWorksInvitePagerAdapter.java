package fr.mivaro.quoty.ui.account.howitworksinvite;

import androidx.fragment.app.FragmentManager;

import fr.mivaro.quoty.ui.cashback.details.howitworks.HowItWorksPagerAdapter;

/**
 * The steps of the sponsorship guide, paged as the cashback guide's.
 */
public class HowItWorksInvitePagerAdapter extends HowItWorksPagerAdapter {

    public HowItWorksInvitePagerAdapter(FragmentManager manager) {
        super(manager);
    }
}
