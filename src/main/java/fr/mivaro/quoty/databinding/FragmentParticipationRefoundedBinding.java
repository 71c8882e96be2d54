/*
 * Holds fifteen child views of the fragment_participation_refounded layout under a
 * CoordinatorLayout root: an ImageView, a ListView, a LinearLayout and twelve TextViews. The two
 * inflate overloads lead into bind. bind walks the ids in field order, stops at the first missing
 * one and throws with its resource name; otherwise it passes every view to the private
 * constructor. Because construction happens only after all fifteen lookups succeed, no public
 * field of an instance is null.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

public final class FragmentParticipationRefoundedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up first in bind, so a missing barcodeImage is reported before any other missing view.
   */
  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final TextView cashbackEan;

  @NonNull
  public final TextView cashbackName;

  @NonNull
  public final TextView cashbackQuantity;

  @NonNull
  public final TextView disclamer;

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

  @NonNull
  public final TextView usedBarCode;

  @NonNull
  public final TextView value;

  /**
   * Parameter order must match the argument order in bind's return statement; most parameters are
   * TextViews, so swapping two of them would still compile and bind the wrong views.
   */
  private FragmentParticipationRefoundedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView barcodeImage, @NonNull TextView cashbackEan,
      @NonNull TextView cashbackName, @NonNull TextView cashbackQuantity,
      @NonNull TextView disclamer, @NonNull TextView gameMecText, @NonNull ListView listaEans,
      @NonNull TextView name, @NonNull TextView participationId,
      @NonNull LinearLayout productHolder, @NonNull TextView refounded,
      @NonNull TextView requestDate, @NonNull TextView status, @NonNull TextView usedBarCode,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.barcodeImage = barcodeImage;
    this.cashbackEan = cashbackEan;
    this.cashbackName = cashbackName;
    this.cashbackQuantity = cashbackQuantity;
    this.disclamer = disclamer;
    this.gameMecText = gameMecText;
    this.listaEans = listaEans;
    this.name = name;
    this.participationId = participationId;
    this.productHolder = productHolder;
    this.refounded = refounded;
    this.requestDate = requestDate;
    this.status = status;
    this.usedBarCode = usedBarCode;
    this.value = value;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParticipationRefoundedBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back unattached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParticipationRefoundedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the layout's
    // root and addView below performs the single attach.
    View root = inflater.inflate(R.layout.fragment_participation_refounded, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParticipationRefoundedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so a break leaves id pointing at the view that
      // was not found.
      id = R.id.barcodeImage;
      ImageView barcodeImage = rootView.findViewById(id);
      if (barcodeImage == null) {
        break missingId;
      }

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

      id = R.id.disclamer;
      TextView disclamer = rootView.findViewById(id);
      if (disclamer == null) {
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

      // Lookups follow the same order as the fields; adding a view means adding a step here, a
      // field, a constructor parameter and an argument in the return below.
      id = R.id.usedBarCode;
      TextView usedBarCode = rootView.findViewById(id);
      if (usedBarCode == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // Reached only after all fifteen checks pass; casting the root throws ClassCastException if
      // the layout's root is not a CoordinatorLayout.
      return new FragmentParticipationRefoundedBinding((CoordinatorLayout) rootView, barcodeImage,
          cashbackEan, cashbackName, cashbackQuantity, disclamer, gameMecText, listaEans, name,
          participationId, productHolder, refounded, requestDate, status, usedBarCode, value);
    }
    // Example: with barcodeImage through status present and usedBarCode missing, id holds
    // R.id.usedBarCode and the message carries that id's resource name; value is never looked up
    // in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
