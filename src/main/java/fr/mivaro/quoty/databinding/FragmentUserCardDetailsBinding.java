/*
 * Declares the four view fields and two bindable variables of the user-card-details layout; a
 * subclass wires them. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout's id. The non-deprecated overloads pass
 * DataBindingUtil's default component.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.cards.AddCardFragment;
import fr.mivaro.quoty.ui.cards.CardsUserViewModel;

public abstract class FragmentUserCardDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView cardBarCode;

  @NonNull
  public final ImageView cardIV;

  @NonNull
  public final ImageView cardIVBar;

  @NonNull
  public final TextView nameEtCard;

  /**
   * Set through setViewModel under variable id 5.
   */
  @Bindable
  protected CardsUserViewModel mViewModel;

  /**
   * Holds an AddCardFragment rather than a view model type, and is set through setViewModel1 under
   * variable id 6.
   */
  @Bindable
  protected AddCardFragment mViewModel1;

  /**
   * Views arrive in name order: bar code text, card image, bar image, name text.
   */
  protected FragmentUserCardDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cardBarCode, ImageView cardIV, ImageView cardIVBar,
      TextView nameEtCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBarCode = cardBarCode;
    this.cardIV = cardIV;
    this.cardIVBar = cardIVBar;
    this.nameEtCard = nameEtCard;
  }

  /**
   * The implementation only stores the reference.
   */
  public abstract void setViewModel(@Nullable CardsUserViewModel viewModel);

  @Nullable
  public CardsUserViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel1(@Nullable AddCardFragment viewModel1);

  @Nullable
  public AddCardFragment getViewModel1() {
    // Null until setViewModel1 stores a fragment.
    return mViewModel1;
  }

  @NonNull
  public static FragmentUserCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<FragmentUserCardDetailsBinding>inflateInternal(inflater, R.layout.fragment_user_card_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view is returned detached.
    return ViewDataBinding.<FragmentUserCardDetailsBinding>inflateInternal(inflater, R.layout.fragment_user_card_details, null, false, component);
  }

  @NonNull
  public static FragmentUserCardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserCardDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_user_card_details, since that layout
    // id selects the binding created.
    return (FragmentUserCardDetailsBinding)bind(component, view, R.layout.fragment_user_card_details);
  }
}
