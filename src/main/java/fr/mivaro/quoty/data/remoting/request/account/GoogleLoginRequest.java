/*
 * Google login payload holding a fixed provider name, the instance id, the client type and an
 * HTML-escaped Google code.
 */
package fr.mivaro.quoty.data.remoting.request.account;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class GoogleLoginRequest {

    @SerializedName("provider_name")
    private String provider_name = "google";

    @SerializedName("code")
    private String token = "";

    @SerializedName("instance_id")
    private int instance_id;

    @SerializedName("client_type")
    private String client_type;

    //region Constructor
    public GoogleLoginRequest(int instance_id, String rawToken, String client_type) {

        this.instance_id = instance_id;
        // htmlEncode escapes &, <, >, and quote characters before storing, so a raw code "a&b" is
        // sent as "a&amp;b".
        this.token = TextUtils.htmlEncode(rawToken);
        this.client_type = client_type;
    }
    //endregion
}
