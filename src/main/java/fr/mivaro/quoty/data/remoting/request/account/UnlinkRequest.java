package fr.mivaro.quoty.data.remoting.request.account;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;

/**
 * Unlink an account from a social provider
 */


public class UnlinkRequest extends QuotyToken {

    /**
     * The provider comes from the caller; the link requests instead fix it to facebook or google.
     */
    @SerializedName("provider_name")
    private String provider_name;


    //region Constructor
    public UnlinkRequest(String token, String provider) {
        super(token);
        this.provider_name = provider;
    }

    //endregion
}
