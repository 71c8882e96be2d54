/*
 * Shows the user's favourite articles as selectable cards. Tapping a card toggles the article's
 * selection and recolours the label. Tapping the favourite button sends the article straight to
 * FavLongClickListener. A long press asks for confirmation first, then notifies the same listener
 * and drops the article from the local list. clearSelection unselects every article and redraws.
 */
package fr.mivaro.quoty.ui.shoppinglist.details.add.favourite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.shoppinglist.Article;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FavouriteAdapter extends ListAdapter<ArrayList<Article>> {
    /**
     * May be null; every call site checks it before use.
     */
    private final FavLongClickListener longClickListener;

    public FavouriteAdapter(FavLongClickListener longClickListener) {
        super(null);
        TAG = FavouriteAdapter.class.getSimpleName();
        setHasStableIds(true);

        this.longClickListener = longClickListener;
    }

    @Override
    public int getItemCount() {
        return this.mDataset == null ? 0 : this.mDataset.size();
    }

    @Override
    public long getItemId(int position) {
        // Stable ids come from Article.getId, so ids must be unique within the list.
        return this.mDataset.get(position).getId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one layout is used, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_shopping_list_add_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).setup(this.mDataset.get(position));
    }

    /**
     * Needs a non-null dataset, because the loop reads mDataset directly.
     */
    public void clearSelection() {
        for (Article a : this.mDataset) {
            if (a.isSelected()) {
                a.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    public interface FavLongClickListener {
        void onLongClick(Article article);
    }

    /**
     * A non-static inner class, so it can read the adapter's dataset, click listeners and notify
     * methods.
     */
    private final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private final View lbl_bg;
        private final TextView name_tv;
        private final ImageView fav_product_image;
        private final ImageButton fav_bt;
        private WeakReference<Article> article;


        ViewHolder(View view) {
            super(view);
            fav_bt = view.findViewById(R.id.fav_bt);
            name_tv = view.findViewById(R.id.name);
            lbl_bg = view.findViewById(R.id.label_bg);
            fav_product_image = view.findViewById(R.id.product_iv);

            view.setOnClickListener(this);
            fav_bt.setOnClickListener(this);
            view.setLongClickable(true);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Any click that is not on the favourite button counts as a selection toggle,
            // including clicks on the card itself.
            if (view.getId() != R.id.fav_bt) {
                article.get().toggleSelected();
                update();
                // The selection is changed and redrawn even when no item click listener is set.
                if (mItemClickListener == null) return;
                mItemClickListener.onItemClick(view, getAdapterPosition(), null);
            } else if (longClickListener != null) {
                // A tap on the button skips the confirmation dialog and leaves the local list
                // unchanged; only the listener is told.
                longClickListener.onLongClick(mDataset.get(getAdapterPosition()));
            }
        }

        @Override
        public boolean onLongClick(View v) {
            new AlertDialog.Builder(v.getContext())
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setTitle(R.string.confirm_title)
                    .setMessage(R.string.q_remove_from_fav)
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                        if (longClickListener != null) {
                            // The listener is called before the removal, while the adapter
                            // position still points to this article.
                            longClickListener.onLongClick(mDataset.get(getAdapterPosition()));
                        }
                        // Removing by index shifts every later item up by one, so the whole list
                        // is refreshed instead of a single row.
                        mDataset.remove(getAdapterPosition());
                        notifyDataSetChanged();
                    })
                    .setNegativeButton(R.string.no, null)
                    .show();
            // Returning true consumes the long press, so no click is delivered on release.
            return true;
        }

        /**
         * Stores the item so that onClick and update work on the article this row is currently
         * showing.
         */
        void setup(Article item) {
            this.article = new WeakReference<>(item);
            name_tv.setText(item.getName());
            Utils.loadImage(item.getArticleMediaUrl(), fav_product_image, null);
            update();
        }

        private void update() {
            // Selected rows get an orange label with white text; unselected rows get a white label
            // with blue text. The button tint follows the text colour.
            int bg_color = ContextCompat.getColor(itemView.getContext(), article.get().isSelected() ? R.color.orange : R.color.white);
            int fg_color = ContextCompat.getColor(itemView.getContext(), !article.get().isSelected() ? R.color.blue : R.color.white);
            lbl_bg.setBackgroundColor(bg_color);
            name_tv.setTextColor(fg_color);
            fav_bt.setColorFilter(fg_color);
        }
    }
}
