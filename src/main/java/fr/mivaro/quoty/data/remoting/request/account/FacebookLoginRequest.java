/*
 * Facebook login payload: a fixed provider name plus the access token, instance id and client type
 * passed to the constructor.
 */
package fr.mivaro.quoty.data.remoting.request.account;

import com.google.gson.annotations.SerializedName;

public class FacebookLoginRequest {

    @SerializedName("provider_name")
    private String provider_name = "facebook";

    /**
     * Sent as access_token; the empty default is replaced by whatever the constructor receives,
     * null included.
     */
    @SerializedName("access_token")
    private String token = "";

    @SerializedName("instance_id")
    private final int instance_id;

    @SerializedName("client_type")
    private String client_type;

    //region Constructor
    public FacebookLoginRequest(int instance_id, String token, String client_type) {

        this.instance_id = instance_id;
        this.token = token;
        this.client_type = client_type;
    }
    //endregion
}
