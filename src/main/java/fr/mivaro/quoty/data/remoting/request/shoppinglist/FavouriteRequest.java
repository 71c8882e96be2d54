/*
 * Identifies one article or one cash-back by id for a favourite request. The private constructor
 * forces use of the two factories. Each factory fills one array and leaves the other null.
 */
package fr.mivaro.quoty.data.remoting.request.shoppinglist;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;

public class FavouriteRequest extends QuotyToken {

    @SerializedName("cashback_ids")
    private Integer[] cashbackId;

    @SerializedName("article_ids")
    private Integer[] articleId;

    public static FavouriteRequest createFromArticle(String userToken, int articleId) {
        FavouriteRequest request = new FavouriteRequest(userToken);
        request.setArticleId(articleId);
        return request;
    }

    public static FavouriteRequest createFromCashback(String userToken, int cashbackId) {
        FavouriteRequest request = new FavouriteRequest(userToken);
        request.setCashbackId(cashbackId);
        return request;
    }

    private FavouriteRequest(String userToken) {
        super(userToken);
    }

    /**
     * Replaces any earlier value with a fresh one-element array, so calling it twice keeps only
     * the last id.
     */
    public void setArticleId(int articleId) {
        this.articleId = new Integer[1];
        this.articleId[0] = articleId;
    }

    public void setCashbackId(int cashbackId) {
        this.cashbackId = new Integer[1];
        this.cashbackId[0] = cashbackId;
    }
}
