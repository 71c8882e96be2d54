/*
 * Lets the user pick previous receipts to reuse, from a list backed by the activity-scoped
 * ScannerViewModel. The receipts are fetched from the server and cached in the view model, so a
 * recreated fragment reuses them without a new request. Each row tap recomputes the selection and
 * then starts, retitles or finishes a contextual action mode. The save action publishes the
 * selection to the view model and leaves the screen. Ending the action mode in any way clears the
 * selection flags in the adapter.
 */
package fr.mivaro.quoty.ui.cashback.receipt;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.data.model.cashback.PreviousReceipt;
import fr.mivaro.quoty.data.remoting.response.RestResponse;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.ui.base.RecyclerFragment;
import fr.mivaro.quoty.ui.cashback.scanner.ScannerViewModel;
import fr.mivaro.quoty.utils.PrefUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReuseReceiptFragment extends RecyclerFragment implements ActionMode.Callback {

    private ScannerViewModel mViewModel;

    /**
     * Non-null only while the contextual bar is shown. The click listener uses it to decide
     * whether to start the mode or update the one already open.
     */
    ActionMode mActionMode;

    /**
     * Selection read from the adapter at the last tap, kept so the save action can publish it.
     */
    List<PreviousReceipt> selected;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        TAG = ReuseReceiptFragment.class.getSimpleName();

        super.onCreate(savedInstanceState);

        // Scoped to the activity, so the receipts and the published selection outlive this
        // fragment and are shared with anything else using the same activity's instance.
        mViewModel = new ViewModelProvider(requireActivity()).get(ScannerViewModel.class);

        // The receipts may still be null here, and the adapter then shows zero rows until the
        // fetch swaps data in.
        mAdapter = new ReuseReceiptAdapter(mViewModel.getReceipts());

        mAdapter.setOnItemClickListener(clickListener);

        title = mViewModel.getUsePrevReceipt();

        showBackArrow = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setupActionBar(view);

        // A null cache means no fetch has succeeded yet. Otherwise the list is shown at once and
        // the progress bar hidden.
        if (mViewModel.getReceipts() == null)
            getReceipts();
        else {
            progressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManger() {
        return new LinearLayoutManager(getContext());
    }

    private void getReceipts() {
        // Runs asynchronously. On Android, Retrofit delivers these callbacks on the main thread,
        // so they can touch views directly.
        client.cashbackPrevReceipts(new QuotyToken(PrefUtils.getUserToken(getContext())))
                .enqueue(new Callback<RestResponse<PreviousReceipt[]>>() {
                    @Override
                    public void onResponse(Call<RestResponse<PreviousReceipt[]>> call, Response<RestResponse<PreviousReceipt[]>> response) {

                        RestResponse<PreviousReceipt[]> body = response.body();

                        // An HTTP success can still carry an application error, so both the
                        // response status and the body's own success flag are checked.
                        if (response.isSuccessful() && body != null) {

                            if (body.isSuccess()) {
                                // Cached in the view model first, so a later onCreateView skips
                                // the fetch.
                                mViewModel.setReceipts(body.getData());
                                mRecyclerView.setVisibility(View.VISIBLE);
                                ((ReuseReceiptAdapter) mAdapter).swapDataset(mViewModel.getReceipts());
                            } else {
                                Log.e(TAG, body.getError());
                            }
                        } else {
                            Log.e(TAG, "request failed or returned null");
                        }
                        // Reached on every response path, so the progress bar never stays up after
                        // an answer.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<RestResponse<PreviousReceipt[]>> call, Throwable t) {
                        if (call.isCanceled())
                            Log.d(TAG, "request was cancelled");
                        else
                            Log.e(TAG, "request failed: " + t.toString());
                        // Cancelled and failed calls also hide the progress bar, leaving the list
                        // hidden and empty.
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Re-reads the whole selection after each tap instead of tracking the tapped position. For
     * example, with no mode open, tapping one receipt gives one selected item, starts the mode and
     * sets the title to "1 items selected". Tapping the same receipt again empties the selection,
     * which finishes the mode.
     */
    private ListAdapter.OnItemClickListener clickListener = new ListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int pos, Pair[] sharedElements) {
            selected =  ((ReuseReceiptAdapter) mAdapter).getSelectedItems();

            if (mActionMode != null) {
                if (selected.isEmpty()) {
                    mActionMode.finish();
                    // finish runs onDestroyActionMode, which also clears the field. Clearing it
                    // here as well means the next tap never reuses a finished mode.
                    mActionMode = null;
                    return;
                }
                mActionMode.setTitle(selected.size() + " items selected");
            } else {
                if (selected.isEmpty())
                    return;

                // Passing this fragment makes it the callback that builds the menu and handles its
                // items.
                mActionMode = ((AppCompatActivity) requireActivity()).startSupportActionMode(ReuseReceiptFragment.this);
                mActionMode.setTitle(selected.size() + " items selected");
            }
        }
    };

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater menuInflater = mode.getMenuInflater();
        menuInflater.inflate(R.menu.edit, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false reports that the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

        if (item.getItemId() == R.id.action_save) {
            // Publishes the list read at the last tap. Finishing the mode right after runs
            // onDestroyActionMode, which resets the selected flags on those same receipt objects.
            mViewModel.selectedPreviousReceipts.setValue(selected);
            mode.finish();
            // The host activity may already be gone, and the back navigation is then skipped.
            if (getLifecycleActivity() != null)
                getLifecycleActivity().onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Runs whenever the mode ends, whether by save, by the close button or by the selection
     * becoming empty, so the check boxes are reset in each case.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {

        ((ReuseReceiptAdapter) mAdapter).clearSelection();

        mActionMode = null;
    }
}
