/*
 * Builds one ViewPager page for each featured HomeItem. Each page inflates pager_image and loads
 * the item's image with a center crop, or shows a broken-image icon when there is none. Taps on a
 * page go to the featured click listener. Pages are added to and removed from the container
 * directly, and the page view itself serves as the key that isViewFromObject compares.
 */
package fr.mivaro.quoty.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.homescreen.HomeItem;
import fr.mivaro.quoty.utils.Utils;

import java.util.ArrayList;

public class FeaturedPagerAdapter extends PagerAdapter {

    /**
     * May stay null, and taps are then ignored; it is read at tap time, so setting it after pages
     * exist still takes effect.
     */
    private HomeAdapter.OnFeaturedClickListener clickListener;
    private final ArrayList<HomeItem> images;

    public FeaturedPagerAdapter(ArrayList<HomeItem> items) {
        this.images = items;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.pager_image, container, false);

        ImageView imageView = itemView.findViewById(R.id.image);
        ProgressBar progressBar = itemView.findViewById(R.id.progress_bar);

        if (images.get(position).getImage() != null) {
            Utils.loadImageCenterCrop(images.get(position).getImage(), imageView, progressBar);
        }
        else {
            imageView.setImageResource(R.drawable.vector_ic_broken_image);
        }

        itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(images.get(position));
            }
        });
        // The page has to be attached here, because destroyItem later removes this same view from
        // the container.
        container.addView(itemView, 0);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so equality with the view decides the
        // match.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setClickListener(HomeAdapter.OnFeaturedClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
