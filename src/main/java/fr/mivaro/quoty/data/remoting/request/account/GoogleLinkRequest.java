/*
 * Links a Google account: the user token goes to the QuotyToken parent and the Google code is sent
 * under key code with the fixed provider name "google".
 */
package fr.mivaro.quoty.data.remoting.request.account;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;

/**
 * Connect to a Google account
 */


public class GoogleLinkRequest extends QuotyToken {

    @SerializedName("provider_name")
    private String provider_name = "google";

    @SerializedName("code")
    private String code;


    //region Constructor
    public GoogleLinkRequest(String token, String code) {
        super(token);
        this.code = code;
    }
    //endregion
}
