/*
 * Holds the typed view fields and the login model slot for the fragment_acct_recover layout. It
 * offers static inflate and bind factories that build a concrete binding for that layout. The
 * non-deprecated overloads pass DataBindingUtil's default component on to the deprecated ones. A
 * subclass fills the fields through the constructor and supplies setLoginModel.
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

public abstract class FragmentAcctRecoverBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText emailEt;

  @NonNull
  public final TextInputLayout emailTil;

  @NonNull
  public final TextView loginHeader;

  @NonNull
  public final Button submitBt;

  @Bindable
  protected LoginViewModel mLoginModel;

  /**
   * Fields are assigned by argument position. TextInputEditText is itself a TextView, so a
   * subclass that passes the email field and the header out of order still compiles but binds the
   * wrong widgets.
   */
  protected FragmentAcctRecoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText emailEt, TextInputLayout emailTil, TextView loginHeader, Button submitBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailEt = emailEt;
    this.emailTil = emailTil;
    this.loginHeader = loginHeader;
    this.submitBt = submitBt;
  }

  public abstract void setLoginModel(@Nullable LoginViewModel loginModel);

  /**
   * Returns the model last stored, which may be null.
   */
  @Nullable
  public LoginViewModel getLoginModel() {
    return mLoginModel;
  }

  @NonNull
  public static FragmentAcctRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcctRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAcctRecoverBinding>inflateInternal(inflater, R.layout.fragment_acct_recover, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: root is null and attachToRoot false, so the returned root is
   * detached and gets no layout params from a parent.
   */
  @NonNull
  public static FragmentAcctRecoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcctRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAcctRecoverBinding>inflateInternal(inflater, R.layout.fragment_acct_recover, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  @NonNull
  public static FragmentAcctRecoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcctRecoverBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAcctRecoverBinding)bind(component, view, R.layout.fragment_acct_recover);
  }
}
