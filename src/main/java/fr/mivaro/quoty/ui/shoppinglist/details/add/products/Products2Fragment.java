/*
 * Shows a shopping list's product catalogue as category headers, each followed by its articles
 * when it is expanded, in a four-column grid. The categories live in a LiveData in the view model,
 * and each change to it runs showList, which flattens them into the adapter. Products are fetched
 * when the view is created only if no value is cached. A favourite change sends an add or remove
 * request, and on success fetches the products again, which come back through the observer.
 */
package fr.mivaro.quoty.ui.shoppinglist.details.add.products;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import fr.mivaro.quoty.data.model.shoppinglist.Article;
import fr.mivaro.quoty.data.model.shoppinglist.Category;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.FavouriteRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetProducts2Request;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.ui.shoppinglist.details.BaseListDetailsFragment;
import fr.mivaro.quoty.utils.EventsHelper;
import fr.mivaro.quoty.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class Products2Fragment extends BaseListDetailsFragment {
    /**
     * The emitted list is ignored, and showList reads the current value itself.
     */
    private final Observer<ArrayList<Category>> observer = (categories) -> showList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TAG = Products2Fragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        mAdapter = new Products2Adapter(longClickListener);
        mAdapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Observing with the view's lifecycle owner ends the subscription when the view is
        // destroyed, and it starts again when the view is recreated.
        mViewModel.getProducts().observe(getViewLifecycleOwner(), observer);
        if (mViewModel.getProducts().getValue() == null) {
            refreshData();
        } else {
            showList();
        }
        return v;
    }

    /**
     * Every click, article or category, logs an event with the item's id, but only a category
     * click (type 1) rebuilds the list to show or hide its articles.
     */
    ListAdapter.OnItemClickListener onItemClickListener = (v, position, holder) -> {
        ItemType itemType = ((Products2Adapter) mAdapter).getDataSet().get(position);
        HashMap<String, String> map = new HashMap<>();
        map.put("CategoryID", String.valueOf(itemType.getId()));
        EventsHelper.myEvent("selected Category Product ShoppingList",map);
        if (itemType.getType() == 1) {
            showList();
        }
    };

    @Override
    protected RecyclerView.LayoutManager getLayoutManger() {
        // Four columns, which category headers span fully.
        return new StaggeredGridLayoutManager(4, RecyclerView.VERTICAL);
    }

    private void refreshData() {
        // No callback is passed; the result reaches the screen through the products observer.
        mViewModel.getProductsV2(new GetProducts2Request(PrefUtils.getUserToken(getContext()), mViewModel.getListId()), null);
    }

    private void showList() {
        // The progress bar is hidden before the null check, so it also goes away when there is no
        // data yet.
        progressBar.setVisibility(View.GONE);
        ArrayList<ItemType> items = new ArrayList<>();
        ArrayList<Category> categories = mViewModel.getProducts().getValue();
        if (categories == null) {
            return;
        }
        // With A expanded holding a1 and a2, and B collapsed, the items become [A, a1, a2, B].
        for (Category cat : categories) {
            items.add(cat);
            if (cat.isExpanded()) {
                items.addAll(cat.getArticles());
            }
        }
        ((Products2Adapter) mAdapter).swapDataset(items);
    }


    @Override
    public void onSucces() {
    }

    private final Products2Adapter.FavLongClickListener longClickListener = new Products2Adapter.FavLongClickListener() {
        @Override
        public void onLongClick(Article article) {
            FavouriteRequest request = FavouriteRequest.createFromArticle(PrefUtils.getUserToken(getContext()), article.getId());
            // The request removes the article from favourites or adds it, depending on its current
            // flag.
            if (article.isFavourite) {
                mViewModel.delArticleFromFav(request, onFavRequest);
            } else {
                mViewModel.addArticle2Fav(request, onFavRequest);

            }
        }
    };

    private final TranslationViewModel.OnRequestComplete onFavRequest = new TranslationViewModel.OnRequestComplete() {
        @Override
        public void onSucces() {
            // The whole product list is fetched again so that the new favourite state reaches the
            // cards through the observer.
            refreshData();
            Log.i(TAG, "fav status changed");
        }

        @Override
        public void onFailed(String message) {
            // A failure is only logged, so the star keeps its earlier state.
            Log.e(TAG, "fav del failed: " + message);
        }
    };
}
