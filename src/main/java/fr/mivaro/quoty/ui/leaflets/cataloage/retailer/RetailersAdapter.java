/*
 * Lists catalog retailers as name cards, reusing the category card layout, and reports card taps
 * to the click listener held by the base ListAdapter. The dataset starts out null, so the count is
 * 0 until a list is swapped in. Stable ids come from each item's getId.
 */
package fr.mivaro.quoty.ui.leaflets.cataloage.retailer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.catalog.Retailer;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.ListAdapter;

import java.util.ArrayList;

public class RetailersAdapter extends ListAdapter<ArrayList<ItemType>> {

    public RetailersAdapter() {
        super(null);
        TAG = RetailersAdapter.class.getSimpleName();
        // Stable-id mode cannot change once RecyclerView has registered observers, so it is set
        // here in the constructor.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return mDataset == null ? 0 : mDataset.size();
    }

    @Override
    public long getItemId(int position) {
        // Duplicate ids would let RecyclerView confuse two rows when the list changes.
        return mDataset.get(position).getId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.card_item_leaflet_category, parent, false);
        return new RetailersAdapter.ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders always come from onCreateViewHolder, so every one implements ListHolder.
        ListHolder vh = (ListHolder) holder;
        vh.setup(mDataset.get(position));
    }

    @SuppressWarnings("unused")
    private final class ViewHolder extends RecyclerView.ViewHolder implements ListHolder, View.OnClickListener {
        private final TextView name_tv;

        ViewHolder(final View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener == null) {
                return;
            }
            int position = getAdapterPosition();
            // NO_POSITION appears when the row is being removed or the data changed before layout
            // caught up. Such taps are dropped, so the listener never receives -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            mItemClickListener.onItemClick(v, position, null);
        }

        @Override
        public void setup(ItemType item) {
            // Every item in the dataset must be a Retailer, or this cast throws
            // ClassCastException.
            Retailer retailer = (Retailer) item;
            name_tv.setText(retailer.getName());
        }
    }
}
