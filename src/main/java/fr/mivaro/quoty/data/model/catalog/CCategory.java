/*
 * Gson model of a catalogue category with an id and a name. As an ItemType it reports type 0 for
 * every instance.
 */
package fr.mivaro.quoty.data.model.catalog;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.ui.base.ItemType;

public class CCategory implements ItemType {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @Override
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getType() {
        return 0;
    }
}
