/*
 * Keeps the signed-in user's session and profile, onboarding flags, country, instance id,
 * translation timestamp and currency as key-value pairs in the app's default SharedPreferences.
 * Each getter reads one key with a fixed fallback. Each setter writes with apply(), which updates
 * memory at once and saves to disk in the background. Logging out through setUserToken(null)
 * removes the profile keys that setUserInfo writes, while the flags, country, instance id and
 * currency stay. saveInitData fills the translation and currency keys that
 * getLastTranslationUpdate, getCurrency and getUserSavings read.
 */
package fr.mivaro.quoty.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import fr.mivaro.quoty.data.model.account.User;
import fr.mivaro.quoty.data.remoting.response.data.InitData;

import hirondelle.date4j.DateTime;

public class PrefUtils {

    private static final String TAG = "PrefUtils";
    private static final String PREF_FIRST_START = "is_first_start";
    public static final String LOGIN_TOKEN = "token";

    public static final String USER_AVATAR = "user_avatar";
    public static final String USER_NAME = "user_name";
    public static final String USER_EMAIL = "user_email";
    public static final String USER_ADDRESS_1 = "user_address_1";
    public static final String USER_ADDRESS_2 = "user_address_2";
    public static final String USER_BDAY = "user_birthday";
    public static final String USER_TERMS = "user_terms";
    public static final String USER_SAVINGS = "user_savings";
    public static final String USER_REGISTERED = "user_registered_date";
    private static final String ADDRESS_CONFIRMED = "address_confirmed";
    private static final String TUTORIAL_STATUS = "tutorial_completed";
    private static final String USER_COUNTRY = "country_code";
    private static final String INSTANCE_ID = "instance_id";
    private static final String LAST_UPDATE = "translation_timestamp";
    private static final String CURRENCY = "currency";
    private static final String CURRENCY_SYMBOL = "currency_symbol";

    // Basic application shared configuration
    public static boolean isFirstStart(Context context) {
        // A missing key means true, so a fresh install counts as a first start until
        // setFirstStartCompleted writes false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_FIRST_START, true);
    }

    public static void setFirstStartCompleted(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_FIRST_START, false).apply();
    }

    public static String getUserToken(Context context) {
        // Returns null when no one has signed in or after a logout that stored null.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(LOGIN_TOKEN, null);
    }

    /**
     * Call when login or when logout
     */
    public static void setUserToken(Context context, String token) {
        SharedPreferences sharedPref= PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().putString(LOGIN_TOKEN, token).apply();
        // A non-null token only replaces the stored token. Putting null removes the key in
        // SharedPreferences, and the nine profile keys from setUserInfo are then removed as well.
        // ADDRESS_CONFIRMED, TUTORIAL_STATUS, country, instance id, translation and currency keys
        // are kept.
        if (token == null) {
            sharedPref.edit().remove(USER_AVATAR).apply();
            sharedPref.edit().remove(USER_NAME).apply();
            sharedPref.edit().remove(USER_EMAIL).apply();
            sharedPref.edit().remove(USER_ADDRESS_1).apply();
            sharedPref.edit().remove(USER_ADDRESS_2).apply();
            sharedPref.edit().remove(USER_BDAY).apply();
            sharedPref.edit().remove(USER_TERMS).apply();
            sharedPref.edit().remove(USER_SAVINGS).apply();
            sharedPref.edit().remove(USER_REGISTERED).apply();
        }
    }

    /**
     * Save the basic user profile information
     */
    public static void setUserInfo(Context context, User user) {
        // All nine profile keys go through one editor and one apply, so they land together. The
        // savings float and the terms boolean come from the user's getters as they are.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(USER_AVATAR, user.getAvatar())
                .putString(USER_NAME, user.getName())
                .putString(USER_EMAIL, user.getEmail())
                .putString(USER_ADDRESS_1, user.getAddress1())
                .putString(USER_ADDRESS_2, user.getAddress2())
                .putBoolean(USER_TERMS, user.getShowModal())
                .putString(USER_BDAY, user.getBirthDate())
                .putFloat(USER_SAVINGS, user.getCashbackSavings())
                .putString(USER_REGISTERED, user.getRegistrationDate())
                .apply();
    }

    public static String getUserAvatar(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(USER_AVATAR, null);
    }

    public static String getUserName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(USER_NAME, null);
    }

    public static String getUserEmail(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(USER_EMAIL, null);
    }

    /**
     * Joins the two address lines with one space and trims, so with both parts missing the result
     * is an empty string.
     */
    public static String getUserAddress(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing part is treated as empty. For example, only address 1 "1 rue A"
        // gives "1 rue A".
        return (sharedPref.getString(USER_ADDRESS_1, "") + " " + sharedPref.getString(USER_ADDRESS_2, "")).trim();
    }

    public static DateTime getUserBirthday(Context context) {
        String birthDate = PreferenceManager.getDefaultSharedPreferences(context).getString(USER_BDAY, null);
        // Missing and empty values both give null rather than a DateTime.
        if (TextUtils.isEmpty(birthDate)) return null;
        return new DateTime(birthDate);
    }

    public static boolean getShowTerms(Context context) {
        // Reads the value that setUserInfo took from getShowModal, and false when it was never
        // saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(USER_TERMS, false);
    }

    /**
     * The int cast drops the fraction, rounding toward zero, before the symbol is appended. For
     * example, 12.7 with symbol "$" gives "12$", and with nothing saved and no symbol the result
     * is "0".
     */
    public static String getUserSavings(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // savings are stored as a float, shown as a whole number
        return (int) sharedPref.getFloat(USER_SAVINGS, 0) + sharedPref.getString(CURRENCY_SYMBOL, "");
    }

    /**
     * The raw float behind getUserSavings, 0 when never saved.
     */
    public static float getUserSaving(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(USER_SAVINGS, 0);
    }

    public static String getUserRegistered(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(USER_REGISTERED, null);
    }

    public static User getBasicUserInfo(Context context) {
        // Builds a User from the default preference store, the same store that setUserInfo writes.
        return new User(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public static boolean getAddressConfirmed(Context context) {
        // Stays false until setAddressConfirmed runs. No method here sets it back to false, and
        // logout leaves it in place.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(ADDRESS_CONFIRMED, false);
    }

    public static void setAddressConfirmed(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(ADDRESS_CONFIRMED, true).apply();
    }

    public static boolean getTutorialCompleted(Context context) {
        // Works the same one-way as the address flag: set to true once, and not cleared on logout.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(TUTORIAL_STATUS, false);
    }

    public static void setTutorialCompleted(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(TUTORIAL_STATUS, true).apply();
    }

    public static String getUserCounty(Context context) {
        // Stored under "country_code" in the default store. This is separate from
        // "user_country_code", which Utils.getCountryCode reads from the named profile file.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(USER_COUNTRY, null);
    }

    public static void setUserCounty(Context context, String countryCode) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(USER_COUNTRY, countryCode).apply();
    }

    public static int getInstanceId(Context context) {
        // -1 means no id has been saved yet.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(INSTANCE_ID, -1);
    }

    public static void setInstanceId(Context context, int id) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(INSTANCE_ID, id).apply();
    }

    public static String getLastTranslationUpdate(Context context) {
        // Returns an empty string when nothing was saved. saveInitData and
        // setLastTranslationUpdate write this same key.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(LAST_UPDATE, "");
    }

    public static void setLastTranslationUpdate(Context context, String timestamp) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(LAST_UPDATE, timestamp).apply();
    }

    public static String getCurrency(Context context) {
        // Returns the currency symbol, not the CURRENCY key. getUserSavings appends this same
        // value.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(CURRENCY_SYMBOL, "");
    }

    public static void setCurrency(Context context, String currencySymbol) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(CURRENCY_SYMBOL, currencySymbol).apply();
    }

    public static void saveInitData(Context context, InitData data) {
        // Each key is saved by its own apply. A null field in the data stores null, which removes
        // that key.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(LAST_UPDATE, data.getTranslationLastDate()).apply();
        sp.edit().putString(CURRENCY, data.getCurrency()).apply();
        sp.edit().putString(CURRENCY_SYMBOL, data.getCurrencySymbol()).apply();
    }

    public static void registerOnSharedPreferenceChangeListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // SharedPreferences holds these listeners weakly, so the caller must keep its own
        // reference or the listener can stop firing. Unregister with the same object.
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(listener);
    }

    public static void unregisterOnSharedPreferenceChangeListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(listener);
    }

}
