/*
 * Gson reads url from the faq_url JSON key, and nothing in the class sets it.
 */
package fr.mivaro.quoty.data.model;

import com.google.gson.annotations.SerializedName;

public class Faq {

    @SerializedName("faq_url")
    private String url;

    public String getUrl() {
        return url;
    }
}
