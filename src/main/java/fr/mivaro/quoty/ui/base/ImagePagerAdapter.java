/*
 * Each page inflates the given layout, starts loading its URL into the image with the page's
 * progress bar, and returns the inflated view itself as the page key. The pager therefore matches
 * pages by identity, and removes the same view when it drops a page. Subclasses choose the layout
 * and keep the rest.
 */
package fr.mivaro.quoty.ui.base;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.C;
import fr.mivaro.quoty.ui.ImageActivity;
import fr.mivaro.quoty.utils.Utils;

import java.util.ArrayList;

/**
 * Pages of images loaded from their URLs. A tap opens the image full screen.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private final ArrayList<String> urls;
    private final int layoutId;

    public ImagePagerAdapter(ArrayList<String> urls) {
        this(urls, R.layout.pager_image);
    }

    /**
     * instantiateItem looks up an ImageView with id image and a ProgressBar with id progress_bar
     * in this layout, so any layout passed here must contain both.
     */
    protected ImagePagerAdapter(ArrayList<String> urls, int layoutId) {
        this.urls = urls;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // The caller's list is stored as given, so the count follows it; the pager only sees
        // changes after notifyDataSetChanged.
        return urls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
        ImageView imageView = itemView.findViewById(R.id.image);
        ProgressBar progressBar = itemView.findViewById(R.id.progress_bar);
        String url = urls.get(position);
        Utils.loadImage(url, imageView, progressBar);
        // The lambda captures this page's URL, so a tap opens the image shown on that page.
        itemView.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(v.getContext(), ImageActivity.class).putExtra(C.IMAGE_PATH, url)));
        // The view is added to the container and then returned as the key; isViewFromObject
        // compares by identity and destroyItem removes this same view.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
