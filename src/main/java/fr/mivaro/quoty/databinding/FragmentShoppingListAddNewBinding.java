/*
 * Abstract data-binding holder for the fragment_shopping_list_add_new layout. It holds two
 * buttons, a TextInputLayout and a TextInputEditText, plus a bindable ShoppingListsViewModel slot.
 * Every inflate and bind overload routes to ViewDataBinding with that layout id, passing
 * DataBindingUtil.getDefaultComponent() when no component is given. The concrete class the library
 * returns for the layout implements setViewModel, and getViewModel only reads the protected field.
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
import com.google.android.material.textfield.TextInputLayout;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.shoppinglist.ShoppingListsViewModel;

public abstract class FragmentShoppingListAddNewBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelBt;

  @NonNull
  public final TextInputEditText nameEt;

  @NonNull
  public final TextInputLayout nameTil;

  @NonNull
  public final Button submitBt;

  /**
   * Null until a subclass's setViewModel assigns it. Bound expressions read it when bindings
   * execute.
   */
  @Bindable
  protected ShoppingListsViewModel mViewModel;

  /**
   * Views arrive already found and cast by the subclass, in this parameter order. _localFieldCount
   * is passed straight to ViewDataBinding.
   */
  protected FragmentShoppingListAddNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelBt, TextInputEditText nameEt, TextInputLayout nameTil,
      Button submitBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBt = cancelBt;
    this.nameEt = nameEt;
    this.nameTil = nameTil;
    this.submitBt = submitBt;
  }

  /**
   * Implementations store the model and request a rebind.
   */
  public abstract void setViewModel(@Nullable ShoppingListsViewModel viewModel);

  @Nullable
  public ShoppingListsViewModel getViewModel() {
    // Returns the last model set, possibly null.
    return mViewModel;
  }

  @NonNull
  public static FragmentShoppingListAddNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShoppingListAddNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root still supplies layout parameters for the inflated tree but
    // does not receive it as a child.
    return ViewDataBinding.<FragmentShoppingListAddNewBinding>inflateInternal(inflater, R.layout.fragment_shopping_list_add_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShoppingListAddNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShoppingListAddNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach.
    return ViewDataBinding.<FragmentShoppingListAddNewBinding>inflateInternal(inflater, R.layout.fragment_shopping_list_add_new, null, false, component);
  }

  public static FragmentShoppingListAddNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShoppingListAddNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_shopping_list_add_new.
    return (FragmentShoppingListAddNewBinding)bind(component, view, R.layout.fragment_shopping_list_add_new);
  }
}
