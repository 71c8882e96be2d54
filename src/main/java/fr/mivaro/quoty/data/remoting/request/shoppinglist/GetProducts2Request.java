/*
 * Sends a token and a shopping-list id under return_part_of_shopping_list_id; article_ids has no
 * writer here and stays null.
 */
package fr.mivaro.quoty.data.remoting.request.shoppinglist;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;

public class GetProducts2Request extends QuotyToken {

    @SerializedName("article_ids")
    private Integer [] article_ids;

    @SerializedName("return_part_of_shopping_list_id")
    private Integer in_shopping_list;

    public GetProducts2Request(String token, int listId) {
        super(token);
        this.in_shopping_list = listId;
    }

}
