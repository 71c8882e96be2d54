/*
 * Holds the typed view fields and the registerModel slot, typed as LoginViewModel, for the
 * fragment_acct_register layout, along with static inflate and bind factories for that layout. The
 * constructor copies each view into a public final field, so callers reach widgets directly as
 * fields. A subclass supplies setRegisterModel. The plain inflate and bind overloads forward to
 * deprecated ones with DataBindingUtil's default component, and inflateInternal builds the
 * concrete binding for R.layout.fragment_acct_register.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import fr.mivaro.quoty.ui.account.auth.LoginViewModel;

public abstract class FragmentAcctRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button checkTermsBt0;

  @NonNull
  public final Button checkTermsBt1;

  @NonNull
  public final LinearLayout checkboxHolder;

  @NonNull
  public final TextInputEditText emailEt;

  @NonNull
  public final TextInputLayout emailTil;

  @NonNull
  public final Button fbBt;

  @NonNull
  public final Button googleBt;

  @NonNull
  public final TextInputLayout inviteCode;

  @NonNull
  public final FrameLayout inviteCodeEmailFrame;

  @NonNull
  public final TextInputLayout inviteCodeFbGoogle;

  @NonNull
  public final FrameLayout inviteCodeFbgoogleFrame;

  @NonNull
  public final TextView loginHeader;

  @NonNull
  public final TextInputEditText myInviteCode;

  @NonNull
  public final TextInputEditText myInviteCodeFbGoogle;

  @NonNull
  public final AppCompatCheckBox ownCb;

  @NonNull
  public final AppCompatCheckBox partnersCb;

  @NonNull
  public final TextInputEditText pwd2Et;

  @NonNull
  public final TextInputLayout pwd2Til;

  @NonNull
  public final TextInputEditText pwdEt;

  @NonNull
  public final TextInputLayout pwdTil;

  @NonNull
  public final Button submitBt;

  @NonNull
  public final AppCompatCheckBox termsCb0;

  @NonNull
  public final AppCompatCheckBox termsCb1;

  /**
   * Holds the model set for this layout and is null before one is stored; getRegisterModel returns
   * it as is.
   */
  @Bindable
  protected LoginViewModel mRegisterModel;

  /**
   * Arguments are assigned to fields purely by position. Several neighbours share a type, such as
   * the two term buttons, the check boxes, and the edit texts and input layouts. A caller that
   * passes them out of order still compiles but binds the wrong widgets.
   */
  protected FragmentAcctRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button checkTermsBt0, Button checkTermsBt1, LinearLayout checkboxHolder,
      TextInputEditText emailEt, TextInputLayout emailTil, Button fbBt, Button googleBt,
      TextInputLayout inviteCode, FrameLayout inviteCodeEmailFrame,
      TextInputLayout inviteCodeFbGoogle, FrameLayout inviteCodeFbgoogleFrame, TextView loginHeader,
      TextInputEditText myInviteCode, TextInputEditText myInviteCodeFbGoogle,
      AppCompatCheckBox ownCb, AppCompatCheckBox partnersCb, TextInputEditText pwd2Et,
      TextInputLayout pwd2Til, TextInputEditText pwdEt, TextInputLayout pwdTil, Button submitBt,
      AppCompatCheckBox termsCb0, AppCompatCheckBox termsCb1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkTermsBt0 = checkTermsBt0;
    this.checkTermsBt1 = checkTermsBt1;
    this.checkboxHolder = checkboxHolder;
    this.emailEt = emailEt;
    this.emailTil = emailTil;
    this.fbBt = fbBt;
    this.googleBt = googleBt;
    this.inviteCode = inviteCode;
    this.inviteCodeEmailFrame = inviteCodeEmailFrame;
    this.inviteCodeFbGoogle = inviteCodeFbGoogle;
    this.inviteCodeFbgoogleFrame = inviteCodeFbgoogleFrame;
    this.loginHeader = loginHeader;
    this.myInviteCode = myInviteCode;
    this.myInviteCodeFbGoogle = myInviteCodeFbGoogle;
    this.ownCb = ownCb;
    this.partnersCb = partnersCb;
    this.pwd2Et = pwd2Et;
    this.pwd2Til = pwd2Til;
    this.pwdEt = pwdEt;
    this.pwdTil = pwdTil;
    this.submitBt = submitBt;
    this.termsCb0 = termsCb0;
    this.termsCb1 = termsCb1;
  }

  /**
   * getRegisterModel reads only mRegisterModel, so an implementation that does not store the model
   * there leaves the getter returning null.
   */
  public abstract void setRegisterModel(@Nullable LoginViewModel registerModel);

  @Nullable
  public LoginViewModel getRegisterModel() {
    return mRegisterModel;
  }

  /**
   * Inflates fragment_acct_register with root as parent. With attachToRoot false, the parent only
   * supplies layout params and the view is not added to it.
   */
  @NonNull
  public static FragmentAcctRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcctRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAcctRegisterBinding>inflateInternal(inflater, R.layout.fragment_acct_register, root, attachToRoot, component);
  }

  /**
   * No parent is used: root is null and attachToRoot false, so the view comes back detached and
   * without parent layout params.
   */
  @NonNull
  public static FragmentAcctRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcctRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAcctRegisterBinding>inflateInternal(inflater, R.layout.fragment_acct_register, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout. The cast relies on the binding built for
   * R.layout.fragment_acct_register being of this type.
   */
  @NonNull
  public static FragmentAcctRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcctRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAcctRegisterBinding)bind(component, view, R.layout.fragment_acct_register);
  }
}
