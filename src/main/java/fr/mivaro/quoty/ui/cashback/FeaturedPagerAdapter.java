/*
 * Supplies the pages of a featured-offers carousel from a fixed array. Each page inflates an image
 * layout, loads the offer's first image or shows a broken-image drawable, and forwards taps to an
 * optional listener. The page view itself is the key object returned for each position, so
 * isViewFromObject compares it directly and destroyItem removes it.
 */
package fr.mivaro.quoty.ui.cashback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.data.model.cashback.Media;
import fr.mivaro.quoty.utils.Utils;

public class FeaturedPagerAdapter extends PagerAdapter {

    private final CashBack[] cashbacks;

    private CashbackAdapter.OnFeaturedClickListener clickListener;

    public FeaturedPagerAdapter(CashBack[] cashbacks) {
        this.cashbacks = cashbacks;
    }

    @Override
    public int getCount() {
        return cashbacks.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());

        View home_carousel_pager = layoutInflater.inflate(R.layout.pager_image, container, false);

        ImageView imageView = home_carousel_pager.findViewById(R.id.image);
        ProgressBar progressBar = home_carousel_pager.findViewById(R.id.progress_bar);

        // Only the first image is shown; a null image list goes straight to the fallback drawable
        // and hides the spinner.
        if (cashbacks[position].getImages() != null) {
            Utils.loadImageCenterCrop(cashbacks[position].getImages().get(0), imageView, progressBar);
        }
        else {
            imageView.setImageResource(R.drawable.vector_ic_broken_image);
            progressBar.setVisibility(View.GONE);
        }

        home_carousel_pager.setOnClickListener(v -> {

            if (clickListener != null) {

                // Taps are forwarded only when the first media entry's getClickable is false. This
                // reads media index 0, so an offer needs at least one media entry once a listener
                // is set.
                if (!((Media) cashbacks[position].getMedia().get(0)).getClickable()) {
                    clickListener.onItemClick(cashbacks[position]);
                }
            }
        });

        container.addView(home_carousel_pager, 0);

        return home_carousel_pager;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view.equals(o);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setClickListener(CashbackAdapter.OnFeaturedClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
