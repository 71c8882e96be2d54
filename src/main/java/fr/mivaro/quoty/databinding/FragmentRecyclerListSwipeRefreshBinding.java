/*
 * View-binding holder that wraps only the CoordinatorLayout root of the swipe-refresh list layout:
 * inflate builds the tree, optionally adds it to the parent, and bind casts the root without
 * checking any child view.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

import java.util.Objects;

public final class FragmentRecyclerListSwipeRefreshBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private FragmentRecyclerListSwipeRefreshBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerListSwipeRefreshBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerListSwipeRefreshBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_recycler_list_swipe_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerListSwipeRefreshBinding bind(@NonNull View rootView) {
    // Fails fast with the message "rootView" on null. Because no child is looked up, a root of any
    // other type fails only at the CoordinatorLayout cast.
    Objects.requireNonNull(rootView, "rootView");

    return new FragmentRecyclerListSwipeRefreshBinding((CoordinatorLayout) rootView);
  }
}
