package fr.mivaro.quoty.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A country the app runs in. Its id is the instance id sent with most requests.
 */
public class Country {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String countryCode;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * The flag's drawable id. The app ships no flag images, so there is none (0).
     */
    public int getFlag() {
        return 0;
    }
}
