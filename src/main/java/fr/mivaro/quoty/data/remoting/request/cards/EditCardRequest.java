/*
 * Card-edit payload naming the card by user_card_id and carrying its new name and barcode, with
 * the user token passed to the QuotyToken parent.
 */
package fr.mivaro.quoty.data.remoting.request.cards;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;

public class EditCardRequest extends QuotyToken {

    //region Attributes
    @SerializedName("user_card_id")
    private int user_card_id;

    @SerializedName("card_name")
    private String card_name;

    @SerializedName("barcode")
    private String barcode;
    //endregion

    public EditCardRequest(String token, int user_card_id, String card_name, String barcode) {
        super(token);
        // Values are stored as given, with no check on the id or the barcode text.
        this.user_card_id = user_card_id;
        this.card_name = card_name;
        this.barcode = barcode;
    }
}
