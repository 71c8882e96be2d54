/*
 * Gson model of a shopping-list collaboration: the record's own id, the invited user's id, the
 * invitation status string and a nested Details block with the user's name, email and avatar. The
 * name helpers build display text from whichever of the first and last names are present.
 */
package fr.mivaro.quoty.data.model.shoppinglist;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Colaborator {

    @SerializedName("id")
    private int id;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("invitation_status")
    private String status;

    @SerializedName("user_details")
    private Details user;

    public int getUserId() {
        return userId;
    }

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getUserName() {
        return null == user ? null : user.getUserName();
    }

    public String getUserEmail() {
        return user.email;
    }

    // The returned details carry the collaboration id instead of the user id
    public Details getUser() {
        // This writes into the shared Details instance, so every later getUserId on it, including
        // the one in Person, returns the collaboration id.
        user.id = id;
        return user;
    }

    public static class Details {

        @SerializedName("id")
        private int id;

        @SerializedName("first_name")
        private String firstName;

        @SerializedName("last_name")
        private String lastName;

        @SerializedName("email")
        private String email;

        @SerializedName("picture_url")
        private String avatar;

        public int getUserId() {
            return id;
        }

        public String getUserName() {
            // Examples: "Ana" and null give "Ana"; null and "Lee" give "Lee"; both present give
            // "Ana Lee". Unlike getUserInitials, an empty string counts as present here.
            if (null == firstName && null == lastName) {
                return null;
            }
            if (null != firstName && null == lastName) {
                return firstName;
            }
            if (null == firstName) {
                return lastName;
            }
            return firstName + " " + lastName;
        }

        public String getUserInitials() {
            if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
                return null;
            }
            if (!TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
                return firstName.substring(0, 1);
            }
            if (TextUtils.isEmpty(firstName)) {
                return lastName.substring(0, 1);
            }
            // With both names non-empty, "Ana" and "Lee" give "AL". charAt gives a char, but
            // adding the String from substring makes this string concatenation.
            return firstName.charAt(0) + lastName.substring(0,1);
        }

        public String getUserEmail() {
            return email;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
