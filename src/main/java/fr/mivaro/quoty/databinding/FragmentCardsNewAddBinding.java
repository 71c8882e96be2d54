/*
 * Declares the data-binding class for the new-card layout: eight view references plus a bindable
 * CardTranslationsViewModel named user. Every inflate overload ends in inflateInternal on the same
 * layout resource, and both bind overloads go through ViewDataBinding.bind. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones. Subclasses
 * supply setUser, so whether storing a user also triggers a rebind depends on the implementation.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.cards.CardTranslationsViewModel;

public abstract class FragmentCardsNewAddBinding extends ViewDataBinding {
  @NonNull
  public final Button addCardBt;

  @NonNull
  public final CoordinatorLayout addCardID;

  @NonNull
  public final EditText barCodeEt;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText nameEtCard;

  @NonNull
  public final Button scanBt;

  @NonNull
  public final TextView textViewBarcodeManually;

  @NonNull
  public final TextView textViewCardname;

  /**
   * Holds the last value given to setUser, which getUser returns. It is null until a user is set.
   */
  @Bindable
  protected CardTranslationsViewModel mUser;

  /**
   * The views arrive already resolved from the subclass. _localFieldCount tells the base class how
   * many observable fields to track, and the implementation in this package passes 0.
   */
  protected FragmentCardsNewAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addCardBt, CoordinatorLayout addCardID, EditText barCodeEt, EditText editText,
      EditText nameEtCard, Button scanBt, TextView textViewBarcodeManually,
      TextView textViewCardname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCardBt = addCardBt;
    this.addCardID = addCardID;
    this.barCodeEt = barCodeEt;
    this.editText = editText;
    this.nameEtCard = nameEtCard;
    this.scanBt = scanBt;
    this.textViewBarcodeManually = textViewBarcodeManually;
    this.textViewCardname = textViewCardname;
  }

  public abstract void setUser(@Nullable CardTranslationsViewModel user);

  @Nullable
  public CardTranslationsViewModel getUser() {
    return mUser;
  }

  @NonNull
  public static FragmentCardsNewAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardsNewAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardsNewAddBinding>inflateInternal(inflater, R.layout.fragment_cards__new_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardsNewAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardsNewAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCardsNewAddBinding>inflateInternal(inflater, R.layout.fragment_cards__new_add, null, false, component);
  }

  @NonNull
  public static FragmentCardsNewAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardsNewAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_cards__new_add. The layout id passed
    // here is what selects the binding class to create.
    return (FragmentCardsNewAddBinding)bind(component, view, R.layout.fragment_cards__new_add);
  }
}
