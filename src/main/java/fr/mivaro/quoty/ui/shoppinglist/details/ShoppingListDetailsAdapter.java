/*
 * Binds the rows of one shopping list's details: article rows and two kinds of header rows, chosen
 * by each item's getType(). Article holders style a row by whether its ListItem is completed, and
 * show quantity and unit only when the quantity is above one. They forward taps and edit and
 * delete presses to the adapter's listener, cast to OnListItemClickListener. Delete also removes
 * the item from the adapter's own dataset and redraws everything. A swipe listener blocks plain
 * row taps while a row's swipe layout is open, so opening the swipe does not also count as a tap.
 */
package fr.mivaro.quoty.ui.shoppinglist.details;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.shoppinglist.ListItem;
import fr.mivaro.quoty.data.model.shoppinglist.MeasureUnits;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.utils.Utils;

import java.util.ArrayList;

public class ShoppingListDetailsAdapter extends ListAdapter<ArrayList<ItemType>> {
   private ArrayList<MeasureUnits> unitMeasureNames;

    /**
     * The measure units are kept in unitMeasureNames; the dataset starts empty and the item count
     * is 0 until data is supplied. Stable ids need item ids to be unique across headers and
     * articles.
     */
    public ShoppingListDetailsAdapter(ArrayList<MeasureUnits> measureUnits) {
        super(null);
        TAG = ShoppingListDetailsAdapter.class.getSimpleName();
        setHasStableIds(true);
        unitMeasureNames = measureUnits;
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
    public int getItemViewType(int position) {
        return mDataset.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        View view;
        // Type 0 is an article row; types 1 and 2 are headers with different layouts that share
        // HeaderHolder; any other type goes to the base adapter.
        switch (viewType) {
            default:
                return super.onCreateViewHolder(parent, viewType);
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.card_item_shopping_list_article, parent, false);
                vh = new ViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_header, parent, false);
                vh = new HeaderHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_header2, parent, false);
                vh = new HeaderHolder(view);
                break;
        }
        return vh;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ListHolder h = (ListHolder) holder;
        h.setup(mDataset.get(position));
    }


    /**
     * Not static, because clicks read the enclosing adapter's listener and dataset.
     */
    private final class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, ListAdapter.ListHolder {
        private final TextView name_tv;
        private final TextView name2_tv;
        private final TextView q_name;//quantity + unit measure name
        private final CheckBox status_cb;
        private final ImageView itemIV;
        private final Context ctx;
        /**
         * True from the moment a swipe starts opening until the layout closes again; only the
         * plain row tap checks it.
         */
        private boolean blockClick;

        ViewHolder(View view) {
            super(view);
            name_tv = view.findViewById(R.id.name);
            status_cb = view.findViewById(R.id.status_cb);
            name2_tv = view.findViewById(R.id.name2);//note
            q_name = view.findViewById(R.id.quantity_name);
            itemIV = view.findViewById(R.id.itemIV);
            ctx = view.getContext();
            SwipeLayout swipeLayout = view.findViewById(R.id.swipe_layout);
            swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    blockClick = true;
                }

                @Override
                public void onOpen(SwipeLayout layout) {

                }

                @Override
                public void onStartClose(SwipeLayout layout) {

                }

                @Override
                public void onClose(SwipeLayout layout) {
                    blockClick = false;
                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

                }
            });
            view.setOnClickListener(this);
            // The checkbox only displays the completed state; making it non-clickable leaves taps
            // to the row.
            status_cb.setClickable(false);
            // Each action has two buttons that are handled alike, as the paired cases in onClick
            // show.
            view.findViewById(R.id.del_bt).setOnClickListener(this);
            view.findViewById(R.id.edit_bt).setOnClickListener(this);
            view.findViewById(R.id.editBTN).setOnClickListener(this);
            view.findViewById(R.id.deleteBTN).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
              // With no listener set, every click, delete included, is ignored, so the dataset is
              // left untouched.
              if (mItemClickListener == null) return;
            switch (v.getId()) {
                // The listener receives the item before it is removed. The position is read from
                // the adapter, so it must still match mDataset when the click arrives.
                case R.id.del_bt:
                case R.id.deleteBTN:
                    ((OnListItemClickListener) mItemClickListener).onDelete((ListItem) mDataset.get(getAdapterPosition()));
                    // The removal only changes the adapter's list; notifyDataSetChanged then
                    // rebinds all rows, and stable ids keep unchanged rows matched.
                    mDataset.remove(getAdapterPosition());
                    notifyDataSetChanged();

                    break;
                case R.id.editBTN:
                case R.id.edit_bt:

                    ((OnListItemClickListener) mItemClickListener).onEdit((ListItem) mDataset.get(getAdapterPosition()));
                    break;
                default:
                    // Taps during or after a swipe opens are dropped until onClose clears the
                    // flag; the edit and delete buttons above are not blocked.
                    if (blockClick) return;
                    mItemClickListener.onItemClick(v, getAdapterPosition(), null);
                    break;
            }
        }

        @Override
        public void setup(ItemType item) {
            ListItem model = (ListItem) item;
            Resources res = itemView.getContext().getResources();
            status_cb.setChecked(model.completed);
            // Holders are recycled, so the quantity text and note visibility are reset before
            // binding; otherwise a row could keep values from the item it showed before.
            q_name.setText("");
            name2_tv.setVisibility(View.GONE);
            if (model.completed) {
                name_tv.setTextColor(res.getColor(R.color.gray));
                SpannableStringBuilder itemNamebuilder = new SpannableStringBuilder();
                itemNamebuilder.append(model.getName());
                // The strikethrough spans the whole name, from 0 to its length.
                itemNamebuilder.setSpan(new StrikethroughSpan(), 0,
                        itemNamebuilder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                String measureUnit = "";

              // Quantity is a string parsed as an integer, so a non-numeric value throws
              // NumberFormatException. Only quantities above one are shown: "3" with unit "kg"
              // gives "x3 kg", "3" with no unit gives "x3 ", and "1" leaves the text empty.
              if (Integer.parseInt(model.getQuantity()) >1) {

                    if (model.getUnitName() != null) {
                        measureUnit = model.getUnitName();
                    }

                    q_name.setText("x"+model.getQuantity() + " " + measureUnit);
                    // In the completed branch the quantity colour is set only when text is shown;
                    // in the pending branch it is always set to blue.
                    q_name.setTextColor(res.getColor(R.color.gray));
                }
                // Completed rows never show the note, since it was hidden above and is not shown
                // again here.
                name_tv.setText(itemNamebuilder);
                Utils.loadImage(model.getArticleMediaUrl(), itemIV, null);
            } else {

                name_tv.setTextColor(res.getColor(R.color.blue));
                name_tv.setText(model.getName());
                q_name.setTextColor(res.getColor(R.color.blue));
                String measureUnit = "";
                if (Integer.parseInt(model.getQuantity()) >1) {


                    if (model.getUnitName() != null) {
                        measureUnit =  model.getUnitName();                    }
                    Log.e("CANTITATE :", String.valueOf(model.getUnitMeasure()));
                    q_name.setText("x"+model.getQuantity() + " " + measureUnit);
                }

                // The note is shown only when it is non-null and non-empty.
                if (model.getNote() != null && !model.getNote().equals("")) {
                    name2_tv.setVisibility(View.VISIBLE);
                } else {
                    name2_tv.setVisibility(View.GONE);
                }

                name2_tv.setTextColor(res.getColor(R.color.gray));
                name2_tv.setText(model.getNote());
                Utils.loadImage(model.getArticleMediaUrl(), itemIV, null);

            }
        }
    }

    /**
     * Provide a reference to the views of item layout.
     */
    private static final class HeaderHolder extends RecyclerView.ViewHolder implements ListHolder {
        private final TextView name_tv;
        private final ImageView list_category_image;

        HeaderHolder(View view) {
            super(view);
            name_tv = view.findViewById(R.id.text);
            list_category_image = view.findViewById(R.id.list_category_image);
        }

        @Override
        public void setup(ItemType item) {
            ListItem model = (ListItem) item;
            name_tv.setText(model.getName());
            // Only a header layout that holds a list_category_image view gets a category picture;
            // in the other one findViewById returned null, so loading is skipped.
            if (list_category_image != null) {
                Log.e("item",item.toString());

                Utils.loadImage(model.getCategoryMediaUrl(), list_category_image, null);
            }
        }
    }

    /**
     * Extends the base item-click listener with the two article actions; the adapter casts its
     * stored listener to this type, so any listener set on it must implement this interface.
     */
    public interface OnListItemClickListener extends ListAdapter.OnItemClickListener {
        void onDelete(ListItem item);

        void onEdit(ListItem item);
    }
}
