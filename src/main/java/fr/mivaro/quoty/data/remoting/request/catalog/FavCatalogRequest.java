/*
 * Wraps a single catalog id in a one-element array under catalog_ids, next to the token passed to
 * QuotyToken.
 */
package fr.mivaro.quoty.data.remoting.request.catalog;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;

public class FavCatalogRequest extends QuotyToken {

    @SerializedName("catalog_ids")
    private Integer [] catalog_ids;

    public FavCatalogRequest(String token, int catalog_id) {
        super(token);

        this.catalog_ids = new Integer[1];
        this.catalog_ids[0] = catalog_id;
    }
}
