/*
 * Invitation payload: a user token for the QuotyToken parent and the email address to invite,
 * under key email.
 */
package fr.mivaro.quoty.data.remoting.request.account;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;

public class InviteByEmail extends QuotyToken {

    @SerializedName("email")
    private String email;

    public InviteByEmail(String token, String email) {
        super(token);
        this.email = email;
    }
}
