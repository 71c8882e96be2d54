/*
 * Shows a list of image URLs, one row each holding the image, a progress bar and a name line. Rows
 * are keyed by their position, and a tap passes the row position to the adapter's click listener.
 */
package fr.mivaro.quoty.ui.account.participation;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.utils.Utils;

import java.util.ArrayList;

public class PendingAdapter
        extends ListAdapter<ArrayList<String>> {
    public PendingAdapter() {
        super(null);
        TAG = PendingAdapter.class.getSimpleName();
        setHasStableIds(true);
    }

    public int getItemCount() {
        return mDataset == null ? 0 : this.mDataset.size();
    }

    /**
     * The position is used as the stable id, so an id belongs to the slot rather than to the
     * string in it; inserting at the front shifts every id.
     */
    public long getItemId(int position) {
        return position;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_cashback_pending_image, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).setup(this.mDataset.get(position));
    }

    public class ViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private final ImageView image;
        private final TextView name;
        private final ProgressBar pBar;

        ViewHolder(View itemView) {
            super(itemView);
            this.image = ((ImageView) itemView.findViewById(R.id.image));
            this.pBar = ((ProgressBar) itemView.findViewById(R.id.progress_bar));
            this.name = ((TextView) itemView.findViewById(R.id.name));
            itemView.setOnClickListener(this);
        }

        /**
         * The position can be NO_POSITION (-1) while the row is being removed; the listener gets
         * it as it is, with no shared elements.
         */
        public void onClick(View view) {
            if (PendingAdapter.this.mItemClickListener != null) {
                PendingAdapter.this.mItemClickListener.onItemClick(view, getAdapterPosition(), null);
            }
        }

        public void setup(String imageUrl) {
            // A non-empty URL is loaded by Utils.loadImageCenterCrop, which is also given the
            // progress bar. For a null or empty URL the bar is hidden at once and a placeholder
            // drawable is shown.
            if (!TextUtils.isEmpty(imageUrl)) {
                Utils.loadImageCenterCrop(imageUrl, this.image, this.pBar);
            } else {
                this.pBar.setVisibility(View.GONE);
                this.image.setImageResource(R.drawable.vector_ic_cashback);
            }
            this.name.setText(imageUrl);
        }
    }
}
