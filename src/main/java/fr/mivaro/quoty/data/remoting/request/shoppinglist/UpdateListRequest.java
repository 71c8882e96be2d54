/*
 * Sends a new name for one shopping list identified by id. The deleted flag can also be set
 * through setDeleted and stays null otherwise.
 */
package fr.mivaro.quoty.data.remoting.request.shoppinglist;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;

public class UpdateListRequest extends QuotyToken {

    @SerializedName("shopping_list_id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("deleted")
    private Boolean deleted;

    public UpdateListRequest(String token, int id, String name) {
        super(token);
        this.id = id;
        this.name = name;
    }

    public void setDeleted(Boolean flag) {
        deleted = flag;
    }

}
