/*
 * Keeps direct references to the add-to-shopping-list layout's views so callers do not repeat
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind looks up four
 * child views by id and wraps them together with the root. If any of them is missing, binding
 * stops with an exception that names the resource id.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import fr.mivaro.quoty.R;

public final class FragmentAddToShoppingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addCustomProduct;

  @NonNull
  public final TextView addCustomProductText;

  @NonNull
  public final Button submitBt;

  @NonNull
  public final ViewPager viewpager;

  private FragmentAddToShoppingListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addCustomProduct, @NonNull TextView addCustomProductText,
      @NonNull Button submitBt, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.addCustomProduct = addCustomProduct;
    this.addCustomProductText = addCustomProductText;
    this.submitBt = submitBt;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddToShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddToShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens in the explicit addView below, so the tree is added at most once.
    View root = inflater.inflate(R.layout.fragment_add_to_shopping_list, parent, false);
    // When attachToParent is true, the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddToShoppingListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id on the
    // first view not found. For example, a layout without submit_bt breaks with id =
    // R.id.submit_bt after two successful lookups.
    missingId: {
      id = R.id.add_custom_product;
      LinearLayout addCustomProduct = rootView.findViewById(id);
      if (addCustomProduct == null) {
        break missingId;
      }

      id = R.id.add_custom_product_text;
      TextView addCustomProductText = rootView.findViewById(id);
      if (addCustomProductText == null) {
        break missingId;
      }

      id = R.id.submit_bt;
      Button submitBt = rootView.findViewById(id);
      if (submitBt == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a LinearLayout throws ClassCastException
      // even when every child was found.
      return new FragmentAddToShoppingListBinding((LinearLayout) rootView, addCustomProduct,
          addCustomProductText, submitBt, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
