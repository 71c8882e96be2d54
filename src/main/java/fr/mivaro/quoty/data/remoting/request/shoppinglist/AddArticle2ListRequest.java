/*
 * Builds the body for adding articles and cash-backs to shopping lists. Instances are created only
 * through the static factories, and each factory picks a private constructor to set the list ids
 * before filling articleId, cashbackId or both. A field a factory does not fill stays null. Every
 * factory except the one given a list of ids wraps its single list id in a new one-element list.
 */
package fr.mivaro.quoty.data.remoting.request.shoppinglist;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.data.model.shoppinglist.Article;
import fr.mivaro.quoty.data.model.shoppinglist.Selected;

import java.util.ArrayList;
import java.util.List;

public class AddArticle2ListRequest extends QuotyToken {

    @SerializedName("shopping_list_ids")
    private ArrayList<Integer> listId;

    @SerializedName("article_ids")
    private List<Integer> articleId;

    @SerializedName("cashback_ids")
    private List<Integer> cashbackId;

    @SerializedName("bulk_request")
    private Boolean bulk;

    /**
     * Marks the request as bulk and takes both id lists straight from the Selected object, making
     * this the only factory that sends articles and cash-backs together.
     */
    public static AddArticle2ListRequest createArticleList(String userToken, int listId, Selected article) {
        AddArticle2ListRequest request = new AddArticle2ListRequest(userToken, listId);
        request.bulk    = true;
        request.articleId  = article.getArticles();
        request.cashbackId = article.getCashbacks();
        return  request;
    }

    /**
     * Copies each article's id in order; an empty list gives an empty article_ids, not a null one.
     */
    public static AddArticle2ListRequest createFromSearch(String userToken, int listId, List<Article> articles) {
            AddArticle2ListRequest request = new AddArticle2ListRequest(userToken, listId);
            request.articleId = new ArrayList<>();

            for (Article a : articles) {
                request.articleId.add(a.getId());
            }

        return request;
    }

    /**
     * The only factory that targets several lists at once; the caller's list is kept as given, not
     * copied.
     */
    public static AddArticle2ListRequest createFromCashback(String userToken, ArrayList<Integer> listId, int cashbackId) {
        AddArticle2ListRequest request = new AddArticle2ListRequest(userToken, listId);
        request.cashbackId = new ArrayList<>();
        request.cashbackId.add(cashbackId);

        return request;
    }

    public static AddArticle2ListRequest createFromCashback(String userToken, int listId, int cashbackId) {
        AddArticle2ListRequest request = new AddArticle2ListRequest(userToken, listId);
        request.cashbackId = new ArrayList<>();
        request.cashbackId.add(cashbackId);

        return request;
    }

    /**
     * Maps each CashBack to its id; duplicates are kept as they appear.
     */
    public static AddArticle2ListRequest createFromCashback(String userToken, int listId, List<CashBack> cashBackList) {
        AddArticle2ListRequest request = new AddArticle2ListRequest(userToken, listId);
        request.cashbackId = new ArrayList<>();

        for (CashBack cashback : cashBackList) {
            request.cashbackId.add(cashback.getCashbackId());
        }

        return request;
    }

    private AddArticle2ListRequest(String userToken, int listId) {
        super(userToken);
        this.listId = new ArrayList<>();
        this.listId.add(listId);
    }


    private AddArticle2ListRequest(String userToken, ArrayList<Integer> listId) {
        super(userToken);
        this.listId = listId;
    }
}
