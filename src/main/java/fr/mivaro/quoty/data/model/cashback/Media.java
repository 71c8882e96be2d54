/*
 * Holds one named image path of an offer. CashBack sorts entries by name into discover, listing,
 * listing_banner and slider&details paths. The package-private constructor lets CashBack add
 * entries in code, while Gson fills the parsed ones.
 */
package fr.mivaro.quoty.data.model.cashback;

import com.google.gson.annotations.SerializedName;

public final class Media {
    @SerializedName("name")
    private final String name;
    @SerializedName("path")
    private final String path;
    @SerializedName("default")
    private final boolean isDefault;
    @SerializedName("order")
    private final int order;
    /**
     * Has no SerializedName, so Gson matches it by its field name clickable.
     */
    private final boolean clickable;

    Media(String name, String path, boolean isDefault, int order, boolean clickable) {
        this.name = name;
        this.path = path;
        this.isDefault = isDefault;
        this.order = order;
        this.clickable = clickable;
    }

    public String getPath() {
        return path;
    }

    public Boolean getClickable() {
        return clickable;
    }

    public String getName() {
        return name;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public int getOrder() {
        return order;
    }
}
