/*
 * Shows the flattened search list in a RecyclerView and picks a layout from each row's own type: 1
 * for a section header, 0 for a result item and 99 for a placeholder. Each holder implements
 * ListHolder, so binding is one setup call with the row's object. Each holder casts that object to
 * HomeSection or HomeItem to match its view type. Only result rows forward clicks, through the
 * listener kept by ListAdapter.
 */
package fr.mivaro.quoty.ui.home.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.homescreen.HomeItem;
import fr.mivaro.quoty.data.model.homescreen.HomeSection;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.ListAdapter;

import java.util.ArrayList;

public class SearchAdapter
        extends ListAdapter<ArrayList<ItemType>> {

    //--------------------------------------------------------------------------
    // Lifecycle methods
    //--------------------------------------------------------------------------

    public SearchAdapter() {
        // Starts with no dataset; getItemCount reports zero until swapDataset supplies a list.
        super(null);
        TAG = SearchAdapter.class.getSimpleName();
        // With stable ids, RecyclerView uses getItemId to match rows across dataset swaps.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return mDataset == null ? 0 : mDataset.size();
    }

    @Override
    public long getItemId(int position) {
        return mDataset.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here is the viewType passed to onCreateViewHolder, so each row's
        // getType picks one of the cases there.
        return mDataset.get(position).getType();
    }

    // called by the layout manager when it needs a new view
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Header rows must be HomeSection, and rows of types 0 and 99 must be HomeItem, because
        // each holder casts to that class in setup.
        switch (viewType) {
            case 1:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_header, parent, false);
                return new HeaderHolder(headerView);
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_search_item, parent, false);
                return new ViewHolder(view);
            case 99:
                // Reuses the result item layout, but NoResultsHolder sets no click listener, so
                // the placeholder cannot be tapped.
                View noResultsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_search_item, parent, false);
                return new NoResultsHolder(noResultsView);
            default:
                // Other types fall back to ListAdapter, and onBindViewHolder then casts that
                // holder to ListHolder.
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    // called by layout manager to replace the contents of a view
    // this is done instead of building a new view, which is costly
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // set element's contents (views) with the dataset at this position
        ((ListHolder)holder).setup(mDataset.get(position));
    }

    //--------------------------------------------------------------------------
    // ViewHolders
    //--------------------------------------------------------------------------

    // provide a reference to the views for each data item
    final private class ViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener, ListHolder {

        private final TextView name_tv;

        ViewHolder(View view) {
            super(view);
            name_tv = view.findViewById(R.id.name);
            // The whole row is clickable, and the holder itself is the listener; it is an inner
            // class so it can reach the adapter's mItemClickListener.
            view.setOnClickListener(this);
        }

        @Override
        public void setup(ItemType itemType) {
            HomeItem item = (HomeItem)itemType;
            name_tv.setText(item.getName());
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener == null) {
                return;
            }
            // Passes the row's current position, which SearchActivity uses to look up the item in
            // the dataset; no shared elements are passed.
            mItemClickListener.onItemClick(view, getAdapterPosition(), null);
        }
    }

    /**
     * Static because it needs no adapter state, unlike the clickable ViewHolder.
     */
    private static final class HeaderHolder
        extends RecyclerView.ViewHolder
        implements ListHolder {

        private final TextView name_tv;

        HeaderHolder(View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.text);
        }

        @Override
        public void setup(ItemType itemType) {
            final HomeSection item = (HomeSection)itemType;
            name_tv.setText(item.getName());
        }
    }

    /**
     * Binds the placeholder row, whose name holds the no-results message built in
     * SearchViewModel.buildList.
     */
    final private class NoResultsHolder
            extends RecyclerView.ViewHolder
            implements ListHolder {

        private final TextView name_tv;

        NoResultsHolder(View view) {
            super(view);
            name_tv = view.findViewById(R.id.name);
        }

        @Override
        public void setup(ItemType itemType) {
            HomeItem item = (HomeItem)itemType;
            name_tv.setText(item.getName());
        }
    }
}
