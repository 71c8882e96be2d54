/*
 * Shows a cashback's how-it-works steps as swipeable pages. onCreate gets the activity-scoped view
 * model, sets the back-arrow flag and the title from it, and logs an event. onCreateView then
 * builds one step page for each entry the view model supplies, puts the pages in a ViewPager and
 * binds a dot indicator to that pager.
 */
package fr.mivaro.quoty.ui.cashback.details.howitworks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.ui.cashback.details.CashbackDetailsViewModel;
import fr.mivaro.quoty.utils.EventsHelper;

import me.relex.circleindicator.CircleIndicator;

public class HowItWorksFragment extends BaseFragment {

    private CashbackDetailsViewModel mViewModel;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showBackArrow = true;
        // The model is scoped to the activity, so this fragment reads the same instance as other
        // fragments of the cashback details screen.
        mViewModel = new ViewModelProvider(requireActivity()).get(CashbackDetailsViewModel.class);
        // Set in onCreate so that the title and back-arrow flag are in place before setupActionBar
        // runs in onCreateView.
        title = mViewModel.getHowItWorksTitle();
        EventsHelper.myEvent("Howitworks CashbackDetails", null);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cashback_howitworks, container, false);
        setupActionBar(rootView);

        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        HowItWorksPagerAdapter adapter = new HowItWorksPagerAdapter(getChildFragmentManager());

        // Pages follow the list order, so the first entry becomes the first swipe page.
        for (CashbackDetailsViewModel.HowItWorks f : mViewModel.getHowItWorks()) {
            adapter.addFragment(HowItWorksStepFragment.newInstance(f.title, f.ressId, f.text));
        }

        ViewPager viewPager = rootView.findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);

        CircleIndicator circleIndicator = rootView.findViewById(R.id.indicator);
        // Bound after the adapter is set, so the indicator can count the pages.
        circleIndicator.setViewPager(viewPager);

        return rootView;
    }
}
