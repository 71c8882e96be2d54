/*
 * Pairs a product code with a quantity and builds display labels for them. The quantity label
 * joins the translation of the cashback.scanner.quantity key, a colon and the number, then
 * underlines the whole string.
 */
package fr.mivaro.quoty.data.model.cashback;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.TranslationsRepository;

public class Ean {

    @SerializedName("id")
    private final String code;
    @SerializedName("quantity")
    private final int quantity;

    /**
     * The Integer quantity is unboxed into an int, so it must be non-null.
     */
    public Ean(String code, Integer quantity) {
        this.code = code;
        this.quantity = quantity;
    }

    public String getCode() {
        return code;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getCodeLabel() {
        return "EAN: " + code;
    }

    public SpannableString getQuantityLabel() {
        SpannableString label = new SpannableString(TranslationsRepository.getTranslation("cashback.scanner.quantity") + ": " + quantity);
        label.setSpan(new UnderlineSpan(), 0, label.length(), 0);
        return label;
    }
}
