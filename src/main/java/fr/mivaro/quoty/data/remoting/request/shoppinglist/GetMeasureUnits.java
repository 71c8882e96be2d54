/*
 * Carries only the token; it adds no fields to QuotyToken.
 */
package fr.mivaro.quoty.data.remoting.request.shoppinglist;

import fr.mivaro.quoty.data.model.account.QuotyToken;

public class GetMeasureUnits extends QuotyToken {

    public GetMeasureUnits(String token) {
        super(token);
    }
}
