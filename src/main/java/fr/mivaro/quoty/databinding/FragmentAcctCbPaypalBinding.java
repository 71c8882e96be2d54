/*
 * Abstract binding for fragment_acct_cb_paypal. It holds the email field and the save button, the
 * viewModel variable, and static factories that inflate the layout or bind an existing view. Each
 * factory ends in ViewDataBinding.inflateInternal or bind with R.layout.fragment_acct_cb_paypal,
 * and the concrete subclass writes the texts.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.account.AccountViewModel;

/**
 * Base binding for fragment_acct_cb_paypal. It exposes the PayPal email field and the save button,
 * and holds an AccountViewModel as viewModel.
 */
public abstract class FragmentAcctCbPaypalBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText emailEt;

  /**
   * The subclass also writes this button's label from the model's getSaveBt.
   */
  @NonNull
  public final Button saveBt;

  /**
   * Set only through the subclass's setViewModel; null until then.
   */
  @Bindable
  protected AccountViewModel mViewModel;

  /**
   * Only stores the two view references passed by the subclass.
   */
  protected FragmentAcctCbPaypalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText emailEt, Button saveBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailEt = emailEt;
    this.saveBt = saveBt;
  }

  public abstract void setViewModel(@Nullable AccountViewModel viewModel);

  @Nullable
  public AccountViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false the view is returned
   * unattached.
   */
  @NonNull
  public static FragmentAcctCbPaypalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcctCbPaypalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAcctCbPaypalBinding>inflateInternal(inflater, R.layout.fragment_acct_cb_paypal, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container supplies layout params.
   */
  @NonNull
  public static FragmentAcctCbPaypalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcctCbPaypalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAcctCbPaypalBinding>inflateInternal(inflater, R.layout.fragment_acct_cb_paypal, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_acct_cb_paypal, with the default component.
   */
  public static FragmentAcctCbPaypalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAcctCbPaypalBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAcctCbPaypalBinding)bind(component, view, R.layout.fragment_acct_cb_paypal);
  }
}
