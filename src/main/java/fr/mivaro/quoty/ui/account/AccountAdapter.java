/*
 * RecyclerView adapter over a fixed ButtonItem array. Items whose type is 1 get a full-span header
 * row showing only text. Every other type gets a card with an icon and an optional label. Taps on
 * cards are reported to the base class's click listener by adapter position; header rows have no
 * click handling.
 */
package fr.mivaro.quoty.ui.account;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.ButtonItem;
import fr.mivaro.quoty.ui.base.ListAdapter;

/**
 * The adapter for an {@link RecyclerView} composed of {@link CardView}s.
 * Each card view has a name
 */
public class AccountAdapter extends ListAdapter<ButtonItem[]> {

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView headerText;

        HeaderViewHolder(final View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.header_text);

            final StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Full span makes the header cover all columns when the list uses a
            // StaggeredGridLayoutManager.
            layoutParams.setFullSpan(true);
            itemView.setLayoutParams(layoutParams);
        }

        public void setText(final String name) {
            headerText.setText(name);
        }
    }

    /**
     * A ViewHolder used to display an item in the {@link RecyclerView}.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView name_tv;
        private final ImageView image;

        ViewHolder(final View itemView) {
            super(itemView);

            final CardView mCardView = itemView.findViewById(R.id.card_view);

            image = mCardView.findViewById(R.id.image);
            name_tv = mCardView.findViewById(R.id.name);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View itemView) {
            // The tag is always null here; getAdapterPosition() can return
            // RecyclerView.NO_POSITION (-1) if the item is pending removal.
            if (mItemClickListener != null)
                mItemClickListener.onItemClick(itemView, getAdapterPosition(), null);
        }

        public void setName(final String name) {
            // A null or empty label hides the text view so the card shows only its icon.
            if (TextUtils.isEmpty(name)) {
                name_tv.setVisibility(View.GONE);
            } else {
                name_tv.setVisibility(View.VISIBLE);
                name_tv.setText(name);
            }
        }

        public void setImage(final int id) {
            image.setImageResource(id);
        }
    }

    public AccountAdapter(final ButtonItem[] myDataset) {
        super(myDataset);
        TAG = AccountAdapter.class.getSimpleName();
        // with this init, getItemId() will be called
        setHasStableIds(true);
    }

    /** The rows never move, so a row's position is its stable id. */
    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null data set shows an empty list instead of throwing.
        return mDataset == null ? 0 : mDataset.length;
    }

    @Override
    public int getItemViewType(final int position) {
        // The item's own type picks the layout; for example, a header built with type 1 makes
        // onCreateViewHolder return a HeaderViewHolder.
        return mDataset[position].getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Any view type other than 1 falls through to the button card layout.
        switch (viewType) {
            case 1:
                final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_account_header, parent, false);
                return new HeaderViewHolder(v);

            default:
                final View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_account_button, parent, false);
                return new ViewHolder(v2);
        }
    }

    /**
     * Binding checks the holder class rather than the view type, so it matches whatever
     * onCreateViewHolder produced.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Replace the contents of the view
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).setImage(mDataset[position].getImage());
            ((ViewHolder) holder).setName(mDataset[position].getText());
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).setText(mDataset[position].getText());
        }
    }
}
