/*
 * Backs the participations list with two kinds of row: a header showing the saved amount and start
 * date, and one row per participation. Each item's getType picks the holder in onCreateViewHolder,
 * and onBindViewHolder hands the item to that holder's setup, which casts it to the matching model
 * class. Item ids come from the items themselves, so stable ids hold when the dataset is swapped.
 * Clicks on participation rows go to the click listener set on the adapter; header rows do not
 * register a click listener.
 */
package fr.mivaro.quoty.ui.account.participation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.account.Participation;
import fr.mivaro.quoty.data.model.account.ParticipationHeader;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.ListAdapter;

import java.util.ArrayList;

public class ParticipationAdapter
        extends ListAdapter<ArrayList<ItemType>> {
    /**
     * Starts with no dataset, so getItemCount reports 0 until items are supplied.
     */
    public ParticipationAdapter() {
        super(null);
        TAG = ParticipationAdapter.class.getSimpleName();
        setHasStableIds(true);
    }

    public int getItemCount() {
        return mDataset == null ? 0 : this.mDataset.size();
    }

    public long getItemId(int position) {
        return this.mDataset.get(position).getId();
    }

    /**
     * An item of type 1 must be a ParticipationHeader and one of type 0 a Participation, or the
     * cast in setup throws ClassCastException.
     */
    public int getItemViewType(int position) {
        return this.mDataset.get(position).getType();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Any other view type falls through to the base adapter's holder.
            default:
                return super.onCreateViewHolder(parent, viewType);
            case 1:
                return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_cashback_savings, parent, false));
            case 0:
                break;
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_cashback_refound, parent, false));
    }

    /**
     * Every holder made here implements ListHolder; a holder from the base class's
     * onCreateViewHolder must as well, or this cast fails.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ListAdapter.ListHolder) holder).setup(this.mDataset.get(position));
    }

    public class HeaderHolder
            extends RecyclerView.ViewHolder
            implements ListAdapter.ListHolder {
        private final TextView savings;
        private final TextView since;

        HeaderHolder(View itemView) {
            super(itemView);
            this.savings = ((TextView) itemView.findViewById(R.id.savings));
            this.since = ((TextView) itemView.findViewById(R.id.since));
        }

        public void setup(ItemType item) {
            ParticipationHeader header = (ParticipationHeader) item;
            this.savings.setText(header.getSaved());
            this.since.setText(header.getSince());
        }
    }

    public class ViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener, ListAdapter.ListHolder {
        private final TextView name;
        private final TextView requestdate;
        private final TextView status;

        ViewHolder(View itemView) {
            super(itemView);
            this.requestdate = ((TextView) itemView.findViewById(R.id.request_date));
            this.name = ((TextView) itemView.findViewById(R.id.name));
            this.status = ((TextView) itemView.findViewById(R.id.status));
            itemView.setOnClickListener(this);
        }

        public void onClick(View view) {
            if (ParticipationAdapter.this.mItemClickListener != null) {
                // getAdapterPosition can return NO_POSITION (-1) while a row is being removed; the
                // listener receives that value unchanged.
                ParticipationAdapter.this.mItemClickListener.onItemClick(view, getAdapterPosition(), null);
            }
        }

        public void setup(ItemType item) {
            Participation participation = (Participation) item;
            this.requestdate.setText(participation.getRequestedDate());
            this.name.setText(participation.getName());
            // The status text depends on the cashback type: "game" and "barcode" each have their
            // own text, and any other type uses the participation's description. The colour is set
            // in every case.
            if (participation.getCashback().getCashbackType().equals("game")) {
                this.status.setText(participation.getCashback().getGameStatusText());
            } else if (participation.getCashback().getCashbackType().equals("barcode")) {
                this.status.setText(participation.getCashback().getBarcodeStatusText());
            } else {
                this.status.setText(participation.getDescription());
            }
            this.status.setTextColor(participation.getColor());
        }
    }
}
