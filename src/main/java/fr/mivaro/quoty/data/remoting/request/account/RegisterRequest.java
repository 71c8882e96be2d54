/*
 * Email sign-up payload bundling the credentials, consent choices, client type and invite code;
 * the constructor copies its eight arguments into fields, each sent under its own JSON key.
 */
package fr.mivaro.quoty.data.remoting.request.account;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.Agreement;

import java.util.ArrayList;

public class RegisterRequest {

    //region Attributes
    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String pwd1;

    /**
     * Sent as password_confirmation; the two passwords are stored separately and not compared
     * here.
     */
    @SerializedName("password_confirmation")
    private String pwd2;

    /**
     * The countryId argument is sent under key instance_id.
     */
    @SerializedName("instance_id")
    private int country_id;

    @SerializedName("agreements")
    private ArrayList<Agreement> agreements;

    /**
     * Sent as check_terms_and_conditions; being a primitive, it always carries true or false,
     * never null.
     */
    @SerializedName("check_terms_and_conditions")
    private boolean terms;

    @SerializedName("client_type")
    private String client_type;

    @SerializedName("invite_code")
    private String invite_code;
    //endregion


    public RegisterRequest(
            String email, String pwd1, String pwd2, int countryId,
            ArrayList<Agreement> agreements, boolean terms,
            String client, String invite_code) {

        this.email = email;
        this.pwd1 = pwd1;
        this.pwd2 = pwd2;
        this.country_id = countryId;
        this.agreements = agreements;
        this.terms = terms;
        this.client_type = client;
        this.invite_code = invite_code;
    }
}
