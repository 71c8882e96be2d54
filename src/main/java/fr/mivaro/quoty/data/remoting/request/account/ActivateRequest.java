/*
 * Activation payload holding one string, sent under the JSON key hash.
 */
package fr.mivaro.quoty.data.remoting.request.account;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ActivateRequest {

    @SerializedName("hash")
    private String token;

    public ActivateRequest(String s) {
        this.token = s;
    }
}
