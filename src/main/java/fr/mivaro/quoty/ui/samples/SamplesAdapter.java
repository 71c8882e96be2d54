/*
 * Feeds a list of ItemType rows to a RecyclerView and falls back to a single placeholder row
 * carrying the given empty text and the samples icon when the list is null or empty. Row types
 * come from the items, view holders are created by ListAdapter, and binding here fills only
 * placeholder rows.
 */
package fr.mivaro.quoty.ui.samples;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.EmptyItem;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.ListAdapter;

import java.util.ArrayList;

public class SamplesAdapter extends ListAdapter<ArrayList<ItemType>> {

    private final String emptyText;

    public SamplesAdapter(String emptyText) {
        super(null);
        TAG = SamplesAdapter.class.getSimpleName();
        setHasStableIds(true);
        this.emptyText = emptyText;
    }

    @Override
    public int getItemCount() {
        // Zero until the first swapDataset; after that it is at least 1, because an empty list
        // gains the placeholder.
        return mDataset == null ? 0 : mDataset.size();
    }

    @Override
    public void swapDataset(ArrayList<ItemType> dataset) {

        if (dataset == null) {
            // A null list is replaced by a new one so the placeholder can be added to it.
            dataset = new ArrayList<>();
        }

        // show a placeholder item when there is nothing to list
        if (dataset.size()==0) {
            EmptyItem emptyItem = new EmptyItem();
            emptyItem.setEmptyText(emptyText);
            emptyItem.setImageRessId(R.drawable.vector_ic_samples);
            // When a list was passed in, the placeholder is added to that same list object, so a
            // list the caller still holds gains the item too.
            dataset.add(emptyItem);
        }

        mDataset = dataset;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item reports its own type, which ListAdapter's onCreateViewHolder uses to pick the
        // holder class.
        return mDataset.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 99 is the view type of the empty placeholder item
        if (mDataset.get(position).getType() == 99) {
            ListAdapter.EmptyViewHolder row = (ListAdapter.EmptyViewHolder) holder;
            row.setup(mDataset.get(position));
        }
    }
}
