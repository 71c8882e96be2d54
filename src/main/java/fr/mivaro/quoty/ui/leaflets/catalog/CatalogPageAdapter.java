/*
 * Reduces each catalogue page to its image URL, in page order, and shows the URLs with the
 * catalogue page layout through ImagePagerAdapter.
 */
package fr.mivaro.quoty.ui.leaflets.catalog;

import android.content.Context;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.catalog.CPage;
import fr.mivaro.quoty.ui.base.ImagePagerAdapter;

import java.util.ArrayList;

/**
 * The pages of a catalogue, each a zoomable image.
 */
public class CatalogPageAdapter extends ImagePagerAdapter {

    public CatalogPageAdapter(Context context, ArrayList<CPage> pages) {
        super(imagesOf(pages), R.layout.pager_catalog_page);
    }

    /**
     * An empty list gives no pages; a null list throws NullPointerException.
     */
    private static ArrayList<String> imagesOf(ArrayList<CPage> pages) {
        ArrayList<String> images = new ArrayList<>();
        for (CPage page : pages) {
            images.add(page.getImage());
        }
        return images;
    }
}
