/*
 * Lets the user search articles by name and tick results to add to the shopping list whose id and
 * query arrive in the launching Intent. Typed text is debounced and passed to search(), which
 * stores the query, clears the results and asks ShoppingListDetailsViewModel for matching
 * articles; onSearchComplete then fills SearchProductsAdapter. save() takes the adapter's selected
 * items, first creates an article for the one with id -1 if present, and then sends the whole
 * selection to the list in one request. The submit button is disabled while a search is running.
 */
package fr.mivaro.quoty.ui.shoppinglist.search;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lapism.searchview.Search;
import com.lapism.searchview.widget.SearchView;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.shoppinglist.Article;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.AddArticle2ListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.AddNewArticleRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.FavouriteRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetArticlesRequest;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.ui.shoppinglist.details.ShoppingListDetailsViewModel;
import fr.mivaro.quoty.utils.PrefUtils;
import fr.mivaro.quoty.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchProductsActivity extends AppCompatActivity {

    private static String TAG = "SearchProductsActivity";
    public static final String LIST_ID = "list_id";
    public static final String LIST_NAME = "list_name";
    public static final String QUERY = "list_query";

    private int listID;
    private String query;
    /**
     * Set again on every search result: true when a returned article already has exactly the
     * searched name.
     */
    private boolean isProduct = false;

    private ShoppingListDetailsViewModel viewModel;
    private RecyclerView mRecyclerView;
    private SearchProductsAdapter mAdapter;
    private SearchView searchView;
    private Button submit;
    private ProgressDialog mProgressDialog;

    /**
     * Debounces typing: onQueryTextChange cancels anything pending here before posting a new
     * delayed search.
     */
    private Handler searchHandler = new Handler();

    /**
     * Runs on the view model's reply to search(); it reads this.query, so it reflects the last
     * text passed to search().
     */
    ShoppingListDetailsViewModel.OnArticleRequestComplete onSearchComplete = new ShoppingListDetailsViewModel.OnArticleRequestComplete() {

        @Override
        public void onSucces(ArrayList<Article> searchResults) {
            // Reset first so a match from an earlier search cannot hide the typed entry this time.
            isProduct = false ;
            //show results
            Log.i(TAG, "adding " + query + " to results");
            Article a = new Article(query);

            // Case-insensitive exact match, so "Milk" and "milk" count as the same name; a partial
            // match like "milk chocolate" does not.
            for(Article temp : searchResults){
                if(temp.getName().toLowerCase().equals(query.toLowerCase())){
                    isProduct = true;
                }
            }
            if(isProduct){
                Log.e("PRODUCT EXISTS ","true");
            }else{
                // With no exact match, the typed name goes first in the list so the user can still
                // pick it even though the server has no such article.
                searchResults.add(0, a);
            }

            Log.i(TAG, "found " + searchResults.size() + " results");
            submit.setEnabled(true);
            submit.setTextColor(getResources().getColor(R.color.white));
            mAdapter.swapDataset(searchResults);
        }

        @Override
        public void onFailed(String errorMsg) {
            // The button is re-enabled on failure as well, otherwise one failed search would leave
            // it disabled.
            submit.setEnabled(true);
            submit.setTextColor(getResources().getColor(R.color.white));
            new AlertDialog.Builder(SearchProductsActivity.this)
                    .setTitle(viewModel.getTranslation("alert.title.error"))
                    .setMessage(errorMsg)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    };

    /**
     * Handles row callbacks from SearchProductsAdapter; selection toggling is done by the adapter
     * itself, so only the star needs handling here.
     */
    SearchProductsAdapter.SearchItemClickListener clickListener = new SearchProductsAdapter.SearchItemClickListener() {

        @Override
        public void onFavClick(Article item) {
            Log.i(TAG, "add to fav");
            FavouriteRequest request = FavouriteRequest.createFromArticle(
                    PrefUtils.getUserToken(SearchProductsActivity.this), item.getId());
            // The current flag chooses the call: a favourite is removed, anything else is added.
            // The flag is flipped only after the server confirms; on failure only a log entry is
            // made and the star stays as it was.
            if(item.isFavourite)
                viewModel.delArticleFromFav(request, new TranslationViewModel.OnRequestComplete() {
                    @Override
                    public void onSucces() {
                        Log.i(TAG, "item removed from favourites");
                        item.toggleFavourite();
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        Log.e(TAG, "fav del failed: " + errorMsg);
                    }
                });
            else
                viewModel.addArticle2Fav(request, new TranslationViewModel.OnRequestComplete() {
                    @Override
                    public void onSucces() {
                        Log.i(TAG, "item added 2 favourites");
                        item.toggleFavourite();
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        Log.e(TAG, "fav add failed: " + errorMsg);
                    }
                });
        }

        @Override
        public void onAddClick(Article item) {
            //not used
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_products);

        viewModel = ViewModelProviders.of(this).get(ShoppingListDetailsViewModel.class);
        // -1 when the Intent carries no list id; it is sent unchanged in the add-to-list request.
        listID = getIntent().getIntExtra(LIST_ID, -1);
        // Used as the starting value of this.query, so typing exactly this text does not fire a
        // debounced search.
        query = getIntent().getStringExtra(QUERY);
        mAdapter = new SearchProductsAdapter(clickListener);

        submit = (Button) findViewById(R.id.submit_bt);
        submit.setText(viewModel.getAddItem2ShoppinglistBt());
        submit.setOnClickListener((view) -> save());

        searchView = (SearchView) findViewById(R.id.searchView);
        searchView.requestFocus();
        searchView.setOnQueryTextListener(new Search.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(CharSequence query) {
                Log.i(TAG, "onQueryTextSubmit");
                // An explicit submit needs at least two characters, one fewer than the debounced
                // search.
                if(query.length() > 1 ){
                    search(query.toString());
                    return true;
                }
                return false;
            }

            @Override
            public void onQueryTextChange(CharSequence query) {
                // Clearing the field empties the results at once, without waiting for a search.
                if(query.length()==0){
                    mAdapter.swapDataset(null);
                }
                searchHandler.removeCallbacksAndMessages(null);
                // Searches start only from three characters and only when the text differs from
                // the last searched query. For example, typing "mil" then "milk" within a second
                // cancels the "mil" search, and "milk" is searched 1000 ms after the last
                // keystroke.
                if(!TextUtils.isEmpty(query) && (query.length() > 2 && !TextUtils.equals(SearchProductsActivity.this.query, query))) {
                    searchHandler.postDelayed(() -> search(query.toString()), 1000);
                }
            }
        });
        searchView.setOnLogoClickListener(() -> {
            onBackPressed();
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(SearchProductsActivity.this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.i(TAG, "onOptionsItemSelected");
        // Hides the soft keyboard before any menu action, including back and save.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_save:
                save();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void search(String query) {
        // Stored before the request so onSearchComplete can compare results and build the typed
        // entry from it.
        this.query = query;
        // Old results are cleared right away so they cannot be selected while the new search is
        // running.
        mAdapter.swapDataset(null);
        searchView.clearFocus();
        GetArticlesRequest request = new GetArticlesRequest(PrefUtils.getUserToken(this), this.query);
        // The button stays disabled until the request completes.
        submit.setEnabled(false);
        submit.setTextColor(getResources().getColor(R.color.dark_gray));
        viewModel.getArticles(request, onSearchComplete);
    }

    private void save() {
        List<Article> items = mAdapter.getSelectedItems();
        // An empty selection does nothing and shows no progress dialog.
        if (items.size() == 0) return;
        Log.i(TAG, "add to list " + listID);
        mProgressDialog = Utils.showProgressDialog(this, mProgressDialog);
        // Only the first item with id -1 is created through addNewArticle, which then sends the
        // full selection; the return stops the list request from going out a second time here.
        for (Article item : items) {
            if (item.getId() == -1) {
                Log.i(TAG, "temp item found");
                addNewArticle(item, items);
                return;
            }
        }
        addArticles2List(items);
    }

    private void addNewArticle(Article item, List<Article> selected) {
        AddNewArticleRequest request = new AddNewArticleRequest(PrefUtils.getUserToken(this), item.getName());
        viewModel.addNewArticle(request, new ShoppingListDetailsViewModel.OnArticleRequestComplete() {
            @Override
            public void onSucces(ArrayList<Article> items) {
                // The new article takes the id of the first returned article, so the list request
                // that follows carries a real id instead of -1.
                item.setId(items.get(0).getId());
                addArticles2List(selected);
            }

            @Override
            public void onFailed(String errorMsg) {
                Log.e(TAG, "failed to add to list: " + errorMsg);
                // On failure the dialog is closed and nothing is added to the list.
                Utils.hideProgressDialog(mProgressDialog);
            }
        });
    }

    private void addArticles2List(List<Article> selected) {
        AddArticle2ListRequest request = AddArticle2ListRequest.createFromSearch(PrefUtils.getUserToken(this), listID, selected);
        viewModel.addArticle2List(request, new TranslationViewModel.OnRequestComplete() {
            @Override
            public void onSucces() {
                // The progress dialog opened in save() is closed on both success and failure.
                Utils.hideProgressDialog(mProgressDialog);
                new AlertDialog.Builder(SearchProductsActivity.this)
                        .setMessage(viewModel.getAdded2List())
                        .setPositiveButton(R.string.ok, null)
                        .show();
            }

            @Override
            public void onFailed(String errorMsg) {
                Log.e(TAG, "failed to add to list: " + errorMsg);
                Utils.hideProgressDialog(mProgressDialog);
            }
        });
    }

}
