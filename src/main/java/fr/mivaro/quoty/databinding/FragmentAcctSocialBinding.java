/*
 * Declares the ten views of the fragment_acct_social layout in two groups, fb and google, each
 * made of a card, an image, a label, a status text and a switch. It also declares the factories
 * that inflate or bind that layout. An AccountViewModel is kept in mViewModel; its setter is left
 * to a subclass, and getViewModel returns whatever that setter stored. The overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.account.AccountViewModel;

public abstract class FragmentAcctSocialBinding extends ViewDataBinding {
  @NonNull
  public final CardView fbBt;

  @NonNull
  public final ImageView fbImage;

  @NonNull
  public final TextView fbLabel;

  @NonNull
  public final TextView fbStatus;

  @NonNull
  public final Switch fbSwitch;

  @NonNull
  public final CardView googleBt;

  @NonNull
  public final ImageView googleImage;

  @NonNull
  public final TextView googleLabel;

  @NonNull
  public final TextView googleStatus;

  @NonNull
  public final Switch googleSwitch;

  @Bindable
  protected AccountViewModel mViewModel;

  /**
   * Each view is stored as passed; the subclass chooses the bindings slot for each parameter.
   */
  protected FragmentAcctSocialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView fbBt, ImageView fbImage, TextView fbLabel, TextView fbStatus, Switch fbSwitch,
      CardView googleBt, ImageView googleImage, TextView googleLabel, TextView googleStatus,
      Switch googleSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fbBt = fbBt;
    this.fbImage = fbImage;
    this.fbLabel = fbLabel;
    this.fbStatus = fbStatus;
    this.fbSwitch = fbSwitch;
    this.googleBt = googleBt;
    this.googleImage = googleImage;
    this.googleLabel = googleLabel;
    this.googleStatus = googleStatus;
    this.googleSwitch = googleSwitch;
  }

  /**
   * The implementation in this document stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable AccountViewModel viewModel);

  @Nullable
  public AccountViewModel getViewModel() {
    // Null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentAcctSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcctSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and view lookup for R.layout.fragment_acct_social happen inside
    // ViewDataBinding.inflateInternal.
    return ViewDataBinding.<FragmentAcctSocialBinding>inflateInternal(inflater, R.layout.fragment_acct_social, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAcctSocialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcctSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAcctSocialBinding>inflateInternal(inflater, R.layout.fragment_acct_social, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating a new one.
   */
  public static FragmentAcctSocialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAcctSocialBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the view is bound as fragment_acct_social; the result is cast to
    // this type.
    return (FragmentAcctSocialBinding)bind(component, view, R.layout.fragment_acct_social);
  }
}
