/*
 * Shows the detail of a pending or processing participation, the one the list stored as
 * selectedItem. onCreate takes the activity-scoped model and sets the title and back arrow.
 * onCreateView fills the layout through PendingViewFragment.setupPending, sets up the action bar
 * and logs an analytics event that carries the participation id.
 */
package fr.mivaro.quoty.ui.account.participation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.account.participation.ViewUtils.PendingViewFragment;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.utils.EventsHelper;

import java.util.HashMap;

public class PendingFragment2
        extends BaseFragment {
    protected ParticipationViewModel mViewModel;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the list's activity-scoped model and the selectedItem that the list set.
        this.mViewModel = new ViewModelProvider(requireActivity()).get(ParticipationViewModel.class);
        this.title = this.mViewModel.getParticipationTitle();
        this.showBackArrow = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_participation_pending2, container, false);
        // The empty view is still returned, because onCreateView must return a view even while the
        // pop is pending.
        if (this.mViewModel.selectedItem == null) {
            // A model restored after the process was killed holds no participation: back to the list.
            getParentFragmentManager().popBackStack();
            return view;
        }
        PendingViewFragment.setupPending(view, this.mViewModel);
        setupActionBar(view);
        // The event's CampaignID is the participation id from getParticipationId, turned into a
        // string with String.valueOf.
        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("CampaignID", String.valueOf(this.mViewModel.selectedItem.getParticipationId()));
        EventsHelper.myEvent("KOReParticipate My Participations MyAccount", eventParams);
        return view;
    }
}
