/*
 * View-binding holder for the receipt confirmation layout. inflate builds the view tree, then bind
 * looks up six required child views by id and wraps them together with the LinearLayout root. bind
 * checks each id in a fixed order inside a labelled block. The first missing view breaks out of
 * the block, and its resource name goes into a NullPointerException. The fields are plain final
 * references, with nothing observed or rebound.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

public final class FragmentReceiptConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final View bgLine;

  @NonNull
  public final Button closeBt;

  @NonNull
  public final TextView gameText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView text;

  private FragmentReceiptConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView barcodeImage, @NonNull View bgLine, @NonNull Button closeBt,
      @NonNull TextView gameText, @NonNull TextView subtitle, @NonNull TextView text) {
    this.rootView = rootView;
    this.barcodeImage = barcodeImage;
    this.bgLine = bgLine;
    this.closeBt = closeBt;
    this.gameText = gameText;
    this.subtitle = subtitle;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiptConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiptConfirmationBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, so the root is added separately below. When attachToParent is
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_receipt_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceiptConfirmationBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was missing.
    int id;
    // Any null lookup breaks out of this block to the throw below. Only a full set of six views
    // reaches the constructor.
    missingId: {
      id = R.id.barcodeImage;
      ImageView barcodeImage = (ImageView) rootView.findViewById(id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.bgLine;
      View bgLine = rootView.findViewById(id);
      if (bgLine == null) {
        break missingId;
      }

      id = R.id.close_bt;
      Button closeBt = (Button) rootView.findViewById(id);
      if (closeBt == null) {
        break missingId;
      }

      id = R.id.gameText;
      TextView gameText = (TextView) rootView.findViewById(id);
      if (gameText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentReceiptConfirmationBinding((LinearLayout) rootView, barcodeImage, bgLine,
          closeBt, gameText, subtitle, text);
    }
    // Example: if barcodeImage and bgLine are found but close_bt is not, id still holds
    // R.id.close_bt, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
