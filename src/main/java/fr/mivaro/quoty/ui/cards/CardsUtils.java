/*
 * Holds the string keys used for intent extras, fragment arguments and preferences across the card
 * screens. Each value is the key's literal text. CARD_NAME, CARD_ID, MEDIA_ID and CARD_IMAGE also
 * serve as keys in AddCardActivity's preferences file.
 */
package fr.mivaro.quoty.ui.cards;

public class CardsUtils {
    public static final String CARD_NAME = "CARD_NAME";
    public static final String CARD_ID = "CARD_ID";
    public static final String MEDIA_ID = "MEDIA_ID";
    public static final String CARD_IMAGE = "CARD_IMAGE";
    public static final String STRING_BARCODE = "StringBarcode";
    public static final String SCANNER_CODE = "ScannerCode";
    public static final String USER_CARD_NAME = "USER_CARD_NAME";
    public static final String USER_BAR_CODE = "USER_BAR_CODE";
    public static final String USER_CARD_IMAGE = "USER_CARD_IMAGE";
    public static final String USER_CARD_BARCODE = "USER_CARD_BARCODE";
    public static final String USER_CARD_ID = "USER_CARD_ID";

}
