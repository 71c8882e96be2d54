/*
 * Gson model of one translation entry: a key, its text and a type string. Each field has a getter
 * and none has a setter.
 */
package fr.mivaro.quoty.data.model;

import com.google.gson.annotations.SerializedName;

public class Translation {

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    @SerializedName("type")
    private String type;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }
}
