/*
 * New-card payload: the user token goes to the QuotyToken parent, and the barcode, name, loyalty
 * card id and media id come from the constructor.
 */
package fr.mivaro.quoty.data.remoting.request.cards;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;

public class NewCardRequest extends QuotyToken {

    //region Attributes
    @SerializedName("barcode")
    private String barcode;

    @SerializedName("barcode_type")
    private String barcode_type;

    @SerializedName("card_name")
    private String card_name;

    @SerializedName("loyalty_card_id")
    private int loyalty_card_id;

    @SerializedName("media_id")
    private int media_id;

    /**
     * The file_base64 field goes out under key media_url.
     */
    @SerializedName("media_url")
    private String file_base64;

    @SerializedName("user_id")
    private int user_id;

    @SerializedName("id")
    private int id;
    //endregion

    public NewCardRequest(String token, String barcode, String card_name, int loyalty_card_id, int media_id) {
        // barcode_type and file_base64 stay null, and user_id and id stay 0, since this
        // constructor does not set them.
        super(token);
        this.barcode = barcode;
        this.card_name = card_name;
        this.loyalty_card_id = loyalty_card_id;
        this.media_id = media_id;
    }
}
