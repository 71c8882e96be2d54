/*
 * Lists the ids of shopping-list articles to delete, built either from one id or from a list of
 * ids.
 */
package fr.mivaro.quoty.data.remoting.request.shoppinglist;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;

import java.util.ArrayList;

public class DeleteArticleFromListRequest extends QuotyToken {

    @SerializedName("shopping_list_article_ids")
    private Integer[] articleId;

    public DeleteArticleFromListRequest(String token, int articleId) {
        super(token);

        this.articleId = new Integer[1];
        this.articleId[0] = articleId;
    }

    public DeleteArticleFromListRequest(String token, ArrayList<Integer> articleIds) {
        super(token);
        // Because the array is sized to the list, toArray fills it in place; a null element in the
        // list becomes a null entry.
        articleId = new Integer [articleIds.size()];
        articleIds.toArray(articleId);
    }
}
