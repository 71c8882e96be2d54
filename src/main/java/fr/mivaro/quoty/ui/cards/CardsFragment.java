/*
 * Shows the user's cards in a two-column staggered grid and loads them through an activity-scoped
 * CardsViewModel. Tapping a card opens UserCardDetailsActivity with the card's name, ID, image and
 * barcode, and the add button opens DefaultCardsActivity. Both screens are started with
 * REQUEST_CODE, and any return with that code refetches the list, so changes made there appear on
 * coming back. Swipe-to-refresh also refetches the list.
 */
package fr.mivaro.quoty.ui.cards;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.cards.Cards;
import fr.mivaro.quoty.data.remoting.request.cards.CardsRequest;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.ui.cards.defaultCards.DefaultCardsActivity;
import fr.mivaro.quoty.ui.leaflets.cataloage.BaseCatalogFilterFragment;


import static fr.mivaro.quoty.ui.cards.CardsUtils.USER_CARD_BARCODE;
import static fr.mivaro.quoty.ui.cards.CardsUtils.USER_CARD_ID;
import static fr.mivaro.quoty.ui.cards.CardsUtils.USER_CARD_IMAGE;
import static fr.mivaro.quoty.ui.cards.CardsUtils.USER_CARD_NAME;

public class CardsFragment extends BaseCatalogFilterFragment {

    /**
     * Shared by the details screen and the add screen, so one check in onActivityResult covers
     * both.
     */
    public static final int REQUEST_CODE = 29;
    private CardsViewModel mViewModel;
    final ListAdapter.OnItemClickListener clickListener = (view, position, data) -> {
        // The position indexes the adapter's current dataset, which showList fills from the view
        // model.
        Cards cards = (Cards) ((CardsAdapter) mAdapter).getDataSet().get(position);
        Intent intent = new Intent(getLifecycleActivity(), UserCardDetailsActivity.class);
        String userCardName = cards.getCardName();
        int userCardId = cards.getId();
        String userCardImage = cards.getCardImage();
        String userCardBarcode = cards.getBarCode();
        intent.putExtra(USER_CARD_NAME, userCardName);
        intent.putExtra(USER_CARD_ID, userCardId);
        intent.putExtra(USER_CARD_IMAGE, userCardImage);
        intent.putExtra(USER_CARD_BARCODE, userCardBarcode);
        startActivityForResult(intent, REQUEST_CODE);

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TAG = CardsFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so loaded data outlives this fragment's view and is reused when
        // the view is recreated.
        mViewModel = new ViewModelProvider(requireActivity()).get(CardsViewModel.class);
        mAdapter = new CardsAdapter(mViewModel.getLCmainscreenNoCardsText(), mViewModel.getLCmainscreenNoImageUrl());
        mAdapter.setOnItemClickListener(clickListener);
        title = mViewModel.getLCmainscreen();
        showBackArrow = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        final SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipeContainerMY);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refresh();
            // The spinner stops right after the request starts, not when the data arrives.
            swipeRefreshLayout.setRefreshing(false);
        });
        view.findViewById(R.id.add_fab).setOnClickListener(view1 ->{
           Intent intent = new Intent(getLifecycleActivity(), DefaultCardsActivity.class);
            startActivityForResult(intent,REQUEST_CODE);});
        setupActionBar(view);
        mViewModel.getData().observe(getViewLifecycleOwner(), observer);
        // Data is fetched only when the view model holds none yet. Otherwise the cached list is
        // shown immediately.
        if (mViewModel.getData().getValue() == null) {
            refresh();
        } else {
            showList();
        }
        return view;
    }

    public void refresh() {
        // The request is built from the fragment's context, and this fragment is passed to the
        // view model along with it.
        CardsRequest request = new CardsRequest(this.getContext());
        mViewModel.getCards(request, this);
    }

    @Override
    protected void showList() {
        ((CardsAdapter) mAdapter).swapDataset(mViewModel.getData().getValue());
        // Hides the loading indicator and shows the grid once the adapter holds the data.
        progressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManger() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Refreshes for any result code, including a cancelled screen.
        if (requestCode == REQUEST_CODE){
            refresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cards_list;
    }
}
