/*
 * Agreements payload: a token handed to the QuotyToken parent plus a list of agreements sent under
 * key agreements.
 */
package fr.mivaro.quoty.data.remoting.request.account;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.Agreement;
import fr.mivaro.quoty.data.model.account.QuotyToken;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class AgreementsRequest extends QuotyToken {

    @SerializedName("agreements")
    private ArrayList<Agreement> agreements;

    public AgreementsRequest(String token, ArrayList<Agreement> agreements) {
        super(token);
        // Stores the caller's list itself, not a copy, so later edits to it appear in the
        // serialized body.
        this.agreements = agreements;
    }

}
