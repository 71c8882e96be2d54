/*
 * View-binding holder that wraps only the CoordinatorLayout root of the recycler list layout:
 * inflate builds the tree, optionally adds it to the parent, and bind casts the root without
 * looking up any child.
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

public final class FragmentRecyclerListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private FragmentRecyclerListBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerListBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException with the message "rootView". Since no child ids are
    // checked, any CoordinatorLayout root succeeds, and any other view type throws
    // ClassCastException on the cast.
    Objects.requireNonNull(rootView, "rootView");

    return new FragmentRecyclerListBinding((CoordinatorLayout) rootView);
  }
}
