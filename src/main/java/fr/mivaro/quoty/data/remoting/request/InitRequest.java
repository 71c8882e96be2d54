/*
 * Carries an init payload for Gson: a fixed project id plus the country and last translation date
 * the caller passes in, mapped to snake_case keys.
 */
package fr.mivaro.quoty.data.remoting.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class InitRequest {

    @Expose
    @SerializedName("project_id")
    private String projectId = "1";

    @Expose
    @SerializedName("translation_last_date")
    private String translationLastDate;

    @Expose
    @SerializedName("country")
    private String country;

    public InitRequest(String country, String translationLastDate) {
        this.translationLastDate = translationLastDate;
        this.country = country;
    }
}
