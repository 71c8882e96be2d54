/*
 * Models one cashback participation that Gson fills from JSON and that is shown as a list row of
 * type 0. Most getters delegate: title and image come from the nested CashBack, and status text
 * goes through TranslationsRepository via the nested Status. Date strings are cut at their first
 * "+", parsed as DateTime and formatted with QuotyApp.initData's date format in the default
 * locale. getColor maps statusId to a display colour.
 */
package fr.mivaro.quoty.data.model.account;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.ui.base.ItemType;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Locale;

public class Participation implements ItemType {

    /**
     * These values are compared against statusId in getColor, and ids 4 and 5 have no constant, so
     * they fall to its default branch.
     */
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_PROCESSING = 2;
    public static final int STATUS_OK = 3;
    public static final int STATUS_REJECTED = 6;
    public static final int STATUS_KO = 7;
    public static final int STATUS_INVALID = 8;

    /**
     * Status object from cashback_status, whose id selects the reject-reason translation key and
     * whose created_time feeds getRefoundedDate.
     */
    private class Status {

        @SerializedName("id")
        private int id;

        @SerializedName("description_key")
        private String description_key;

        @SerializedName("created_time")
        private String created_time;

        public String getText() {
            return TranslationsRepository.getTranslation(description_key);
        }

        public String getRejectText() {
            return TranslationsRepository.getTranslation("cashback.reject.reason_" + id);
        }
    }

    public class EAN {

        @SerializedName("ean")
        public String ean;

        @SerializedName("quantity")
        public int quantity;
    }

    @SerializedName("id")
    private int id;

    @SerializedName("cashback_value")
    private double amount;

    @SerializedName("barcode_url")
    private String barcode_url;

    @SerializedName("barcode_used_in_store")
    private boolean barcode_used_in_store;

    @SerializedName("created_time")
    private String created_time;

    @SerializedName("cashback_request_images")
    private ArrayList<String> receipts;

    @SerializedName("cashback_status")
    private Status cashbackStatus;

    @SerializedName("cashback_request_eans")
    private EAN[] eans;

    @SerializedName("cashback")
    private CashBack cashback;

    @SerializedName("status_id")
    private int statusId;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("reject_reason")
    private String rejectReason;

    @SerializedName("participation_id")
    private String participationId;

    @Override
    public int getId() {
        return id;
    }

    /**
     * getName, getImage and getCashbackStatus all read cashback, so they throw
     * NullPointerException when the JSON had no cashback object.
     */
    public String getName() {
        return cashback.getTitle();
    }

    public double getValue() {
        return amount;
    }

    public String getBarCodeUrlImage() {
        return barcode_url;
    }

    public boolean getBarcodeUsedInStore() { return barcode_used_in_store; }

    public String getImage() {
        return cashback.getListingImage();
    }

    public String getDescription() {
        // This needs cashback_status to be present, and a missing one makes it throw
        // NullPointerException.
        return cashbackStatus.getText();
    }

    public String getCashbackStatus() {
        return cashback.getGameStatusText();
    }

    /**
     * Returns the key itself, not its translation: rejectReason "x" gives
     * "cashback.reject_reason.x", and a null rejectReason gives "cashback.reject_reason.null".
     */
    public String getRejectedDescription() {
        return "cashback.reject_reason." + rejectReason;
    }

    public String getRequestedDate() {
        // Everything from the first "+" on is dropped before parsing, and a timestamp without "+"
        // makes indexOf return -1 so substring throws StringIndexOutOfBoundsException.
        DateTime dateTime = new DateTime(created_time.substring(0, created_time.indexOf("+")));

        return dateTime.format(QuotyApp.initData.getDataFormat(), Locale.getDefault());
    }

    public String getRefoundedDate() {
        // Uses the same parsing as getRequestedDate, but on the status change time, so
        // cashbackStatus must be non-null.
        DateTime dateTime = new DateTime(cashbackStatus.created_time.substring(0, cashbackStatus.created_time.indexOf("+")));

        return dateTime.format(QuotyApp.initData.getDataFormat(), Locale.getDefault());
    }

    public ArrayList<String> getReceipts() {
        return receipts;
    }

    public int getStatus() {
        return statusId;
    }

    public EAN[] getEans() { return eans; }

    public String getEan() {
       // Only the first EAN entry is exposed, and null or empty eans give null here and 0 from
       // getQuantity.
       return eans == null || eans.length == 0 ? null : eans[0].ean;
    }

    public int getQuantity() {
        return eans == null || eans.length == 0 ? 0 : eans[0].quantity;
    }

    public CashBack getCashback() {
        return cashback;
    }

    public String getParticipationId() {
        return participationId;
    }

    /**
     * Rejected, KO and invalid map to red, pending and processing map to 0xFFFAAA00, and every
     * other id, STATUS_OK included, maps to 0xFF009E11.
     */
    public int getColor() {
        switch (statusId) {
            case Participation.STATUS_REJECTED:
            case Participation.STATUS_KO:
            case Participation.STATUS_INVALID:
                return Color.RED;

            case Participation.STATUS_PENDING:
            case Participation.STATUS_PROCESSING:
                return 0xFFFAAA00;
        }

        return 0xFF009E11;
    }

    @Override
    public int getType() {
        // Type 0 tells participation rows apart from ParticipationHeader, whose getType returns 1.
        return 0;
    }
}
