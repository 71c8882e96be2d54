/*
 * Adapts a list of ItemType entries for a RecyclerView of default cards, showing each card's image
 * and name. When the list is empty, it shows a single EmptyItem placeholder instead. swapDataset
 * replaces the whole list and notifies the view. View type 0 gets a card holder built here, and
 * any other type goes to the base ListAdapter. Clicks are forwarded to the inherited item click
 * listener with the holder's adapter position.
 */
package fr.mivaro.quoty.ui.cards.defaultCards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.EmptyItem;
import fr.mivaro.quoty.data.model.cards.CardsDefaultList;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.utils.Utils;

import java.util.ArrayList;

public class CardsDefaultAdapter extends ListAdapter<ArrayList<ItemType>> {
    private final String emptyText;
    private final String noPictureUrl;

    /**
     * emptytxt is shown on the placeholder item, and nopictureurl is loaded for cards without an
     * image. With stable ids on, each item's getId should be unique within the list.
     */
    public CardsDefaultAdapter(String emptytxt, String nopictureurl) {
        super(null);
        TAG = CardsDefaultAdapter.class.getSimpleName();
        setHasStableIds(true);
        emptyText = emptytxt;
        noPictureUrl = nopictureurl;
    }

    @Override
    public int getItemCount() {
        // Returns zero until the first swapDataset, because the base adapter is built with a null
        // dataset.
        return (mDataset == null) ? 0 : mDataset.size();
    }

    @Override
    public void swapDataset(ArrayList<ItemType> data) {
        // A null list is treated as empty, so the placeholder is still shown.
        if (data == null) {
            data = new ArrayList<>();
        }

        // add empty item for empty recyclerview
        if (data.size() == 0) {
            EmptyItem empty_item = new EmptyItem();
            empty_item.setEmptyText(emptyText);
            empty_item.setImageRessId(R.drawable.vector_ic_cards);
            data.add(empty_item);
        }

        mDataset = data;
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
        // Type 0 is taken as a card row. Every other view type is created by the base adapter.
        if (viewType == 0) {
            final View v;
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_cards, parent, false);
            return new CardsDefaultHolder(v, noPictureUrl);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ListHolder) holder).setup(mDataset.get(position));
    }

    /**
     * Row holder for a single card. It keeps its own copy of the fallback image URL and reports
     * taps to the adapter's listener.
     */
    private final class CardsDefaultHolder extends RecyclerView.ViewHolder implements ListHolder, View.OnClickListener {

        private final ImageView image;
        private final ProgressBar pBar;
        private final TextView name_tv;
        private final String noPictureUrl;

        CardsDefaultHolder(View itemView, String nopictureurl) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            pBar = itemView.findViewById(R.id.progress_bar);
            name_tv = itemView.findViewById(R.id.name);
            noPictureUrl = nopictureurl;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener == null)
                return;
            // Passes the current adapter position and no extra value. The listener then reads the
            // card at that position from the adapter's list.
            mItemClickListener.onItemClick(view, getAdapterPosition(), null);
        }

        @Override
        public void setup(ItemType item) {
            // The cast relies on only CardsDefaultList items having view type 0.
            CardsDefaultList cardItem = (CardsDefaultList) item;
            // A card without an image shows the fallback URL instead, and the progress bar is
            // hidden first in that case.
            if(cardItem.getCardImage() != null){
                Utils.loadImage(cardItem.getCardImage(), image, pBar);
            }else{
                pBar.setVisibility(View.GONE);
                Utils.loadImage(noPictureUrl, image, pBar);
            }

            name_tv.setText(cardItem.getCardName());
        }
    }
}
