/*
 * Wraps the deleted-shopping-list card so callers reach its two text views and two buttons as
 * typed fields. Both inflate overloads end in bind, and an instance is built only once all four
 * children have been found under the root.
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

import fr.mivaro.quoty.R;

public final class CardItemDeletedShoppingListsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView articole;

  @NonNull
  public final Button deleteBt;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button restoreBt;

  private CardItemDeletedShoppingListsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView articole, @NonNull Button deleteBt, @NonNull TextView name,
      @NonNull Button restoreBt) {
    this.rootView = rootView;
    this.articole = articole;
    this.deleteBt = deleteBt;
    this.name = name;
    this.restoreBt = restoreBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemDeletedShoppingListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemDeletedShoppingListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root and not the
    // parent, while a given parent still supplies layout params. addView then attaches it, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.card_item_deleted_shopping_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemDeletedShoppingListsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup runs in order and breaks out at the first missing child, leaving id set to that
    // child's ID. For example, if name is absent, the message ends in id/name and restore_bt is
    // never looked up.
    missingId: {
      id = R.id.articole;
      TextView articole = rootView.findViewById(id);
      if (articole == null) {
        break missingId;
      }

      id = R.id.delete_bt;
      Button deleteBt = rootView.findViewById(id);
      if (deleteBt == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.restore_bt;
      Button restoreBt = rootView.findViewById(id);
      if (restoreBt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new CardItemDeletedShoppingListsBinding((LinearLayout) rootView, articole, deleteBt,
          name, restoreBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
