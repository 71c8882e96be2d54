/*
 * Declares the profile screen's view references and a bindable AccountViewModel, the same model
 * type the invite-friend binding uses. Static helpers either inflate
 * R.layout.fragment_acct_profile or bind a view already inflated from it, and both return the
 * subclass instance typed as this class. A subclass must implement setProfileModel and fill every
 * final view field through the constructor, so the fields are set once and never reassigned.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.account.AccountViewModel;

public abstract class FragmentAcctProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText address1Et;

  @NonNull
  public final TextInputLayout address1Til;

  @NonNull
  public final TextInputEditText address2Et;

  @NonNull
  public final TextInputLayout address2Til;

  @NonNull
  public final Button birthdayBt;

  @NonNull
  public final TextInputEditText birthdayEt;

  @NonNull
  public final TextInputLayout birthdayTil;

  @NonNull
  public final LinearLayout checkboxHolder;

  @NonNull
  public final ImageButton clearBirthdayBt;

  @NonNull
  public final Button deleteBt;

  @NonNull
  public final TextInputEditText emailEt;

  @NonNull
  public final TextInputLayout emailTil;

  @NonNull
  public final TextInputEditText localitateEt;

  @NonNull
  public final TextInputLayout localitateTil;

  @NonNull
  public final TextInputEditText nameEt;

  @NonNull
  public final TextInputLayout nameTil;

  @NonNull
  public final TextInputEditText newPwd1Et;

  @NonNull
  public final TextInputLayout newPwd1Til;

  @NonNull
  public final TextInputEditText newPwd2Et;

  @NonNull
  public final TextInputLayout newPwd2Til;

  @NonNull
  public final FrameLayout oldPwd;

  @NonNull
  public final TextInputEditText oldPwdEt;

  @NonNull
  public final TextInputLayout oldPwdTil;

  @NonNull
  public final AppCompatCheckBox partnersCb;

  @NonNull
  public final TextInputEditText phoneEt;

  @NonNull
  public final TextInputLayout phoneTil;

  @NonNull
  public final TextInputEditText postalCodeEt;

  @NonNull
  public final TextInputLayout postalCodeTil;

  @NonNull
  public final AppCompatCheckBox quotyCb;

  @NonNull
  public final TextView resendEmail;

  @NonNull
  public final Button saveBt;

  @NonNull
  public final Button sendEmail;

  @NonNull
  public final RadioGroup sex;

  @NonNull
  public final RadioButton sexF;

  @NonNull
  public final RadioButton sexM;

  @NonNull
  public final TextInputEditText surnameEt;

  @NonNull
  public final TextInputLayout surnameTil;

  /**
   * Holds the bound model; getProfileModel returns it unchanged and may return null.
   */
  @Bindable
  protected AccountViewModel mProfileModel;

  /**
   * All 37 views must be passed in exactly this order. 24 of them are TextInputEditText or
   * TextInputLayout, so a swapped argument still compiles but binds the wrong widget.
   */
  protected FragmentAcctProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText address1Et, TextInputLayout address1Til, TextInputEditText address2Et,
      TextInputLayout address2Til, Button birthdayBt, TextInputEditText birthdayEt,
      TextInputLayout birthdayTil, LinearLayout checkboxHolder, ImageButton clearBirthdayBt,
      Button deleteBt, TextInputEditText emailEt, TextInputLayout emailTil,
      TextInputEditText localitateEt, TextInputLayout localitateTil, TextInputEditText nameEt,
      TextInputLayout nameTil, TextInputEditText newPwd1Et, TextInputLayout newPwd1Til,
      TextInputEditText newPwd2Et, TextInputLayout newPwd2Til, FrameLayout oldPwd,
      TextInputEditText oldPwdEt, TextInputLayout oldPwdTil, AppCompatCheckBox partnersCb,
      TextInputEditText phoneEt, TextInputLayout phoneTil, TextInputEditText postalCodeEt,
      TextInputLayout postalCodeTil, AppCompatCheckBox quotyCb, TextView resendEmail, Button saveBt,
      Button sendEmail, RadioGroup sex, RadioButton sexF, RadioButton sexM,
      TextInputEditText surnameEt, TextInputLayout surnameTil) {
    // The local field count tells the base class how many observable fields the subclass tracks.
    // The login and invite bindings pass zero here, so they observe none.
    super(_bindingComponent, _root, _localFieldCount);
    this.address1Et = address1Et;
    this.address1Til = address1Til;
    this.address2Et = address2Et;
    this.address2Til = address2Til;
    this.birthdayBt = birthdayBt;
    this.birthdayEt = birthdayEt;
    this.birthdayTil = birthdayTil;
    this.checkboxHolder = checkboxHolder;
    this.clearBirthdayBt = clearBirthdayBt;
    this.deleteBt = deleteBt;
    this.emailEt = emailEt;
    this.emailTil = emailTil;
    this.localitateEt = localitateEt;
    this.localitateTil = localitateTil;
    this.nameEt = nameEt;
    this.nameTil = nameTil;
    this.newPwd1Et = newPwd1Et;
    this.newPwd1Til = newPwd1Til;
    this.newPwd2Et = newPwd2Et;
    this.newPwd2Til = newPwd2Til;
    this.oldPwd = oldPwd;
    this.oldPwdEt = oldPwdEt;
    this.oldPwdTil = oldPwdTil;
    this.partnersCb = partnersCb;
    this.phoneEt = phoneEt;
    this.phoneTil = phoneTil;
    this.postalCodeEt = postalCodeEt;
    this.postalCodeTil = postalCodeTil;
    this.quotyCb = quotyCb;
    this.resendEmail = resendEmail;
    this.saveBt = saveBt;
    this.sendEmail = sendEmail;
    this.sex = sex;
    this.sexF = sexF;
    this.sexM = sexM;
    this.surnameEt = surnameEt;
    this.surnameTil = surnameTil;
  }

  public abstract void setProfileModel(@Nullable AccountViewModel profileModel);

  @Nullable
  public AccountViewModel getProfileModel() {
    return mProfileModel;
  }

  @NonNull
  public static FragmentAcctProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAcctProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the profile layout under root, attaching it only when attachToRoot
    // is true, and returns the binding cast to this type.
    return ViewDataBinding.<FragmentAcctProfileBinding>inflateInternal(inflater, R.layout.fragment_acct_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAcctProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAcctProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached.
    return ViewDataBinding.<FragmentAcctProfileBinding>inflateInternal(inflater, R.layout.fragment_acct_profile, null, false, component);
  }

  public static FragmentAcctProfileBinding bind(@NonNull View view) {
    // Binds a view already inflated from the profile layout, reusing DataBindingUtil's default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAcctProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_acct_profile; the layout id decides which
    // binding is built.
    return (FragmentAcctProfileBinding)bind(component, view, R.layout.fragment_acct_profile);
  }
}
