/*
 * Wraps the pager_catalog_page layout, a FrameLayout root holding an ImageViewTouch from the
 * imagezoom library and a ProgressBar. Instances come only from bind. Callers reach it either
 * directly with an existing view or through the inflate overloads, which inflate the layout first.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class PagerCatalogPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageViewTouch image;

  @NonNull
  public final ProgressBar progressBar;

  private PagerCatalogPageBinding(@NonNull FrameLayout rootView, @NonNull ImageViewTouch image,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.image = image;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerCatalogPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerCatalogPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so that addView below does the
    // attaching. If parent is given, it only supplies layout params.
    View root = inflater.inflate(R.layout.pager_catalog_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerCatalogPageBinding bind(@NonNull View rootView) {
    // Look up each required view; on a miss, report the ID that was not found.
    int id;
    missingId: {
      id = R.id.image;
      // findViewById returns the view typed to the assignment target, so a view with this ID of an
      // incompatible type fails here with ClassCastException.
      ImageViewTouch image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new PagerCatalogPageBinding((FrameLayout) rootView, image, progressBar);
    }
    // Only reached after a break. id then holds whichever of the two IDs was last tried, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
