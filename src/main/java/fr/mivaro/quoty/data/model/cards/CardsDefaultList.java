/*
 * Describes a default card choice read from JSON by Gson, exposed to list code as an ItemType with
 * type 0. The image comes from a nested media object, which setImage builds in place so that
 * getCardImage returns the given URL. Setters return this for chaining.
 */
package fr.mivaro.quoty.data.model.cards;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.ui.base.ItemType;

public class CardsDefaultList implements ItemType {

    @SerializedName("id")
    private int id;
    @SerializedName("card_name")
    private String card_name;
    @SerializedName("instance_id")
    private int instance_id;
    @SerializedName("active")
    private boolean active;
    @SerializedName("media_id")
    private int media_id;
    @SerializedName("barcode_type")
    private String barcode_type;
    @SerializedName("media")
    private CardsDefaultMedia media;

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getId() {
        return id;
    }

    /**
     * Returns the stored media id, which setMediaId changes without touching the media object.
     */
    public int getCardMediaID() {
        return media_id;
    }

    public String getCardName() {
        return card_name;
    }

    public String getCardImage() {
        return media == null ? null : media.getUrl();
    }

    public CardsDefaultList setId(int id) {
        this.id = id;
        return this;
    }

    public CardsDefaultList setCardName(String value) {
        this.card_name = value;
        return this;
    }

    public CardsDefaultList setMediaId(int value) {
        this.media_id = value;
        return this;
    }

    /**
     * Replaces any existing media object with a new one that holds only this URL.
     */
    public CardsDefaultList setImage(String value) {
        this.media = new CardsDefaultMedia();
        this.media.setUrl(value);

        return this;
    }
}
