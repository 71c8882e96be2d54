package fr.mivaro.quoty.data.model.account;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.utils.PrefUtils;

/**
 * The user's token. Request bodies extend it, so the token travels in the JSON body.
 */
public class QuotyToken {

    @SerializedName("token")
    private String token;

    public QuotyToken(String token) {
        this.token = token;
    }

    /**
     * The stored token of the logged-in user (null when logged out).
     */
    public QuotyToken(Context context) {
        this(PrefUtils.getUserToken(context));
    }

    public String getToken() {
        return token;
    }
}
