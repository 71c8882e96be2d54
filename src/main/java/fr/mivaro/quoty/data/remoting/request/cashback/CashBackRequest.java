/*
 * Holds the parameters of a cash-back query, each field tagged with the JSON key it is serialized
 * under. Both constructors pass the Context to InstanceRequest and take the user token from
 * PrefUtils. Callers then fill in only the filters they need through the setters. Most fields are
 * boxed, so a filter that is never set stays null rather than zero or false.
 */
package fr.mivaro.quoty.data.remoting.request.cashback;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.remoting.request.InstanceRequest;
import fr.mivaro.quoty.utils.PrefUtils;

public class CashBackRequest extends InstanceRequest {

    @SerializedName("ean")
    private String ean;

    @SerializedName("order")
    private String order;

    @SerializedName("order_type")
    private String orderType;

    @SerializedName("category_id")
    private Integer category_id;

    @SerializedName("club_id")
    private Integer club_id;

    @SerializedName("cashback_id")
    private Integer cashback_id;

    @SerializedName("latitude")
    private Float lat;

    @SerializedName("longitude")
    private Float lng;

    @SerializedName("cross_sell_id")
    private Integer cross_sell_id;

    @SerializedName("token")
    private String token;

    @SerializedName("featured_position")
    private Boolean featured_position;

    public CashBackRequest(Context context) {
        super(context);
        this.token = PrefUtils.getUserToken(context);
    }

    /**
     * Works like the plain constructor but also sets featured_position, which the plain
     * constructor leaves null.
     */
    public CashBackRequest(Context context, boolean featuredPosition) {
        super(context);
        this.featured_position = featuredPosition;
        this.token = PrefUtils.getUserToken(context);
    }

    public void setEan(String ean) {
        this.ean = ean;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setCategoryId(Integer category_id) {
        this.category_id = category_id;
    }

    public void setClubId(Integer category_id) {
        this.club_id = category_id;
    }

    public void setCashbackId(Integer cashback_id) {
        this.cashback_id = cashback_id;
    }


    /**
     * Takes a primitive float, so once a coordinate is set it can't be put back to null through
     * this setter.
     */
    public void setLat(float lat) { this.lat = lat; }

    public void setLng(float lng) { this.lng = lng; }

    public void setCrossSellID(Integer cross_sell_id) { this.cross_sell_id = cross_sell_id; }
}
