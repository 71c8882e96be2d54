/*
 * Card-list payload whose token and instance id come from PrefUtils at construction;
 * Build(context) returns a new instance the same way.
 */
package fr.mivaro.quoty.data.remoting.request.cards;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.utils.PrefUtils;

public class CardsRequest extends QuotyToken {

    //region Attributes
    @SerializedName("instance_id")
    private Integer instance_id;

    /**
     * limit, offset, order, order_type and search_name hold null after construction, since neither
     * the constructor nor Build fills them.
     */
    @SerializedName("limit")
    private String limit;

    @SerializedName("offset")
    private String offset;

    @SerializedName("order")
    private String order;

    @SerializedName("order_type")
    private String order_type;

    @SerializedName("search_name")
    private String search_name;

    //endregion

    public CardsRequest(Context context) {
        // super(...) must come first, so the token is read inline.
        super(PrefUtils.getUserToken(context));
        this.instance_id = PrefUtils.getInstanceId(context);
    }

    //region Constructor
    public static CardsRequest Build(Context context) {
        return new CardsRequest(context);
    }
    //endregion
}
