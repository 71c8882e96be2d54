/*
 * Shows articles in a RecyclerView as rows with a name, a selection checkbox and a favourite star.
 * The activity replaces the data through swapDataset and reads the ticked articles back with
 * getSelectedItems. Ticking a row changes the Article's own selected flag, so the selection lives
 * in the data objects and not in the views. Star clicks go to the SearchItemClickListener, which
 * decides what happens.
 */
package fr.mivaro.quoty.ui.shoppinglist.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.shoppinglist.Article;
import fr.mivaro.quoty.ui.base.ListAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchProductsAdapter extends ListAdapter<ArrayList<Article>> {

    private SearchItemClickListener itemClickListener;

    public interface SearchItemClickListener{
        void onFavClick(Article item);
        void onAddClick(Article item);
    }

    public SearchProductsAdapter(SearchItemClickListener listener) {
        // Starts with no dataset; getItemCount and getSelectedItems treat null as empty.
        super(null);
        TAG = SearchProductsAdapter.class.getSimpleName();
        // Stable ids come from the article id in getItemId.
        setHasStableIds(true);
        itemClickListener = listener;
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder)holder).setup(mDataset.get(position));
    }

    /**
     * Builds a new list on each call, in dataset order; with no dataset it returns an empty list,
     * never null.
     */
    public List<Article> getSelectedItems(){
        List<Article> list = new ArrayList<Article>();
        if (mDataset == null) {
            return list;
        }
        for(Article article : mDataset){
            if(article.isSelected()){
                list.add(article);
            }
        }
        return list;
    }

    private final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView name_tv;
        private final ImageButton fav_bt;
        private final CheckBox checkBox;

        /**
         * Holds the article bound by setup; the checkbox and row clicks toggle this object
         * directly.
         */
        private WeakReference<Article> article;

        ViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checked);
            fav_bt = (ImageButton) itemView.findViewById(R.id.fav_bt);
            name_tv = (TextView) itemView.findViewById(R.id.label);

            fav_bt.setOnClickListener(this);
            checkBox.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        public void onClick(View v) {
            if(itemClickListener == null){
                return;
            }
            if(v.getId() == R.id.fav_bt) {
                // The star click looks the article up by adapter position and leaves the change to
                // the listener.
                itemClickListener.onFavClick(mDataset.get(getAdapterPosition()));
            } else if(v.getId() == R.id.checked) {
                // The CheckBox has already flipped its own state on click; update() then sets it
                // again from the model so the two stay in step.
                article.get().toggleSelected();
                update();
            } else {
                article.get().toggleSelected();
                update();
            }
        }

        void setup(Article item) {
            article = new WeakReference<>(item);
            name_tv.setText(item.getName());
            checkBox.setChecked(item.isSelected());
            fav_bt.setImageResource(item.isFavourite ? R.drawable.vector_ic_star : R.drawable.vector_ic_star_border);
            update();
        }

        private void update() {
            // Selected rows use the accent colour and unselected ones gray, applied to both the
            // name and the star icon.
            int color = name_tv.getResources().getColor(R.color.gray);
            if (article.get().isSelected()) {
                checkBox.setChecked(true);
                color = name_tv.getResources().getColor(R.color.colorAccent);
            }else{
                checkBox.setChecked(false);
            }
            name_tv.setTextColor(color);
            fav_bt.setColorFilter(color);
        }
    }
}
