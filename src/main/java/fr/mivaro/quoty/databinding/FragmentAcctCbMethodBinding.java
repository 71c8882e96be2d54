/*
 * Abstract binding for fragment_acct_cb_method. It holds the bank and PayPal cards and checkboxes,
 * the viewModel variable, and static factories that either inflate the layout or attach to a view
 * already inflated. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_acct_cb_method. The concrete subclass implements setViewModel and writes the
 * texts.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.account.AccountViewModel;

/**
 * Base binding for fragment_acct_cb_method. It exposes the bank and PayPal cards and their
 * checkboxes, and holds an AccountViewModel as viewModel.
 */
public abstract class FragmentAcctCbMethodBinding extends ViewDataBinding {
  @NonNull
  public final CardView bankBt;

  @NonNull
  public final AppCompatCheckBox bankCb;

  @NonNull
  public final CardView paypalBt;

  @NonNull
  public final AppCompatCheckBox paypalCb;

  /**
   * Written only through the subclass's setViewModel; getViewModel returns it, and it stays null
   * until one is set.
   */
  @Bindable
  protected AccountViewModel mViewModel;

  /**
   * Only stores the four view references; the subclass takes them from its slot array by id.
   */
  protected FragmentAcctCbMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView bankBt, AppCompatCheckBox bankCb, CardView paypalBt, AppCompatCheckBox paypalCb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bankBt = bankBt;
    this.bankCb = bankCb;
    this.paypalBt = paypalBt;
    this.paypalCb = paypalCb;
  }

  public abstract void setViewModel(@Nullable AccountViewModel viewModel);

  @Nullable
  public AccountViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false the view is not added to root,
   * though root can still shape its layout params.
   */
  @NonNull
  public static FragmentAcctCbMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcctCbMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAcctCbMethodBinding>inflateInternal(inflater, R.layout.fragment_acct_cb_method, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static FragmentAcctCbMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcctCbMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAcctCbMethodBinding>inflateInternal(inflater, R.layout.fragment_acct_cb_method, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_acct_cb_method instead of inflating a new one,
   * using the default component.
   */
  public static FragmentAcctCbMethodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAcctCbMethodBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAcctCbMethodBinding)bind(component, view, R.layout.fragment_acct_cb_method);
  }
}
