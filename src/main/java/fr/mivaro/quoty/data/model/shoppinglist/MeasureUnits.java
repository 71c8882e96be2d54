/*
 * A measure unit with a name and a server id, shown in lists with view type 0. toString returns
 * the name, so adapters that call toString display it directly.
 */
package fr.mivaro.quoty.data.model.shoppinglist;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.ui.base.ItemType;

public class MeasureUnits implements ItemType {
    public MeasureUnits(final String name){
        this.name = name;
    }

    @SerializedName("name")
    private final String name;

    @SerializedName("id")
    private int unitMeasureId;

    public String getName(){
        return name;
    }

    @Override
    public int getId() {
        return unitMeasureId;
    }

    /**
     * Lets a unit built from a name alone be given its id afterwards.
     */
    public void setUnitMeasureId(int id){
        this.unitMeasureId = id;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int getType() {
        return 0;
    }
}
