/*
 * Google sign-up payload: fixed provider name "google", the instance id, the Google code under key
 * code, and an invite code.
 */
package fr.mivaro.quoty.data.remoting.request.account;

import com.google.gson.annotations.SerializedName;

public class GoogleRegisterRequest {

    @SerializedName("provider_name")
    private String provider_name = "google";

    @SerializedName("instance_id")
    private int instance_id;

    @SerializedName("code")
    private String token;

    @SerializedName("invite_code")
    private String invite_code;

    //region Constructor
    public GoogleRegisterRequest(int instance_id, String token, String invite_code) {

        this.instance_id = instance_id;
        // Unlike GoogleLoginRequest, the code is stored here without HTML escaping.
        this.token = token;
        this.invite_code = invite_code;
    }
    //endregion
}
