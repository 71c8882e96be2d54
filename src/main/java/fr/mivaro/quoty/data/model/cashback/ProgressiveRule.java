/*
 * One step of a progressive offer, pairing a source number with a value; CashBack copies these
 * into two arrays, each prefixed with 0, that line up by index.
 */
package fr.mivaro.quoty.data.model.cashback;

import com.google.gson.annotations.SerializedName;

public class ProgressiveRule {

    @SerializedName("id")
    private int id;
    @SerializedName("cashback_id")
    private int cashbackId;
    @SerializedName("source_number")
    private int sourceNumber;
    @SerializedName("value")
    private double value;

    public int getId(){
        return id;
    }

    public int getCashbackId(){
        return cashbackId;
    }

    public int getSourceNumber(){
        return sourceNumber;
    }

    public double getValue(){
        return value;
    }
}
