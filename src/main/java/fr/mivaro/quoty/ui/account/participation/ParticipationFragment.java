/*
 * Lists the user's participations and opens a detail screen for the one tapped. The
 * activity-scoped ParticipationViewModel holds both the list and the selected item, so the detail
 * fragments that read the same model see what the list chose. onCreateView observes the model's
 * data, loads from the server only when nothing is cached, and shows the user's total saving in
 * the third title line.
 */
package fr.mivaro.quoty.ui.account.participation;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import fr.mivaro.quoty.data.model.account.Participation;
import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.ui.base.ListFragment;
import fr.mivaro.quoty.utils.PrefUtils;

public class ParticipationFragment
        extends ListFragment {
    private ParticipationViewModel mViewModel;

    /**
     * selectedItem is written before the detail fragment opens, because that screen reads it in
     * onCreateView.
     */
    final ListAdapter.OnItemClickListener clickListener = (view, position, sharedElements) -> {
        mViewModel.selectedItem = (Participation) ((ParticipationAdapter) ParticipationFragment.this.mAdapter).getDataSet().get(position);
        // Rejected, KO and invalid open RejectedFragment, pending and processing open
        // PendingFragment2, and any other status opens RefoundedFragment.
        switch (mViewModel.selectedItem.getStatus()) {
            default:
                openFragment(new RefoundedFragment());
                break;
            case Participation.STATUS_REJECTED:
            case Participation.STATUS_KO:
            case Participation.STATUS_INVALID:
                openFragment(new RejectedFragment());
                break;
            case Participation.STATUS_PENDING:
            case Participation.STATUS_PROCESSING:
                openFragment(new PendingFragment2());
        }

    };

    public void onCreate(Bundle savedInstanceState) {
        TAG = ParticipationFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        this.mViewModel = new ViewModelProvider(requireActivity()).get(ParticipationViewModel.class);
        this.mAdapter = new ParticipationAdapter();
        this.mAdapter.setOnItemClickListener(this.clickListener);
        this.title = this.mViewModel.getParticipationTitle();
        this.showBackArrow = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(this.TAG, "onCreateView");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupActionBar(view);
        // The observation is tied to the view lifecycle, so it ends when this view is destroyed
        // and is set up again for the next view.
        this.mViewModel.getData().observe(getViewLifecycleOwner(), this.observer);
        // A cached list, for example on return from a detail screen, is shown with no new request.
        // A null value, which also stands for an empty server result, triggers refresh.
        if (this.mViewModel.getData().getValue() == null) {
            refresh();
        } else {
            showList();
        }
        if ((this.mTitle3 != null) && (getContext() != null)) {
            this.mTitle3.setVisibility(View.VISIBLE);
            this.mTitle3.setText(this.mViewModel.getParticipationSaved(PrefUtils.getUserSaving(getContext()), PrefUtils.getCurrency(getContext())));
        }
        return view;
    }

    protected void refresh() {
        // Passing this fragment as the callback makes it receive onSucces or onFailed when the
        // request ends.
        this.mViewModel.getDeals(new QuotyToken(getContext()), getContext(), this);
    }

    protected void showList() {
        ((ParticipationAdapter) this.mAdapter).swapDataset(this.mViewModel.getData().getValue());
        this.progressBar.setVisibility(View.GONE);
        this.mRecyclerView.setVisibility(View.VISIBLE);
    }
}
