/*
 * Feeds a RecyclerView with mixed ItemType entries: lists, pending share invitations, an
 * empty-state card and a row that leads to deleted lists. Each item's getType picks its holder in
 * onCreateViewHolder. onBindViewHolder casts every holder to ListHolder and calls setup, which
 * casts the item to the class that view type expects. Taps on list rows and invitation buttons go
 * to the item click listener inherited from ListAdapter, which the row holder casts to
 * OnListItemClickListener. The deleted-lists buttons call the DeleteButtonClickListener given to
 * the constructor.
 */
package fr.mivaro.quoty.ui.shoppinglist;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.model.EmptyItem;
import fr.mivaro.quoty.data.model.shoppinglist.Colaborator;
import fr.mivaro.quoty.data.model.shoppinglist.SList;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.utils.Utils;

import java.util.ArrayList;

public class ShoppingListsAdapter extends ListAdapter<ArrayList<ItemType>> {

    private final DeleteButtonClickListener mDeleteButtonClickListener;

    public ShoppingListsAdapter(DeleteButtonClickListener deleteListener) {
        // Starts with no dataset; getItemCount reports 0 until data is swapped in, so the
        // position-based getters below are not reached while it is null.
        super(null);
        this.mDeleteButtonClickListener = deleteListener;
        TAG = ShoppingListsAdapter.class.getSimpleName();
        // With stable ids on, RecyclerView matches rows across updates by getItemId, so each
        // item's getId must differ from the others in the same dataset.
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        // The returned type must be one that onCreateViewHolder maps to a holder whose setup
        // accepts this item's class.
        return mDataset.get(position).getType();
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // 0: list, 30: invitation to confirm, 125: deleted lists button, anything else: empty state
        switch (viewType) {
            case 0:
                return new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.card_item_shopping_lists, parent, false));

            case 30:
                return new ConfirmHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.card_item_shopping_lists_confirm_invitation, parent, false));

            case 125:
                return new DeleteHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_shoppinglist_empty_button_item, parent, false));

            // The empty holder's setup casts the item to EmptyItem, so only EmptyItem entries may
            // use a type other than 0, 30 or 125.
            default:
                return new EmptyViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_shoppinglist_empty, parent, false));
        }
    }

    /**
     * Each holder created above implements ListHolder, so this cast holds for every view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        ((ListHolder) holder).setup(mDataset.get(position));
    }

    /**
     * Called by the deleted-lists button, which appears both in the empty-state card and in the
     * standalone button row.
     */
    public interface DeleteButtonClickListener {
        void onClick();
    }

    /**
     * The row holder casts the item click listener to this type for share, delete and edit, so a
     * listener of any other type fails on those buttons.
     */
    public interface OnListItemClickListener extends OnItemClickListener {
        void onEdit(SList sList);
        void onShare(int position);
        void onDelete(SList sList);
    }

    private final class ViewHolder extends RecyclerView.ViewHolder implements ListAdapter.ListHolder, View.OnClickListener {
        private final TextView name_tv, articole_tv;
        private final LinearLayout friends;
        private final ImageButton shareBt, delBt, editBt;
        /**
         * Set when a swipe starts opening and cleared only when the row is fully closed. It blocks
         * row taps while the buttons are revealed but does not block the buttons themselves.
         */
        private boolean blockClick;

        ViewHolder(View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name);
            articole_tv = itemView.findViewById(R.id.articole);
            friends = itemView.findViewById(R.id.friends);
            shareBt = itemView.findViewById(R.id.share_bt);
            delBt = itemView.findViewById(R.id.del_bt);
            editBt = itemView.findViewById(R.id.edit_bt);

            SwipeLayout swipeLayout = itemView.findViewById(R.id.swipe_layout);
            swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout swipeLayout) {
                    blockClick = true;
                }

                @Override
                public void onOpen(SwipeLayout swipeLayout) {

                }

                @Override
                public void onStartClose(SwipeLayout swipeLayout) {

                }

                @Override
                public void onClose(SwipeLayout swipeLayout) {
                    blockClick = false;
                }

                @Override
                public void onUpdate(SwipeLayout swipeLayout, int leftOffset, int topOffset) {

                }

                @Override
                public void onHandRelease(SwipeLayout swipeLayout, float xvel, float yvel) {

                }
            });

            // The row and its three buttons share one handler and are told apart by view id in
            // onClick.
            itemView.setOnClickListener(this);
            itemView.findViewById(R.id.share_bt).setOnClickListener(this);
            itemView.findViewById(R.id.del_bt).setOnClickListener(this);
            itemView.findViewById(R.id.edit_bt).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener attached, every tap on the row or its buttons is ignored.
            if (mItemClickListener == null) return;
            switch (v.getId()) {
                case R.id.share_bt:
                    ((OnListItemClickListener) mItemClickListener).onShare(getAdapterPosition());
                    break;
                case R.id.del_bt:
                    ((OnListItemClickListener) mItemClickListener).onDelete((SList) mDataset.get(getAdapterPosition()));
                    break;
                case R.id.edit_bt:
                    ((OnListItemClickListener) mItemClickListener).onEdit((SList) mDataset.get(getAdapterPosition()));
                    break;
                default:
                    // A tap on a row that is swiped open or opening does not open the list.
                    if (blockClick) return;
                    mItemClickListener.onItemClick(v, getAdapterPosition(), null);
                    break;
            }
        }

        /**
         * Holders are recycled, so every bound value is set on every call: button visibility
         * follows the item's shareable, editable and deletable flags, and the member strip is
         * rebuilt from scratch.
         */
        public void setup(ItemType itemType) {
            SList sList = (SList) itemType;
            shareBt.setVisibility(sList.isShareable ? View.VISIBLE : View.GONE);
            editBt.setVisibility(sList.isEditable ? View.VISIBLE : View.GONE);
            delBt.setVisibility(sList.isDeletable ? View.VISIBLE : View.GONE);
            name_tv.setText(sList.getName());
            // The translated text is used as a format pattern with the article count as its only
            // argument; for example, a pattern of "%d articles" and a count of 3 give "3
            // articles".
            articole_tv.setText(String.format(TranslationsRepository.getTranslation("shopping_list.articles_count"), sList.getArticleCount()));
            // Clearing first stops tags from a previously bound list staying in a recycled row.
            friends.removeAllViews();
            for (Colaborator.Details details : sList.getListMembers()) {
                View item = LayoutInflater.from(friends.getContext()).inflate(R.layout.item_friend_tag, friends, false);
                // Each member tag uses, in this order, the avatar when present, then the initials
                // when they are non-empty, then a picture loaded from the value of the
                // empty_user_picture translation.
                if (details.getAvatar() == null) {
                    TextView name = item.findViewById(R.id.text);
                    if (!TextUtils.isEmpty(details.getUserInitials())) {
                        name.setText(details.getUserInitials());
                        name.setVisibility(View.VISIBLE);
                    } else {
                        ImageView image = item.findViewById(R.id.image);
                        image.setVisibility(View.VISIBLE);
                        Utils.loadCircleImage(TranslationsRepository.getTranslation("shopping_list.empty_user_picture"), image, null);
                    }
                } else {
                    ImageView image = item.findViewById(R.id.image);
                    image.setVisibility(View.VISIBLE);
                    Utils.loadCircleImage(details.getAvatar(), image, null);
                }

                friends.addView(item);
                Log.d(TAG, "added " + details.getUserInitials());
            }
        }

    }

    /**
     * Card for a list shared with the user that still awaits an answer. Both buttons report
     * through onItemClick with the button itself as the view, and the receiver tells accept and
     * decline apart by view id.
     */
    private final class ConfirmHolder extends RecyclerView.ViewHolder implements ListAdapter.ListHolder, View.OnClickListener {
        private final TextView title, subtitle;
        private final Button acceptBt, declineBt;

        public ConfirmHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.name);
            subtitle = itemView.findViewById(R.id.subtitle);
            acceptBt = itemView.findViewById(R.id.accept_bt);
            declineBt = itemView.findViewById(R.id.decline_bt);


            acceptBt.setOnClickListener(this);
            // Button labels come from translations and are set once per holder, since they do not
            // depend on the item.
            acceptBt.setText(TranslationsRepository.getTranslation("bt.accept"));
            declineBt.setOnClickListener(this);
            declineBt.setText(TranslationsRepository.getTranslation("bt.decline"));
        }

        @Override
        public void setup(ItemType itemType) {
            SList slist = (SList) itemType;
            title.setText(slist.getName());
            // The subtitle shows the list owner from the item.
            subtitle.setText(slist.getListOwner());
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null)
                mItemClickListener.onItemClick(view, getAdapterPosition(), null);
        }
    }

    /**
     * Empty-state card. It also carries the deleted-lists button, so deleted lists stay reachable
     * when no lists are shown.
     */
    private final class EmptyViewHolder extends RecyclerView.ViewHolder implements ListAdapter.ListHolder {
        private final TextView textView;
        private final Button deleteBt;
        private final ImageView imageView;

        EmptyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            textView = itemView.findViewById(R.id.info);
            deleteBt = itemView.findViewById(R.id.deleted_bt);
            deleteBt.setText(TranslationsRepository.getTranslation("shopping_list.bt.deleted"));
            deleteBt.setOnClickListener(view -> mDeleteButtonClickListener.onClick());
        }

        public void setup(ItemType emptyItem) {
            EmptyItem item = (EmptyItem) emptyItem;
            // A resource id of 0 or less leaves the image view as it is, without replacing or
            // clearing it.
            if (item.getImageRessId() > 0)
                imageView.setImageResource(item.getImageRessId());
            textView.setText(item.getEmptyText());
        }

    }

    /**
     * Row holding only the deleted-lists button; nothing in it depends on the item, so setup does
     * nothing.
     */
    private final class DeleteHolder extends RecyclerView.ViewHolder implements ListAdapter.ListHolder {

        private final Button deleteBt;

        public DeleteHolder(View itemView) {
            super(itemView);
            deleteBt = itemView.findViewById(R.id.deleted_bt);
            deleteBt.setText(TranslationsRepository.getTranslation("shopping_list.bt.deleted"));
            deleteBt.setOnClickListener(view -> mDeleteButtonClickListener.onClick());
        }

        @Override
        public void setup(ItemType itemType) {
        }
    }
}
