/*
 * Links a Facebook account: the user token goes to the QuotyToken parent, and the Facebook access
 * token travels beside a fixed provider name.
 */
package fr.mivaro.quoty.data.remoting.request.account;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;

/**
 * Connect to a Facebook account
 */


public class FacebookLinkRequest extends QuotyToken {

    /**
     * Always "facebook"; no constructor parameter sets it.
     */
    @SerializedName("provider_name")
    private String provider_name = "facebook";

    @SerializedName("access_token")
    private String access_token;


    //region Constructor
    public FacebookLinkRequest(String token, String access_token) {
        super(token);
        this.access_token = access_token;
    }
    //endregion
}
