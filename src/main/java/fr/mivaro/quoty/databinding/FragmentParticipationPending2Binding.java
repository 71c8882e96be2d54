/*
 * Holds typed references to eleven views of the fragment_participation_pending2 layout: nine
 * TextViews, one ListView and one LinearLayout, under a CoordinatorLayout root. A caller gets an
 * instance either through inflate, which inflates the layout and forwards its root to bind, or by
 * calling bind directly on a view tree it has already inflated. bind checks the ids one by one in
 * field order and returns only when all are present, so every public field of a built instance is
 * non-null.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

public final class FragmentParticipationPending2Binding implements ViewBinding {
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

  @NonNull
  public final TextView participationId;

  @NonNull
  public final LinearLayout productHolder;

  @NonNull
  public final TextView refounded;

  @NonNull
  public final TextView requestDate;

  @NonNull
  public final TextView status;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments are
   * stored unchanged.
   */
  private FragmentParticipationPending2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView cashbackEan, @NonNull TextView cashbackName,
      @NonNull TextView cashbackQuantity, @NonNull TextView gameMecText,
      @NonNull ListView listaEans, @NonNull TextView name, @NonNull TextView participationId,
      @NonNull LinearLayout productHolder, @NonNull TextView refounded,
      @NonNull TextView requestDate, @NonNull TextView status) {
    this.rootView = rootView;
    this.cashbackEan = cashbackEan;
    this.cashbackName = cashbackName;
    this.cashbackQuantity = cashbackQuantity;
    this.gameMecText = gameMecText;
    this.listaEans = listaEans;
    this.name = name;
    this.participationId = participationId;
    this.productHolder = productHolder;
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
  public static FragmentParticipationPending2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attachToParent false; the
    // returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParticipationPending2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which is the view bind needs to cast to CoordinatorLayout.
    View root = inflater.inflate(R.layout.fragment_participation_pending2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParticipationPending2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The first failing lookup decides the reported id, so when several views are missing only
      // the earliest in this sequence is named.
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
      // The lookup result is assigned to the declared type; a view with this id but an
      // incompatible type throws ClassCastException instead of reaching the null check.
      ListView listaEans = rootView.findViewById(id);
      if (listaEans == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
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

      // All eleven lookups succeeded at this point; the root cast throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      return new FragmentParticipationPending2Binding((CoordinatorLayout) rootView, cashbackEan,
          cashbackName, cashbackQuantity, gameMecText, listaEans, name, participationId,
          productHolder, refounded, requestDate, status);
    }
    // Example: if cashbackEan through name resolve but participationId is null, id still equals
    // R.id.participation_id and the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
