/*
 * Binds the app_toolbar layout's title TextView and Toolbar, with the root taken to be whatever
 * view was searched. inflate requires a parent, inflates the layout directly into it, and binds
 * parent itself. In that case getRoot returns parent, not a view belonging to the layout. bind
 * checks title2 and then toolbar and throws a NullPointerException naming the first id it cannot
 * find.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

import java.util.Objects;

public final class AppToolbarBinding implements ViewBinding {
  /**
   * When made through inflate, this is the parent passed in, which now contains the layout's
   * views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView title2;

  @NonNull
  public final Toolbar toolbar;

  private AppToolbarBinding(@NonNull View rootView, @NonNull TextView title2,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.title2 = title2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent, so they are found by
    // searching parent.
    inflater.inflate(R.layout.app_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static AppToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before toolbar, so when both are missing the message names title2.
      id = R.id.title2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppToolbarBinding(rootView, title2, toolbar);
    }
    // Turns the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
