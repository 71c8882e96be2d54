/*
 * Gson model of a media object that carries only a URL, read through getUrl.
 */
package fr.mivaro.quoty.data.model.shoppinglist;

import com.google.gson.annotations.SerializedName;

public class ShoppingMedia {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
