/*
 * Wraps the tab_fragment layout, whose root LinearLayout is itself the view exposed as container,
 * so bind has no child lookups to make.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

public final class TabFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private TabFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added through addView, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabFragmentBinding bind(@NonNull View rootView) {
    // With no findViewById call, a null root would otherwise pass the casts and reach the
    // constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view is passed twice, so getRoot() and container return one object. The cast throws
    // ClassCastException if the root is not a LinearLayout.
    return new TabFragmentBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
