/*
 * Adapts a list of deleted shopping lists for a RecyclerView, drawing each SList as a card with
 * its name, its article count and two buttons. Row types come from each item's getType(): type 0
 * gets the deleted-list card, and any other type is left to the base ListAdapter. The listener set
 * on the base adapter is cast to OnDeletedListClickListener and handed to every card holder. Each
 * holder's delete and restore buttons pass the SList it last bound back to that listener.
 */
package fr.mivaro.quoty.ui.shoppinglist.deleted;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.shoppinglist.SList;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.ListAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DeletedShoppingListAdapter extends ListAdapter<ArrayList<ItemType>> {

    /**
     * Starts with no dataset, so getItemCount reports 0 until data is swapped in. Stable ids let
     * RecyclerView match rows by SList id across data changes, which needs ids to be unique in the
     * dataset.
     */
    public DeletedShoppingListAdapter() {
        super(null);
        TAG = DeletedShoppingListAdapter.class.getSimpleName();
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
        return mDataset.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        switch (viewType) {
            default:
                return super.onCreateViewHolder(parent, viewType);
            case 0:
                View item = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.card_item_deleted_shopping_lists, parent, false);
                // The cast requires the listener set on the adapter to implement
                // OnDeletedListClickListener; any other listener type throws ClassCastException
                // here.
                vh = new ViewHolder(item, (OnDeletedListClickListener) mItemClickListener);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ListAdapter.ListHolder h = (ListAdapter.ListHolder) holder;
        h.setup(mDataset.get(position));
    }


    /**
     * Provide a reference to the views of item layout.
     */
    private static final class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, ListAdapter.ListHolder {
        private final TextView name_tv;
        private final TextView articole_tv;
        private final OnDeletedListClickListener clickListener;
        /**
         * Holds the bound list only weakly, so the holder alone does not keep the SList alive; it
         * is replaced on every setup call.
         */
        private WeakReference<SList> item;

        ViewHolder(View itemView, OnDeletedListClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            name_tv = itemView.findViewById(R.id.name);
            articole_tv = itemView.findViewById(R.id.articole);
            itemView.findViewById(R.id.delete_bt).setOnClickListener(this);
            itemView.findViewById(R.id.restore_bt).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Both buttons share this handler, which tells them apart by view id and passes along
            // whichever list was bound last.
            switch (v.getId()) {
                case R.id.delete_bt:
                    clickListener.onDelete(item.get());
                    break;
                case R.id.restore_bt:
                    clickListener.onRestore(item.get());
                    break;
            }
        }

        @Override
        public void setup(ItemType item) {
            this.item = new WeakReference<>((SList) item);
            name_tv.setText(this.item.get().getName());
            // The article count is passed twice: once to pick the plural form and once as the
            // format argument, e.g. a count of 3 selects the plural entry and fills 3 into it.
            articole_tv.setText(itemView.getContext().getResources().getQuantityString(R.plurals.articole,
                    this.item.get().getArticleCount(), this.item.get().getArticleCount()));
        }
    }

    /**
     * Callbacks for the two card buttons; onItemClick is inherited from the base listener as well.
     */
    public interface OnDeletedListClickListener extends ListAdapter.OnItemClickListener {
        void onDelete(SList list);
        void onRestore(SList list);
    }
}
