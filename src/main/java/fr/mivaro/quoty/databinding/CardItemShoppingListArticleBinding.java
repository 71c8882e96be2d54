/*
 * Wraps a shopping-list article row whose root is a swipe container holding three image views,
 * three text views and a status CheckBox. bind finds those seven children in turn. Once all exist,
 * it reuses the root itself as the swipeLayout field, so getRoot and swipeLayout return the same
 * object.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;

import fr.mivaro.quoty.R;

public final class CardItemShoppingListArticleBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView deleteBTN;

  @NonNull
  public final ImageView editBTN;

  @NonNull
  public final ImageView itemIV;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView quantityName;

  @NonNull
  public final CheckBox statusCb;

  @NonNull
  public final SwipeLayout swipeLayout;

  private CardItemShoppingListArticleBinding(@NonNull SwipeLayout rootView,
      @NonNull ImageView deleteBTN, @NonNull ImageView editBTN, @NonNull ImageView itemIV,
      @NonNull TextView name, @NonNull TextView name2, @NonNull TextView quantityName,
      @NonNull CheckBox statusCb, @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.deleteBTN = deleteBTN;
    this.editBTN = editBTN;
    this.itemIV = itemIV;
    this.name = name;
    this.name2 = name2;
    this.quantityName = quantityName;
    this.statusCb = statusCb;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemShoppingListArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemShoppingListArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means the SwipeLayout root is returned and passed to
    // bind. Attaching is then done by addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.card_item_shopping_list_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemShoppingListArticleBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups share one labeled block. Any null breaks out with id left on that child,
    // so a layout without quantity_name reports it and status_cb is never searched.
    missingId: {
      id = R.id.deleteBTN;
      ImageView deleteBTN = rootView.findViewById(id);
      if (deleteBTN == null) {
        break missingId;
      }

      id = R.id.editBTN;
      ImageView editBTN = rootView.findViewById(id);
      if (editBTN == null) {
        break missingId;
      }

      id = R.id.itemIV;
      ImageView itemIV = rootView.findViewById(id);
      if (itemIV == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = rootView.findViewById(id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.quantity_name;
      TextView quantityName = rootView.findViewById(id);
      if (quantityName == null) {
        break missingId;
      }

      id = R.id.status_cb;
      CheckBox statusCb = rootView.findViewById(id);
      if (statusCb == null) {
        break missingId;
      }

      // No lookup is made for swipeLayout; it is the root view cast to SwipeLayout. A root of
      // another type throws ClassCastException here, before the constructor runs.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      // rootView and swipeLayout receive the same reference, which keeps the two fields identical.
      return new CardItemShoppingListArticleBinding((SwipeLayout) rootView, deleteBTN, editBTN,
          itemIV, name, name2, quantityName, statusCb, swipeLayout);
    }
    // Only the seven child IDs can reach this point, since the swipe layout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
