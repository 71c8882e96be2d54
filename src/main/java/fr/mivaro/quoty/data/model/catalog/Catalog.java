/*
 * Gson model of a catalog as the server sends it, shown in list adapters through ItemType with a
 * fixed view type of 0. Display code reads the name, the cover URL and the page list. The nested
 * media objects are reduced to their URLs, and null is returned whenever the object is absent.
 */
package fr.mivaro.quoty.data.model.catalog;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.ui.base.ItemType;

import java.util.ArrayList;

public class Catalog implements ItemType {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("active")
    private boolean active;

    @SerializedName("cover_id")
    private int cover_id;

    @SerializedName("cover")
    private CMedia cover;

    @SerializedName("retailer_id")
    private int retailer_id;

    @SerializedName("pages")
    private ArrayList<CPage> pages;

    @SerializedName("media_id")
    private int media_id;

    @SerializedName("media")
    private CMedia media;

    @SerializedName("retailer")
    private Retailer retailer;

    @SerializedName("category_id")
    private int category_id;

    @SerializedName("category")
    private CCategory category;

    @SerializedName("instance_id")
    private int instance_id;

    @SerializedName("is_favorite")
    public boolean isFavourite;

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Retailer name when available, otherwise the catalog name.
     */
    public String getListingName() {
        // Falls back to the catalog name when the retailer is missing or its name is null or
        // empty, so a retailer named "" does not blank the listing.
        if (null != retailer && !TextUtils.isEmpty(retailer.getName())) {
            return retailer.getName();
        }
        return name;
    }

    public String getCover() {
        // Returns null rather than throwing when the server sent no cover object.
        return null == cover ? null : cover.getUrl();
    }

    public ArrayList<CPage> getPages() {
        return pages;
    }
}
