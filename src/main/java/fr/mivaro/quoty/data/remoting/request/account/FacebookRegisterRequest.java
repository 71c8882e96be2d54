/*
 * Facebook sign-up payload: a fixed provider name, the instance id, the access token sent under
 * access_token, and an invite code.
 */
package fr.mivaro.quoty.data.remoting.request.account;

import com.google.gson.annotations.SerializedName;

public class FacebookRegisterRequest {

    /**
     * Fixed to "facebook"; the constructor takes no provider.
     */
    @SerializedName("provider_name")
    private String provider_name = "facebook";

    @SerializedName("instance_id")
    private int instance_id;

    @SerializedName("access_token")
    private String token;

    @SerializedName("invite_code")
    private String invite_code;

    //region Constructor
    public FacebookRegisterRequest(int instance_id, String token, String invite_code) {

        this.instance_id = instance_id;
        this.token = token;
        this.invite_code = invite_code;
    }
    //endregion
}
