/*
 * Holds a token and the name of a new article, both fixed at construction.
 */
package fr.mivaro.quoty.data.remoting.request.shoppinglist;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;

public class AddNewArticleRequest extends QuotyToken {

    @SerializedName("name")
    private String name;

    public AddNewArticleRequest(String token, String name) {
        super(token);
        this.name = name;
    }

}
