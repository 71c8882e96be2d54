/*
 * Declares the login screen's view references and the bindable LoginViewModel, plus static helpers
 * that either inflate R.layout.fragment_acct_login or bind a view already inflated from it. A
 * subclass supplies setLoginModel and fills the final view fields through the constructor.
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

public abstract class FragmentAcctLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText emailEt;

  @NonNull
  public final TextInputLayout emailTil;

  @NonNull
  public final Button fbBt;

  @NonNull
  public final Button googleBt;

  @NonNull
  public final TextView loginHeader;

  @NonNull
  public final TextView orTv;

  @NonNull
  public final TextInputEditText pwdEt;

  @NonNull
  public final TextInputLayout pwdTil;

  @NonNull
  public final TextView recoverBt;

  @NonNull
  public final Button submitBt;

  /**
   * Holds the model last passed to setLoginModel and stays null until one is set; getLoginModel
   * returns it as is.
   */
  @Bindable
  protected LoginViewModel mLoginModel;

  /**
   * Parameters arrive in a fixed order. Several share a type, so two swapped views would still
   * compile but wire the wrong widgets.
   */
  protected FragmentAcctLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText emailEt, TextInputLayout emailTil, Button fbBt, Button googleBt,
      TextView loginHeader, TextView orTv, TextInputEditText pwdEt, TextInputLayout pwdTil,
      TextView recoverBt, Button submitBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailEt = emailEt;
    this.emailTil = emailTil;
    this.fbBt = fbBt;
    this.googleBt = googleBt;
    this.loginHeader = loginHeader;
    this.orTv = orTv;
    this.pwdEt = pwdEt;
    this.pwdTil = pwdTil;
    this.recoverBt = recoverBt;
    this.submitBt = submitBt;
  }

  public abstract void setLoginModel(@Nullable LoginViewModel loginModel);

  @Nullable
  public LoginViewModel getLoginModel() {
    return mLoginModel;
  }

  @NonNull
  public static FragmentAcctLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAcctLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and the view is not
    // added to it.
    return ViewDataBinding.<FragmentAcctLoginBinding>inflateInternal(inflater, R.layout.fragment_acct_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAcctLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAcctLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<FragmentAcctLoginBinding>inflateInternal(inflater, R.layout.fragment_acct_login, null, false, component);
  }

  public static FragmentAcctLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAcctLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from the login layout; the cast
    // assumes the view came from that layout.
    return (FragmentAcctLoginBinding)bind(component, view, R.layout.fragment_acct_login);
  }
}
