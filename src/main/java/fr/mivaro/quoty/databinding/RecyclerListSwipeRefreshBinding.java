/*
 * Binds the recycler_list_swipe_refresh layout into a parent supplied by the caller and exposes
 * the SwipeRefreshLayout found under it. There is only one inflate overload, because the inflated
 * views always go straight into that parent.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

import java.util.Objects;

public final class RecyclerListSwipeRefreshBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private RecyclerListSwipeRefreshBinding(@NonNull View rootView,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListSwipeRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming parent, before inflate could receive a null root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.recycler_list_swipe_refresh, parent);
    return bind(parent);
  }

  @NonNull
  public static RecyclerListSwipeRefreshBinding bind(@NonNull View rootView) {
    // Look up each required view; on a miss, report the ID that was not found.
    int id;
    missingId: {
      id = R.id.swipeContainer;
      // findViewById searches the parent and all its descendants, so any view in the parent with
      // this ID matches, not only one from this layout.
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new RecyclerListSwipeRefreshBinding(rootView, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
