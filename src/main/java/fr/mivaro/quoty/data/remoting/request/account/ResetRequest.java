/*
 * Password-reset payload: a reset string under key hash plus the new password and its
 * confirmation, stored without being compared.
 */
package fr.mivaro.quoty.data.remoting.request.account;

import com.google.gson.annotations.SerializedName;

public class ResetRequest {

    @SerializedName("hash")
    private String token;

    @SerializedName("new_password")
    private String pwd1;

    @SerializedName("confirm_new_password")
    private String pwd2;

    public ResetRequest(String token, String pwd1, String pwd2) {
        this.token = token;
        this.pwd1 = pwd1;
        this.pwd2 = pwd2;
    }
}
