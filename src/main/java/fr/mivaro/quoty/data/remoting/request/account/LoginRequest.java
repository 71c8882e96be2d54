/*
 * Email and password login payload; all four fields are final and set once by the constructor, so
 * an instance cannot change after it is built.
 */
package fr.mivaro.quoty.data.remoting.request.account;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    //region Attributes
    @SerializedName("email")
    private final String email;

    @SerializedName("password")
    private final String password;

    @SerializedName("instance_id")
    private final int instance_id;

    @SerializedName("client_type")
    private final String client_type;
    //endregion


    //region Constructor
    public LoginRequest(String email, String password, int instance_id, String client_type) {

        // Values are stored as given; no trimming or validation happens here.
        this.email = email;
        this.password = password;
        this.instance_id = instance_id;
        this.client_type = client_type;
    }
    //endregion
}
