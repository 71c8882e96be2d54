/*
 * Wraps the add-product card, a CardView with an image button fav_bt, a label background, name
 * text and a product image. Inflation and binding follow one path: inflate makes the view tree,
 * and bind finds the four children and builds the binding only if all are present.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

public final class CardItemShoppingListAddProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton favBt;

  @NonNull
  public final FrameLayout labelBg;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView productIv;

  private CardItemShoppingListAddProductBinding(@NonNull CardView rootView,
      @NonNull ImageButton favBt, @NonNull FrameLayout labelBg, @NonNull TextView name,
      @NonNull ImageView productIv) {
    this.rootView = rootView;
    this.favBt = favBt;
    this.labelBg = labelBg;
    this.name = name;
    this.productIv = productIv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemShoppingListAddProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemShoppingListAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but not attached at inflate time, so the CardView
    // itself comes back. addView on a null parent would fail when attachToParent is true.
    View root = inflater.inflate(R.layout.card_item_shopping_list_add_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemShoppingListAddProductBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go fav_bt, label_bg, name, product_iv, and id tracks the current one so the throw
    // names the first that is missing. For example, a layout lacking only product_iv reports
    // product_iv after the other three succeed.
    missingId: {
      id = R.id.fav_bt;
      ImageButton favBt = rootView.findViewById(id);
      if (favBt == null) {
        break missingId;
      }

      id = R.id.label_bg;
      FrameLayout labelBg = rootView.findViewById(id);
      if (labelBg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.product_iv;
      ImageView productIv = rootView.findViewById(id);
      if (productIv == null) {
        break missingId;
      }

      return new CardItemShoppingListAddProductBinding((CardView) rootView, favBt, labelBg, name,
          productIv);
    }
    // The readable name is needed because a raw int ID would not identify the view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
