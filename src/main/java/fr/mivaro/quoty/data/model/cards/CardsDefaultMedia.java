package fr.mivaro.quoty.data.model.cards;

import com.google.gson.annotations.SerializedName;

/**
 * The image of a default card. Unlike the other url holders, the app sets it itself.
 */
public class CardsDefaultMedia {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
