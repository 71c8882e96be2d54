/*
 * Gson fills each agreement from JSON keys that match the field names, reading value as an int.
 */
package fr.mivaro.quoty.data.model;

import com.google.gson.annotations.SerializedName;

public class Agreement {

    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public int value;

    @SerializedName("description")
    public String description;
}
