/*
 * Wraps the tab_fragment_leaflets layout, a FrameLayout root that also serves as the exposed
 * container field, so binding involves only a null check and a cast.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

public final class TabFragmentLeafletsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private TabFragmentLeafletsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabFragmentLeafletsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, and leaves the root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabFragmentLeafletsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_fragment_leaflets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabFragmentLeafletsBinding bind(@NonNull View rootView) {
    // Guards the only input, since nothing else here would reject a null rootView before
    // construction.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and container end up as the same FrameLayout instance.
    return new TabFragmentLeafletsBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
