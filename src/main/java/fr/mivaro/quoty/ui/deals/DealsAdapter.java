/*
 * Feeds the deals RecyclerView from a list of ItemType rows. An empty or null list is replaced by
 * one EmptyItem placeholder, which carries the given text and the deals icon. View holders come
 * from the base ListAdapter, and only rows of type 99 get bound.
 */
package fr.mivaro.quoty.ui.deals;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.EmptyItem;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.ListAdapter;

import java.util.ArrayList;

public class DealsAdapter extends ListAdapter<ArrayList<ItemType>> {

    private final String emptyText;

    public DealsAdapter(String emptyText) {
        // Starts with no dataset, so getItemCount reports 0 until swapDataset is called.
        super(null);
        TAG = DealsAdapter.class.getSimpleName();
        setHasStableIds(true);
        this.emptyText = emptyText;
    }

    @Override
    public int getItemCount() {
        return mDataset == null ? 0 : mDataset.size();
    }

    @Override
    public void swapDataset(ArrayList<ItemType> dataset) {
        // Null and empty both end up as a one-row list: a null result becomes a new list holding
        // just the placeholder, while an empty list from the caller gets the placeholder added to
        // that same list. A non-empty list is stored as it is.
        if (dataset == null) {
            dataset = new ArrayList<>();
        }
        if (dataset.size() == 0) {
            EmptyItem item = new EmptyItem();
            item.setEmptyText(emptyText);
            item.setImageRessId(R.drawable.vector_ic_deals);
            dataset.add(item);
        }
        mDataset = dataset;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mDataset.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only view type 99 is bound, by casting to EmptyViewHolder; rows of any other type are
        // left as they were created.
        int type = mDataset.get(position).getType();
        if (type == 99) {
            ((EmptyViewHolder) holder).setup(mDataset.get(position));
        }
    }
}
