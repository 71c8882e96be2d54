/*
 * Drives the home RecyclerView, where each HomeItem's type picks a layout: 0 gives a clickable
 * banner card, 1 a full-width featured slider that advances on its own, and any other type a
 * text-only empty row. Each holder is bound through its ListHolder setup method. The slider keeps
 * its Timer, Handler and update Runnable in adapter fields, so stopTimer and resumeTimer on the
 * adapter act on whichever slider was bound last. Timer ticks run off the main thread and post the
 * update to the Handler created during binding, which then moves the ViewPager.
 */
package fr.mivaro.quoty.ui.home;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.homescreen.HomeItem;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.utils.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class HomeAdapter extends ListAdapter<ArrayList<HomeItem>> {

    // our timer for auto swap
    private Timer swipeTimer;
    /**
     * Null until a slider with more than one image is bound; stopTimer takes a non-null value as
     * the sign that a timer exists.
     */
    private Handler handler;
    /**
     * Moves the slider on by one page, or jumps back to the first page; it is replaced on each
     * slider bind.
     */
    private Runnable update;
    private OnFeaturedClickListener onFeaturedClickListener;

    public interface OnFeaturedClickListener {
        void onItemClick(HomeItem featured);
    }

    public HomeAdapter(ArrayList<HomeItem> items) {
        super(items);
        TAG = HomeAdapter.class.getSimpleName();
        setHasStableIds(true); // force dataSource positions management
    }

    @Override
    public int getItemCount() {
        return mDataset == null ? 0 : mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDataset.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown type still gets a holder, because every type other than 0 and 1 falls back to
        // the empty-text row.
        switch (viewType) {
            case 0:
                View listItem1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_home_button, parent, false);
                return new HomeAdapter.ViewHolder(listItem1);
            case 1:
                View listItem2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_slider, parent, false);
                return new SliderViewHolder(listItem2);
            default:
                View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_empty_no_image, parent, false);
                return new HomeAdapter.EmptyViewHolder(listItem);
        }
    }

    /**
     * Every holder created in onCreateViewHolder implements ListHolder, so this cast holds for
     * each view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ListHolder) holder).setup(mDataset.get(position));
    }

    /**
     * Restarts only when a timer was created earlier, which happens after a slider with several
     * images was bound. It then builds a fresh Timer that ticks every 2500 ms, against the 3000 ms
     * used in setImages.
     */
    public void resumeTimer() {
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

    /**
     * handler and swipeTimer are set together in setImages, so a non-null handler means there is a
     * timer to cancel. Removing the callbacks also drops any tick already queued on the main
     * thread.
     */
    public void stopTimer() {
        if (handler != null) {
            handler.removeCallbacks(update);
            swipeTimer.cancel();
        }
    }

    final private class EmptyViewHolder extends RecyclerView.ViewHolder implements ListHolder {
        private final TextView textView;

        EmptyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.info);
        }

        @Override
        public void setup(ItemType item) {
            // Shows only the item's empty text; this row has no image.
            HomeItem it = (HomeItem) item;
            textView.setText(it.getEmptyText());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ListHolder {

        private final ImageView image;
        private final ProgressBar pBar;

        ViewHolder(View itemView) {
            super(itemView);

            CardView cardView = itemView.findViewById(R.id.card_view);

            image = cardView.findViewById(R.id.image);
            pBar = cardView.findViewById(R.id.progress_bar);

            itemView.setOnClickListener(this);

            DisplayMetrics metrics = itemView.getContext().getResources().getDisplayMetrics();
            // The width is the screen width minus 20 dp, and the height is 36.5% of it: a 1080 px
            // screen at density 3.0 gives 1080 - 60 = 1020 px wide and (int)(1020 * 0.365) = 372
            // px high.
            int width = metrics.widthPixels - (int) (metrics.density * 20.0);
            // ratio set width/height
            image.setLayoutParams(new FrameLayout.LayoutParams(width, (int) (width * 0.365)));
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // No item is passed, so listeners receive only the clicked view and the adapter
                // position.
                mItemClickListener.onItemClick(v, getAdapterPosition(), null);
            }
        }

        @Override
        public void setup(ItemType object) {
            Utils.loadImageCenterCrop(((HomeItem) object).getImage(), image, pBar);
        }

        /**
         * Sets a drawable resource directly, without the remote load that setup does.
         */
        public void setImage(int ressId) {
            image.setImageResource(ressId);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they stay stable only while rows keep their places; inserting
        // or removing a row shifts them.
        return position;
    }

    public class SliderViewHolder extends RecyclerView.ViewHolder implements ListHolder, ViewPager.OnPageChangeListener {

        private final ViewPager viewPager;
        private final CircleIndicator indicator;
        /**
         * Holds the 1-based number of the page on screen, which is also the 0-based index of the
         * next page to show; starting at 1 makes the first tick move from page 0 to page 1.
         */
        private int currentPage = 1;

        SliderViewHolder(View itemView) {
            super(itemView);

            viewPager = itemView.findViewById(R.id.pager);
            indicator = itemView.findViewById(R.id.indicator);

            DisplayMetrics metrics = itemView.getContext().getResources().getDisplayMetrics();
            int width = metrics.widthPixels;

            // The pager height is 55% of the full screen width, so 1080 px wide gives (int)(1080 *
            // 0.55) = 594 px.
            viewPager.setLayoutParams(new FrameLayout.LayoutParams(width, (int) (width * 0.55)));
            viewPager.addOnPageChangeListener(this);

            // inset slider VH in the staggered grid
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
            // Full span makes the slider cover every column of the staggered grid rather than a
            // single column.
            params.setFullSpan(true);
            itemView.setLayoutParams(params);

            // A touch stops auto-advance until resumeTimer runs or the slider is bound again;
            // returning false lets the ViewPager still handle the swipe.
            viewPager.setOnTouchListener((v, event) -> {
                stopTimer();
                return false;
            });
        }

        @Override
        public void setup(ItemType object) {
            setImages(((HomeItem) object).featured);
        }

        private void setImages(final ArrayList<HomeItem> images) {
            // set slideshow images
            FeaturedPagerAdapter adapter = new FeaturedPagerAdapter(images);
            adapter.setClickListener(onFeaturedClickListener);
            viewPager.setAdapter(adapter);
            // The indicator is linked only after the adapter is set, so it can read the page
            // count.
            indicator.setViewPager(viewPager);

            // On a rebind, the previous slider's timer and pending posts are stopped before the
            // shared fields get new values.
            if (handler != null) {
                stopTimer();
            }

            // A list of one image or none gets no auto-advance and no new timer.
            if (images.size() > 1) {
                handler = new Handler();
                update = () -> {
                    // With 3 images: page 0 shows with currentPage 1; ticks select page 1 and then
                    // page 2, and onPageSelected sets currentPage to 2 and then 3. At 3 the update
                    // jumps to page 0 without animation, and onPageSelected(0) sets currentPage
                    // back to 1.
                    if (currentPage == images.size()) {
                        currentPage = 0;
                        viewPager.setCurrentItem(0, false);
                    } else {
                        viewPager.setCurrentItem(currentPage, true);
                    }
                };

                // Ticks begin 3 s after binding and repeat every 3 s.
                swipeTimer = new Timer();
                swipeTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(update);
                    }
                }, 3000, 3000);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // position is 0 based and currentPage is 1 based
            currentPage = position + 1;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public void setOnFeaturedClickListener(OnFeaturedClickListener clickListener) {
        // Read when a slider is bound, so it must be set before binding for the featured pages to
        // receive it.
        onFeaturedClickListener = clickListener;
    }
}
