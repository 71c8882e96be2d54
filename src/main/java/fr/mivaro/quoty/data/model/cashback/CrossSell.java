/*
 * Maps one cross-sell entry of an offer from JSON, giving its id, its name and the value read from
 * minimum_quantity.
 */
package fr.mivaro.quoty.data.model.cashback;

import com.google.gson.annotations.SerializedName;

public class CrossSell {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("minimum_quantity")
    private int minimum_quantity;

    public int getCSid(){
        return id;
    }

    public String getCSName(){
        return name;
    }

    public int getMinimumQuantity(){
        return minimum_quantity;
    }
}
