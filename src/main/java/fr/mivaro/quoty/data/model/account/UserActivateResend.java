/*
 * Request body carrying only a token, given as a raw string or obtained through QuotyToken's
 * Context constructor.
 */
package fr.mivaro.quoty.data.model.account;

import android.content.Context;

public class UserActivateResend extends QuotyToken {

    public UserActivateResend(String token) {
        super(token);
    }

    public UserActivateResend(Context context) {
        super(context);
    }
}
