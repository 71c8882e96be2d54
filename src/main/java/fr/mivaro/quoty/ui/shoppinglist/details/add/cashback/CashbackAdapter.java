/*
 * Shows a list of CashBack items as cards in a RecyclerView and tracks which ones the user has
 * picked. Each card is bound by handing its views to CashbackUtils, which uses either the banner
 * setup or the regular setup depending on the item. Tapping a card flips the item's selected flag,
 * shows or hides the overlay on the spot, and then notifies the shared item click listener. The
 * view model comes from the hosting activity, so the context passed in must be a FragmentActivity.
 * clearSelection resets every flag and redraws the list.
 */
package fr.mivaro.quoty.ui.shoppinglist.details.add.cashback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.ui.cashback.CashbackHomeViewModel;
import fr.mivaro.quoty.ui.cashback.cashbackutils.CashbackUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The dataset starts as null and stays empty until the base class receives a list, for example
 * through swapDataset.
 */
public class CashbackAdapter extends ListAdapter<ArrayList<CashBack>> {
    /**
     * Taken from the activity's ViewModelProvider, so this is the same instance any other code
     * gets when it asks that activity's provider for this class.
     */
    private final CashbackHomeViewModel mViewModel;
    /**
     * Passed as-is to both CashbackUtils setup helpers on every bind.
     */
    private final String graceImg;

    public CashbackAdapter(String graceImg, Context context) {
        super(null);
        this.graceImg = graceImg;
        // The cast is a precondition: a context that is not a FragmentActivity throws
        // ClassCastException here.
        mViewModel = new ViewModelProvider((FragmentActivity) context).get(CashbackHomeViewModel.class);
        TAG = CashbackAdapter.class.getSimpleName();
        // Stable ids come from getCashbackId, so ids must be unique within the dataset for
        // RecyclerView to match rows across updates.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        // A null dataset reports zero rows, which keeps RecyclerView from reading the list before
        // one has been set.
        return this.mDataset == null ? 0 : this.mDataset.size();
    }

    @Override
    public long getItemId(int position) {
        return this.mDataset.get(position).getCashbackId();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type picks the layout: type 0 gets the cashback card, and any other value
        // goes to the base adapter.
        return this.mDataset.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_cashback, parent, false);
                return new ViewHolder(view);
            default:
                // onBindViewHolder casts every holder to this class's ViewHolder, so rows are
                // expected to be of type 0.
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).setup(this.mDataset.get(position));
    }

    /**
     * Iterates mDataset directly, so a dataset must be set first. A full refresh is used because
     * any number of rows may have been deselected.
     */
    public void clearSelection() {
        for (CashBack cb : this.mDataset) {
            if (cb.isSelected()) {
                cb.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final CardView cardView;
        private final ImageView image;
        private final ProgressBar pBar;
        private final TextView name_tv;
        private final TextView price_tv;
        private final View overlay;
        private final ImageView imageGrace;
        private final ImageView imageGraceBanner;
        private final FrameLayout cashbackBanner;
        private final ImageView bannerImage;
        private final TextView participations_left;
        private final TextView refunded;
        /**
         * Reassigned on each bind; onClick reads it to reach the item the row currently shows.
         */
        private WeakReference<CashBack> cashback;


        ViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.card);

            image = cardView.findViewById(R.id.image);
            pBar = cardView.findViewById(R.id.progress_bar);
            name_tv = cardView.findViewById(R.id.name);
            price_tv = cardView.findViewById(R.id.price);
            overlay = cardView.findViewById(R.id.selected_overlay);
            imageGrace = cardView.findViewById(R.id.imageGrace);
            imageGraceBanner = cardView.findViewById(R.id.imageGrace2);
            cashbackBanner = cardView.findViewById(R.id.frameBanner);
            bannerImage = cardView.findViewById(R.id.imageBannerView);
            participations_left = cardView.findViewById(R.id.participations);
            refunded = cardView.findViewById(R.id.refounded);
            // Set once per holder rather than per bind, because the text does not depend on the
            // item.
            refunded.setText(TranslationsRepository.getTranslation("cashback.list_item_refounded"));
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The overlay is updated from the new flag right away, so the row does not need to be
            // rebound to show the change.
            cashback.get().toggleSelected();
            overlay.setVisibility(cashback.get().isSelected() ? View.VISIBLE : View.GONE);
            if (mItemClickListener != null) {
                // Passes the holder's current adapter position and no extra data.
                mItemClickListener.onItemClick(view, getAdapterPosition(), null);
            }
        }


        void setup(CashBack cb) {
            cashback = new WeakReference<>(cb);


            // The keys are the names under which these views are handed to the CashbackUtils
            // helpers.
            HashMap<String, TextView> tvMap = new HashMap<>();
            tvMap.put("name_tv", name_tv);
            tvMap.put("price_tv", price_tv);
            tvMap.put("participations_left", participations_left);
            tvMap.put("refunded", refunded);
            HashMap<String, ImageView> imgVMap = new HashMap<>();
            imgVMap.put("imageGraceBanner", imageGraceBanner);
            imgVMap.put("bannerImage", bannerImage);
            imgVMap.put("image", image);
            imgVMap.put("imageGrace", imageGrace);
            HashMap<String, View> viewMap = new HashMap<>();
            viewMap.put("itemView", itemView);
            viewMap.put("overlay", overlay);
            // The banner path gets neither the view model nor viewMap, so itemView and overlay are
            // not passed to it.
            if (cb.showAsBanner()) {
                CashbackUtils.ShoppingListCBbannerSetup(cb, tvMap, imgVMap, cashbackBanner, graceImg, pBar);

            } else {
                CashbackUtils.ShoppingListCBSetup(cb, tvMap, mViewModel, cashbackBanner, imgVMap, viewMap, graceImg, pBar);
            }

        }

    }
}
