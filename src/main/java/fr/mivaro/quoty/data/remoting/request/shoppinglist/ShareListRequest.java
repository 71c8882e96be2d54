/*
 * Asks to share one shopping list with an email address, along with the token.
 */
package fr.mivaro.quoty.data.remoting.request.shoppinglist;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;

public class ShareListRequest extends QuotyToken {

    @SerializedName("email")
    private String email;

    @SerializedName("shopping_list_id")
    private int id;

    /**
     * Defaults to the constant "email", and nothing in this class changes it.
     */
    @SerializedName("channel")
    private String channel = "email";

    public ShareListRequest(String token, int listId, String email) {
        super(token);
        this.id = listId;
        this.email = email;
    }

}
