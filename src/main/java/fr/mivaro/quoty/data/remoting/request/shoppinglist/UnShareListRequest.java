/*
 * Sends a single collaborative id, wrapped in a one-element array, with the token passed to
 * QuotyToken.
 */
package fr.mivaro.quoty.data.remoting.request.shoppinglist;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;

public class UnShareListRequest extends QuotyToken {

    @SerializedName("shopping_list_collaborative_ids")
    private int [] ids;

    public UnShareListRequest(String token, int collaborativeId) {
        super(token);
        this.ids = new int[1];
        this.ids[0] = collaborativeId;
    }
}
