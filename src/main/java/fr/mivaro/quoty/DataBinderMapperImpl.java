/*
 * Maps layout resource ids and root-view tags to the generated binding classes for 22 layouts, and
 * maps binding-variable ids to their names. A layout resource id is first turned into a small
 * internal number through INTERNAL_LAYOUT_ID_LOOKUP. The switch in getDataBinder then picks the
 * binding class, but only after checking that the root view carries the exact tag expected for
 * that layout. getLayoutId works the other way, from a tag string back to a resource id, through
 * InnerLayoutIdLookup. All tables are static and filled once by static initializers, so the
 * constants, both lookups and the switch cases must be kept in step whenever a layout is added or
 * renamed.
 */
package fr.mivaro.quoty;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.mivaro.quoty.databinding.ActivitySplashScreenBindingImpl;
import fr.mivaro.quoty.databinding.AddCustomProductLayoutBindingImpl;
import fr.mivaro.quoty.databinding.CardScannerLayoutBindingImpl;
import fr.mivaro.quoty.databinding.FragmentAcctCbBankBindingImpl;
import fr.mivaro.quoty.databinding.FragmentAcctCbMethodBindingImpl;
import fr.mivaro.quoty.databinding.FragmentAcctCbPaypalBindingImpl;
import fr.mivaro.quoty.databinding.FragmentAcctInviteFriendBindingImpl;
import fr.mivaro.quoty.databinding.FragmentAcctLoginBindingImpl;
import fr.mivaro.quoty.databinding.FragmentAcctProfileBindingImpl;
import fr.mivaro.quoty.databinding.FragmentAcctRecoverBindingImpl;
import fr.mivaro.quoty.databinding.FragmentAcctRegisterBindingImpl;
import fr.mivaro.quoty.databinding.FragmentAcctResetPwdBindingImpl;
import fr.mivaro.quoty.databinding.FragmentAcctSocialBindingImpl;
import fr.mivaro.quoty.databinding.FragmentCardsNewAddBindingImpl;
import fr.mivaro.quoty.databinding.FragmentCasbackDetailsBindingImpl;
import fr.mivaro.quoty.databinding.FragmentCasbackPreviewsBindingImpl;
import fr.mivaro.quoty.databinding.FragmentEditCardBindingImpl;
import fr.mivaro.quoty.databinding.FragmentReceiptBindingImpl;
import fr.mivaro.quoty.databinding.FragmentScannerBindingImpl;
import fr.mivaro.quoty.databinding.FragmentShoppingListAddNewBindingImpl;
import fr.mivaro.quoty.databinding.FragmentShoppingListEditArticleBindingImpl;
import fr.mivaro.quoty.databinding.FragmentUserCardDetailsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so
   * 0 is left to mean an unknown layout. Each number must be unique and must match exactly one
   * case in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 1;

  private static final int LAYOUT_ADDCUSTOMPRODUCTLAYOUT = 2;

  private static final int LAYOUT_CARDSCANNERLAYOUT = 3;

  private static final int LAYOUT_FRAGMENTACCTCBBANK = 4;

  private static final int LAYOUT_FRAGMENTACCTCBMETHOD = 5;

  private static final int LAYOUT_FRAGMENTACCTCBPAYPAL = 6;

  private static final int LAYOUT_FRAGMENTACCTINVITEFRIEND = 7;

  private static final int LAYOUT_FRAGMENTACCTLOGIN = 8;

  private static final int LAYOUT_FRAGMENTACCTPROFILE = 9;

  private static final int LAYOUT_FRAGMENTACCTRECOVER = 10;

  private static final int LAYOUT_FRAGMENTACCTREGISTER = 11;

  private static final int LAYOUT_FRAGMENTACCTRESETPWD = 12;

  private static final int LAYOUT_FRAGMENTACCTSOCIAL = 13;

  private static final int LAYOUT_FRAGMENTCARDSNEWADD = 14;

  private static final int LAYOUT_FRAGMENTCASBACKDETAILS = 15;

  private static final int LAYOUT_FRAGMENTCASBACKPREVIEWS = 16;

  private static final int LAYOUT_FRAGMENTEDITCARD = 17;

  private static final int LAYOUT_FRAGMENTRECEIPT = 18;

  private static final int LAYOUT_FRAGMENTSCANNER = 19;

  private static final int LAYOUT_FRAGMENTSHOPPINGLISTADDNEW = 20;

  private static final int LAYOUT_FRAGMENTSHOPPINGLISTEDITARTICLE = 21;

  private static final int LAYOUT_FRAGMENTUSERCARDDETAILS = 22;

  /**
   * Maps an R.layout resource id to one of the internal numbers above; the initial capacity of 22
   * equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Each resource id must appear only once, since a second put with the same key would overwrite
    // the earlier internal number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_custom_product_layout, LAYOUT_ADDCUSTOMPRODUCTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_scanner_layout, LAYOUT_CARDSCANNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_acct_cb_bank, LAYOUT_FRAGMENTACCTCBBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_acct_cb_method, LAYOUT_FRAGMENTACCTCBMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_acct_cb_paypal, LAYOUT_FRAGMENTACCTCBPAYPAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_acct_invite_friend, LAYOUT_FRAGMENTACCTINVITEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_acct_login, LAYOUT_FRAGMENTACCTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_acct_profile, LAYOUT_FRAGMENTACCTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_acct_recover, LAYOUT_FRAGMENTACCTRECOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_acct_register, LAYOUT_FRAGMENTACCTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_acct_reset_pwd, LAYOUT_FRAGMENTACCTRESETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_acct_social, LAYOUT_FRAGMENTACCTSOCIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cards__new_add, LAYOUT_FRAGMENTCARDSNEWADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_casback_details, LAYOUT_FRAGMENTCASBACKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_casback_previews, LAYOUT_FRAGMENTCASBACKPREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_card, LAYOUT_FRAGMENTEDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_receipt, LAYOUT_FRAGMENTRECEIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scanner, LAYOUT_FRAGMENTSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shopping_list_add_new, LAYOUT_FRAGMENTSHOPPINGLISTADDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shopping_list_edit_article, LAYOUT_FRAGMENTSHOPPINGLISTEDITARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_card_details, LAYOUT_FRAGMENTUSERCARDDETAILS);
  }
  /**
   * Creates the binding for a single-root layout. An unknown layoutId yields null, while a known
   * one needs a non-null root tag equal to the expected string or an exception is thrown. For
   * example, R.layout.fragment_receipt maps to 18, and a view tagged "layout/fragment_receipt_0"
   * gets a FragmentReceiptBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // This is 0 when layoutId is not one of these 22 layouts, which sends control straight to the
    // final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Checked before the switch, so a known layout with an untagged root fails with a
      // RuntimeException rather than with a tag-mismatch message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares the literal string with equals, so a tag of another type or with a
      // different suffix falls through to the IllegalArgumentException that names the layout and
      // the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSPLASHSCREEN: {
          if("layout/activity_splash_screen_0".equals(tag)) {
            return new ActivitySplashScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDCUSTOMPRODUCTLAYOUT: {
          if("layout/add_custom_product_layout_0".equals(tag)) {
            return new AddCustomProductLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_custom_product_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDSCANNERLAYOUT: {
          if("layout/card_scanner_layout_0".equals(tag)) {
            return new CardScannerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_scanner_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCTCBBANK: {
          if("layout/fragment_acct_cb_bank_0".equals(tag)) {
            return new FragmentAcctCbBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_acct_cb_bank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCTCBMETHOD: {
          if("layout/fragment_acct_cb_method_0".equals(tag)) {
            return new FragmentAcctCbMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_acct_cb_method is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCTCBPAYPAL: {
          if("layout/fragment_acct_cb_paypal_0".equals(tag)) {
            return new FragmentAcctCbPaypalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_acct_cb_paypal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCTINVITEFRIEND: {
          if("layout/fragment_acct_invite_friend_0".equals(tag)) {
            return new FragmentAcctInviteFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_acct_invite_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCTLOGIN: {
          if("layout/fragment_acct_login_0".equals(tag)) {
            return new FragmentAcctLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_acct_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCTPROFILE: {
          if("layout/fragment_acct_profile_0".equals(tag)) {
            return new FragmentAcctProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_acct_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCTRECOVER: {
          if("layout/fragment_acct_recover_0".equals(tag)) {
            return new FragmentAcctRecoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_acct_recover is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCTREGISTER: {
          if("layout/fragment_acct_register_0".equals(tag)) {
            return new FragmentAcctRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_acct_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCTRESETPWD: {
          if("layout/fragment_acct_reset_pwd_0".equals(tag)) {
            return new FragmentAcctResetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_acct_reset_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCTSOCIAL: {
          if("layout/fragment_acct_social_0".equals(tag)) {
            return new FragmentAcctSocialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_acct_social is invalid. Received: " + tag);
        }
        // The double underscore is part of the layout name and must match in the tag string, the
        // resource name and InnerLayoutIdLookup.
        case  LAYOUT_FRAGMENTCARDSNEWADD: {
          if("layout/fragment_cards__new_add_0".equals(tag)) {
            return new FragmentCardsNewAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cards__new_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCASBACKDETAILS: {
          if("layout/fragment_casback_details_0".equals(tag)) {
            return new FragmentCasbackDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_casback_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCASBACKPREVIEWS: {
          if("layout/fragment_casback_previews_0".equals(tag)) {
            return new FragmentCasbackPreviewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_casback_previews is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITCARD: {
          if("layout/fragment_edit_card_0".equals(tag)) {
            return new FragmentEditCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECEIPT: {
          if("layout/fragment_receipt_0".equals(tag)) {
            return new FragmentReceiptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_receipt is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANNER: {
          if("layout/fragment_scanner_0".equals(tag)) {
            return new FragmentScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPPINGLISTADDNEW: {
          if("layout/fragment_shopping_list_add_new_0".equals(tag)) {
            return new FragmentShoppingListAddNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_list_add_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPPINGLISTEDITARTICLE: {
          if("layout/fragment_shopping_list_edit_article_0".equals(tag)) {
            return new FragmentShoppingListEditArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_list_edit_article is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERCARDDETAILS: {
          if("layout/fragment_user_card_details_0".equals(tag)) {
            return new FragmentUserCardDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_card_details is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known id
    // either returns a binding or throws inside the switch.
    return null;
  }

  /**
   * Multi-root variant: a null or empty array returns null, and a known layout requires the first
   * view to be tagged. The switch has no cases, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] supplies the tag; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check in getDataBinder: "layout/fragment_scanner_0" gives
    // R.layout.fragment_scanner, and an unknown tag gives 0 because the map returns null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a binding-variable id. Ids 0 to 6 are filled in InnerBrLookup, and
   * SparseArray.get returns null for any other id, which is passed back as it is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list holding one other mapper, from the data binding library's
   * baseAdapters package; the capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static initializer runs on the first use of sKeys, so the name table is
   * built only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Keys run from 0 to 6 without gaps, matching the capacity of 7 given above.
      sKeys.put(0, "_all");
      sKeys.put(1, "loginModel");
      sKeys.put(2, "profileModel");
      sKeys.put(3, "registerModel");
      sKeys.put(4, "user");
      sKeys.put(5, "viewModel");
      sKeys.put(6, "viewModel1");
    }
  }

  /**
   * Holder class, built on the first call to getLayoutId, that maps each root tag string to its
   * layout resource id. It must hold the same 22 layouts and tag strings as
   * INTERNAL_LAYOUT_ID_LOOKUP and the switch, or getLayoutId and getDataBinder will disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Each key is the layout name with the prefix layout/ and the suffix _0, the same string
      // getDataBinder compares against the root view's tag.
      sKeys.put("layout/activity_splash_screen_0", R.layout.activity_splash_screen);
      sKeys.put("layout/add_custom_product_layout_0", R.layout.add_custom_product_layout);
      sKeys.put("layout/card_scanner_layout_0", R.layout.card_scanner_layout);
      sKeys.put("layout/fragment_acct_cb_bank_0", R.layout.fragment_acct_cb_bank);
      sKeys.put("layout/fragment_acct_cb_method_0", R.layout.fragment_acct_cb_method);
      sKeys.put("layout/fragment_acct_cb_paypal_0", R.layout.fragment_acct_cb_paypal);
      sKeys.put("layout/fragment_acct_invite_friend_0", R.layout.fragment_acct_invite_friend);
      sKeys.put("layout/fragment_acct_login_0", R.layout.fragment_acct_login);
      sKeys.put("layout/fragment_acct_profile_0", R.layout.fragment_acct_profile);
      sKeys.put("layout/fragment_acct_recover_0", R.layout.fragment_acct_recover);
      sKeys.put("layout/fragment_acct_register_0", R.layout.fragment_acct_register);
      sKeys.put("layout/fragment_acct_reset_pwd_0", R.layout.fragment_acct_reset_pwd);
      sKeys.put("layout/fragment_acct_social_0", R.layout.fragment_acct_social);
      sKeys.put("layout/fragment_cards__new_add_0", R.layout.fragment_cards__new_add);
      sKeys.put("layout/fragment_casback_details_0", R.layout.fragment_casback_details);
      sKeys.put("layout/fragment_casback_previews_0", R.layout.fragment_casback_previews);
      sKeys.put("layout/fragment_edit_card_0", R.layout.fragment_edit_card);
      sKeys.put("layout/fragment_receipt_0", R.layout.fragment_receipt);
      sKeys.put("layout/fragment_scanner_0", R.layout.fragment_scanner);
      sKeys.put("layout/fragment_shopping_list_add_new_0", R.layout.fragment_shopping_list_add_new);
      sKeys.put("layout/fragment_shopping_list_edit_article_0", R.layout.fragment_shopping_list_edit_article);
      sKeys.put("layout/fragment_user_card_details_0", R.layout.fragment_user_card_details);
    }
  }
}
