/*
 * Declares the view fields and the view-model slot of the edit-article layout for data binding; a
 * subclass fills them and performs the actual binding. Each static inflate or bind overload ends
 * in ViewDataBinding's inflateInternal or bind with this layout's id. The non-deprecated overloads
 * supply DataBindingUtil's default component. Callers use the public view fields after inflation
 * and assign the model through the abstract setViewModel.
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

public abstract class FragmentShoppingListEditArticleBinding extends ViewDataBinding {
  @NonNull
  public final Spinner category;

  @NonNull
  public final ImageView deleteProductPhoto;

  @NonNull
  public final Spinner measureUnits;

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
  public final TextView unitMeasureName;

  @Bindable
  protected ShoppingListDetailsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the view arguments
   * arrive in name order from the subclass's slot array, not in layout order.
   */
  protected FragmentShoppingListEditArticleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Spinner category, ImageView deleteProductPhoto, Spinner measureUnits,
      TextInputEditText nameEt, TextInputLayout nameTil, TextInputEditText noteEt,
      TextInputLayout noteTil, TextInputEditText priceEt, TextInputLayout priceTil,
      ImageView productPhoto, TextInputEditText quantityEt, TextInputLayout quantityTil,
      Button submitBt, TextView unitMeasureName) {
    // The root and field count go to ViewDataBinding before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.category = category;
    this.deleteProductPhoto = deleteProductPhoto;
    this.measureUnits = measureUnits;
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
    this.unitMeasureName = unitMeasureName;
  }

  /**
   * Implementations store the model and may schedule a rebind; this class only holds the field.
   */
  public abstract void setViewModel(@Nullable ShoppingListDetailsViewModel viewModel);

  @Nullable
  public ShoppingListDetailsViewModel getViewModel() {
    // Null until setViewModel is called, or after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static FragmentShoppingListEditArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShoppingListEditArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and creates the binding registered for its id;
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<FragmentShoppingListEditArticleBinding>inflateInternal(inflater, R.layout.fragment_shopping_list_edit_article, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShoppingListEditArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShoppingListEditArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is left detached.
    return ViewDataBinding.<FragmentShoppingListEditArticleBinding>inflateInternal(inflater, R.layout.fragment_shopping_list_edit_article, null, false, component);
  }

  @NonNull
  public static FragmentShoppingListEditArticleBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShoppingListEditArticleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create; the cast holds only for a view
    // inflated from fragment_shopping_list_edit_article.
    return (FragmentShoppingListEditArticleBinding)bind(component, view, R.layout.fragment_shopping_list_edit_article);
  }
}
