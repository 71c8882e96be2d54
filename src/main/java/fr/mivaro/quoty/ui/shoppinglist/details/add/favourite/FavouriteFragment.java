/*
 * Shows the favourite articles of the current shopping list in a three-column grid. It observes
 * the view model's favourites LiveData and redraws the adapter on every change. When
 * favNeedRefresh is set, it requests the articles for the current list. When the user removes a
 * favourite, it sends a delete request and, if that succeeds, reloads the list's products.
 */
package fr.mivaro.quoty.ui.shoppinglist.details.add.favourite;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import fr.mivaro.quoty.data.model.shoppinglist.Article;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.FavouriteRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetArticlesRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetProducts2Request;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.ui.shoppinglist.details.BaseListDetailsFragment;
import fr.mivaro.quoty.utils.PrefUtils;

import java.util.ArrayList;

public class FavouriteFragment extends BaseListDetailsFragment {

    /**
     * Builds the delete request from the stored user token and the article id. On success it
     * reloads the products for the current list; a failure is only logged.
     */
    private final FavouriteAdapter.FavLongClickListener longClickListener =
            item -> {
                FavouriteRequest request = FavouriteRequest.createFromArticle(PrefUtils.getUserToken(getContext()), item.getId());
                mViewModel.delArticleFromFav(request, new TranslationViewModel.OnRequestComplete() {
                    @Override
                    public void onSucces() {
                        Log.i(TAG, "item removed from favourites");
                        // No completion callback is passed, so nothing here waits for the reload
                        // to finish.
                        mViewModel.getProductsV2(new GetProducts2Request(PrefUtils.getUserToken(getContext()), mViewModel.getListId()), null);
                    }

                    @Override
                    public void onFailed(String error) {
                        Log.e(TAG, "fav del failed: " + error);
                    }
                });
            };
    /**
     * The emitted list is not used; showList reads the current LiveData value again.
     */
    private final Observer<ArrayList<Article>> observer = list -> showList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TAG = FavouriteFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        mAdapter = new FavouriteAdapter(longClickListener);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // registered again on the next onCreateView.
        mViewModel.getFavourites().observe(getViewLifecycleOwner(), observer);
        // When a refresh is needed, this fragment is the callback and onSucces shows the result;
        // otherwise the cached favourites are shown at once.
        if (mViewModel.favNeedRefresh) {
            GetArticlesRequest request = new GetArticlesRequest(PrefUtils.getUserToken(getContext()));
            request.setInShoppingList(mViewModel.getListId());
            mViewModel.getFavArticles(request, this);
        } else {
            showList();
        }
        return view;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManger() {
        // Three columns that scroll vertically; each column stacks its cards independently.
        return new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
    }

    private void showList() {
        progressBar.setVisibility(View.GONE);
        // Shows whatever the LiveData holds at this moment, which may be null if nothing has been
        // loaded yet.
        mAdapter.swapDataset(mViewModel.getFavourites().getValue());
    }

    @Override
    public void onSucces() {
        showList();
    }

}
