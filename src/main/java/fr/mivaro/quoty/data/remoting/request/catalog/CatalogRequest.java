/*
 * Collects catalog query parameters under their JSON keys. The constructor reads both the user
 * token and the instance id from PrefUtils, so a Context is all that is needed to start, and Build
 * is a static shorthand for the same call. setCatalogId and setCategoryId return this and can be
 * chained. The other setters return void, so they end a chain.
 */
package fr.mivaro.quoty.data.remoting.request.catalog;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.utils.PrefUtils;

public class CatalogRequest extends QuotyToken {

    @SerializedName("retailer_id")
    private Integer retailer_id;

    @SerializedName("catalog_id")
    private Integer catalog_id;

    @SerializedName("category_id")
    private Integer category_id;

    /**
     * limit and offset are kept as strings and have no setter in this class.
     */
    @SerializedName("limit")
    private String limit;

    @SerializedName("offset")
    private String offset;

    @SerializedName("search")
    private String search;

    @SerializedName("order")
    private String order;

    @SerializedName("order_type")
    private String orderType;

    @SerializedName("longitude")
    private Float lng;

    @SerializedName("latitude")
    private Float lat;

    @SerializedName("instance_id")
    private Integer instance_id;

    /**
     * Public and boxed: callers assign these two filters directly, and they stay null unless
     * assigned.
     */
    @SerializedName("filter_favorite")
    public Boolean isFavourite;

    @SerializedName("filter_recommended")
    public Boolean isRecommended;

    public CatalogRequest(Context context) {
        super(PrefUtils.getUserToken(context));
        instance_id = PrefUtils.getInstanceId(context);
    }

    public static CatalogRequest Build(Context context) {
        return new CatalogRequest(context);
    }


    public CatalogRequest setCatalogId(int catalogId) {
        catalog_id = catalogId;

        return this;
    }

    public CatalogRequest setCategoryId(int categoryId) {
        category_id = categoryId;

        return this;
    }

    public void setLat(float lat) { this.lat = lat; }

    public void setLng(float lng) { this.lng = lng; }

    public void setRetailerId(int retailerId) {
        retailer_id = retailerId;
    }


    public void setOrder(String order) {
        this.order = order;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
