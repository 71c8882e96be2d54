/*
 * Account profile model that Gson fills from JSON and that can also be partly rebuilt from
 * SharedPreferences, with the token passed to QuotyToken. Some getters smooth over nulls: the
 * cashback method becomes "", empty social names become null, show_modal defaults to false, and
 * getName picks the first usable display name. The password fields are public and serialized under
 * old_password, password and password_confirmation.
 */
package fr.mivaro.quoty.data.model.account;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.Agreement;

import java.util.ArrayList;

public class User extends QuotyToken {

    /**
     * Boxed, so absent JSON keys stay null, and the boolean getters unbox them and throw
     * NullPointerException when the key was missing.
     */
    @SerializedName("active")
    private Boolean active;

    @SerializedName("blocked")
    private Boolean blocked;

    @SerializedName("suspicious")
    private Boolean suspicious;

    @SerializedName("email")
    private String email;

    @SerializedName("invite_code")
    public String invite_code;

    @SerializedName("first_name")
    private String first_name;

    @SerializedName("last_name")
    private String last_name;

    @SerializedName("facebook_first_name_last_name")
    private String facebook_name;

    @SerializedName("facebook_id")
    private String facebook_id;

    @SerializedName("google_first_name_last_name")
    private String google_name;

    @SerializedName("google_id")
    private String google_id;

    @SerializedName("picture_url")
    private String avatar;

    @SerializedName("gender")
    private String gender;

    @SerializedName("birth_date")
    private String birth_date;

    @SerializedName("address1")
    private String address1;

    @SerializedName("address2")
    private String address2;

    @SerializedName("country")
    private String country;

    @SerializedName("county_id")
    private String county_id;

    @SerializedName("locality")
    private String locality;

    @SerializedName("postal_code")
    private String postal_code;

    @SerializedName("phone")
    private String phone;

    @SerializedName("agreements")
    private ArrayList<Agreement> agreements;

    @SerializedName("cashback_total_savings")
    private Float cb_savings;

    @SerializedName("amount")
    private Integer amount;

    @SerializedName("iban")
    private String iban;

    @SerializedName("bic")
    private String bic;

    @SerializedName("paypal_email")
    private String paypal_email;

    @SerializedName("method")
    private String cashbackMethod;

    @SerializedName("show_modal")
    private Boolean show_modal;

    @SerializedName("registration_date")
    private String registered;

    @SerializedName("has_password")
    public Boolean has_password;

    @SerializedName("old_password")
    public String old_pwd;

    @SerializedName("password")
    public String new_pwd1;

    @SerializedName("password_confirmation")
    public String new_pwd2;

    public boolean getActive() {
        return active;
    }

    public boolean getBlocked() {
        return blocked;
    }

    public boolean getSuspicious() {
        return suspicious;
    }

    public String getEmail() {
        return email;
    }

    public String getInviteCode() {
        return invite_code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return first_name;
    }

    public void setFirstName(String first_name) {
        this.first_name = first_name;
    }

    public String getLastName() {
        return last_name;
    }

    public void setLastName(String last_name) {
        this.last_name = last_name;
    }

    public String getBirthDate() {
        return birth_date;
    }

    public void setBirthDate(String birth_date) {
        this.birth_date = birth_date;
    }

    public int getSex() {
        // Only "M" gives 1, any other value gives 2, and a null gender throws
        // NullPointerException.
        return gender.equals("M") ? 1 : 2;
    }

    public void setSex(String gender) {
        this.gender = gender;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getPostalCode() {
        return postal_code;
    }

    public void setPostalCode(String postal_code) {
        this.postal_code = postal_code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public String getPaypalEmail() {
        return paypal_email;
    }

    public void setPaypalEmail(String paypal_email) {
        this.paypal_email = paypal_email;
    }

    public String getCashbackMethod() {
        // Null becomes "", so equals checks on the result cannot throw.
        return cashbackMethod == null ? "" : cashbackMethod;
    }

    public void setCashbackMethod(String method) {
        this.cashbackMethod = method;
    }

    public float getCashbackSavings() {
        // Unboxes cb_savings, so it throws NullPointerException if the JSON had no
        // cashback_total_savings, while the preferences constructor always sets it with a default
        // of 0.
        return cb_savings;
    }

    public String getRegistrationDate() {
        // Drops the first "+" and everything after it; without a "+" substring throws
        // StringIndexOutOfBoundsException, and a null registered throws NullPointerException.
        return registered.substring(0, registered.indexOf("+"));
    }

    public String getFacebookName() {
        // Empty strings become null, so callers need only a null check.
        return TextUtils.isEmpty(facebook_name) ? null : facebook_name;
    }


    public String getGoogleName() {
        return TextUtils.isEmpty(google_name) ? null : google_name;
    }

    /**
     * If first and last name are both null or empty, it falls back to facebook_name, then
     * google_name, then null. Otherwise first "X" with last null gives "X", first null with last
     * "Y" gives "Y", and both set gives "X Y".
     */
    public String getName() {
        return TextUtils.isEmpty(first_name) && TextUtils.isEmpty(last_name) ?
                (TextUtils.isEmpty(facebook_name) ?
                        (TextUtils.isEmpty(google_name) ? null : google_name)
                        : facebook_name)
                : (first_name != null && last_name == null ? first_name : (first_name == null ? last_name : first_name + " " + last_name));
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFbAvatar() {
        // Builds a 300 by 300 profile picture URL from facebook_id, and a null id is concatenated
        // as the text null.
        return "https://graph.facebook.com/v3.1/" + facebook_id + "/picture?height=300&width=300";
    }

    public Boolean getShowModal() {
        // A missing show_modal reads as false here, while the preferences constructor defaults it
        // to true.
        return show_modal != null ? show_modal : false;
    }

    public ArrayList<Agreement> getAgreements() {
        return agreements;
    }

    public User(String token) {
        // The token-only constructors leave every profile field null, so unboxing getters such as
        // getActive or getCashbackSavings throw on such an instance.
        super(token);
    }

    public User(String token, ArrayList<Agreement> agreements) {
        super(token);
        this.agreements = agreements;
    }

    /**
     * Restores only some fields, so last_name, phone, active, blocked, suspicious and the others
     * stay null.
     */
    public User(SharedPreferences prefs) {
        super(prefs.getString("token", null));

        avatar = prefs.getString("user_avatar", null);
        email = prefs.getString("user_email", null);
        address1 = prefs.getString("user_address_1", null);
        address2 = prefs.getString("user_address_2", null);
        // The stored user_name goes into first_name, so with last_name null getName returns it
        // unchanged.
        first_name = prefs.getString("user_name", null);
        birth_date = prefs.getString("user_birthday", null);
        // Defaults to true when user_terms was never saved.
        show_modal = prefs.getBoolean("user_terms", true);
        cb_savings = prefs.getFloat("user_savings", 0.f);
        registered = prefs.getString("user_registered_date", null);
    }
}
