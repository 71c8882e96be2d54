/*
 * Shows the detail of a rejected, KO or invalid participation chosen in the list, taken from the
 * activity-scoped model. RejectedViewFragment.setupRejected fills the layout and is also given the
 * hosting activity, and the action bar is set up after it. When no item is selected, the screen
 * pops itself off the back stack.
 */
package fr.mivaro.quoty.ui.account.participation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.account.participation.ViewUtils.RejectedViewFragment;
import fr.mivaro.quoty.ui.base.BaseFragment;

public class RejectedFragment
        extends BaseFragment {
    protected ParticipationViewModel mViewModel;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same activity-scoped instance the list uses, so selectedItem is the row the
        // user tapped.
        this.mViewModel = new ViewModelProvider(requireActivity()).get(ParticipationViewModel.class);
        this.title = this.mViewModel.getParticipationTitle();
        this.showBackArrow = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_participation_rejected, container, false);
        if (this.mViewModel.selectedItem == null) {
            // A model restored after the process was killed holds no participation: back to the list.
            getParentFragmentManager().popBackStack();
            return view;
        }
        RejectedViewFragment.setupRejected(view, this.mViewModel, getLifecycleActivity());
        setupActionBar(view);
        return view;
    }
}
