/*
 * Wraps the receipt card, a CardView holding a frame, an image, name text, a progress bar and a
 * CheckBox stored under the field radioButton. Both inflate overloads defer to bind, which returns
 * a binding only after all five children are found.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

public final class CardItemReceiptBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CheckBox radioButton;

  private CardItemReceiptBinding(@NonNull CardView rootView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView image, @NonNull TextView name, @NonNull ProgressBar progressBar,
      @NonNull CheckBox radioButton) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.image = image;
    this.name = name;
    this.progressBar = progressBar;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, so bind sees the CardView. With
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.card_item_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemReceiptBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in field order. The first null breaks to the throw with id still on
    // that child, so a layout missing both image and name reports only image.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The view is read as a CheckBox, and findViewById hands it back as the declared type, so
      // the element with this ID must be a CheckBox or a subclass.
      id = R.id.radioButton;
      CheckBox radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a CardView.
      return new CardItemReceiptBinding((CardView) rootView, frameLayout, image, name, progressBar,
          radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
