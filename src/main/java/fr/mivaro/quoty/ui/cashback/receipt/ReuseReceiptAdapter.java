/*
 * Shows an array of previous receipts as a selectable list for a RecyclerView. A receipt of type 0
 * gets a card with its name, image and a check box, and any other type falls back to the base
 * adapter's holder creation, as with the empty placeholder of type 99. Selection is stored as a
 * flag on each receipt object rather than in the holders, so it survives view recycling. A row tap
 * toggles that flag and then notifies the adapter's item click listener. getSelectedItems and
 * clearSelection walk the whole array to read or reset those flags.
 */
package fr.mivaro.quoty.ui.cashback.receipt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.cashback.PreviousReceipt;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReuseReceiptAdapter extends ListAdapter<PreviousReceipt[]> {

    /**
     * The dataset may be null, and getItemCount then reports zero rows. Stable ids come from each
     * receipt's getId, so those ids need to be unique within the array.
     */
    public ReuseReceiptAdapter(PreviousReceipt[] dataset) {
        super(dataset);

        TAG = ReuseReceiptAdapter.class.getSimpleName();

        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return mDataset == null ? 0 : mDataset.length;
    }

    @Override
    public long getItemId(int position) {
        return mDataset[position].getId();
    }

    @Override
    public int getItemViewType(int position) {
        // The receipt's own type picks the holder in onCreateViewHolder and decides the cast in
        // onBindViewHolder, so both switches must agree on the same values.
        return mDataset[position].getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.card_item_receipt, parent, false);
                holder = new ReceiptViewHolder(view);
            }
            break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // A type other than 0 or 99 has no case here and binds nothing.
        switch (mDataset[position].getType()) {
            case 0: {
                ReceiptViewHolder holder = (ReceiptViewHolder) viewHolder;
                holder.setup(mDataset[position]);
            }
            break;

            // empty placeholder item
            case 99: {
                EmptyViewHolder holder = (EmptyViewHolder) viewHolder;
                holder.setup(mDataset[position]);
            }
            break;
        }
    }

    /**
     * Builds a new list on each call by walking the array in order, so the result follows adapter
     * positions. With nothing selected it returns an empty list.
     */
    public  List<PreviousReceipt> getSelectedItems() {
        List<PreviousReceipt> selected = new ArrayList<>();
        for (PreviousReceipt receipt : mDataset)
            if (receipt.isSelected())
                selected.add(receipt);
        return selected;
    }

    /**
     * Resets every selected flag, then redraws all rows so the check boxes follow the cleared
     * state.
     */
    public void clearSelection() {
        for (PreviousReceipt receipt : mDataset) {
            if (receipt.isSelected()) receipt.setSelected(false);
        }
        ReuseReceiptAdapter.this.notifyDataSetChanged();
    }

    public class ReceiptViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Held weakly so the holder does not keep the receipt alive. setup replaces it on each
         * bind.
         */
        private WeakReference<PreviousReceipt> item;

        private final ProgressBar progress_bar;

        private final ImageView image;

        private final TextView name;

        private final CheckBox checkBox;

        ReceiptViewHolder(View view) {
            super(view);

            progress_bar = view.findViewById(R.id.progress_bar);

            image = view.findViewById(R.id.image);

            name = view.findViewById(R.id.name);

            checkBox = view.findViewById(R.id.radioButton);

            view.setOnClickListener(this);

            // The box never toggles itself on touch, so touches reach the row's listener. Its
            // state is set only from the receipt flag, in setup and in onClick.
            checkBox.setClickable(false);
        }

        void setup(PreviousReceipt rc) {
            item = new WeakReference<>(rc);

            name.setText(rc.getName());

            checkBox.setChecked(rc.isSelected());

            Utils.loadImage(rc.getLink(), image, progress_bar);
        }

        @Override
        public void onClick(View view) {

            // The flag is flipped on the receipt before the listener runs, so a listener that
            // calls getSelectedItems already sees the new state.
            item.get().toggleSelected();

            checkBox.setChecked(item.get().isSelected());

            if (mItemClickListener != null)
                mItemClickListener.onItemClick(view, getAdapterPosition(), null);
        }
    }
}
