/*
 * Runs a text search screen. A submitted query of two or more characters shows a progress dialog,
 * clears the list and asks SearchViewModel to fetch results. The view model publishes a flattened
 * list of section headers and items through LiveData, and the observer swaps it into
 * SearchAdapter; clearing the text publishes null, which empties the list. The request callback
 * hides the dialog and, on failure, also shows an error alert. Tapping a result opens cashback
 * details, a catalog or a URL, depending on the item's type.
 */
package fr.mivaro.quoty.ui.home.search;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lapism.searchview.Search;
import com.lapism.searchview.widget.SearchView;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.homescreen.HomeItem;
import fr.mivaro.quoty.data.remoting.request.SearchRequest;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.ui.cashback.details.CashbackDetailsActivity;
import fr.mivaro.quoty.ui.leaflets.catalog.CatalogActivity;
import fr.mivaro.quoty.utils.Utils;

import java.util.ArrayList;

public class SearchActivity
        extends AppCompatActivity {

    private static final String TAG = "SearchActivity";
    /**
     * Intent extra read as the initial query; the value is stored but never submitted as a search.
     */
    public static final String QUERY = "list_query";

    private SearchViewModel viewModel;
    private SearchAdapter mAdapter;
    private ProgressDialog mProgressDialog;
    private RecyclerView mRecyclerView;
    private SearchView searchView;
    /**
     * Holds the last submitted query; search() overwrites it.
     */
    private String query;

    //--------------------------------------------------------------------------
    // Lifecycle methods
    //--------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_home);

        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        // Null when the launching intent has no such extra.
        query = getIntent().getStringExtra(QUERY);

        mAdapter = new SearchAdapter();
        mAdapter.setOnItemClickListener(clickListener);

        searchView = findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new Search.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(CharSequence query) {
                Log.i(TAG, "onQueryTextSubmit");
                // Queries shorter than two characters are ignored, and false reports the submit as
                // not handled.
                if (query.length() > 1) {
                    search(query.toString());
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onQueryTextChange(CharSequence query) {
                // Clearing the field sets the data to null. The observer then swaps null into the
                // adapter, whose item count treats null as zero rows.
                if (query.length() == 0) {
                    viewModel.getData().setValue(null);
                }
            }
        });
        // The logo acts as a back button.
        searchView.setOnLogoClickListener(() -> onBackPressed());

        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        viewModel.getData().observe(this, observer);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Runs after onCreate and onStart, once the views exist, to focus and open the search
        // field straight away.
        super.onPostCreate(savedInstanceState);
        Log.i(TAG, "onPostCreate: " + searchView.isFocusable());
        searchView.requestFocus();
        searchView.open(null);
    }

    //--------------------------------------------------------------------------
    // Helper methods
    //--------------------------------------------------------------------------

    private void search(String query) {
        // The returned dialog is stored so both request callbacks can hide it.
        mProgressDialog = Utils.showProgressDialog(this, mProgressDialog);
        this.query = query;
        // Clears the previous results while the request runs.
        mAdapter.swapDataset(null);
        searchView.clearFocus();
        SearchRequest request = new SearchRequest(this, this.query);
        // The view model writes results to getData before calling onSucces, so the list is already
        // updated when the dialog is hidden.
        viewModel.search(request, onSearchComplete);
    }

    private void showResults() {
        mAdapter.swapDataset(viewModel.getData().getValue());
    }

    private void onHomeitemClick(HomeItem item) {
        // Items with no type, and types other than the three handled below, are ignored.
        if (item.getItemType() == null) {
            return;
        }
        if (item.getItemType().equals(HomeItem.TYPE_CASHBACK)) {
            Intent intent = new Intent(this, CashbackDetailsActivity.class);
            intent.putExtra(CashbackDetailsActivity.CASHBACK_ID, item.getId());
            startActivity(intent);
        } else if (item.getItemType().equals(HomeItem.TYPE_CATALOG)) {
            Intent intent = new Intent(this, CatalogActivity.class);
            intent.putExtra(CatalogActivity.CATALOG_ID, item.getId());
            intent.putExtra(CatalogActivity.CATALOG_NAME, item.getName());
            startActivity(intent);
        } else if (item.getItemType().equals(HomeItem.TYPE_URL)) {
            // item.url is parsed as it is, and ACTION_VIEW lets the system choose an app to open
            // it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.url));
            startActivity(intent);
        }
    }

    //--------------------------------------------------------------------------
    // Callback handlers
    //--------------------------------------------------------------------------

    private final Observer<ArrayList<ItemType>> observer = data -> {
        Log.i(TAG, "observer: onChanged");
        // Ignores the delivered list and reads the current value from the view model, which is the
        // same list.
        showResults();
    };

    /**
     * Passed with every search. It hides the progress dialog on both success and failure.
     */
    TranslationViewModel.OnRequestComplete onSearchComplete = new TranslationViewModel.OnRequestComplete() {
        @Override
        public void onSucces() {
            Utils.hideProgressDialog(mProgressDialog);
        }

        @Override
        public void onFailed(String error) {
            Utils.hideProgressDialog(mProgressDialog);
            // error is null for network failures and cancellations, which gives an alert with only
            // the title.
            new AlertDialog.Builder(SearchActivity.this)
                    .setTitle(viewModel.getTranslation("alert.title.error"))
                    .setMessage(error)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    };

    //--------------------------------------------------------------------------
    // Callback handlers
    //--------------------------------------------------------------------------

    ListAdapter.OnItemClickListener clickListener = new ListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position, Pair[] sharedElements) {
            // The cast holds because only the result rows' holder registers a click listener, and
            // those rows carry HomeItem objects. Header and no-results rows cannot be clicked.
            onHomeitemClick((HomeItem)mAdapter.getDataSet().get(position));
        }
    };
}
