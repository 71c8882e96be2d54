/*
 * Wraps the add-category card, whose root is a FrameLayout, and exposes its name text and category
 * image. Both inflate overloads hand the new view to bind, which builds the binding only when both
 * children exist.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

public final class CardItemShoppingListAddCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView productsCategoryImage;

  private CardItemShoppingListAddCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView name, @NonNull ImageView productsCategoryImage) {
    this.rootView = rootView;
    this.name = name;
    this.productsCategoryImage = productsCategoryImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemShoppingListAddCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemShoppingListAddCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the return value is the FrameLayout root. The parent, if
    // given, still shapes its layout params, and attaching afterwards needs it non-null.
    View root = inflater.inflate(R.layout.card_item_shopping_list_add_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemShoppingListAddCategoryBinding bind(@NonNull View rootView) {
    int id;
    // name is looked up before products_category_image. Whichever is missing first is the one
    // named in the exception, and a missing name stops the search.
    missingId: {
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.products_category_image;
      ImageView productsCategoryImage = rootView.findViewById(id);
      if (productsCategoryImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws.
      return new CardItemShoppingListAddCategoryBinding((FrameLayout) rootView, name,
          productsCategoryImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
