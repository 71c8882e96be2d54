/*
 * Wraps a shopping-list row rooted in a swipe container with two text views and a friends
 * LinearLayout. bind finds the three children and then stores the root itself as swipeLayout, so
 * that field and getRoot refer to one view.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;

import fr.mivaro.quoty.R;

public final class CardItemShoppingListsBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final TextView articole;

  @NonNull
  public final LinearLayout friends;

  @NonNull
  public final TextView name;

  @NonNull
  public final SwipeLayout swipeLayout;

  private CardItemShoppingListsBinding(@NonNull SwipeLayout rootView, @NonNull TextView articole,
      @NonNull LinearLayout friends, @NonNull TextView name, @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.articole = articole;
    this.friends = friends;
    this.name = name;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemShoppingListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemShoppingListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the SwipeLayout root is returned rather than the parent. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.card_item_shopping_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemShoppingListsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run articole, friends, name. The first miss breaks out with id naming it, so a row
    // lacking friends reports friends and skips name.
    missingId: {
      id = R.id.articole;
      TextView articole = rootView.findViewById(id);
      if (articole == null) {
        break missingId;
      }

      id = R.id.friends;
      LinearLayout friends = rootView.findViewById(id);
      if (friends == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // swipeLayout is the root cast, not a child lookup, so it cannot trigger the missing-ID
      // path. A root that is not a SwipeLayout throws ClassCastException instead.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      return new CardItemShoppingListsBinding((SwipeLayout) rootView, articole, friends, name,
          swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
