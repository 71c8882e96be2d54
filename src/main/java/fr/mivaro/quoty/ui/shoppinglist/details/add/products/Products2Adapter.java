/*
 * Shows a flat list of product categories and their articles as cards in a grid, with view type 0
 * for article cards and 1 for full-width category headers, and any other type passed to the base
 * adapter. The items' own ids serve as stable ids. Tapping an article flips its selected flag,
 * recolours the card, tracks an analytics event and then notifies the item click listener. Tapping
 * the star, or confirming a long press, hands the article to the FavLongClickListener. Tapping a
 * category toggles it in place, and the list only changes when the click listener rebuilds the
 * dataset.
 */
package fr.mivaro.quoty.ui.shoppinglist.details.add.products;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.FacebookSdk;
import com.urbanairship.analytics.CustomEvent;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.shoppinglist.Article;
import fr.mivaro.quoty.data.model.shoppinglist.Category;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Products2Adapter extends ListAdapter<ArrayList<ItemType>> {
    private final FavLongClickListener longClickListener;


    public Products2Adapter(FavLongClickListener longClickListener){
        super(null);
        TAG = Products2Adapter.class.getSimpleName();
        // Stable ids come from getItemId, so every category and article in one dataset needs a
        // distinct id, or RecyclerView may reuse the wrong view for an item.
        setHasStableIds(true);
        this.longClickListener=longClickListener;
    }

    @Override
    public int getItemCount() {
        // The constructor passes a null dataset, so until the first swap the list reports zero
        // items.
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
        // These view type numbers match the values the items return from getType, and the fragment
        // treats type 1 as a category.
        switch (viewType) {
            case 0:
                View articleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_shopping_list_add_product, parent, false);
                vh = new ArticleViewHolder(articleView);
                break;
            case 1:
                View categoryView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_shopping_list_add_category, parent, false);
                vh = new CategoryViewHolder(categoryView);
                break;
            default:
                vh = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return vh;
    }

    /**
     * The cast relies on every holder implementing ListHolder, which both holders in this class
     * do, and setup rebinds all visible state from the item.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((ListHolder) holder).setup(mDataset.get(position));
    }


    private final class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, ListAdapter.ListHolder {


        private final TextView name_tv;
        private final View card_view;
        private final ImageButton fav_bt;
        private final ImageView item_iv;
        /**
         * This is replaced on every setup call, and the click, long-press and colour code all read
         * the bound article through it.
         */
        private WeakReference<Article> article;

        ArticleViewHolder(View itemView) {
            super(itemView);
            card_view = itemView.findViewById(R.id.label_bg);
            fav_bt = itemView.findViewById(R.id.fav_bt);
            name_tv = itemView.findViewById(R.id.name);
            item_iv = itemView.findViewById(R.id.product_iv);
            fav_bt.setOnClickListener(this);
            item_iv.setClipToOutline(true);
            itemView.setOnClickListener(this);
            itemView.setLongClickable(true);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The star button shares this listener, and a tap on it goes straight to the favourite
            // listener without the confirmation dialog that a long press shows.
            if (v.getId()==R.id.fav_bt){
                if (longClickListener != null) {
                    longClickListener.onLongClick((Article) mDataset.get(getAdapterPosition()));
                }
                return;
            }
            // The selection is changed on the model object itself, and update recolours the card
            // right away because nothing rebinds the holder.
            article.get().toggleSelected();
            update();
            trimite();
            if (mItemClickListener == null) {
                return;
            }
            mItemClickListener.onItemClick(v, getAdapterPosition(), null);
        }

        /**
         * Tracks a "selected Product ShoppingList" event with value 0 and the country, customer id
         * and product id as properties.
         */
        public void trimite(){
            CustomEvent selectedProduct = CustomEvent.newBuilder("selected Product ShoppingList")
                .setEventValue(0.0)
                .addProperty("Country",   Utils.getCountryCode(FacebookSdk.getApplicationContext(),Utils.customerSharedPref))
                .addProperty( "CustomerID",   Utils.getCustomerId(FacebookSdk.getApplicationContext(), Utils.customerSharedPref))
                .addProperty( "ProductID",   String.valueOf(article.get().getId()))
                .build();
                 selectedProduct.track();

     }
        @Override
        public boolean onLongClick(View v) {

            int title = R.string.confirm_title;
            // The question asks to remove the article from favourites if it already is one, and to
            // add it otherwise.
            int message = article.get().isFavourite ? R.string.q_remove_from_fav :R.string.q_add_to_fav;
            CustomEvent long_click_product = CustomEvent.newBuilder("Favorized Product ShoppingList")
                    .setEventValue(0.0)
                    .addProperty("Country",   Utils.getCountryCode(FacebookSdk.getApplicationContext(),Utils.customerSharedPref))
                    .addProperty( "CustomerID",   Utils.getCustomerId(FacebookSdk.getApplicationContext(), Utils.customerSharedPref))
                    .addProperty( "ProductID",   String.valueOf(article.get().getId()))
                    .build();
           long_click_product.track();
            // The listener is called only from the "yes" button, and "no" just closes the dialog.
            new AlertDialog.Builder(v.getContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                        if (longClickListener != null) {
                            longClickListener.onLongClick((Article) mDataset.get(getAdapterPosition()));

                        }
                    })
                    .setNegativeButton(R.string.no, null)
                    .show();
            // Returning true consumes the long press, so the click handler does not also run.
            return true;
        }

        @Override
        public void setup(ItemType item) {
            article = new WeakReference<>((Article) item);
            name_tv.setText(article.get().getName());
            Utils.loadImage(article.get().getMedia(), item_iv, null);
            // A filled star marks a favourite and an outlined star marks any other article.
            fav_bt.setImageResource(article.get().isFavourite ? R.drawable.vector_ic_star : R.drawable.vector_ic_star_border);
            update();
        }
        private void update() {

            // A selected card gets an orange background with white text and star, and an
            // unselected card gets a white background with blue text and star.
            int background = ContextCompat.getColor(itemView.getContext(), article.get().isSelected() ? R.color.orange : R.color.white);
            int color = ContextCompat.getColor(itemView.getContext(), !article.get().isSelected() ? R.color.blue : R.color.white);
            card_view.setBackgroundColor(background);
            name_tv.setTextColor(color);
            fav_bt.setColorFilter(color);
        }
    }

    private final class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ListAdapter.ListHolder {
        private final TextView name_tv;
        private final ImageView products_category_image;

        CategoryViewHolder(View itemView) {
            super(itemView);
            // The density is cut to an int before scaling, so a scaledDensity of 2.75 gives 2 * 4
            // = 8 px on each side.
            int margin = (((int) itemView.getResources().getDisplayMetrics().scaledDensity) * 4);
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            // A full span makes the category header cover all grid columns, above its articles.
            lp.setFullSpan(true);
            itemView.setLayoutParams(lp);
            name_tv = itemView.findViewById(R.id.name);
            products_category_image=itemView.findViewById(R.id.products_category_image);
            itemView.setOnClickListener(this);
        }

        /**
         * Toggles the category object in place, and the holder does not rebind, so the visible
         * list only changes when the item click listener rebuilds the dataset.
         */
        @Override
        public void onClick(View v) {
            ((Category) mDataset.get(getAdapterPosition())).toggle();
            if (mItemClickListener == null) {
                return;
            }
            mItemClickListener.onItemClick(v, getAdapterPosition(), null);
        }

        @Override
        public void setup(ItemType item) {
            name_tv.setText(((Category) item).getName());
            Utils.loadImage(((Category) item).getCategoryMedia(), products_category_image, null);
        }
    }

    private final class CustomProduct extends RecyclerView.ViewHolder implements View.OnClickListener {

        CustomProduct(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setLongClickable(true);

        }

        @Override
        public void onClick(View v) {
            if (v.getId()!=R.id.fav_bt)
                return;
            if (longClickListener != null) {
                longClickListener.onLongClick((Article) mDataset.get(getAdapterPosition()));
            }

        }
    }

    /**
     * Despite its name, this is called both for a tap on the star button and for a confirmed long
     * press.
     */
    public interface FavLongClickListener {
        void onLongClick(Article article);
    }
}
