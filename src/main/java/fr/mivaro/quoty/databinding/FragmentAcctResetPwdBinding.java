/*
 * Declares the six views and the factory methods for the fragment_acct_reset_pwd layout, and
 * leaves the LoginViewModel setter to a subclass. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and bind wraps an already inflated tree
 * with the same id. The overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.account.auth.LoginViewModel;

public abstract class FragmentAcctResetPwdBinding extends ViewDataBinding {
  @NonNull
  public final TextView loginHeader;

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

  @Bindable
  protected LoginViewModel mLoginModel;

  /**
   * The views are stored exactly as passed; the subclass decides which bindings slot feeds each
   * parameter.
   */
  protected FragmentAcctResetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loginHeader, TextInputEditText pwd2Et, TextInputLayout pwd2Til,
      TextInputEditText pwdEt, TextInputLayout pwdTil, Button submitBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginHeader = loginHeader;
    this.pwd2Et = pwd2Et;
    this.pwd2Til = pwd2Til;
    this.pwdEt = pwdEt;
    this.pwdTil = pwdTil;
    this.submitBt = submitBt;
  }

  /**
   * The implementation in this document stores the model in mLoginModel, sets a dirty flag and
   * requests a rebind.
   */
  public abstract void setLoginModel(@Nullable LoginViewModel loginModel);

  @Nullable
  public LoginViewModel getLoginModel() {
    return mLoginModel;
  }

  @NonNull
  public static FragmentAcctResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component that DataBindingUtil holds, the same one the other component-free
    // overloads use.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcctResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAcctResetPwdBinding>inflateInternal(inflater, R.layout.fragment_acct_reset_pwd, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the root view itself.
   */
  @NonNull
  public static FragmentAcctResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcctResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, which matches the one-argument overload above.
    return ViewDataBinding.<FragmentAcctResetPwdBinding>inflateInternal(inflater, R.layout.fragment_acct_reset_pwd, null, false, component);
  }

  public static FragmentAcctResetPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is passed so the view is bound as fragment_acct_reset_pwd; the result is cast to
   * this type.
   */
  @Deprecated
  public static FragmentAcctResetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAcctResetPwdBinding)bind(component, view, R.layout.fragment_acct_reset_pwd);
  }
}
