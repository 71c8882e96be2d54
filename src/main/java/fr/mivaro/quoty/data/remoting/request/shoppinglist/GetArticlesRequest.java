/*
 * Builds an article query with optional category, name-search and shopping-list fields. Each
 * constructor fills a different subset, and the setters add list ids afterwards.
 */
package fr.mivaro.quoty.data.remoting.request.shoppinglist;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;

public class GetArticlesRequest extends QuotyToken {

    @SerializedName("category_ids")
    private Integer [] category_ids;

    @SerializedName("search_name")
    private String name;

    @SerializedName("article_ids")
    private Integer [] article_ids;

    @SerializedName("return_part_of_shopping_list_id")
    private Integer in_shopping_list;

    @SerializedName("shopping_lists_ids")
    private Integer [] shopping_lists_ids;

    public GetArticlesRequest(String token) {
        super(token);
    }

    public GetArticlesRequest(String token, String search) {
        super(token);
        name = search;
    }

    /**
     * Wraps the category in a one-element array and also sets the list id sent as
     * return_part_of_shopping_list_id.
     */
    public GetArticlesRequest(String token, int categoryId, int inListId) {
        super(token);
        this.category_ids = new Integer[1];
        this.category_ids[0] = categoryId;

        this.in_shopping_list = inListId;
    }

    /**
     * Valid only after the three-argument constructor; with any other constructor category_ids is
     * null and this throws NullPointerException.
     */
    public int getCategoryId() { return this.category_ids[0]; }

    public void setShoppingListsId(int id) {
        this.shopping_lists_ids = new Integer[1];
        this.shopping_lists_ids[0] = id;
    }

    public void setInShoppingList(int id) { this.in_shopping_list = id; }

}
