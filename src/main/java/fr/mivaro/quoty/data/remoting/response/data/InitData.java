package fr.mivaro.quoty.data.remoting.response.data;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.Agreement;
import fr.mivaro.quoty.data.model.Translation;

import java.util.ArrayList;

/**
 * The project's settings for the user's country, with the translations changed since the date the
 * app sent.
 */
public class InitData {

    @SerializedName("translation_last_date")
    private String translationLastDate;

    @SerializedName("currency")
    private String currency;

    @SerializedName("currency_symbol")
    private String currencySymbol;

    @SerializedName("date_format")
    private String dataFormat;

    @SerializedName("sponsorship")
    private boolean sponsorShip;

    @SerializedName("agreements")
    private ArrayList<Agreement> agreements = new ArrayList<>();

    @SerializedName("language")
    private String language;

    @SerializedName("translations")
    private ArrayList<Translation> translations = new ArrayList<>();

    public String getTranslationLastDate() {
        return translationLastDate;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    /** A date4j pattern, such as DD/MM/YYYY. */
    public String getDataFormat() {
        return dataFormat;
    }

    public boolean getSponsorShip() {
        return sponsorShip;
    }

    public ArrayList<Agreement> getAgreements() {
        return agreements;
    }

    /** The drawer menu. The app ships one, whatever template the server names. */
    public int getNavMenuTemplate() {
        return R.menu.nav_menu_default;
    }

    public String getLanguage() {
        return language;
    }

    public ArrayList<Translation> getTranslations() {
        return translations;
    }
}
