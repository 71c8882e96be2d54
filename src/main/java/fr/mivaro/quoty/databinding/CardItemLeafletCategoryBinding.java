/*
 * Wraps the leaflet-category card, whose root is a CardView, and exposes its label background
 * frame and name text as fields built by bind.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

public final class CardItemLeafletCategoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout labelBg;

  @NonNull
  public final TextView name;

  private CardItemLeafletCategoryBinding(@NonNull CardView rootView, @NonNull FrameLayout labelBg,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.labelBg = labelBg;
    this.name = name;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemLeafletCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemLeafletCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout's root rather than the parent. A true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.card_item_leaflet_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemLeafletCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Looks up label_bg, then name. A break leaves id on the missing one, so if label_bg is
    // absent, name is not searched and the error names label_bg.
    missingId: {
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

      return new CardItemLeafletCategoryBinding((CardView) rootView, labelBg, name);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
