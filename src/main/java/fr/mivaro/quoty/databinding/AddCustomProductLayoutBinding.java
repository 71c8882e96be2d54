/*
 * Gives typed access to the views of the add-custom-product layout and to the view model bound to
 * it, plus static factories that inflate or bind that layout. The inflate and bind overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads. Those hand the layout resource to ViewDataBinding, which does the actual inflating
 * and binding. The concrete subclass supplies setViewModel and fills the final view fields through
 * the protected constructor, so each field is fixed once the binding exists.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.shoppinglist.details.ShoppingListDetailsViewModel;

public abstract class AddCustomProductLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Spinner category;

  @NonNull
  public final TextView categoryTextName;

  @NonNull
  public final ImageView deleteProductPhoto;

  @NonNull
  public final TextInputEditText nameEt;

  @NonNull
  public final TextInputLayout nameTil;

  @NonNull
  public final TextInputEditText noteEt;

  @NonNull
  public final TextInputLayout noteTil;

  @NonNull
  public final TextInputEditText priceEt;

  @NonNull
  public final TextInputLayout priceTil;

  @NonNull
  public final ImageView productPhoto;

  @NonNull
  public final TextInputEditText quantityEt;

  @NonNull
  public final TextInputLayout quantityTil;

  @NonNull
  public final Button submitBt;

  @NonNull
  public final Spinner unitMeasureCustom;

  @NonNull
  public final TextView unitMeasureText;

  /**
   * Holds whatever was last passed to setViewModel, null included; getViewModel returns it as is.
   */
  @Bindable
  protected ShoppingListDetailsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The view arguments
   * arrive already found in the inflated hierarchy and are stored in the matching fields in the
   * same order.
   */
  protected AddCustomProductLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner category, TextView categoryTextName, ImageView deleteProductPhoto,
      TextInputEditText nameEt, TextInputLayout nameTil, TextInputEditText noteEt,
      TextInputLayout noteTil, TextInputEditText priceEt, TextInputLayout priceTil,
      ImageView productPhoto, TextInputEditText quantityEt, TextInputLayout quantityTil,
      Button submitBt, Spinner unitMeasureCustom, TextView unitMeasureText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.category = category;
    this.categoryTextName = categoryTextName;
    this.deleteProductPhoto = deleteProductPhoto;
    this.nameEt = nameEt;
    this.nameTil = nameTil;
    this.noteEt = noteEt;
    this.noteTil = noteTil;
    this.priceEt = priceEt;
    this.priceTil = priceTil;
    this.productPhoto = productPhoto;
    this.quantityEt = quantityEt;
    this.quantityTil = quantityTil;
    this.submitBt = submitBt;
    this.unitMeasureCustom = unitMeasureCustom;
    this.unitMeasureText = unitMeasureText;
  }

  /**
   * The subclass stores the model, marks it dirty and requests a rebind, so the submit button's
   * text follows the model on the next binding pass.
   */
  public abstract void setViewModel(@Nullable ShoppingListDetailsViewModel viewModel);

  @Nullable
  public ShoppingListDetailsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root, so root must then be non-null.
   */
  @NonNull
  public static AddCustomProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddCustomProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates add_custom_product_layout and returns the binding for it, typed by
    // the explicit type argument.
    return ViewDataBinding.<AddCustomProductLayoutBinding>inflateInternal(inflater, R.layout.add_custom_product_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AddCustomProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddCustomProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddCustomProductLayoutBinding>inflateInternal(inflater, R.layout.add_custom_product_layout, null, false, component);
  }

  /**
   * Binds a view that is already inflated from this layout instead of inflating a new one.
   */
  public static AddCustomProductLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddCustomProductLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast; the layout id tells it
    // which binding to build for the view.
    return (AddCustomProductLayoutBinding)bind(component, view, R.layout.add_custom_product_layout);
  }
}
