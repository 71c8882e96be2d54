/*
 * Binds the recycler_user_cardlist_refresh layout into a given parent and exposes the
 * SwipeRefreshLayout with ID swipeContainerMY. The parent is kept as the root, and bind is where
 * the one required view is looked up.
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

public final class RecyclerUserCardlistRefreshBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwipeRefreshLayout swipeContainerMY;

  private RecyclerUserCardlistRefreshBinding(@NonNull View rootView,
      @NonNull SwipeRefreshLayout swipeContainerMY) {
    this.rootView = rootView;
    this.swipeContainerMY = swipeContainerMY;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerUserCardlistRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent in the same call and then binds parent, so the lookup
    // covers the parent's whole subtree.
    inflater.inflate(R.layout.recycler_user_cardlist_refresh, parent);
    return bind(parent);
  }

  @NonNull
  public static RecyclerUserCardlistRefreshBinding bind(@NonNull View rootView) {
    // Look up each required view; on a miss, report the ID that was not found.
    int id;
    missingId: {
      id = R.id.swipeContainerMY;
      SwipeRefreshLayout swipeContainerMY = rootView.findViewById(id);
      if (swipeContainerMY == null) {
        break missingId;
      }

      return new RecyclerUserCardlistRefreshBinding(rootView, swipeContainerMY);
    }
    // With a single lookup, id here is R.id.swipeContainerMY.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
