/*
 * Lists EAN codes, one row per code showing its label and quantity text. A tap on the quantity
 * view goes to a separate listener set with setOnCantitateClickListener. A tap elsewhere on the
 * row goes to the base adapter's item listener. Both listeners receive the holder's current
 * adapter position, and a null list shows no rows.
 */
package fr.mivaro.quoty.ui.cashback.scanner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.cashback.Ean;
import fr.mivaro.quoty.ui.base.ListAdapter;

import java.util.ArrayList;

public class CodesAdapter extends ListAdapter<ArrayList<Ean>> {

    /**
     * Optional, and quantity taps are dropped while it is null.
     */
    private OnItemClickListener mCantitateClickListener;

    public CodesAdapter(ArrayList<Ean> dataSet) {
        super(dataSet);

        TAG = CodesAdapter.class.getSimpleName();

        setHasStableIds(true);
    }

    public void setOnCantitateClickListener(OnItemClickListener mCantitateClickListener) {
        this.mCantitateClickListener = mCantitateClickListener;
    }

    @Override
    public int getItemCount() {
        return mDataset == null ? 0 : mDataset.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_scanner, parent, false);

        return new EanHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EanHolder holder = (EanHolder) viewHolder;
        holder.setup(mDataset.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single constant type is enough.
        return 1;
    }

    public class EanHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView label;

        private final TextView quantity;

        EanHolder(View v) {
            super(v);
            label = v.findViewById(R.id.label);
            quantity = v.findViewById(R.id.cantitate);

            v.setOnClickListener(this);
            // The quantity view gets its own listener so its taps are handled apart from the
            // row's.
            quantity.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Tells the two click sources apart by the id of the tapped view.
            if (v.getId() == R.id.cantitate) {
                if (mCantitateClickListener != null)
                    mCantitateClickListener.onItemClick(v, getAdapterPosition(), null);
            } else {
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(v, getAdapterPosition(), null);
            }
        }

        public void setup(Ean code) {
            label.setText(code.getCodeLabel());
            quantity.setText(code.getQuantityLabel());
        }
    }
}
