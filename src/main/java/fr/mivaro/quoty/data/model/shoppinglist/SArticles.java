/*
 * Gson model of the catalog article nested in a list item, with its name, id, media and the
 * measure unit name that ListItem.getUnitName reads.
 */
package fr.mivaro.quoty.data.model.shoppinglist;

import com.google.gson.annotations.SerializedName;

public class SArticles {
    @SerializedName("name")
    private String name;

    @SerializedName("id")
    public int id;

    @SerializedName("media")
    private SMedia media;

    @SerializedName("measure_unit_name")
    private String measureName;

    public SMedia getMedia() {
        return media;
    }

    public String getMeasureName() { return measureName; }
}
