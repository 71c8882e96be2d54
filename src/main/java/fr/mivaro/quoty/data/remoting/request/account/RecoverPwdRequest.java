/*
 * Password-recovery payload with the email and an int that is sent under key instance_id; getEmail
 * hands the stored email back to callers.
 */
package fr.mivaro.quoty.data.remoting.request.account;

import com.google.gson.annotations.SerializedName;

public class RecoverPwdRequest {

    //region Attributes
    @SerializedName("email")
    private String email;

    @SerializedName("instance_id")
    private int country_id;
    //endregion


    //region Constructor
    public RecoverPwdRequest(String email, int country_id) {

        this.email = email;
        this.country_id = country_id;
    }
    //endregion


    //region Getter
    public String getEmail() {
        return email;
    }
    //endregion
}
