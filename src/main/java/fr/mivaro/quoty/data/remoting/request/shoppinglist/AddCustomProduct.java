/*
 * Sends custom products to be added to one or more shopping lists, with the token passed to
 * QuotyToken. Both lists are stored as the caller's own references and are set only in the
 * constructor.
 */
package fr.mivaro.quoty.data.remoting.request.shoppinglist;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.data.model.shoppinglist.CustomProduct;

import java.util.ArrayList;

public class AddCustomProduct extends QuotyToken {

    @SerializedName("shopping_list_ids")
    private ArrayList<Integer> listId;

    @SerializedName("custom_articles")
    private ArrayList<CustomProduct> customArticles;

    public AddCustomProduct(String userToken, ArrayList<Integer> listId, ArrayList<CustomProduct> customArticles) {
        super(userToken);
        this.listId = listId;
        this.customArticles = customArticles;
    }
}
