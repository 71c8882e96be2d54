/*
 * Wraps the total savings amount read from the JSON key total.
 */
package fr.mivaro.quoty.data.model.cashback;

import com.google.gson.annotations.SerializedName;

public class Savings {
    public Savings(){}

    @SerializedName("total")
    private double saving;

    public double getSaving(){
        return saving;
    }
}
