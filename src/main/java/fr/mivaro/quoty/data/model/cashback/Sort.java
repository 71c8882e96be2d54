/*
 * Describes one sort option read from JSON; its text is a translation key, which toString resolves
 * for display.
 */
package fr.mivaro.quoty.data.model.cashback;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.TranslationsRepository;

public final class Sort {

    @SerializedName("text")
    private String text;
    @SerializedName("order")
    private String order;
    @SerializedName("order_type")
    private String orderType;
    /**
     * Transient, so Gson leaves the coordinates at 0 until setLat and setLng store values.
     */
    private transient float lat;
    private transient float lng;


    public String getText() {
        return text;
    }

    public String getOrder() {
        return order;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    public float getLat() {
        return lat;
    }

    public float getLng() {
        return lng;
    }


    /**
     * Only the option whose text key is CashbackText.sortBy.NearMe needs a location; text must be
     * non-null.
     */
    public boolean requiresLocation() {
        return text.equals("CashbackText.sortBy.NearMe");
    }

    @Override
    public String toString(){
        return TranslationsRepository.getTranslation(text);
    }
}
