/*
 * Gson model of one catalog page. Both getImage and toString return the URL of the page's media,
 * or null when the page has no media object.
 */
package fr.mivaro.quoty.data.model.catalog;

import com.google.gson.annotations.SerializedName;

public class CPage {

    @SerializedName("id")
    private int id;

    @SerializedName("media_id")
    private int media_id;

    @SerializedName("media")
    private CMedia media;

    public String getImage() {
        return null == media ? null : media.getUrl();
    }

    @Override
    public String toString() {
        return null == media ? null : media.getUrl();
    }

}
