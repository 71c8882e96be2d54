/*
 * Shows the detail of the selected participation when its status is not one of the rejected or
 * pending ones, reading it from the activity-scoped model that the list filled.
 * RefoundedViewFragment.setupRefounded fills the view before the action bar is set up. When no
 * item is selected, the screen backs out instead.
 */
package fr.mivaro.quoty.ui.account.participation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.account.participation.ViewUtils.RefoundedViewFragment;
import fr.mivaro.quoty.ui.base.BaseFragment;

public class RefoundedFragment
        extends BaseFragment {
    private ParticipationViewModel mViewModel;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mViewModel = new ViewModelProvider(requireActivity()).get(ParticipationViewModel.class);
        this.title = this.mViewModel.getParticipationTitle();
        this.showBackArrow = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_participation_refounded, container, false);
        // The check runs before any view setup, so setupRefounded is only called once an item has
        // been selected.
        if (this.mViewModel.selectedItem == null) {
            // A model restored after the process was killed holds no participation: back to the list.
            getParentFragmentManager().popBackStack();
            return view;
        }
        RefoundedViewFragment.setupRefounded(view, this.mViewModel);
        setupActionBar(view);
        return view;
    }
}
