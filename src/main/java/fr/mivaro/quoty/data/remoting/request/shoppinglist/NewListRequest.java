/*
 * Holds a token and the name for a new shopping list, both fixed at construction.
 */
package fr.mivaro.quoty.data.remoting.request.shoppinglist;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;

public class NewListRequest extends QuotyToken {

    @SerializedName("name")
    private String name;

    public NewListRequest(String token, String name) {
        super(token);
        this.name = name;
    }

}
