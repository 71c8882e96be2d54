/*
 * Feeds the user's cards into a RecyclerView with stable IDs and puts a single placeholder item in
 * place of an empty list. View type 0 gets a card holder that shows the card's image and name, and
 * other types are left to ListAdapter. Taps on a card row go to the adapter's item click listener
 * with the tapped position.
 */
package fr.mivaro.quoty.ui.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.EmptyItem;
import fr.mivaro.quoty.data.model.cards.Cards;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.utils.Utils;

import java.util.ArrayList;

public class CardsAdapter extends ListAdapter<ArrayList<ItemType>> {
    private final String noPictureUrl;
    private final String emptyText;

    public CardsAdapter(String emptyText, String noPictureUrl) {
        super(null);
        TAG = CardsAdapter.class.getSimpleName();
        // Stable IDs rely on getItemId, so each item's getId must be unique within the dataset.
        setHasStableIds(true);
        this.emptyText = emptyText;
        this.noPictureUrl = noPictureUrl;
    }



    @Override
    public int getItemCount() {
        return (mDataset == null) ? 0 : mDataset.size();
    }

    @Override
    public void swapDataset(ArrayList<ItemType> cardsList) {
        // Null input and empty input both end up as a one-item list holding the placeholder. The
        // placeholder is added to the list passed in.
        if (cardsList == null)
            cardsList = new ArrayList<ItemType>();
        if (cardsList.size() == 0) {
            EmptyItem emptyItem = new EmptyItem();
            emptyItem.setEmptyText(emptyText);
            emptyItem.setImageRessId(R.drawable.vector_ic_cards);
            cardsList.add(emptyItem);
        }
        mDataset = cardsList;
        notifyDataSetChanged();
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
        switch (viewType) {
            // Type 0 is the card row, and its holder casts every item it binds to Cards.
            case 0:
                int id = R.layout.card_item_cards;
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(id, parent, false);
                return new CardsHolder(itemView,noPictureUrl);
        }
        // Any other view type, such as the placeholder's, gets its holder from ListAdapter.
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Every holder, whether created here or by ListAdapter, is cast to ListHolder before binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ListHolder) holder).setup(mDataset.get(position));
    }

    private final class CardsHolder extends RecyclerView.ViewHolder implements ListHolder, View.OnClickListener {

        private final ImageView image;
        private final TextView name_tv;
        private final String noPictureUrl;
        private final ProgressBar pBar;

        CardsHolder(View itemView, String picUrl) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            pBar = itemView.findViewById(R.id.progress_bar);
            name_tv = itemView.findViewById(R.id.name);
            noPictureUrl = picUrl;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener == null)
                return;
            // The data argument is always null, so listeners must look the item up by position.
            mItemClickListener.onItemClick(view, getAdapterPosition(), null);
        }

        @Override
        public void setup(ItemType item) {
            Cards card = (Cards) item;


            // When a card has no image, the progress bar is hidden and the configured placeholder
            // URL is loaded instead.
            if (card.getCardImage() != null) {
                Utils.loadImage(card.getCardImage(),image,pBar);
            }
            else {
                pBar.setVisibility(View.GONE);
                Utils.loadImage(noPictureUrl,image,pBar);
            }
            name_tv.setText(card.getCardName());
        }
    }
}
