/*
 * Wraps a receipt header layout whose root is a single TextView, exposed both through getRoot and
 * as headerText.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

public final class CardReceiptHeader2Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView headerText;

  private CardReceiptHeader2Binding(@NonNull TextView rootView, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardReceiptHeader2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardReceiptHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the TextView itself for bind. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.card_receipt_header2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardReceiptHeader2Binding bind(@NonNull View rootView) {
    // There is no child lookup, so the only failure checked is a null rootView, which is reported
    // by name rather than by resource ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // headerText is the root cast to TextView, so both fields hold the same view. A root of
    // another type throws ClassCastException.
    TextView headerText = (TextView) rootView;

    return new CardReceiptHeader2Binding((TextView) rootView, headerText);
  }
}
