/*
 * Supplies localized interface text to the app's screens through an abstract ViewModel base whose
 * getters each look up a translation key in TranslationsRepository and return the result. Most
 * getters pass one fixed dotted key and return the string unchanged. A few insert numbers or
 * strings into the translated template with String.format, and one hands the text to Utils.getHtml
 * and returns a Spanned. Nothing is cached here: every call goes to the repository, so the text
 * reflects what the repository holds at that moment. The class also exposes a static QuotyClient
 * reference shared by all subclasses, plus two callback interfaces that report a request's success
 * or an error code.
 */
package fr.mivaro.quoty.ui.base;

import android.text.Spanned;

import androidx.lifecycle.ViewModel;

import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.remoting.QuotyClient;
import fr.mivaro.quoty.utils.Utils;

/**
 * Abstract, so each screen's view model extends it to inherit the text getters. It declares no
 * abstract methods, so a subclass needs to add nothing to compile. No instance fields exist, so
 * subclasses share no per-instance state through this base.
 */
public abstract class TranslationViewModel extends ViewModel {

    /**
     * Static, so every subclass instance shares one reference. The initializer runs once, when
     * this class is first loaded, and copies whatever QuotyApp.client holds at that moment. A
     * later assignment to QuotyApp.client does not update this field, so if it is still null at
     * load time this field stays null. It is protected so subclasses can make their requests
     * through it.
     */
    protected static QuotyClient client = QuotyApp.client;

    /**
     * Callback for requests that have no payload to hand back: onSucces signals completion and
     * onFailed carries an error code as a string.
     */
    public interface OnRequestComplete {
        void onSucces();

        void onFailed(String errorCode);
    }

    /**
     * Has the same two outcomes as OnRequestComplete, but success carries a response of type T
     * chosen by the implementer, so one interface serves requests that return different payload
     * types.
     */
    public interface OnRequestComplete2<T> {
        void onSucces(T response);

        void onFailed(String errorCode);
    }

    /**
     * Generic lookup for any key; the fixed getters below make this same repository call with a
     * literal key. To add a new label, either write a new getter with its key or call this one.
     * Nothing here checks the key, so the result for an unknown key is whatever
     * TranslationsRepository returns.
     */
    public String getTranslation(String key) {
        return TranslationsRepository.getTranslation(key);
    }

    /**
     * Account-area titles start here. Each getter passes one fixed key under account. and returns
     * the repository's string unchanged. If a key is renamed in the translation data, the literal
     * here must change too, because the compiler cannot detect a mismatched string.
     */
    public String getLoginTitle() {
        return TranslationsRepository.getTranslation("account.login.title");
    }

    public String getRegisterTitle() {
        return TranslationsRepository.getTranslation("account.register.title");
    }

    public String getRecoverTitle() {
        return TranslationsRepository.getTranslation("account.recover.title");
    }

    public String getResetTitle() {
        return TranslationsRepository.getTranslation("account.reset.title");
    }

    public String getAccountTitle() {
        return TranslationsRepository.getTranslation("account.title");
    }

    public String getAccountWelcome() {
        return TranslationsRepository.getTranslation("account.welcome");
    }

    public String getProfilTitle() {
        return TranslationsRepository.getTranslation("account.profile.title");
    }

    public String getInviteFriend() {
        return TranslationsRepository.getTranslation("account.invite_friend.title");
    }

    public String getCbMethodsTitle() {
        return TranslationsRepository.getTranslation("account.cashback_methods.title");
    }

    public String getParticipationTitle() {
        return TranslationsRepository.getTranslation("account.participation.title");
    }

    public String getRefoundsTitle() {
        return TranslationsRepository.getTranslation("account.refounds.title");
    }

    public String getWalletTitle() {
        return TranslationsRepository.getTranslation("account.wallet.title");
    }

    public String getSocialNetworkTitle() {
        return TranslationsRepository.getTranslation("account.social_network.title");
    }

    public String getSponsorshipTitle() {
        return TranslationsRepository.getTranslation("account.sponsorship.title");
    }

    public String getHelpTitle() {
        return TranslationsRepository.getTranslation("account.help.title");
    }

    public String getHelpSponsorshipTitle() {
        return TranslationsRepository.getTranslation("account.help_sponsorship.title");
    }

    public String getInfoTitle() {
        return TranslationsRepository.getTranslation("account.info.title");
    }

    public String getLogout() {
        return TranslationsRepository.getTranslation("account.logout");
    }

    /**
     * Section titles, grouped by key prefix: cashback., shopping_list., deals., samples.,
     * leaflets. and cards.
     */
    public String getScannerTitle() {
        return TranslationsRepository.getTranslation("cashback.scanner.title");
    }

    public String getNewSListTitle() {
        return TranslationsRepository.getTranslation("shopping_list.newlist.title");
    }

    public String getEditSListTitle() {
        return TranslationsRepository.getTranslation("shopping_list.edit.title");
    }

    public String getRemainingText() {
        return TranslationsRepository.getTranslation("cashback.remaining.text");
    }

    public String getCashbackTitle() {
        return TranslationsRepository.getTranslation("cashback.title");
    }

    public String getShoppingListTitle() {
        return TranslationsRepository.getTranslation("shopping_list.title");
    }

    public String getDeletedShoppingListTitle() {
        return TranslationsRepository.getTranslation("shopping_list.deleted.title");
    }

    public String getShareShoppingListTitle() {
        return TranslationsRepository.getTranslation("shopping_list.share.title");
    }

    public String getDealsTitle() {
        return TranslationsRepository.getTranslation("deals.title");
    }

    public String getSamplesTitle() {
        return TranslationsRepository.getTranslation("samples.title");
    }

    public String getLeafletsTitle() {
        return TranslationsRepository.getTranslation("leaflets.title");
    }

    public String getCardsTitle() {
        return TranslationsRepository.getTranslation("cards.title");
    }

    /**
     * The getter names give the button's position, while the keys give its content. The left
     * button gets the sponsorship text and the right button gets the account text.
     */
    public String getMenuButtonLeft() {
        return TranslationsRepository.getTranslation("menu.bt.sponsorship");
    }

    public String getMenuButtonRight() {
        return TranslationsRepository.getTranslation("menu.bt.account");
    }

    /**
     * Dialog texts under the dialog. prefix, followed by one toast message under toast.; these
     * getters only fetch the text, and the caller chooses the element that shows it.
     */
    public String getAgreemenstTitle() {
        return TranslationsRepository.getTranslation("dialog.agreements.title");
    }

    public String getBirthdayTitle() {
        return TranslationsRepository.getTranslation("dialog.birthday.title");
    }

    public String getConfirmTitle() {
        return TranslationsRepository.getTranslation("dialog.confirmation.title");
    }

    public String getDeleteAccountText() {
        return TranslationsRepository.getTranslation("dialog.delete_account.text");
    }

    public String getUnlinkFb() {
        return TranslationsRepository.getTranslation("dialog.unlink.fb.text");
    }

    public String getUnlinkGoogle() {
        return TranslationsRepository.getTranslation("dialog.unlink.google.text");
    }

    public String getDeleteImage() {
        return TranslationsRepository.getTranslation("dialog.unlink.google.text");
    }

    public String getCancelUpload() {
        return TranslationsRepository.getTranslation("dialog.cashback.cancel_upload");
    }

    public String getAdded2List() {
        return TranslationsRepository.getTranslation("toast.cashback.added2list");
    }

    /**
     * Welcome lines and submit or navigation labels for the login, register, recover and reset
     * screens. The keys follow no single pattern (recover uses recover_welcome, reset uses
     * welcome), so each literal must be copied exactly rather than derived from the getter name.
     */
    public String getWelcomeLogin() {
        return TranslationsRepository.getTranslation("account.login.login_welcome");
    }

    public String getWelcomeRegister() {
        return TranslationsRepository.getTranslation("account.login.register_welcome");
    }

    public String getWelcomeRecover() {
        return TranslationsRepository.getTranslation("account.recover.recover_welcome");
    }

    public String getWelcomeReset() {
        return TranslationsRepository.getTranslation("account.reset.welcome");
    }

    public String getResetSubmit() {
        return TranslationsRepository.getTranslation("account.reset.bt.submit");
    }

    /**
     * The password hint and the confirmation hint both come from account.login., as password1 and
     * password2, even though they are separate getters.
     */
    public String getPasswordHint() {
        return TranslationsRepository.getTranslation("account.login.password1");
    }

    public String getPasswordLabel() {
        return TranslationsRepository.getTranslation("account.login.password.label");
    }

    public String getConfirmHint() {
        return TranslationsRepository.getTranslation("account.login.password2");
    }

    public String getEmailHint() {
        return TranslationsRepository.getTranslation("account.login.email");
    }

    public String getLoginOr() {
        return TranslationsRepository.getTranslation("account.login.or");
    }

    public String getRegisterOr() {
        return TranslationsRepository.getTranslation("account.register.or");
    }

    public String getReadTerms() {
        return TranslationsRepository.getTranslation("account.register.bt.view_terms");
    }

    public String getLegalMentionsBtnText() {
        return TranslationsRepository.getTranslation("account.legal_mentions.btn.text");
    }

    public String getConfidentialityBtnText() {
        return TranslationsRepository.getTranslation("account.confidentiality.btn.text");
    }

    public String getInformatiqueBtnText() {
        return TranslationsRepository.getTranslation("account.informatique.btn.text");
    }

    public String getRecoverPwd() {
        return TranslationsRepository.getTranslation("account.login.bt.recover");
    }

    public String getBackBt() {
        return TranslationsRepository.getTranslation("account.recover.bt.back");
    }

    public String getRegisterSubmit() {
        return TranslationsRepository.getTranslation("account.register.bt.submit");
    }

    public String getLoginSubmit() {
        return TranslationsRepository.getTranslation("account.login.bt.submit");
    }

    public String getExistingAccount() {
        return TranslationsRepository.getTranslation("account.register.bt.registered");
    }

    public String getRecoverBt() {
        return TranslationsRepository.getTranslation("account.recover.bt.submit");
    }

    /**
     * Agreement texts for registration, read from the quoty_agreement, partner_agreement and
     * terms_agreement keys under account.register.
     */
    public String getOwn() {
        return TranslationsRepository.getTranslation("account.register.quoty_agreement");
    }

    public String getPartners() {
        return TranslationsRepository.getTranslation("account.register.partner_agreement");
    }

    public String getTerms() {
        return TranslationsRepository.getTranslation("account.register.terms_agreement");
    }

    public String getRecoverAlertTitle() {
        return TranslationsRepository.getTranslation("account.recover.alert.title");
    }

    public String getRecoverAlertMessage() {
        return TranslationsRepository.getTranslation("account.recover.alert.message");
    }

    public String getWelcomeLoginText() {
        return TranslationsRepository.getTranslation("tutorial.text.text3");
    }

    public String getWelcomeLoginRegister() {
        return TranslationsRepository.getTranslation("firstlogin.button.register");
    }

    public String getWelcomeLoginLogin() {
        return TranslationsRepository.getTranslation("firstlogin.button.login");
    }

    public String getWelcomeLoginLater() {
        return TranslationsRepository.getTranslation("firstlogin.button.later");
    }

    /**
     * These social sign-in labels use upper-case keys with underscores, unlike the dotted
     * lower-case keys elsewhere. They are passed to the repository verbatim, with no case change
     * here.
     */
    public String getFacebook() {
        return TranslationsRepository.getTranslation("LOGIN_SIGNIN_FACEBOOK");
    }

    public String getGoogle() {
        return TranslationsRepository.getTranslation("LOGIN_SIGNIN_GOOGLE");
    }

    public String getGoogleRegister() {
        return TranslationsRepository.getTranslation("REGISTER_SIGNIN_GOOGLE");
    }

    public String getFacebookRegister() {
        return TranslationsRepository.getTranslation("REGISTER_SIGNIN_FACEBOOK");
    }

    /**
     * Payout method screen: a shared subtitle, then title, text, subtitle and disclamer keys for
     * bank transfer and the same set under the paypal_ keys. Field labels for iban, bic and the
     * paypal email come after these.
     */
    public String getCbMethodSubtitle() {
        return TranslationsRepository.getTranslation("account.cashback_methods.subtitle");
    }

    public String getBankTransferTitle() {
        return TranslationsRepository.getTranslation("account.cashback_methods.banktransfer_title");
    }

    public String getBankTransferText() {
        return TranslationsRepository.getTranslation("account.cashback_methods.banktransfer_text");
    }

    public String getCbMethodBankSubtitle() {
        return TranslationsRepository.getTranslation("account.cashback_methods.banktransfer.subtitle");
    }

    public String getCbMethodBankDisclamer() {
        return TranslationsRepository.getTranslation("account.cashback_methods.banktransfer.disclamer");
    }

    public String getIban() {
        return TranslationsRepository.getTranslation("account.cashback_methods.iban");
    }

    public String getBic() {
        return TranslationsRepository.getTranslation("account.cashback_methods.bic");
    }

    public String getPaypalTitle() {
        return TranslationsRepository.getTranslation("account.cashback_methods.paypal_title");
    }

    public String getPaypalText() {
        return TranslationsRepository.getTranslation("account.cashback_methods.paypal_text");
    }

    public String getCbMethodPaypalSubtitle() {
        return TranslationsRepository.getTranslation("account.cashback_methods.paypal.subtitle");
    }

    public String getCbMethodPaypalDisclamer() {
        return TranslationsRepository.getTranslation("account.cashback_methods.paypal.disclamer");
    }

    public String getPaypalEmail() {
        return TranslationsRepository.getTranslation("account.cashback_methods.paypal.email");
    }

    /**
     * Button labels for the cashback detail view, under cashback.details.bt. One exception is
     * inviteFriendHelpButton, which reads a sponsorship key and lacks the get prefix the other
     * getters use.
     */
    public String getAddButton() {
        return TranslationsRepository.getTranslation("cashback.details.bt.add_to_shopping_list");
    }

    public String getCheckButton() {
        return TranslationsRepository.getTranslation("cashback.details.bt.check_eligibility");
    }

    public String getTermsButton() {
        return TranslationsRepository.getTranslation("cashback.details.bt.terms");
    }

    public String getEngagementButton() {
        return TranslationsRepository.getTranslation("cashback.details.bt.engagements");
    }

    public String getLinkButton() {
        return TranslationsRepository.getTranslation("cashback.details.bt.link");
    }

    public String getHowItWorksButton() {
        return TranslationsRepository.getTranslation("cashback.details.bt.how_it_works");
    }

    public String inviteFriendHelpButton() {
        return TranslationsRepository.getTranslation("sponsorship.terms.button.text");
    }

    public String getDiscoverButton() {
        return TranslationsRepository.getTranslation("cashback.preview.bt.discover");
    }

    /**
     * Alert title and message texts for adding a cashback offer to a shopping list, including the
     * case where the user has no list.
     */
    public String getChooseShoppingListTitle() {
        return TranslationsRepository.getTranslation("cashback.details.alert.title.select_list");
    }

    public String getNoShoppingListTitle() {
        return TranslationsRepository.getTranslation("cashback.details.alert.title.no_shopping_list");
    }

    public String getNoShoppingListMessage() {
        return TranslationsRepository.getTranslation("cashback.details.alert.message.no_shopping_list");
    }

    public String getLocationPermissionRationale() {
        return TranslationsRepository.getTranslation("cashback.location_permission.rationale");
    }

    /**
     * The translated string is used as a java.util.Formatter template with the age as its single
     * argument, so the template needs an int-compatible placeholder such as %d. For example, the
     * template "Over %d only" with age 18 gives "Over 18 only". An incompatible placeholder throws
     * IllegalFormatConversionException, a null template throws NullPointerException, and a
     * template with no placeholder comes back unchanged because extra arguments are ignored.
     */
    public String getCashbackAgeDisclamer(int age) {
        return String.format(TranslationsRepository.getTranslation("cashback.details.alert.age_disclamer"), age);
    }

    /**
     * today fills the first placeholder and currency the second, in that order, unless the
     * template uses explicit indexes such as %2$s. Formatting uses the default locale: with "%.2f
     * %s", 4.5 and "EUR" give "4.50 EUR" in an English locale but "4,50 EUR" in a French one. A %d
     * placeholder for the double throws IllegalFormatConversionException, and a template with more
     * placeholders than the two arguments throws MissingFormatArgumentException.
     */
    public String getTodayDiscount(double today, String currency) {
        return String.format(TranslationsRepository.getTranslation("cashback.today_savings"), today, currency);
    }

    public String getHowItWorksTitle() {
        return TranslationsRepository.getTranslation("cashback.howitworks.title");
    }

    public String getEligibilityText() {
        return TranslationsRepository.getTranslation("cashback.scanner.eligibility");
    }

    public String getScanText() {
        return TranslationsRepository.getTranslation("cashback.scanner.scan_a_code");
    }

    public String getScannerDialogTitle() {
        return TranslationsRepository.getTranslation("cashback.scanner.dialog.title");
    }

    /**
     * Shopping list texts: hints for creating and sharing a list, then labels for the article edit
     * form (name, quantity, price, category, notes) and its save and add buttons.
     */
    public String getCreateShoppingListHint() {
        return TranslationsRepository.getTranslation("shopping_list.newlist.hint");
    }

    public String getShoppingListShareInfo() {

        return TranslationsRepository.getTranslation("shopping_list.share.infotext");
    }

    public String getShoppingListEmailHint() {
        return TranslationsRepository.getTranslation("shopping_list.share.email.hint");
    }

    public String getEditShoppinglistItemName() {
        return TranslationsRepository.getTranslation("shopping_list.edit_article.name");
    }

    public String getEditShoppinglistItemQuantity() {
        return TranslationsRepository.getTranslation("shopping_list.edit_article.quantity");
    }

    public String getEditShoppinglistItemPrice() {
        return TranslationsRepository.getTranslation("shopping_list.edit_article.price");
    }

    public String getEditShoppinglistItemCategory() {
        return TranslationsRepository.getTranslation("shopping_list.edit_article.category");
    }

    public String getEditShoppinglistItemNotes() {
        return TranslationsRepository.getTranslation("shopping_list.edit_article.notes");
    }

    public String getEditShoppinglistItemSaveBt() {
        return TranslationsRepository.getTranslation("shopping_list.edit_article.save_bt");
    }

    public String getAddItem2ShoppinglistBt() {
        return TranslationsRepository.getTranslation("shopping_list.add_article.bt");
    }

    /**
     * Display names for two fixed categories, others and completed, read from
     * shopping_list.custom_category.
     */
    public String getCategoryOthers() {
        return TranslationsRepository.getTranslation("shopping_list.custom_category.others");
    }

    public String getCategoryCompleted() {
        return TranslationsRepository.getTranslation("shopping_list.custom_category.completed");
    }


    /**
     * Empty-state messages for the list screens. shopping_lists.empty and shopping_list.empty
     * differ only by the plural, so these two getters are easy to swap by mistake.
     */
    public String getEmptyShoppingLists() {
        return TranslationsRepository.getTranslation("shopping_lists.empty");
    }

    public String getEmptyShoppingList() {
        return TranslationsRepository.getTranslation("shopping_list.empty");
    }

    public String getEmptyDeletedShoppingList() {
        return TranslationsRepository.getTranslation("shopping_list.deleted.empty");
    }

    public String getEmptyCashback() {
        return TranslationsRepository.getTranslation("cashback.empty");
    }

    public String getEmptyReceiptList() {
        return TranslationsRepository.getTranslation("cashback.empty.previous_receipts_list");
    }

    public String getEmptyDeals() {
        return TranslationsRepository.getTranslation("deals.empty");
    }

    public String getEmptySamples() {
        return TranslationsRepository.getTranslation("samples.empty");
    }

    public String getEmptyLeaflets() {
        return TranslationsRepository.getTranslation("leaflets.empty");
    }

    public String getEmptyCards() {
        return TranslationsRepository.getTranslation("cards.empty");
    }

    public String getAcctSubtitle1() {
        return TranslationsRepository.getTranslation("account.profile.subtitle1");
    }

    public String getAcctSubtitle2() {
        return TranslationsRepository.getTranslation("account.profile.subtitle2");
    }

    /**
     * The translation is handed to Utils.getHtml and its Spanned result is returned, which makes
     * this the one getter whose result is not a String. Callers must accept a CharSequence
     * instead.
     */
    public Spanned getAcctSubtitle3() {
        return Utils.getHtml(TranslationsRepository.getTranslation("account.profile.subtitle3"));
    }

    public String getSexLabel() {
        return TranslationsRepository.getTranslation("account.profile.sex_label");
    }

    public String getParticipationRefoundedDisclamer() {
        return TranslationsRepository.getTranslation("account.participation.refounded.disclamer");
    }

    /**
     * Uses the same String.format path as getTodayDiscount. The float saving is boxed to Float and
     * fills the first placeholder, and currency fills the second. For example, "%.2f %s" with
     * 12.0f and "EUR" gives "12.00 EUR" under an English default locale.
     */
    public String getParticipationSaved(float saving, String currency) {
        return String.format(TranslationsRepository.getTranslation("account.participation.saving"), saving, currency);
    }

    /**
     * Generic button and status words under short keys (bt.save, bt.next, bt.submit, bt.cancel,
     * saved), not tied to any one screen.
     */
    public String getSaveBt() {
        return TranslationsRepository.getTranslation("bt.save");
    }

    public String getNextBt() {
        return TranslationsRepository.getTranslation("bt.next");
    }

    public String getSubmit() {
        return TranslationsRepository.getTranslation("bt.submit");
    }

    public String getCancel() {
        return TranslationsRepository.getTranslation("bt.cancel");
    }

    public String getSaved() {
        return TranslationsRepository.getTranslation("saved");
    }

    /**
     * Performs the same lookup as getTranslation, with the caller's key unchanged. No prefix is
     * added and nothing validates the key.
     */
    public String getError(String key) {
        return TranslationsRepository.getTranslation(key);
    }

    /**
     * Builds the key by appending the caller's suffix to a fixed prefix, so key "deals" gives
     * "homepage.search.empty.deals". A null key becomes the text "null" through string
     * concatenation, which gives "homepage.search.empty.null".
     */
    public String getEmptySarch(String key) {
        return TranslationsRepository.getTranslation("homepage.search.empty." + key);
    }

    //loyality cards
    public String getLCmainscreen() {
        // Loyalty card texts under loyalty_cards., covering the main list and its empty state, the
        // scanner, the detail menu, the edit screen and the search hint.
        return TranslationsRepository.getTranslation("loyalty_cards.mainscreen.title");
    }

    public String getLCmainscreenNoCardsText() {
        return TranslationsRepository.getTranslation("loyalty_cards.mainscreen.empty.description");
    }

    /**
     * Returns the translated value stored under loyalty_cards.card_with_no_image.image; what the
     * caller does with that text is not decided here.
     */
    public String getLCmainscreenNoImageUrl() {
        return TranslationsRepository.getTranslation("loyalty_cards.card_with_no_image.image");
    }

    public String getLCaddCardTitle() {
        return TranslationsRepository.getTranslation("loyalty_cards.addcard.title");
    }

    public String getLCscannerAddTitle() {
        return TranslationsRepository.getTranslation("loyalty_cards.scanner.title");
    }

    public String getLCscannerCardNameLabel() {
        return TranslationsRepository.getTranslation("loyalty_cards.scanner.cardname.label");
    }

    public String getLCscannerInputManLabel() {
        return TranslationsRepository.getTranslation("loyalty_cards.scanner.inputmanually.label");
    }

    public String getLCscannerButtonScan() {
        return TranslationsRepository.getTranslation("loyalty_cards.scanner.button.scan");
    }

    public String getLCscannerButtonSave() {
        return TranslationsRepository.getTranslation("loyalty_cards.scanner.button.save");
    }

    public String getLCdetailsTitle() {
        return TranslationsRepository.getTranslation("loyalty_cards.details.title");
    }

    public String getLCdetailsMenuEditCard() {
        return TranslationsRepository.getTranslation("loyalty_cards.details.button.edit_card");
    }

    public String getLCdetailsMenuDeleteCard() {
        return TranslationsRepository.getTranslation("loyalty_cards.details.button.delete_card");
    }

    public String getLCdetailsMenuFullCode() {
        return TranslationsRepository.getTranslation("loyalty_cards.details.button.show_barcode_in_fullscreen");
    }

    /**
     * This title reads the general alert.title.confirm key rather than a loyalty_cards one, so
     * changing that translation changes every lookup of the same key.
     */
    public String getLCdetailsConfirmationDeteleTitle() {
        return TranslationsRepository.getTranslation("alert.title.confirm");
    }

    public String getLCdetailsConfirmationDeteleText() {
        return TranslationsRepository.getTranslation("loyalty_cards.details.alert.delete.text");
    }

    public String getLCeditCardTitle() {
        return TranslationsRepository.getTranslation("loyalty_cards.editcard.title");
    }

    public String getLCcustomName() {
        return TranslationsRepository.getTranslation("loyalty_cards.customcard.name");
    }

    public String getLCcustomImage() {
        return TranslationsRepository.getTranslation("loyalty_cards.customcard.image");
    }

    public String getLCEmptycode() {
        return TranslationsRepository.getTranslation("loyalty_cards.empty.code");
    }

    public String getLCinvalidcode() {
        return TranslationsRepository.getTranslation("loyalty_cards.invalid_barcode");
    }

    public String getLCserachhint() {
        return TranslationsRepository.getTranslation("loyalty_cards.search.hint");
    }

    // custom products

    public String getCustomProductText() {
        // Custom product texts. getCPTitle reads this same key, so both getters return the same
        // text. The camera and gallery choices below reuse the cashback.scanner.take_picture and
        // cashback.scanner.use_gallery translations.
        return TranslationsRepository.getTranslation("shopping_list.bt.add_custom_product");
    }

    public String getCPDialogTitle() {
        return TranslationsRepository.getTranslation("custom_product_dialog.title");
    }

    public String getCPDialogMessage() {
        return TranslationsRepository.getTranslation("custom_product_dialog.message");
    }

    public String getCPDilogCamera() {
        return TranslationsRepository.getTranslation("cashback.scanner.take_picture");
    }

    public String getCPDilogGallery() {
        return TranslationsRepository.getTranslation("cashback.scanner.use_gallery");
    }

    public String getNoProductName() {
        return TranslationsRepository.getTranslation("empty_custom_product.name");
    }

    public String getCPExists() {
        return TranslationsRepository.getTranslation("custom_product.exists");
    }

    public String getCPTitle() {
        return TranslationsRepository.getTranslation("shopping_list.bt.add_custom_product");
    }

    /**
     * Label read from unit_measure.name, a key outside the custom product keys above.
     */
    public String getUnitMeasureName() {
        return TranslationsRepository.getTranslation("unit_measure.name");
    }

}
