/*
 * Card-deletion payload: a user token for the QuotyToken parent and the card id, whose card_id
 * argument is sent as user_card_id.
 */
package fr.mivaro.quoty.data.remoting.request.cards;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;

public class DeleteCardRequest extends QuotyToken {

    //region Attributes
    @SerializedName("user_card_id")
    private int user_card_id;
    //endregion

    public DeleteCardRequest(String token, int card_id) {
        super(token);
        this.user_card_id = card_id;
    }
}
