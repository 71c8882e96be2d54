/*
 * Carries only the token; parent_ids has no writer here, so it stays null in every instance.
 */
package fr.mivaro.quoty.data.remoting.request.shoppinglist;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;

public class CategoriesRequest extends QuotyToken {

    @SerializedName("parent_ids")
    private Integer[] parent_ids;

    public CategoriesRequest(String token) {
        super(token);
    }

}
