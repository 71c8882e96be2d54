/*
 * Wraps the app_bar_tabs_search layout: an AppBarLayout root holding a SearchView and a TabLayout.
 * inflate inflates detached, attaches the view to parent only when requested, and then calls bind.
 * bind checks the SearchView first and the TabLayout second. It throws a NullPointerException
 * naming the first id it cannot find.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import fr.mivaro.quoty.R;

public final class AppBarTabsSearchBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TabLayout tabs;

  private AppBarTabsSearchBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull SearchView searchView, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.searchView = searchView;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarTabsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarTabsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root instead of parent.
    View root = inflater.inflate(R.layout.app_bar_tabs_search, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarTabsSearchBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the view is not an AppBarLayout.
    AppBarLayout appbar = (AppBarLayout) rootView;

    int id;
    missingId: {
      // Looked up first. If both views are missing, the error names searchView, because this
      // lookup fails before tabs is ever checked.
      id = R.id.searchView;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only when the SearchView was found.
      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      return new AppBarTabsSearchBinding((AppBarLayout) rootView, appbar, searchView, tabs);
    }
    // Only the first missing id reaches this point, converted to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
