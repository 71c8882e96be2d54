/*
 * Adapts a list of items to catalog cards for the leaflets grid. swapDataset replaces the whole
 * list, substituting a single placeholder item when the list is null or empty. Items of view type
 * 0 are bound to a card with a cover, a name and a favourite star, and other types go to the base
 * adapter's holders. Clicks on a card or its star reach the adapter's item click listener with the
 * position; a star click first flips the item's favourite flag and icon locally.
 */
package fr.mivaro.quoty.ui.leaflets.cataloage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.EmptyItem;
import fr.mivaro.quoty.data.model.catalog.Catalog;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.utils.Utils;

import java.util.ArrayList;

public class LeafletsAdapter extends ListAdapter<ArrayList<ItemType>> {

    /**
     * Text carried by the placeholder item when a swapped list is empty.
     */
    private final String emptyText;

    public LeafletsAdapter(String emptyText) {
        super(null);
        TAG = LeafletsAdapter.class.getSimpleName();
        // Stable ids come from each item's getId, so ids within one list, placeholder included,
        // need to be distinct.
        setHasStableIds(true);
        this.emptyText = emptyText;
    }

    @Override
    public int getItemCount() {
        // The adapter starts with no dataset, so it reports 0 items until the first swap.
        return mDataset == null ? 0 : mDataset.size();
    }

    @Override
    public void swapDataset(ArrayList<ItemType> newDataset) {

        // A null list is treated as empty, so after any swap the dataset holds at least one item.
        // An empty list receives the placeholder in place, and the adapter keeps that same list
        // object.
        if(newDataset == null) {
            newDataset = new ArrayList<>();
        }

        // show a placeholder item when there is nothing to list
        if(newDataset.size() == 0) {
            EmptyItem emptyItem = new EmptyItem();
            emptyItem.setEmptyText(emptyText);
            emptyItem.setImageRessId(R.drawable.vector_ic_cataloage);
            newDataset.add(emptyItem);
        }

        mDataset = newDataset;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        ItemType item = mDataset.get(position);
        return item.getId();
    }

    @Override
    public int getItemViewType(int position) {
        ItemType item = mDataset.get(position);
        return item.getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 gets a catalog card; any other type is created by the base adapter.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_catalog, parent, false);
            return new CatalogHolder(v);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ((ListHolder)viewHolder).setup(mDataset.get(position));
    }

    /**
     * Binding casts every item to Catalog, so this holder only suits type 0 items. The card and
     * its star share one click handler.
     */
    private final class CatalogHolder extends RecyclerView.ViewHolder implements ListHolder, View.OnClickListener {

        private final ImageView image;
        private final ImageButton fav_bt;
        private final TextView name_tv;
        private final ProgressBar pBar;

        CatalogHolder(View v) {
            super(v);

            image = v.findViewById(R.id.image);
            pBar = v.findViewById(R.id.progress_bar);
            name_tv = v.findViewById(R.id.name);
            fav_bt = v.findViewById(R.id.fav_bt);
            fav_bt.setOnClickListener(this);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener, or while the position is pending, the star is not toggled either.
            if (mItemClickListener == null || getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            // The flag is flipped before the listener runs, so the listener reads the new value.
            // For example, a catalog that was not a favourite becomes true here, and the listener
            // then sends an add request.
            if(v.getId() == R.id.fav_bt) {
                // Fav
                Catalog item = (Catalog) mDataset.get(getAdapterPosition());
                item.isFavourite = !item.isFavourite;
                fav_bt.setImageResource(item.isFavourite ? R.drawable.vector_ic_star : R.drawable.vector_ic_star_border);
            }

            // Both card and star clicks reach the listener, which tells them apart by the clicked
            // view's id.
            mItemClickListener.onItemClick(v, getAdapterPosition(), null);
        }

        @Override
        public void setup(ItemType item) {
            Catalog catalog = (Catalog) item;

            // With a null cover, image loading is skipped: the spinner is hidden and the default
            // catalog icon is shown.
            if (catalog.getCover() != null)
                Utils.loadImage(catalog.getCover(), image, pBar);
            else {
                pBar.setVisibility(View.GONE);
                image.setImageResource(R.drawable.vector_ic_cataloage);
            }
            name_tv.setText(catalog.getListingName());
            // The star is reset on every bind, because a recycled holder still shows the previous
            // item's icon.
            fav_bt.setImageResource(catalog.isFavourite ? R.drawable.vector_ic_star : R.drawable.vector_ic_star_border);
        }
    }
}
