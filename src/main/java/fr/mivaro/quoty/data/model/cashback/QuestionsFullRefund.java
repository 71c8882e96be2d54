/*
 * One question attached to a full-refund offer, read from JSON with its id, text, owning cashback
 * id and position. getPos returns the raw position; nothing here sorts by it.
 */
package fr.mivaro.quoty.data.model.cashback;

import com.google.gson.annotations.SerializedName;

public class QuestionsFullRefund {

    @SerializedName("id")
    private int id;
    @SerializedName("question")
    private String question;
    @SerializedName("cashback_id")
    private int cashbackid;
    @SerializedName("position")
    private int position;

    public int getQuestionId() {
        return id;
    }

    public String getquestion() {
        return question;
    }

    public int getCashId() {
        return cashbackid;
    }

    public int getPos(){
        return position;
    }
}
