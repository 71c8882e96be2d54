/*
 * Holds typed references to the thirteen child views of the fragment_participation_rejected
 * layout, beneath a CoordinatorLayout root: ten TextViews, a ListView, a Button and a
 * LinearLayout. inflate turns the layout resource into a view tree, attaches it to a parent only
 * on request, and hands the root to bind. bind resolves the ids in field order. It builds the
 * instance once all are found and otherwise throws a NullPointerException naming the first missing
 * id, so a returned binding has no null field.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

public final class FragmentParticipationRejectedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView cashbackEan;

  @NonNull
  public final TextView cashbackName;

  @NonNull
  public final TextView cashbackQuantity;

  @NonNull
  public final TextView gameMecText;

  @NonNull
  public final ListView listaEans;

  @NonNull
  public final TextView name;

  /**
   * This binding's only Button; bind looks it up between name and participationId, matching field
   * order.
   */
  @NonNull
  public final Button participateBt;

  @NonNull
  public final TextView participationId;

  @NonNull
  public final LinearLayout productHolder;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView refounded;

  @NonNull
  public final TextView requestDate;

  @NonNull
  public final TextView status;

  /**
   * Ten of the thirteen view parameters are TextViews, so their types cannot catch two of them
   * passed in swapped order; keep this list aligned with the return statement in bind.
   */
  private FragmentParticipationRejectedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView cashbackEan, @NonNull TextView cashbackName,
      @NonNull TextView cashbackQuantity, @NonNull TextView gameMecText,
      @NonNull ListView listaEans, @NonNull TextView name, @NonNull Button participateBt,
      @NonNull TextView participationId, @NonNull LinearLayout productHolder,
      @NonNull TextView reason, @NonNull TextView refounded, @NonNull TextView requestDate,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.cashbackEan = cashbackEan;
    this.cashbackName = cashbackName;
    this.cashbackQuantity = cashbackQuantity;
    this.gameMecText = gameMecText;
    this.listaEans = listaEans;
    this.name = name;
    this.participateBt = participateBt;
    this.participationId = participationId;
    this.productHolder = productHolder;
    this.reason = reason;
    this.refounded = refounded;
    this.requestDate = requestDate;
    this.status = status;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParticipationRejectedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root stays unattached until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParticipationRejectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If the inflater attached the view, it would return the parent instead of the layout root,
    // and bind would then work on the parent; hence false here and the separate addView.
    View root = inflater.inflate(R.layout.fragment_participation_rejected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParticipationRejectedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cashback_ean;
      TextView cashbackEan = rootView.findViewById(id);
      if (cashbackEan == null) {
        break missingId;
      }

      id = R.id.cashback_name;
      TextView cashbackName = rootView.findViewById(id);
      if (cashbackName == null) {
        break missingId;
      }

      id = R.id.cashback_quantity;
      TextView cashbackQuantity = rootView.findViewById(id);
      if (cashbackQuantity == null) {
        break missingId;
      }

      id = R.id.gameMecText;
      TextView gameMecText = rootView.findViewById(id);
      if (gameMecText == null) {
        break missingId;
      }

      id = R.id.listaEans;
      ListView listaEans = rootView.findViewById(id);
      if (listaEans == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.participate_bt;
      // A view with this id that is not a Button fails the assignment with ClassCastException, not
      // the null check.
      Button participateBt = rootView.findViewById(id);
      if (participateBt == null) {
        break missingId;
      }

      id = R.id.participation_id;
      TextView participationId = rootView.findViewById(id);
      if (participationId == null) {
        break missingId;
      }

      id = R.id.productHolder;
      LinearLayout productHolder = rootView.findViewById(id);
      if (productHolder == null) {
        break missingId;
      }

      // reason is checked only after productHolder, so if both are missing the exception names
      // productHolder.
      id = R.id.reason;
      TextView reason = rootView.findViewById(id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.refounded;
      TextView refounded = rootView.findViewById(id);
      if (refounded == null) {
        break missingId;
      }

      id = R.id.request_date;
      TextView requestDate = rootView.findViewById(id);
      if (requestDate == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // All thirteen lookups succeeded; the cast requires the layout root to be a
      // CoordinatorLayout.
      return new FragmentParticipationRejectedBinding((CoordinatorLayout) rootView, cashbackEan,
          cashbackName, cashbackQuantity, gameMecText, listaEans, name, participateBt,
          participationId, productHolder, reason, refounded, requestDate, status);
    }
    // Example: if everything through participateBt is found but participationId is null, id equals
    // R.id.participation_id and getResourceName yields the name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
