/*
 * Models one cashback offer as Gson reads it from JSON, with many type-specific fields that only
 * matter for the matching offer type. Image paths are derived lazily: the image getters scan the
 * media list through processImages and cache each kind in transient fields, and addImage drops the
 * cached slider list so the next read rebuilds it. Progressive rules are turned into index-aligned
 * arrays prefixed with zero. Date strings are cut at their first plus sign and reformatted, and
 * the mechanic is created on first request and then reused.
 */
package fr.mivaro.quoty.data.model.cashback;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.ui.cashback.mechanics.BaseMechanic;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Locale;

import wfx.recycler.SelectableItem;

public final class CashBack extends SelectableItem {

    /**
     * String values that the type field is compared with; hasRefundedLabel, getPrizeName and
     * showMap test the literals "sample" and "prime", which equal SAMPLE and PRIME here.
     */
    public interface CB_TYPE {
        String SIMPLE = "simple";
        String SIMPLEWEAN = "simple_without_eans";
        String BARCODE = "barcode";
        String FULLREFUND = "full_refund";
        String CLUB = "club";
        String BUY1GET1 = "buy1get1";
        String BUY1PAYFIXED = "buy1payfixed";
        String CROSS_SELL = "cross_sell";
        String GAME = "game";
        String PRIME = "prime";
        String SAMPLE = "sample";
        String PROGRESSIVE = "progressive";
    }

    @Expose
    @SerializedName("id")
    private int cashbackId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("category_name")
    private String category;

    @Expose
    @SerializedName("category_id")
    private int categoryId;

    /**
     * Integer rather than int, so a missing or null JSON value stays null instead of becoming 0;
     * the same holds for remaining_participations_daily_total.
     */
    @Expose
    @SerializedName("club_id")
    private Integer clubid;

    @Expose
    @SerializedName("activ")
    private String activ;

    @SerializedName("promo_value")
    private int promoValue;

    @SerializedName("value_text")
    private String value_text;

    @SerializedName("age_restriction")
    private int age_restriction;

    @SerializedName("user_can_participate")
    private boolean canParticipate;
    @SerializedName("user_can_not_participate_reason")
    public String cantParticipateReason;
    @SerializedName("user_has_prerequisites")
    private boolean hasPrerequisites;

    @SerializedName("listing_show_as_banner")
    private boolean listing_show_as_banner;

    @SerializedName("type")
    private String cashbackType;
    @Expose
    @SerializedName("short_description")
    private String shortDescription;

    @Expose
    @SerializedName("long_description")
    private String longDescription;

    @SerializedName("cashback_media")
    private ArrayList<Media> media;

    @Expose
    @SerializedName("cashback_amount")
    private String cashbackAmount;
    @Expose
    @SerializedName("cashback_percent")
    private String cashbackPercent;
    @Expose
    @SerializedName("cashback_minim")
    private String cashbackMinim;
    @Expose
    @SerializedName("cashback_maxim")
    private String cashbackMaxim;

    @Expose
    @SerializedName("capping_type")
    private String capping_type;

    @Expose
    @SerializedName("remaining_participations_daily_total")
    private Integer remaining_participations_daily_total;

    @SerializedName("maximum_quantity")
    private int maximum_quantity;
    @SerializedName("minimum_quantity")
    private int minimum_quantity;


    @SerializedName("terms_and_conditions")
    private String terms;

    @SerializedName("website")
    private String website;

    @SerializedName("eans")
    private String[] ean;
    @SerializedName("retailers_and_shops")
    private Shop[] shops;
    @SerializedName("cross_sell")
    private CrossSell[] crossSell;

    @SerializedName("full_refund_has_note")
    private boolean full_refund_has_note;

    @SerializedName("full_refund_questions")
    private QuestionsFullRefund[] questionsFullRefund;

    @SerializedName("grace_days")
    private String graceDays;
    @SerializedName("grace_date")
    private String graceDate;
    @SerializedName("progressive_source")
    private String progressiveSource;
    @SerializedName("progressive_value_type")
    private String progressiveValueType;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("progressive_rules")
    private ProgressiveRule[] progressiveRules;
    @SerializedName("sample_prize")
    private String s_prize;

    @SerializedName("prime_prize")
    private String p_prize;
    @SerializedName("game_confirmation_text")
    @Expose
    private String gameConfirmation;
    @SerializedName("game_participation_status_text")
    private String gameStatus;
    @SerializedName("game_participation_info_text")
    private String gameInfoText;
    @SerializedName("barcode_participation_status_text")
    private String barcodeStatus;

    @SerializedName("game_participate_text")
    @Expose
    private String gameParticipation;
    @SerializedName("buy1_get1_discount")
    private int buy1Get1Discount;
    @SerializedName("buy1_get1_n_products")
    private int buy1Get1Products;
    @SerializedName("buy1_pay_fixed_n_products")
    private int buy1PayFixedProducts;

    @SerializedName("cross_sell_value_type")
    private String crossSellValueType;
    @SerializedName("cross_sell_value")
    private double crossSellValue;
    @SerializedName("simple_value_type")
    private String simpleValueType;
    @SerializedName("simple_value")
    private double simpleValue;
    @SerializedName("max_participations_left")
    private int maxParticipationsLeft;

    @SerializedName("limit_participation_user")
    private int userParticipationLimit;
    @SerializedName("show_map")
    private boolean showMap;

    /**
     * Transient, so Gson neither reads nor writes it, and it is false after parsing.
     */
    public transient boolean isFavourite;

    /**
     * Transient like isFavourite, so it is null after parsing until something assigns it.
     */
    public transient CashBack[] featured;

    @SerializedName("expired")
    public String expired;

    /**
     * Cache built by processImages; null means it is not built yet, and addImage resets it to
     * null.
     */
    private transient ArrayList<String> images;

    /**
     * Cached paths of the last media entries named discover, listing and listing_banner. Each
     * stays null when no such entry exists, so its getter rescans the media on every call.
     */
    private transient String discover;
    private transient String listing;
    private transient String listing_banner;

    private BaseMechanic mechanic;

    /**
     * Sets the type field inherited from SelectableItem to 0 for every offer.
     */
    public CashBack() {
        super();
        this.type = 0;
    }

    public String getTitle() {
        return title;
    }

    public int getCashbackId() {
        return cashbackId;
    }

    public boolean showAsBanner() {
        return listing_show_as_banner;
    }

    public String getParticipationGame() {
        return gameParticipation;
    }

    public String getGameText() {
        return gameConfirmation;
    }

    public String getCategory() {
        return category;
    }

    public String getValue_text() {
        return value_text;
    }

    public String getCappingType() {
        return capping_type;
    }

    /**
     * May be null when the JSON lacks the value.
     */
    public Integer getRemainingPDT() {
        return remaining_participations_daily_total;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public Integer getClubID() {
        return clubid;
    }

    public boolean getCanParticipate() {
        return canParticipate;
    }

    public boolean getHasPrerequisites() {
        return hasPrerequisites;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    /**
     * Builds the mechanic once through BaseMechanic.getMechanic with this offer, using the Context
     * of the first call; later calls return that same instance whatever Context they pass.
     */
    public BaseMechanic getMechanic(Context context) {
        if (mechanic == null) {
            mechanic = BaseMechanic.getMechanic(context, this);
        }
        return mechanic;
    }

    public ArrayList<Media> getMedia() {
        return media;
    }

    public String getCashbackPercent() {
        return cashbackPercent;
    }

    public String getCashbackAmount() {
        return cashbackAmount;
    }

    public String getCashbackMinim() {
        return cashbackMinim;
    }

    public String getCashbackMaxim() {
        return cashbackMaxim;
    }

    public int getMaximumQuantity() {
        return maximum_quantity;
    }

    public int getMinimum_quantity() {
        return minimum_quantity;
    }

    public String getActiv() {
        return activ;
    }

    public int getBuy1Get1Products() {
        return buy1Get1Products;
    }

    public int getBuy1PayFixedProducts() {
        return buy1PayFixedProducts;
    }

    public String getTerms() {
        return terms;
    }

    public String getWebsite() {
        return website;
    }

    public String[] getEan() {
        return ean;
    }

    public Shop[] getShops() {
        return shops;
    }

    public CrossSell[] getCrossSells() {
        return crossSell;
    }

    public QuestionsFullRefund[] getQuestionsFullRefund() {
        return questionsFullRefund;
    }

    public boolean getHasRefundNote() {
        return full_refund_has_note;
    }

    /**
     * Returns null both when there is no media and when no entry is named slider&details, never an
     * empty list. For entries named listing, slider&details and slider&details, the result holds
     * the two slider paths in media order.
     */
    public ArrayList<String> getImages() {
        if (media == null || media.size() == 0)
            return null;
        if (images == null)
            processImages();
        return images.size() > 0 ? images : null;
    }

    /**
     * Appends a clickable slider&details entry with order 0 and clears the slider cache so that
     * getImages includes the new path. The discover and listing caches are kept, since a slider
     * entry cannot change them.
     */
    public void addImage(String imagePath) {
        if (media == null)
            media = new ArrayList<>(1);
        Media temp = new Media("slider&details", imagePath, true, 0, true);

        media.add(temp);
        images = null;
    }

    /**
     * Returns null when there is no media; otherwise returns the cached listing path, and scans
     * for it first while it is still null.
     */
    public String getListingImage() {
        if (media == null || media.size() == 0)
            return null;
        if (listing == null)
            processImages();
        return listing;
    }

    public String getBannerImage() {
        if (media == null || media.size() == 0)
            return null;
        if (listing_banner == null)
            processImages();
        return listing_banner;
    }

    public String getPreviewImage() {
        if (media == null || media.size() == 0)
            return null;
        if (discover == null)
            processImages();
        return discover;
    }

    /**
     * Rebuilds the slider list from scratch and overwrites each named path whenever a matching
     * entry appears, so with two entries named listing the later one wins. Names are compared
     * exactly and case-sensitively, and other names are ignored. Every media entry must have a
     * non-null name.
     */
    private void processImages() {
        images = new ArrayList<>();
        for (Media m : media) {
            if (m.getName().equals("discover")) {
                discover = m.getPath();
            }
            if (m.getName().equals("listing")) {
                listing = m.getPath();
            }
            if (m.getName().equals("slider&details")) {
                images.add(m.getPath());
            }
            if (m.getName().equals("listing_banner")) {
                listing_banner = m.getPath();
            }
        }

    }

    public String getCashbackType() {
        return cashbackType;
    }

    /**
     * True for every type except sample and prime; requires cashbackType to be set.
     */
    public boolean hasRefundedLabel() {
        return !cashbackType.equals("sample") && !cashbackType.equals("prime");
    }

    /**
     * Returns one more entry than there are rules: 0 first, then each rule's source number in rule
     * order. Rules with source numbers 2 and 5 give [0, 2, 5], and an empty rule array gives [0].
     */
    public int[] progressiveRulesNumbers() {
        int count = progressiveRules.length;
        int[] cumInt = new int[count + 1];
        cumInt[0] = 0;
        for (int i = 1; i <= count; i++) {
            cumInt[i] = progressiveRules[i - 1].getSourceNumber();
        }

        return cumInt;
    }

    /**
     * Has the same shape as progressiveRulesNumbers but holds the rule values, so the two arrays
     * line up by index; values 1.5 and 3.0 give [0.0, 1.5, 3.0].
     */
    public double[] progressiveRulesValues() {
        int count = progressiveRules.length;
        double[] cumDouble = new double[count + 1];
        cumDouble[0] = 0;
        for (int i = 1; i <= count; i++) {
            cumDouble[i] = progressiveRules[i - 1].getValue();
        }
        return cumDouble;
    }

    public String getProgressiveSource() {
        return progressiveSource;
    }

    public String getProgressiveValueType() {
        return progressiveValueType;
    }

    public ProgressiveRule[] getProgressiveRules() {
        return progressiveRules;
    }

    /**
     * Reads only the last rule, so the result is the largest value only when rules come ordered
     * ascending, and at least one rule must exist.
     */
    public double getMaxProgressiveValue() {
        return progressiveRules[progressiveRules.length - 1].getValue();
    }

    public int getAgeRestriction() {
        return age_restriction;
    }

    /**
     * The stored string must be non-null and contain a plus sign. The text before that sign is
     * parsed as a date4j DateTime and formatted with the pattern from QuotyApp.initData in the
     * default locale.
     */
    public String getStartDate() {
        DateTime dT = new DateTime(startDate.substring(0, startDate.indexOf("+")));
        return dT.format(QuotyApp.initData.getDataFormat(), Locale.getDefault());
    }

    /**
     * Same steps as getStartDate, applied to endDate.
     */
    public String getEndDate() {
        DateTime dT = new DateTime(endDate.substring(0, endDate.indexOf("+")));
        return dT.format(QuotyApp.initData.getDataFormat(), Locale.getDefault());
    }

    /**
     * Same steps as getStartDate, applied to graceDate.
     */
    public String getGraceDate() {
        DateTime dT = new DateTime(graceDate.substring(0, graceDate.indexOf("+")));
        return dT.format(QuotyApp.initData.getDataFormat(), Locale.getDefault());
    }

    /**
     * Sample offers give the sample prize; every other type, not only prime, gives the prime prize
     * field.
     */
    public String getPrizeName() {
        return cashbackType.equals("sample") ? s_prize : p_prize;
    }

    public String getGameStatusText() {
        return gameStatus;
    }

    public String getGameInfoText() {
        return gameInfoText;
    }

    public String getBarcodeStatusText() {
        return barcodeStatus;
    }

    public int getBuy1Get1Discount() {
        return buy1Get1Discount;
    }

    public String getCrossSellValueType() {
        return crossSellValueType;
    }

    public double getCrossSellValue() {
        return crossSellValue;
    }

    public String getSimpleValueType() {
        return simpleValueType;
    }

    public double getSimpleValue() {
        return simpleValue;
    }

    public int getMaxParticipationsLeft() {
        return maxParticipationsLeft;
    }

    /**
     * Sample offers never show the map, whatever the show_map flag says.
     */
    public boolean showMap() {
        if (cashbackType.equals("sample"))
            return false;
        return showMap;
    }

    /**
     * Counts as expired only when the field equals "expired" exactly; the field must be non-null.
     */
    public boolean isExpired() {

        return expired.equals("expired");
    }

    /**
     * Falls back to SelectableItem's toString when the title is missing.
     */
    @Override
    public String toString() {
        return title == null ? super.toString() : title;
    }

}
