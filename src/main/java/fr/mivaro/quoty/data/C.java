/*
 * Holds the app's shared constants in one interface. Most fields are dotted string keys grouped by
 * screen or feature: buttons, dialogs, cashback, shopping lists, account and loyalty cards. There
 * are also two double ratios, a few plain string tags and three int codes. Every field is
 * implicitly public, static and final, so callers read them as C.NAME and need no instance. Fields
 * set from literals are compile-time constants that Java copies into each class that uses them, so
 * a changed value only reaches classes compiled again afterwards.
 */
package fr.mivaro.quoty.data;

/**
 * A class that implements C can use these names without the C. prefix. Either way they stay single
 * shared constants, because an interface field carries no per-instance state.
 */
public interface C {
	
	/**
	 * The value is the String "1", not the int 1. A check must compare it with equals, and an int
	 * 1 or a string such as "01" will not match.
	 */
	String PROJECT_ID = "1";
    String GOOGLE_API_SECRET = "<GOOGLE_API_SECRET>";

	/**
	 * Unlike the dotted keys below, this is one lowercase word pair. Any two places that agree
	 * through this name must both use the constant, or the exact same literal, because string
	 * matching is case-sensitive.
	 */
	String IMAGE_PATH = "image_path";
	
	/**
	 * The modifiers written here are the ones every interface field already has, so this field
	 * behaves like the rest. As a plain multiplier, .55 turns a base of 1000 into 550.0.
	 */
	public static final double BANNER_RATIO = .55; 
	/**
	 * The result of multiplying by this ratio is a double. Casting it to int drops the fraction,
	 * so 999 × .365 = 364.635 becomes 364 rather than 365.
	 */
	public static final double HOME_ITEM_RATIO = .365;

	/**
	 * The button keys share the bt. prefix. Renaming a constant leaves its key untouched, but
	 * editing a value changes which entry every user of that constant names.
	 */
	String ACCEPT = "bt.accept";
	String DECLINE = "bt.decline";
	String SAVE = "bt.save";
	String SUBMIT = "bt.submit";
	String CANCEL = "bt.cancel";
	String YES = "bt.yes";
	String NO = "bt.no";
	String NEXT = "bt.next";
	
	/**
	 * The constant names give a position (left or right) while the values name a feature
	 * (sponsorship or account). Moving a feature to the other side means swapping the two values,
	 * not the constant names.
	 */
	String MENU_BT_LEFT = "menu.bt.sponsorship";
	String MENU_BT_RIGHT = "menu.bt.account";
	
	String ALERT_TITLE_ERROR = "alert.title.error";
	String GENERIC_EXCEPTION = "generic.exception";
	
	String DIALOG_CONFIRM_TITLE = "dialog.confirmation.title";
	String DIALOG_BIRTHDAY_TITLE = "dialog.birthday.title";
	String DIALOG_AGREEMENTS_TITLE = "dialog.agreements.title";
	String DIALOG_DEL_ACCT = "dialog.delete_account.text";
	String DIALOG_UNLINK_FB = "dialog.unlink.fb.text";
	String DIALOG_UNLINK_GOOGLE = "dialog.unlink.google.text";
	
	String MSG_NO_INTERNET = "alert.no_internet";
	
	/**
	 * The constant name says title, but the value points at the third text entry, text3, under
	 * tutorial.text. Callers get exactly that key.
	 */
	String TUTORIAL_TEXT_TITLE_THREE = "tutorial.text.text3";
	
	String TOAST_ADDED_2_LIST = "toast.cashback.added2list";
	
	String PRODUCT_ALREADY_EXISTS = "custom_product.exists";
	String MSG_CHECK_TERMS = "alert.error.accept_terms";
	
	String FAQ_TITLE = "faq.title";
	
	String DEALS_TITLE = "deals.title";
	String DEALS_EMPTY = "deals.empty";
	String LEAFLETS_TITLE = "leaflets.title";
	String LEAFLETS_TAB_FAV = "leaflets.tab.title.fav";
	String LEAFLETS_TAB_RECOMMENDED = "leaflets.tab.title.recommended";
	String LEAFLETS_TAB_NEAR_ME = "leaflets.tab.title.near_me";
	String LEAFLETS_TAB_BY_CATEGORY = "leaflets.tab.title.by_category";
	String LEAFLETS_TAB_BY_RETAILER = "leaflets.tab.title.by_retailer";
	String LEAFLETS_EMPTY = "leaflets.empty";
	String SAMPLES_TITLE = "samples.title";
	String SAMPLES_EMPTY = "samples.empty";
	String CARDS_TITLE = "cards.title";
	String CARDS_EMPTY = "cards.empty";
	String SHOPPING_LISTS_EMPTY = "shopping_lists.empty";
	
	String HOMEPAGE_SEARCH_HINT = "homepage.search.hint";
	/**
	 * The value ends with a dot, so it works as a prefix. Appending a suffix such as 2 gives
	 * homepage.search.empty.2. Used alone, the trailing dot stays part of the key.
	 */
	String HOMEPAGE_SEARCH_EMPTY = "homepage.search.empty.";
	/**
	 * Meant for String.format: String.format(CASHBACK_LISTING_DEFAULT_SLIDER_IMAGE, 3) yields
	 * cashback.listing.category.default_image.3. A non-integer argument for %d makes format throw
	 * IllegalFormatConversionException.
	 */
	String CASHBACK_LISTING_DEFAULT_SLIDER_IMAGE = "cashback.listing.category.default_image.%d";
	/**
	 * This one uses underscores rather than dots, so with 3 it formats to
	 * cashback_listing_category_filter_3. That string cannot equal any result of the listing
	 * pattern above, even for the same number.
	 */
	String CASHBACK_FEATURED_DEFAULT_SLIDER_IMAGE = "cashback_listing_category_filter_%d";
	String CASHBACK_EMPTY = "cashback.empty";
	String PREVIOUS_RECEIPTS_EMPTY = "cashback.empty.previous_receipts_list";
	/**
	 * The how-it-works keys follow cashback.howitworks.<variant>.step<n>.title or .text, and each
	 * step has one title and one text. Prime, sample, wean and barcode define steps 1 to 3, while
	 * full refund goes up to step 5. Code that builds these keys in a loop must stop at the last
	 * defined step for each variant.
	 */
	String CB_HOWITWORKS_PRIME_S1_TITLE = "cashback.howitworks.prime.step1.title";
	String CB_HOWITWORKS_PRIME_S1_TEXT = "cashback.howitworks.prime.step1.text";
	String CB_HOWITWORKS_PRIME_S2_TITLE = "cashback.howitworks.prime.step2.title";
	String CB_HOWITWORKS_PRIME_S2_TEXT = "cashback.howitworks.prime.step2.text";
	String CB_HOWITWORKS_PRIME_S3_TITLE = "cashback.howitworks.prime.step3.title";
	String CB_HOWITWORKS_PRIME_S3_TEXT = "cashback.howitworks.prime.step3.text";
	String CB_HOWITWORKS_SAMPLE_S1_TITLE = "cashback.howitworks.sample.step1.title";
	String CB_HOWITWORKS_SAMPLE_S1_TEXT = "cashback.howitworks.sample.step1.text";
	String CB_HOWITWORKS_SAMPLE_S2_TITLE = "cashback.howitworks.sample.step2.title";
	String CB_HOWITWORKS_SAMPLE_S2_TEXT = "cashback.howitworks.sample.step2.text";
	String CB_HOWITWORKS_SAMPLE_S3_TITLE = "cashback.howitworks.sample.step3.title";
	String CB_HOWITWORKS_SAMPLE_S3_TEXT = "cashback.howitworks.sample.step3.text";
	String CB_HOWITWORKS_WEAN_S1_TITLE = "cashback.howitworks.wean.step1.title";
	String CB_HOWITWORKS_WEAN_S1_TEXT = "cashback.howitworks.wean.step1.text";
	String CB_HOWITWORKS_WEAN_S2_TITLE = "cashback.howitworks.wean.step2.title";
	String CB_HOWITWORKS_WEAN_S2_TEXT = "cashback.howitworks.wean.step2.text";
	String CB_HOWITWORKS_WEAN_S3_TITLE = "cashback.howitworks.wean.step3.title";
	String CB_HOWITWORKS_WEAN_S3_TEXT = "cashback.howitworks.wean.step3.text";
	/**
	 * Full refund is the only cashback variant here with five steps. Its keys use the joined word
	 * fullrefund, not full_refund.
	 */
	String CB_HOWITWORKS_FULL_REFUND_S1_TITLE = "cashback.howitworks.fullrefund.step1.title";
	String CB_HOWITWORKS_FULL_REFUND_S1_TEXT = "cashback.howitworks.fullrefund.step1.text";
	String CB_HOWITWORKS_FULL_REFUND_S2_TITLE = "cashback.howitworks.fullrefund.step2.title";
	String CB_HOWITWORKS_FULL_REFUND_S2_TEXT = "cashback.howitworks.fullrefund.step2.text";
	String CB_HOWITWORKS_FULL_REFUND_S3_TITLE = "cashback.howitworks.fullrefund.step3.title";
	String CB_HOWITWORKS_FULL_REFUND_S3_TEXT = "cashback.howitworks.fullrefund.step3.text";
	String CB_HOWITWORKS_FULL_REFUND_S4_TITLE = "cashback.howitworks.fullrefund.step4.title";
	String CB_HOWITWORKS_FULL_REFUND_S4_TEXT = "cashback.howitworks.fullrefund.step4.text";
	String CB_HOWITWORKS_FULL_REFUND_S5_TITLE = "cashback.howitworks.fullrefund.step5.title";
	String CB_HOWITWORKS_FULL_REFUND_S5_TEXT = "cashback.howitworks.fullrefund.step5.text";
	String CB_HOWITWORKS_BARCODE_S1_TITLE = "cashback.howitworks.barcode.step1.title";
	String CB_HOWITWORKS_BARCODE_S1_TEXT = "cashback.howitworks.barcode.step1.text";
	String CB_HOWITWORKS_BARCODE_S2_TITLE = "cashback.howitworks.barcode.step2.title";
	String CB_HOWITWORKS_BARCODE_S2_TEXT = "cashback.howitworks.barcode.step2.text";
	String CB_HOWITWORKS_BARCODE_S3_TITLE = "cashback.howitworks.barcode.step3.title";
	String CB_HOWITWORKS_BARCODE_S3_TEXT = "cashback.howitworks.barcode.step3.text";
	/**
	 * The prime and sample confirmation keys sit under cashback.confirmation. The barcode pair
	 * uses cashback.barcode.success and cashback.barcode.text, so it does not follow the same
	 * subtitle/text naming.
	 */
	String CB_PRIME_CONFIRM_SUBTITLE = "cashback.confirmation.prime.subtitle";
	String CB_PRIME_CONFIRM_TEXT = "cashback.confirmation.prime.text";
	String CB_SAMPLE_CONFIRM_SUBTITLE = "cashback.confirmation.sample.subtitle";
	String CB_SAMPLE_CONFIRM_TEXT = "cashback.confirmation.sample.text";
	String CB_BARCODE_CONFIRM_SUBTITLE = "cashback.barcode.success";
	String CB_BARCODE_CONFIRM_TEXT = "cashback.barcode.text";
	
	/**
	 * The names say INVITE_FRIEND but the values live under sponsorship.howitworks, with five
	 * steps each made of a title and a text.
	 */
	String INVITE_FRIEND_HOWITWORKS_S1_TITLE = "sponsorship.howitworks.step1.title";
	String INVITE_FRIEND_HOWITWORKS_S1_TEXT = "sponsorship.howitworks.step1.text";
	String INVITE_FRIEND_HOWITWORKS_S2_TITLE = "sponsorship.howitworks.step2.title";
	String INVITE_FRIEND_HOWITWORKS_S2_TEXT = "sponsorship.howitworks.step2.text";
	String INVITE_FRIEND_HOWITWORKS_S3_TITLE = "sponsorship.howitworks.step3.title";
	String INVITE_FRIEND_HOWITWORKS_S3_TEXT = "sponsorship.howitworks.step3.text";
	String INVITE_FRIEND_HOWITWORKS_S4_TITLE = "sponsorship.howitworks.step4.title";
	String INVITE_FRIEND_HOWITWORKS_S4_TEXT = "sponsorship.howitworks.step4.text";
	String INVITE_FRIEND_HOWITWORKS_S5_TITLE = "sponsorship.howitworks.step5.title";
	String INVITE_FRIEND_HOWITWORKS_S5_TEXT = "sponsorship.howitworks.step5.text";
	
	String UNIT_MEASURE_NAME = "unit_measure.name";
	String QUANTITY_NOT_WORK_PREVIOUS = "cross_sell.quantity.alert";
	
	/**
	 * Keys are matched exactly as spelled, including refounded here and disclamer further down.
	 * Respelling a value means changing that key everywhere it is defined as well.
	 */
	String CASHBACK_REFOUNDED = "cashback.list_item_refounded";
	String CASHBACK_RETURNS = "cashback.returns";
	String CASHBACK_TITLE = "cashback.title";
	String CASHBACK_DISCOVER = "cashback.preview.bt.discover";
	String CASHBACK_TODAY_SAVINGS = "cashback.today_savings";
	String CASHBACK_LOCATION_RATIONALE = "cashback.location_permission.rationale";
	String CASHBACK_REMAINING_TEXT = "cashback.remaining.text";
	String CASHBACK_DETAILS_REQUEST = "cashback.details.bt.request_cashback";
	String CASHBACK_DETAILS_REQUEST_PRIME = "cashback.details.bt.request_prime";
	String CASHBACK_DETAILS_ADD = "cashback.details.bt.add_to_shopping_list";
	String CASHBACK_DETAILS_LINK = "cashback.details.bt.link";
	String CASHBACK_DETAILS_TERMS = "cashback.details.bt.terms";
	String CASHBACK_DETAILS_CONFIRM_ADDRESS = "cashback.details.alert.confirm_address";
	String CASHBACK_DETAILS_CHECK = "cashback.details.bt.check_eligibility";
	String CASHBACK_DETAILS_HOW_IT_WORKS = "cashback.details.bt.how_it_works";
    String CASHBACK_DETAILS_ENGAGEMENTS = "cashback.details.bt.engagements";
	String CASHBACK_DETAILS_GRACE_TIME = "cashback.details.grace_time";
	String CASHBACK_DETAILS_MAP_DESCRIPTION = "cashback.details.map_description";
	String CASHBACK_DETAILS_REQUEST_SAMPLE = "cashback.details.bt.request_sample";
	/**
	 * These three user-state keys (blocked, not active, suspicious) sit under cashback.request,
	 * while the age alerts that follow sit under cashback.details.alert.
	 */
	String CASHBACK_ALERT_USER_BLOCKED = "cashback.request.user_is_blocked";
    String CASHBACK_ALERT_USER_NOT_ACTIVE = "cashback.request.user_not_active";
    String CASHBACK_ALERT_USER_SUSPICIOUS = "cashback.request.user_is_suspicious";
    String CASHBACK_ALERT_AGE_DISCLAMER = "cashback.details.alert.age_disclamer";
	String CASHBACK_ALERT_CONFIRM_AGE_TITLE = "cashback.details.alert.confirm_age.title";
	String CASHBACK_ALERT_CONFIRM_BT = "cashback.details.alert.confirm_age.bt";
	/**
	 * The name says grace, but the value names the expired image of the cashback listing.
	 */
	String GRACE_IMAGE = "cashback.listing.expired.image";							
	
	String CASHBACK_CATEGORY_ALL = "cashback.category.all";
    String CASHBACK_ALERT_NO_LIST_MESSAGE = "cashback.details.alert.message.no_shopping_list";
    String CASHBACK_ALERT_NO_LIST_TITLE = "cashback.details.alert.title.no_shopping_list";
    String CASHBACK_ALERT_SELECT_LIST_TITLE = "cashback.details.alert.title.select_list";
	
	String NO_CUSTOM_PRODUCT_NAME = "empty_custom_product.name";
	/**
	 * ADD_CUSTOM_PRODUCT_TEXT and CUSTOM_PRODUCT_TITLE hold the same key, so both always resolve
	 * to the same entry. Giving one its own text means giving it a new key value.
	 */
	String ADD_CUSTOM_PRODUCT_TEXT = "shopping_list.bt.add_custom_product";
	String CUSTOM_PRODUCT_TITLE = "shopping_list.bt.add_custom_product";
	
	String SHOPPING_LIST_ALERT_DELETE_LIST = "shopping_list.alert.delete.list";
	String SHOPPING_LIST_ALERT_DELETE_ITEMS = "shopping_list.alert.delete.items";
    /**
     * Some constants in this group are indented with spaces and others with tabs. This has no
     * effect on their values.
     */
    String DELETED_SHOPPING_LIST_TITLE = "shopping_list.deleted.title";
    String SHARE_SHOPPING_LIST_TITLE = "shopping_list.share.title";
    String SHOPPING_LIST_TITLE = "shopping_list.title";
	String SHOPPING_LIST_EMPTY = "shopping_list.empty";
	String SHOPPING_LIST_TAB_CASHBACK = "shopping_list.tab.cashback";
	String SHOPPING_LIST_TAB_PRODUCTS = "shopping_list.tab.products";
	String SHOPPING_LIST_TAB_FAV = "shopping_list.tab.fav";
	String SHOPPING_LIST_CREATE_NEW_TITLE = "shopping_list.newlist.title";
	String SHOPPING_LIST_NEWLIST_HINT = "shopping_list.newlist.hint";
	String SHOPPING_LIST_ADD_ARTICLE_BT = "shopping_list.add_article.bt";
	String SHOPPING_LIST_ARTICLES = "shopping_list.articles_count";
    /**
     * The others category has both a name key and an image key, while completed has only a name
     * key.
     */
    String SHOPPING_LIST_CUSTOM_CATEGORY_OTHERS_IMAGE = "shopping_list.custom_category.others.image";
    String SHOPPING_LIST_CUSTOM_CAT_OTHERS = "shopping_list.custom_category.others";
    String SHOPPING_LIST_CUSTOM_CAT_COMPLETED = "shopping_list.custom_category.completed";
    String SHOPPING_LIST_DELETED_EMPTY = "shopping_list.deleted.empty";
	String SHOPPING_LIST_DELETED_BT = "shopping_list.bt.deleted";
	String SHOPPING_LIST_ARTICLE_MEDIANOTFOUND = "shopping_list.article.mediaNotFound";
	String SHOPPING_LIST_CATEGORY_MEDIANOTFOUND = "shopping_list.category.mediaNotFound";
	String SHOPPING_LIST_EMPTY_USER_PICTURE = "shopping_list.empty_user_picture";
	String SHOPPING_LIST_EMAIL_HINT = "shopping_list.share.email.hint";
	String SHOPPING_LIST_INFO_TEXT = "shopping_list.share.infotext";
	String SHOPPING_LIST_SHARE_ACCEPTED = "shopping_list.share.title.accepted";
	String SHOPPING_LIST_SHARE_PENDING = "shopping_list.share.title.pending";
	String SHOPPING_LIST_SHARE_CONTACTS = "shopping_list.share.title.contacts";
	String SHOPPING_LIST_SHARE_DECLINED = "shopping_list.share.title.declined";
	
	/**
	 * The edit-article keys cover name, notes, save button, price, category and quantity. Each
	 * sits under shopping_list.edit_article, apart from the edit title, which uses
	 * shopping_list.edit.
	 */
	String SHOPPING_LIST_EDIT_TITLE = "shopping_list.edit.title";
	String SHOPPING_LIST_EDIT_ARTICLE_NAME = "shopping_list.edit_article.name";
	String SHOPPING_LIST_EDIT_ARTICLE_NOTES = "shopping_list.edit_article.notes";
	String SHOPPING_LIST_EDIT_ARTICLE_SAVE_BT = "shopping_list.edit_article.save_bt";
	String SHOPPING_LIST_EDIT_ARTICLE_PRICE = "shopping_list.edit_article.price";
	String SHOPPING_LIST_EDIT_ARTICLE_CATEGORY = "shopping_list.edit_article.category";
	String SHOPPING_LIST_EDIT_ARTICLE_QUANTITY = "shopping_list.edit_article.quantity";

	
	/**
	 * The constant names carry TUTORIAL, but the values sit under firstlogin. The later entry uses
	 * the button group even though its name says TEXT.
	 */
	String TUTORIAL_FIRST_LOGIN_BUTTON_LOGIN = 	"firstlogin.button.login";
	String TUTORIAL_FIRST_LOGIN_TEXT_LATER = "firstlogin.button.later";
	String TUTORIAL_FIRST_LOGIN_BUTTON_REGISTER = "firstlogin.button.register";
	
	String WELCOME_REGISTER_MESSAGE = "account.register.ok";

	/** account **/
	
	String ACCOUNT_TITLE = "account.title";
	/**
	 * The account keys start here. Most use the account. prefix, but not every one: some in this
	 * section fall under sponsorship. or User. instead.
	 */
	String ACCOUNT_GET_INFO_TITLE = "account.info.title";
	String ACCOUNT_REFOUNDS_TITLE = "account.refounds.title";
	String ACCOUNT_SPONSORSHIP_TITLE = "account.sponsorship.title";
	
	
	/**
	 * The constant name is spelled LOGING, but its value is account.login.expired. A constant name
	 * never affects the key it holds.
	 */
	String ACCOUNT_LOGING_EXPIRED = "account.login.expired";
	
	/**
	 * ACCOUNT_PROFILE_INVITE_OR_TEXT further down holds this same account.login.or key, so the two
	 * always show the same entry.
	 */
	String ACCOUNT_LOGIN_OR = "account.login.or";
	
	String ACCOUNT_CB_TITLE = "account.cashback_methods.title";
	String ACCOUNT_CB_SUBTITLE = "account.cashback_methods.subtitle";
	String ACCOUNT_CB_BIC = "account.cashback_methods.bic";
	String ACCOUNT_CB_IBAN = "account.cashback_methods.iban";
	
	String ACCOUNT_CB_PAYPAL_TITLE = "account.cashback_methods.paypal_title";
	String ACCOUNT_CB_PAYPAL_TEXT = "account.cashback_methods.paypal_text";
	String ACCOUNT_CB_PAYPAL_SUBTITLE = "account.cashback_methods.paypal.subtitle";
	String ACCOUNT_CB_PAYPAL_EMAIL = "account.cashback_methods.paypal.email";
	String ACCOUNT_CB_PAYPAL_DISCLAMER = "account.cashback_methods.paypal.disclamer";

	String ACCOUNT_CB_BANKTRANSFER_TITLE = "account.cashback_methods.banktransfer_title";
	String ACCOUNT_CB_BANKTRANSFER_TEXT = "account.cashback_methods.banktransfer_text";
	String ACCOUNT_CB_BANKTRANSFER_SUBTITLE = "account.cashback_methods.banktransfer.subtitle";
	String ACCOUNT_CB_BANKTRANSFER_DISCLAMER = "account.cashback_methods.banktransfer.disclamer";
	

	String ACCOUNT_REGISTER_TITLE = "account.register.title";
	
    String ACCOUNT_REGISTER_WELCOME = "account.login.register_welcome";
    String ACCOUNT_REGISTER_OR = "account.register.or";
	
	
	String ACCOUNT_REGISTER_READ_TERMS = "account.register.bt.view_terms";
	String ACCOUNT_REGISTER_REGISTERED = "account.register.bt.registered";
	String ACCOUNT_REGISTER_SUBMIT_BT = "account.register.bt.submit";
	
	String ACCOUNT_LOGIN_TITLE = "account.login.title";
	
    String ACCOUNT_LOGIN_WELCOME = "account.login.login_welcome";

    String ACCOUNT_LOGIN_EMAIL = "account.login.email";
	/**
	 * Login has a label key plus two password keys, PWD1 and PWD2. Profile editing, further down,
	 * adds an old-password key and maps PWD1 and PWD2 to new_password and confirm_new_password.
	 */
	String ACCOUNT_LOGIN_PWD_LABEL = "account.login.password.label";
	String ACCOUNT_LOGIN_PWD1 = "account.login.password1";
	String ACCOUNT_LOGIN_PWD2 = "account.login.password2";
	String ACCOUNT_LOGIN_SUBMIT_BT = "account.login.bt.submit";
	String ACCOUNT_LOGIN_RECOVER_PWD_BT = "account.login.bt.recover";
	
	
	String ACCOUNT_PROFILE_TITLE = "account.profile.title";
	
	String ACCOUNT_PROFILE_NAME = "account.profile.name";
	String ACCOUNT_PROFILE_SURNAME = "account.profile.surname";
	
	String ACCOUNT_PROFILE_PHONE = "account.profile.phone";

    String ACCOUNT_PROFILE_OLD_PWD = "account.profile.old_password";
	String ACCOUNT_PROFILE_PWD1 = "account.profile.new_password";
	String ACCOUNT_PROFILE_PWD2 = "account.profile.confirm_new_password";
	
	String ACCOUNT_PROFILE_ADDRESS1 = "account.profile.address1";
	String ACCOUNT_PROFILE_ADDRESS2 = "account.profile.address2";
	String ACCOUNT_PROFILE_ZIP_CODE = "account.profile.zip_code";
	String ACCOUNT_PROFILE_LOCALITY = "account.profile.locality";
	/**
	 * The sex label and its two choices are three separate keys. Adding a choice needs a new
	 * constant and a new key.
	 */
	String ACCOUNT_PROFILE_SEX_LABEL = "account.profile.sex_label";
	String ACCOUNT_PROFILE_SEX_M = "account.profile.sex_m";
	String ACCOUNT_PROFILE_SEX_F = "account.profile.sex_f";
	
	String ACCOUNT_PROFILE_NO_FB_LOGIN = "account.social.no_fb_login";
	String ACCOUNT_PROFILE_FB_LOGGED_AS = "account.social.fb_logged_as";
	String ACCOUNT_PROFILE_NO_GOOGLE_LOGIN = "account.social.no_google_login";
	String ACCOUNT_PROFILE_GOOGLE_LOGGED_AS = "account.social.google_logged_as";
	
	/**
	 * The agreement keys differ only in their middle segment: account.profile for the profile
	 * screen and account.register for sign-up. Only the register side has a terms entry.
	 */
	String ACCOUNT_PROFILE_PARTNER_AGREEMENT = "account.profile.partner_agreement";
	String ACCOUNT_PROFILE_QUOTY_AGREEMENT = "account.profile.quoty_agreement";
	String ACCOUNT_LOGIN_PARTNER_AGREEMENT = "account.register.partner_agreement";
	String ACCOUNT_LOGIN_QUOTY_AGREEMENT = "account.register.quoty_agreement";
	String ACCOUNT_LOGIN_TERMS_AGREEMENT = "account.register.terms_agreement";
	
	String ACCOUNT_PROFILE_SUBTITLE_1 = "account.profile.subtitle1";
	String ACCOUNT_PROFILE_SUBTITLE_2 = "account.profile.subtitle2";
	String ACCOUNT_PROFILE_SUBTITLE_3 = "account.profile.subtitle3";
	
	String ACCOUNT_PROFILE_SAVE_BT = "account.profile.button.save_account";
	
	String ACCOUNT_PROFILE_DELETE_BT = "account.profile.button.delete_account";
	
	/**
	 * The resend-activation keys share the account.profile.resend_activation_link prefix, but
	 * ACCOUNT_RESEND_EMAIL_TEXT lacks the PROFILE word in its name.
	 */
	String ACCOUNT_PROFILE_RESEND_BT = "account.profile.resend_activation_link.button";
	String ACCOUNT_PROFILE_ALERT_RESEND_OK = "account.profile.resend_activation_link.ok";
	String ACCOUNT_RESEND_EMAIL_TEXT = "account.profile.resend_activation_link.text";

	/**
	 * Despite the ACCOUNT_PROFILE prefix in its name, this key lives under sponsorship.terms.
	 */
	String ACCOUNT_PROFILE_INVITE_HELP = "sponsorship.terms.button.text";
	String ACCOUNT_PROFILE_INVITE_BY_EMAIL = "account.invite_friend.btn_email";
	String ACCOUNT_PROFILE_INVITE_BY_EXTERNAL = "account.invite_friend.btn_share_external";
	
	String ACCOUNT_PROFILE_INVITE_OR_TEXT = "account.login.or";
	
	String ACCOUNT_RECOVER_TITLE = "account.recover.title";
	String ACCOUNT_RECOVER_WELCOME = "account.recover.recover_welcome";
	String ACCOUNT_RECOVER_BT = "account.recover.bt.submit";
	String ACCOUNT_RECOVER_BACK_BT = "account.recover.bt.back";
    String ACCOUNT_RECOVER_ALERT_TITLE = "account.recover.alert.title";
    String ACCOUNT_RECOVER_ALERT_MSG = "account.recover.alert.message";
	
	String ACCOUNT_RESET_TITLE = "account.reset.title";
	String ACCOUNT_RESET_WELCOME = "account.reset.welcome";
	String ACCOUNT_RESET_BT = "account.reset.bt.submit";
	
	String ACCOUNT_WELCOME = "account.welcome";
	String ACCOUNT_NAVDRAWER_WELCOME = "account.navdrawer.welcome";
	String ACCOUNT_LOGOUT = "account.logout";
	
	String ACCOUNT_PROFILE_BIRTHDAY = "account.profile.birthday";

	String ACCOUNT_INVITE_FRIEND = "account.invite_friend.title";
	String ACCOUNT_INVITE_FRIEND_DESCRIPTION = "account.invite.friend_description";
    String ACCOUNT_INVITE_FRIEND_SHARE_BY_EMAIL = "account.invite_friend.by_email";
	String ACCOUNT_INVITE_FRIEND_SHARE_BY_EMAIL_DIALOG = "account.invite_friend.by_email.dialog_text";
	String ACCOUNT_INVITE_FRIEND_SHARE_EXTERNAL_TEXT = "account.invite_friend.share_external.text";
    String ACCOUNT_INVITE_CODE_HINT = "account.invite_code.hint";
    String ACCOUNT_HELP_TITLE = "account.help.title";

    /**
     * The .html ending is part of the key string itself, so any lookup must include it. Leaving it
     * off names a different key.
     */
    String ACCOUNT_HELP_SPONSORSHIP_TEXT = "account.help_sponsorship.text.html";
    String ACCOUNT_HELP_SPONSORSHIP_TITLE = "account.help_sponsorship.title";

	String ACCOUNT_SOCIAL_TITLE = "account.social_network.title";
	String ACCOUNT_WALLET_TITLE = "account.wallet.title";

    String ACCOUNT_CONFIDENTIALITY_TITLE = "account.confidentiality.title";
    String ACCOUNT_CONFIDENTIALITY_TEXT = "account.confidentiality.text.html";
	String ACCOUNT_CONFIDENTIALITY_BTN_TEXT = "account.confidentiality.btn.text";
	
	String ACCOUNT_INFORMATIQUE_TEXT = "account.informatique.text";
	String ACCOUNT_INFORMATIQUE_BTN_TEXT = "account.informatique.btn.text";
	
	String ACCOUNT_LEGAL_MENTIONS_TITLE = "account.legal_mentions.title";
	String ACCOUNT_LEGAL_MENTIONS_TEXT = "account.legal_mentions.text.html";
	String ACCOUNT_LEGAL_MENTIONS_BTN_TEXT = "account.legal_mentions.btn.text";
	
	String ACCOUNT_TERMS_TITLE = "account.terms.title";
	String ACCOUNT_TERMS_TEXT = "account.terms.text.html";
	
	String MY_PARTICIPATION_TITLE = "account.participation.title";
	String MY_PARTICIPATION_REQUEST_CB = "account.participation.bt.request_again";
	String MY_PARTICIPATION_REFOUNDED_DISCLAMER = "account.participation.refounded.disclamer";
	
	String PARTICIPATION_VALUE = "account.participation.value";
	String PARTICIPATION_QUANTITY = "account.participation.quantity";
	String PARTICIPATION_SAVING = "account.participation.saving";
	String PARTICIPATION_REQUESTED_ON = "account.participation.requested.on";
	String PARTICIPATION_REFUNDED_ON = "account.participation.refunded.on";
	
	String PARTICIPATION_ID = "account.participation.participation_id";
	String PARTICIPATION_USED_BARCODE = "account.participations.barcode_used_in_store";
	
	/**
	 * This key starts with a capital letter and uses camel case, unlike the rest. Because matching
	 * is case-sensitive, user.activateAction.OK would not match it.
	 */
	String ACCOUNT_USER_ACTIVATE_MESSAGE = "User.activateAction.OK";

	/**
	 * The upload keys include both a header title and a header whose key ends in .html. Like the
	 * other keys with that ending, it must be looked up with the suffix included.
	 */
	String CASHBACK_UPLOAD_TITLE = "cashback.upload.title";
	String CASHBACK_UPLOAD_HEADER_TITLE = "cashback.upload.header.title";
	String CASHBACK_UPLOAD_HEADER = "cashback.upload.header.html";
	String CASHBACK_UPLOAD_SUBMIT = "cashback.upload.submit_bt";
	String CASHBACK_UPLOAD_SUCCESS = "cashback.upload.success";

	String CASHBACK_FULL_REFUND_BUTTON = "cashback.full_refund.button";
	String CASHBACK_FULL_REFUND_MESSAGE_HINT = "cashback.full_refund.message.hint";
	String CASHBACK_FULL_REFUND_TITLE = "cashback.full_refund.title";
	String CASHBACK_FULL_REFUND_ERROR = "cashback.full_refund.error";
	String CASHBACK_REQUEST_BARCODE = "cashback.details.bt.request_barcode";

	String CASHBACK_HOWITWORKS_TITLE = "cashback.howitworks.title";
	String CASHBACK_HOWITWORKS_S1_TITLE = "cashback.howitworks.step1.title";
	String CASHBACK_HOWITWORKS_S1_TEXT = "cashback.howitworks.step1.text";
	String CASHBACK_HOWITWORKS_S2_TITLE = "cashback.howitworks.step2.title";
	String CASHBACK_HOWITWORKS_S2_TEXT = "cashback.howitworks.step2.text";
	String CASHBACK_HOWITWORKS_S3_TITLE = "cashback.howitworks.step3.title";
	String CASHBACK_HOWITWORKS_S3_TEXT = "cashback.howitworks.step3.text";
	
	/**
	 * The scanner's take-picture and use-gallery keys are reused further down by the custom
	 * product dialog buttons.
	 */
	String CASHBACK_SCANNER_TITLE = "cashback.scanner.title";
	String CASHBACK_SCANNER_QUANTITY = "cashback.scanner.quantity";
	String CASHBACK_SCANNER_ELIGIBILITY = "cashback.scanner.eligibility";
	String CASHBACK_SCANNER_PREVIOUS_RECEIPT = "cashback.scanner.previous_receipt";
	String CASHBACK_SCANNER_ADD_IMG_TITLE = "cashback.scanner.add_image_title";
	String CASHBACK_SCANNER_TAKE_PICTURE = "cashback.scanner.take_picture";
	String CASHBACK_SCANNER_USE_GALLERY = "cashback.scanner.use_gallery";
	String CASHBACK_SCANNER_DIALOG_TITLE = "cashback.scanner.dialog.title";
	
	String CASHBACK_SCANNER_CONFIRM_TEXT = "cashback.scanner.receipt_received.text";
	String CASHBACK_SCANNER_CONFIRM_TITLE = "cashback.scanner.receipt_received.title";

	String CASHBACK_SCANNER_SCAN_A_CODE = "cashback.scanner.scan_a_code";

	String DIALOG_CANCEL_UPLOAD = "dialog.cashback.cancel_upload";

    /**
     * These four uppercase tags differ from the dotted keys. Each one pairs an action (register or
     * login) with one of the two social sign-in providers, so comparing a received tag against all
     * four tells both which action and which provider were meant.
     */
    String REGISTER_FACEBOOK = "REGISTER_SIGNIN_FACEBOOK";
    String LOGIN_FACEBOOK = "LOGIN_SIGNIN_FACEBOOK";
    
    String REGISTER_GOOGLE = "REGISTER_SIGNIN_GOOGLE";
    String LOGIN_GOOGLE = "LOGIN_SIGNIN_GOOGLE";

    /**
     * This is a bare lowercase word, with no dot or prefix, and it is compared exactly as written.
     */
    String SAVED = "saved";
    
    String CUSTOM_PRODUCT_DIALOG_TITLE = "custom_product_dialog.title";
    String CUSTOM_PRODUCT_DIALOG_MESSAGE = "custom_product_dialog.message";
    /**
     * These two buttons hold the same keys as CASHBACK_SCANNER_TAKE_PICTURE and
     * CASHBACK_SCANNER_USE_GALLERY, so the dialog and the scanner always show the same entries.
     */
    String CUSTOM_PRODUCT_DIALOG_CAMERA_BUTTON = "cashback.scanner.take_picture";
    String CUSTOM_PRODUCT_DIALOG_GALLERY_BUTTON = "cashback.scanner.use_gallery";

    /**
     * An int code kept apart from the redirect codes: 112 equals neither 100 nor 127001, so a
     * single comparison can tell it from both.
     */
    int REQUEST_LOGIN = 112;

    /**
     * REDIRECT is a string, while the two redirect codes are ints with different values (127001
     * and 100). Comparing a received int against each picks exactly one case.
     */
    String REDIRECT = "redirect";
    int REDIRECT_HOME = 127001;

    int REDIRECT_PREVIOUS = 100;

    String LOYALTY_CARD_SEARCH_HINT = "loyalty_cards.search.hint";
    String LOYALTY_CARDS_EDIT_CARD_TITLE = "loyalty_cards.editcard.title";
    String LOYALTY_CARDS_ADD_CARD_TITLE = "loyalty_cards.addcard.title";
    String LOYALTY_CARDS_DETAILS_TITLE = "loyalty_cards.details.title";
    String LOYALTY_CARDS_MAIN_SCREEN = "loyalty_cards.mainscreen.title";
    String LOYALTY_CARDS_MAIN_SCREEN_NO_CARDS = "loyalty_cards.mainscreen.empty.description";
    String LOYALTY_CARDS_SCANNER_ADD_TITLE = "loyalty_cards.scanner.title";
    String LOYALTY_CARDS_SCANNER_CARD_NAME = "loyalty_cards.scanner.cardname.label";
    String LOYALTY_CARDS_SCANNER_LABEL_BUTTON_SCAN = "loyalty_cards.scanner.button.scan";
    String LOYALTY_CARDS_SCANNER_LABEL_BUTTON_SAVE = "loyalty_cards.scanner.button.save";
    String LOYALTY_CARDS_SCANNER_INPUT_MAN_LABEL = "loyalty_cards.scanner.inputmanually.label";
    /**
     * Tabs separate the names from the equals signs on these two lines, which has no effect on
     * their values.
     */
    String LOYALTY_CARD_TOAST_EMPTY_CODE	= "loyalty_cards.empty.code";
    String LOYALTY_CARD_TOAST_NOT_VALID	= "loyalty_cards.invalid_barcode";
    String LOYALTY_CARDS_DETAILS_MENU_EDIT_CARD = "loyalty_cards.details.button.edit_card";
    String LOYALTY_CARDS_DETAILS_MENU_DELETE_CARD = "loyalty_cards.details.button.delete_card";
    String LOYALTY_CARDS_DETAILS_MENU_FULL_CODE = "loyalty_cards.details.button.show_barcode_in_fullscreen";
    /**
     * This delete confirmation title uses the general alert.title.confirm key, not a loyalty_cards
     * one, so it shows whatever that shared entry holds.
     */
    String LOYALTY_CARDS_CONFIRMATION_DELETE_TITLE = "alert.title.confirm";
    String LOYALTY_CARDS_CONFIRMATION_DELETE_TEXT = "loyalty_cards.details.alert.delete.text";
    String LOYALTY_CARD_CUSTOM_NAME = "loyalty_cards.customcard.name";
    String LOYALTY_CARD_CUSTOM_IMAGE = "loyalty_cards.customcard.image";
    /**
     * Custom cards have their own name and image keys, and cards without an image get this
     * separate image key. Each of the three sits under loyalty_cards.
     */
    String LOYALTY_CARD_NO_IMAGE = "loyalty_cards.card_with_no_image.image";

}
