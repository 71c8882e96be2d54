/*
 * Answers a share invitation for one list, wrapping the list id in a one-element array.
 */
package fr.mivaro.quoty.data.remoting.request.shoppinglist;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;

public class ShareStatusRequest extends QuotyToken {
    /**
     * Named values for status; the constructor stores whatever string it is given without checking
     * it.
     */
    public static final String STATUS_ACCEPTED = "accepted";
    public static final String STATUS_DECLINED = "rejected";

    @SerializedName("shopping_list_ids")
    private int [] ids;

    @SerializedName("invitation_status")
    private String status;

    public ShareStatusRequest(String token,  int id, String status) {
        super(token);

        this.ids = new int[1];
        this.ids[0] = id;

        this.status = status;
    }
}
