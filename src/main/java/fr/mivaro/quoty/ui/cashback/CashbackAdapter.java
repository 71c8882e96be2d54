/*
 * RecyclerView adapter for the cashback list that mixes row kinds chosen by CashBack.getType(): 0
 * is a regular cashback card, 1 is an auto-scrolling featured carousel and 99 is an empty row.
 * Regular rows hand their filling to CashbackUtils, using either the banner or the standard setup.
 * The carousel's Timer, Handler and Runnable are adapter fields: setImages creates them, stopTimer
 * cancels them, and touching the pager calls stopTimer. resumeTimer schedules a new Timer that
 * posts the same update Runnable.
 */
package fr.mivaro.quoty.ui.cashback;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.ui.cashback.cashbackutils.CashbackUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class CashbackAdapter extends ListAdapter<ArrayList<CashBack>> {

    /**
     * Passed unchanged to CashbackUtils for every regular row.
     */
    private final String graceImage;
    private final CashbackHomeViewModel model;
    private Timer swipeTimer;
    private Handler handler;
    private OnFeaturedClickListener featuredClickListener;
    private Runnable update;

    public CashbackAdapter(String graceImage, Context context) {
        super(null);
        this.graceImage = graceImage;
        // The context must be a FragmentActivity, or this cast throws; the view model is then
        // shared with that activity.
        model = new ViewModelProvider((FragmentActivity) context).get(CashbackHomeViewModel.class);
        TAG = CashbackAdapter.class.getSimpleName();
        // Stable ids rely on getItemId returning each item's cashback id, so those ids must be
        // unique within the list.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        // A null dataset shows no rows.
        return mDataset == null ? 0 : mDataset.size();
    }

    @Override
    public long getItemId(int position) {
        return mDataset.get(position).getCashbackId();
    }

    @Override
    public int getItemViewType(int position) {
        return mDataset.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // 0: cashback item, 1: featured carousel
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.card_item_cashback, parent, false);

                return new ViewHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.card_item_slider, parent, false);

                return new SliderViewHolder(view);
        }

        // Other types, including 99, fall to ListAdapter; onBindViewHolder casts type 99 holders
        // to EmptyViewHolder.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 99: empty item
        switch (mDataset.get(position).getType()) {
            // Each cast here must match the holder that onCreateViewHolder created for the same
            // type number.
            case 99:
                ((EmptyViewHolder) holder).setup(mDataset.get(position));
                break;
            case 0:
                ((ViewHolder) holder).setup(mDataset.get(position));
                break;
            case 1:
                ((SliderViewHolder) holder).setImages(mDataset.get(position).featured);
                break;
        }
    }

    public void resumeTimer() {
        // It restarts only if a timer has existed before, and it builds a new Timer because a
        // cancelled java.util.Timer cannot be scheduled again. Ticks here come every 2500 ms, not
        // the 3000 ms used in setImages.
        if (swipeTimer != null) {
            swipeTimer = new Timer();
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(update);
                }
            }, 2500, 2500);
        }
    }

    public void stopTimer() {
        // The null check is on handler, which setImages assigns together with swipeTimer, so when
        // a handler exists a timer has been created as well.
        if (handler != null) {
            handler.removeCallbacks(update);
            swipeTimer.cancel();
        }
    }

    public void setOnFeaturedClickListener(OnFeaturedClickListener featuredClickListener) {
        this.featuredClickListener = featuredClickListener;
    }

    public interface OnFeaturedClickListener {
        void onItemClick(CashBack cashBack);
    }

    public class SliderViewHolder extends RecyclerView.ViewHolder {
        private final ViewPager viewPager;
        private final CircleIndicator indicator;
        /**
         * Starts at 1 because page 0 is already visible after the adapter is set, so the first
         * tick moves to page 1.
         */
        private int currentPage = 1;

        SliderViewHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.pager);
            indicator = itemView.findViewById(R.id.indicator);

            Resources resources = itemView.getContext().getResources();
            int width = resources.getDisplayMetrics().widthPixels;
            // The pager height is 55% of the screen width, so a 1080 px wide screen gives a 594 px
            // tall carousel.
            viewPager.setLayoutParams(new FrameLayout.LayoutParams(width, (int) (width * 0.55)));
            // Any touch stops auto-swiping for good until resumeTimer is called; returning false
            // lets the pager still handle the swipe.
            viewPager.setOnTouchListener((v, event) -> {
                stopTimer();
                return false;
            });
        }

        public void setImages(final CashBack[] data) {
            FeaturedPagerAdapter pagerAdapter = new FeaturedPagerAdapter(data);
            pagerAdapter.setClickListener(featuredClickListener);
            viewPager.setAdapter(pagerAdapter);
            indicator.setViewPager(viewPager);

            // A rebound holder cancels the previous timer before a new one replaces the shared
            // fields.
            if (handler != null) {
                stopTimer();
            }

            // With zero or one image no handler or timer is created, so the carousel stays still.
            if (data.length > 1) {
                handler = new Handler();
                update = () -> {
                    // With 3 images the ticks show pages 1 and 2, then currentPage equals 3, so it
                    // jumps to page 0 without animation and continues from 1.
                    if (currentPage == data.length) {
                        currentPage = 0;
                        viewPager.setCurrentItem(currentPage++, false);
                    } else {
                        viewPager.setCurrentItem(currentPage++, true);
                    }
                };

                swipeTimer = new Timer();
                swipeTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The TimerTask runs on the Timer's background thread, so the page change
                        // is posted to the handler created during binding and runs on that thread
                        // instead.
                        handler.post(update);
                    }
                }, 3000, 3000);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private final TextView participations_left;
        private final ImageView image;
        private final ProgressBar pBar;
        private final TextView name_tv;
        private final TextView price_tv;
        private final TextView refunded;
        private final ImageView imageGrace;
        private final ImageView imageGraceBanner;
        private final FrameLayout cashbackBanner;
        private final ImageView bannerImage;

        ViewHolder(View itemView) {
            super(itemView);

            participations_left = itemView.findViewById(R.id.participations);
            image = itemView.findViewById(R.id.image);
            pBar = itemView.findViewById(R.id.progress_bar);
            name_tv = itemView.findViewById(R.id.name);
            price_tv = itemView.findViewById(R.id.price);
            refunded = itemView.findViewById(R.id.refounded);
            refunded.setText(TranslationsRepository.getTranslation("cashback.list_item_refounded"));
            imageGrace = itemView.findViewById(R.id.imageGrace);
            imageGraceBanner = itemView.findViewById(R.id.imageGrace2);
            cashbackBanner = itemView.findViewById(R.id.frameBanner);
            bannerImage = itemView.findViewById(R.id.imageBannerView);
            itemView.setOnClickListener(this);
        }

        void setup(CashBack cashback) {
            HashMap<String, TextView> labels = new HashMap<>();
            labels.put("name_tv", name_tv);
            labels.put("price_tv", price_tv);
            labels.put("refunded", refunded);
            labels.put("participations_left", participations_left);

            HashMap<String, ImageView> imagesView = new HashMap<>();
            imagesView.put("imageGraceBanner", imageGraceBanner);
            imagesView.put("bannerImage", bannerImage);
            imagesView.put("imageGrace", imageGrace);
            imagesView.put("image", image);

            // Each cashback item picks the banner layout or the standard card, and CashbackUtils
            // fills the shared label and image maps accordingly.
            if (cashback.showAsBanner()) {
                CashbackUtils.CashbackBannerSetup(cashback, labels, cashbackBanner, imagesView, graceImage, pBar);
            } else {
                CashbackUtils.CashbackSetup(cashback, cashbackBanner, labels, imagesView, model, graceImage, pBar, itemView);
            }
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // The position can be RecyclerView.NO_POSITION during a pending layout and is
                // passed on unchanged.
                mItemClickListener.onItemClick(view, getAdapterPosition(), null);
            }
        }
    }
}
