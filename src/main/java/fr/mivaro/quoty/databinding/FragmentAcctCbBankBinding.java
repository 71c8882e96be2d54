/*
 * Typed handle on the fragment_acct_cb_bank layout. The constructor receives the bic, iban and
 * save views from the concrete class and keeps them in final fields. mViewModel is filled through
 * setViewModel, which is left abstract here. The inflate overloads without a component argument
 * forward DataBindingUtil's default component, and all of them end in inflateInternal with this
 * layout id. The bind overloads wrap a view already inflated from this layout.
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
 * Base binding for fragment_acct_cb_bank. It exposes the IBAN and BIC fields and the save button,
 * and holds an AccountViewModel as viewModel.
 */
public abstract class FragmentAcctCbBankBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText bicEt;

  @NonNull
  public final TextInputEditText ibanEt;

  @NonNull
  public final Button saveBt;

  @Bindable
  protected AccountViewModel mViewModel;

  /**
   * The views arrive in the order bicEt, ibanEt, saveBt. Both text fields share one type, so a
   * caller that swapped them would still compile but wire the wrong field.
   */
  protected FragmentAcctCbBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText bicEt, TextInputEditText ibanEt, Button saveBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bicEt = bicEt;
    this.ibanEt = ibanEt;
    this.saveBt = saveBt;
  }

  public abstract void setViewModel(@Nullable AccountViewModel viewModel);

  @Nullable
  public AccountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAcctCbBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcctCbBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null only while attachToRoot is false. A true flag adds the new view to root.
    return ViewDataBinding.<FragmentAcctCbBankBinding>inflateInternal(inflater, R.layout.fragment_acct_cb_bank, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAcctCbBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcctCbBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the view with no parent and without attaching it, so the caller places the root view
    // itself.
    return ViewDataBinding.<FragmentAcctCbBankBinding>inflateInternal(inflater, R.layout.fragment_acct_cb_bank, null, false, component);
  }

  public static FragmentAcctCbBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAcctCbBankBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's root was inflated from fragment_acct_cb_bank.
    return (FragmentAcctCbBankBinding)bind(component, view, R.layout.fragment_acct_cb_bank);
  }
}
