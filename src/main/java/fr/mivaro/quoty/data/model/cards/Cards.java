/*
 * Holds one loyalty card as Gson maps it from JSON through the SerializedName keys, and exposes it
 * to list code through the ItemType id and type. Setters return the same instance so calls can be
 * chained, and the image URL is read through the nested media object.
 */
package fr.mivaro.quoty.data.model.cards;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.ui.base.ItemType;

public class Cards implements ItemType {

    @SerializedName("id")
    private int id;
    @SerializedName("loyalty_card_id")
    private int loyalty_card_id;
    @SerializedName("user_id")
    private int user_id;
    @SerializedName("card_name")
    private String card_name;
    @SerializedName("barcode")
    private String barcode;
    @SerializedName("barcode_type")
    private String barcode_type;
    @SerializedName("media_id")
    private int media_id;
    @SerializedName("media")
    private CardsMedia media;

    /**
     * Every card reports type 0, whatever its content.
     */
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getId() {
        return id;
    }

    public String getBarCode() {
        return barcode;
    }

    public String getCardName() {
        return card_name;
    }

    /**
     * Returns null when the card has no media object, otherwise that object's URL.
     */
    public String getCardImage() {
        return media == null ? null : media.getUrl();
    }

    public Cards setId(int id) {
        this.id = id;
        return this;
    }

    public Cards setCardName(String value) {
        this.card_name = value;
        return this;
    }

    public Cards setMediaId(int value) {
        this.media_id = value;
        return this;
    }

    /**
     * Clears the media, media id, barcode, barcode type and loyalty card id in one call, so
     * getCardImage and getBarCode then return null.
     */
    public Cards setMediaDefault() {
        this.media = null;
        this.media_id = 0;
        this.barcode_type = null;
        this.barcode = null;
        this.loyalty_card_id = 0;

        return this;
    }

    public Cards setUserId(int value) {
        this.user_id = value;
        return this;
    }
}
