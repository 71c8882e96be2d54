/*
 * Shows the sponsorship how-it-works steps as a swipeable pager with a dot indicator. onCreate
 * gets the activity-scoped HowItWorksInviteViewModel and sets the bar title and back arrow before
 * any view exists. onCreateView then turns each step the model holds into a
 * HowItWorksInviteStepFragment page, in array order, and links the pager to the CircleIndicator.
 */
package fr.mivaro.quoty.ui.account.howitworksinvite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.base.BaseFragment;

import me.relex.circleindicator.CircleIndicator;

public class HowItWorksInviteFragment extends BaseFragment {
  private HowItWorksInviteViewModel mViewModel;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    TAG = HowItWorksInviteFragment.class.getSimpleName();
    super.onCreate(savedInstanceState);
    // Scoping the model to the activity means this fragment reuses the instance that already holds
    // its five steps when it is recreated.
    ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
    mViewModel = viewModelProvider.get(HowItWorksInviteViewModel.class);
    title = mViewModel.getInviteFriend();
    showBackArrow = true;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_howitworks_invite_screen, container, false);
    setupActionBar(view);
    // The child fragment manager makes the step pages belong to this fragment, not to the
    // activity.
    HowItWorksInvitePagerAdapter adapter = new HowItWorksInvitePagerAdapter(getChildFragmentManager());
    HowItWorksInviteViewModel.HowItWorksInvite[] steps = this.mViewModel.getHowItWorksInvite();
    int count = steps.length;
    int index = 0;
    // There is one page per step, in array order, so page n shows steps[n] and the five steps give
    // five pages.
    while (index < count)
    {
      HowItWorksInviteViewModel.HowItWorksInvite step = steps[index];
      HowItWorksInviteStepFragment stepFragment = HowItWorksInviteStepFragment.newInstance(step.title, step.ressId, step.text);
      adapter.addFragment(stepFragment);
      index++;
    }
    ViewPager viewPager = (ViewPager)view.findViewById(R.id.viewpager2);
    viewPager.setAdapter(adapter);
    CircleIndicator indicator = (CircleIndicator)view.findViewById(R.id.indicator);
    indicator.setViewPager(viewPager);
    return view;
  }
}
