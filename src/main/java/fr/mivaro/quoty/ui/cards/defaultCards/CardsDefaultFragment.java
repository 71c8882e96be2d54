/*
 * Shows the default cards from CardsDefaultViewModel in a two-column staggered grid. A search box
 * filters them by name, and tapping a card opens AddCardActivity with that card's details. On
 * creation it builds the adapter from view-model translations and clears card-related entries in
 * the shared preferences file named by AddCardActivity.globalPref. The view observes the view
 * model's LiveData and asks the server only when no list is held yet. Pull-to-refresh asks again,
 * and showList copies the current LiveData value into the adapter.
 */
package fr.mivaro.quoty.ui.cards.defaultCards;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.cards.CardsDefaultList;
import fr.mivaro.quoty.data.remoting.request.cards.CardsDefaultRequest;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.ui.cards.AddCardActivity;
import fr.mivaro.quoty.ui.leaflets.cataloage.BaseCatalogFilterFragment;

import java.util.ArrayList;

public class CardsDefaultFragment extends BaseCatalogFilterFragment implements
        SearchView.OnQueryTextListener{
    private CardsDefaultViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TAG = CardsDefaultFragment.class.getSimpleName();
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so the fetched list outlives a recreated
        // fragment while the activity lives.
        mViewModel = new ViewModelProvider(requireActivity()).get(CardsDefaultViewModel.class);

        mAdapter = new CardsDefaultAdapter(mViewModel.getEmptyCards(), mViewModel.getLCmainscreenNoImageUrl());
        mAdapter.setOnItemClickListener(clickListener);

        title = mViewModel.getLCaddCardTitle();
        showBackArrow = true;

        // Writing null to an editor removes that key, so these lines clear the card and scanner
        // names, images and code while resetting the ids to 0. CARD_IMAGE is written twice in this
        // edit, and the later write is the one applied.
        SharedPreferences prefs = requireActivity().getSharedPreferences(AddCardActivity.globalPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet("CARD_NAME", null);
        editor.putInt("CARD_ID", 0);
        editor.putInt("MEDIA_ID", 0);
        editor.putStringSet("CARD_IMAGE", null);
        editor.putString("MY_CODE", null);
        editor.putString("SCANNER_CARD_NAME", null);
        editor.putInt("SCANNER_CARD_ID", 0);
        editor.putInt("SCANNER_MEDIA_ID", 0);
        editor.putString("CARD_IMAGE", null);
        editor.putString("SCANNER_CARD_IMAGE", null);
        editor.apply();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        final View v = super.onCreateView(inflater, container, savedInstanceState);

        setupActionBar(v);

        // observer is inherited, and it is bound to the view lifecycle so updates stop when the
        // view is destroyed.
        mViewModel.getData().observe(getViewLifecycleOwner(), observer);

        final SwipeRefreshLayout refreshLayout = v.findViewById(R.id.swipeContainerMY);
        // The spinner is stopped as soon as the request is queued, not when the response arrives.
        refreshLayout.setOnRefreshListener(() -> {
            refresh();
            refreshLayout.setRefreshing(false);
        });

        // A null value means no list is held, which also happens after a successful response with
        // zero cards, since the view model stores that as null. In that case the server is asked
        // again.
        if (mViewModel.getData().getValue() == null) {
            refresh();
        } else {
            showList();
        }

        return v;
    }

    public void refresh(){
        CardsDefaultRequest r = new CardsDefaultRequest(getContext());
        // This fragment is passed as the OnRequestComplete callback for the queued call.
        mViewModel.getCardsDefault(r,this);
    }

    /**
     * Pushes the held list into the adapter, where a null value becomes the empty placeholder.
     */
    @Override
    protected void showList() {
        ((CardsDefaultAdapter) mAdapter).swapDataset(mViewModel.getData().getValue());
        progressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManger() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.default_card_search_menu, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
        searchView.setQueryHint(mViewModel.getLCserachhint());
        // Expanded and kept expanded so the query field is visible at once.
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);

        SearchView.OnQueryTextListener textChangeListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {

                // Matching is a case-insensitive substring test on card names. An empty query
                // matches every card.
                newText = newText.toLowerCase();
                final ArrayList<ItemType> filterEvent = new ArrayList<>();
                final ArrayList<ItemType> data = mViewModel.getData().getValue();
                if (data != null)
                    for (ItemType i : data) {
                        CardsDefaultList l = (CardsDefaultList) i;
                        final String nameofcard = l.getCardName().toLowerCase();
                        if (nameofcard.contains(newText))
                            filterEvent.add(l);
                    }

                // A custom-card entry with id 0 and media id 0, whose name and image come from
                // translations, is always put first. As a result the filtered list is never empty,
                // and the placeholder never shows during a search.
                CardsDefaultList l = new CardsDefaultList();
                l.setId(0);
                l.setCardName(mViewModel.getTranslation("loyalty_cards.customcard.name"));
                l.setMediaId(0);
                l.setImage(mViewModel.getTranslation("loyalty_cards.customcard.image"));
                filterEvent.add(0,l);

                ((CardsDefaultAdapter) mAdapter).swapDataset(filterEvent);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        };
        searchView.setOnQueryTextListener(textChangeListener);

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_cards_list;
    }

    /**
     * Reads the card at the clicked position from the adapter's current list, which may be a
     * filtered one. It passes the card's name, id, media id and image as extras.
     */
    private final ListAdapter.OnItemClickListener clickListener = (view1, position, extra) -> {
        CardsDefaultList cardsDefaultList = (CardsDefaultList) ((CardsDefaultAdapter) mAdapter).getDataSet().get(position);
        final Intent i = new Intent(getLifecycleActivity(), AddCardActivity.class);
        String lccardname = cardsDefaultList.getCardName();
        int lccardID = cardsDefaultList.getId();
        int lcmediaID = cardsDefaultList.getCardMediaID();
        String lcimage = cardsDefaultList.getCardImage();
        i.putExtra("CARD_NAME", lccardname);
        i.putExtra("CARD_ID", lccardID);
        i.putExtra("MEDIA_ID", lcmediaID);
        i.putExtra("CARD_IMAGE", lcimage);
        startActivityForResult(i, 29);
        // The hosting activity finishes right after, so going back from AddCardActivity does not
        // return to this list.
        requireActivity().finish();
    };

    /**
     * These fragment-level query callbacks do nothing, because filtering uses the listener set in
     * onCreateOptionsMenu.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
