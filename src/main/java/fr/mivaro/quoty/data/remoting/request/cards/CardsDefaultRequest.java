/*
 * Card-listing payload built from stored preferences: the constructor reads the user token and
 * instance id through PrefUtils, and Build is a static shortcut for the constructor.
 */
package fr.mivaro.quoty.data.remoting.request.cards;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.utils.PrefUtils;

public class CardsDefaultRequest extends QuotyToken {

    //region Attributes
    @SerializedName("instance_id")
    private Integer instance_id;

    /**
     * The constructor sets none of limit, offset, order, order_type or search_name, so after
     * construction they are null.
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

    public CardsDefaultRequest(Context context) {
        super(PrefUtils.getUserToken(context));
        this.instance_id = PrefUtils.getInstanceId(context);
    }

    //region Constructor
    public static CardsDefaultRequest Build(Context context) {
        return new CardsDefaultRequest(context);
    }
    //endregion
}
