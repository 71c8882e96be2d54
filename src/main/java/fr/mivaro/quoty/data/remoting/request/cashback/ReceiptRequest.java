/*
 * Carries a receipt submission for one cash-back: the token goes to QuotyToken and the cash-back
 * id is fixed at construction. Setters then attach base64 images, EAN entries, refund question
 * ids, a note and the ids of earlier receipts.
 */
package fr.mivaro.quoty.data.remoting.request.cashback;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.data.model.cashback.Ean;

import java.util.ArrayList;

public class ReceiptRequest extends QuotyToken {

    /**
     * A primitive int, so it always holds a value; the constructor is its only writer.
     */
    @SerializedName("cashback_id")
    private int cashback_id;

    @SerializedName("file_base64")
    private ArrayList<String> images;

    @SerializedName("eans")
    private ArrayList<Ean> eans;

    @SerializedName("refund_questions")
    private ArrayList<Integer> refund_questions;

    @SerializedName("refund_question_note")
    private String refund_question_note;

    @SerializedName("media")
    private ArrayList<Integer> previousReceipts;

    public ReceiptRequest(String userToken, int cashback_id) {
        super(userToken);
        this.cashback_id = cashback_id;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in this
     * request.
     */
    public void setBase64Images(ArrayList<String> images) { this.images = images; }

    public void setPreviousReceipts(ArrayList<Integer> previousReceipts) { this.previousReceipts = previousReceipts; }

    public void setEans(ArrayList<Ean> eans) {
        this.eans = eans;
    }

    public void setQuestions(ArrayList<Integer> refund_questions) {
        this.refund_questions = refund_questions;
    }

    public void setRefundNote(String refund_question_note) {
        this.refund_question_note = refund_question_note;
    }

}
