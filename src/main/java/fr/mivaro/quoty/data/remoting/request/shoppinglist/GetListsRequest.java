/*
 * Queries shopping lists, optionally filtered by the deleted flag and by a single list id.
 */
package fr.mivaro.quoty.data.remoting.request.shoppinglist;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;

public class GetListsRequest extends QuotyToken {

    @SerializedName("deleted")
    private Boolean deleted;

    /**
     * A primitive int array, but the field itself stays null until setId builds a one-element
     * array.
     */
    @SerializedName("shopping_list_ids")
    private int [] id;

    public GetListsRequest(String token, boolean deleted) {
        super(token);
        this.deleted = deleted;
    }

    public GetListsRequest(String token) {
        super(token);
    }

    public void setDeleted(boolean flag) {
        this.deleted =flag;
    }

    public void setId(int id) {
        this.id = new int[1];
        this.id[0] = id;
    }
}
