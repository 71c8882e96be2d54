/*
 * Wraps the app_bar_spinner layout: an AppBarLayout root holding a title TextView and two
 * Spinners. inflate inflates detached, attaches the view to parent only on request, and then hands
 * it to bind. bind looks up the three views in a fixed order and stops at the first one missing.
 * It then throws a NullPointerException naming that view's id.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import fr.mivaro.quoty.R;

public final class AppBarSpinnerBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * The same AppBarLayout object as rootView.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView title3;

  @NonNull
  public final Spinner toolbarSpinner1;

  @NonNull
  public final Spinner toolbarSpinner2;

  private AppBarSpinnerBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView title3, @NonNull Spinner toolbarSpinner1, @NonNull Spinner toolbarSpinner2) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.title3 = title3;
    this.toolbarSpinner1 = toolbarSpinner1;
    this.toolbarSpinner2 = toolbarSpinner2;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned and parent only provides layout
    // parameters.
    View root = inflater.inflate(R.layout.app_bar_spinner, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarSpinnerBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the view is not an AppBarLayout.
    AppBarLayout appbar = (AppBarLayout) rootView;

    int id;
    // Each failed lookup breaks out with id still set to the view just searched.
    missingId: {
      id = R.id.title3;
      TextView title3 = rootView.findViewById(id);
      if (title3 == null) {
        break missingId;
      }

      // Checked only after title3 is found. If title3 exists but both spinners are missing, the
      // message names toolbar_spinner_1 and never reaches toolbar_spinner_2.
      id = R.id.toolbar_spinner_1;
      Spinner toolbarSpinner1 = rootView.findViewById(id);
      if (toolbarSpinner1 == null) {
        break missingId;
      }

      id = R.id.toolbar_spinner_2;
      Spinner toolbarSpinner2 = rootView.findViewById(id);
      if (toolbarSpinner2 == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed.
      return new AppBarSpinnerBinding((AppBarLayout) rootView, appbar, title3, toolbarSpinner1,
          toolbarSpinner2);
    }
    // getResourceName gives the readable name of the first missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
