/*
 * Identifies one shopping list by its id, together with the token passed to QuotyToken.
 */
package fr.mivaro.quoty.data.remoting.request.shoppinglist;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;

public class DeleteListRequest extends QuotyToken {

    @SerializedName("shopping_list_id")
    private int id;

    public DeleteListRequest(String token, int id) {
        super(token);
        this.id = id;
    }
}
