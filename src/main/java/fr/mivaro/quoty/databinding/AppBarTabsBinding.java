/*
 * Wraps the app_bar_tabs layout: an AppBarLayout root containing a TabLayout. inflate inflates
 * without attaching, adds the view to parent only when asked, and returns the result of bind. bind
 * looks up the TabLayout by R.id.tabs and throws a NullPointerException carrying the id's resource
 * name when it is missing.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import fr.mivaro.quoty.R;

public final class AppBarTabsBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Also points at rootView; both fields hold the same AppBarLayout.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TabLayout tabs;

  private AppBarTabsBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself; parent is only used for layout
    // parameters.
    View root = inflater.inflate(R.layout.app_bar_tabs, parent, false);
    if (attachToParent) {
      // Attaching requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarTabsBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given view is not an AppBarLayout.
    AppBarLayout appbar = (AppBarLayout) rootView;

    int id;
    // A missing TabLayout breaks out here with id still holding R.id.tabs for the error below.
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      return new AppBarTabsBinding((AppBarLayout) rootView, appbar, tabs);
    }
    // Builds the message from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
