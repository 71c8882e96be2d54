/*
 * Wraps an invitation card, a CardView with accept and decline buttons plus name and subtitle
 * text. Both inflate overloads end in bind, which builds the binding only when all four children
 * are found under the root.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

public final class CardItemShoppingListsConfirmInvitationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button acceptBt;

  @NonNull
  public final Button declineBt;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subtitle;

  private CardItemShoppingListsConfirmInvitationBinding(@NonNull CardView rootView,
      @NonNull Button acceptBt, @NonNull Button declineBt, @NonNull TextView name,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.acceptBt = acceptBt;
    this.declineBt = declineBt;
    this.name = name;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemShoppingListsConfirmInvitationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemShoppingListsConfirmInvitationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view as the CardView root, and the optional parent
    // still sets layout params. Attaching is then left to addView, which needs parent non-null.
    View root = inflater.inflate(R.layout.card_item_shopping_lists_confirm_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemShoppingListsConfirmInvitationBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run accept_bt, decline_bt, name, subtitle and stop at the first null. id
    // still holds that child's ID, so a card missing both buttons reports only accept_bt.
    missingId: {
      id = R.id.accept_bt;
      Button acceptBt = rootView.findViewById(id);
      if (acceptBt == null) {
        break missingId;
      }

      id = R.id.decline_bt;
      Button declineBt = rootView.findViewById(id);
      if (declineBt == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // The root cast requires a CardView; otherwise ClassCastException is thrown instead of the
      // missing-ID exception.
      return new CardItemShoppingListsConfirmInvitationBinding((CardView) rootView, acceptBt,
          declineBt, name, subtitle);
    }
    // getResourceName gives a package:type/entry string that names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
