/*
 * Wraps the app_bar_search layout: an AppBarLayout root that holds a SearchView. inflate inflates
 * detached, adds the view to parent only when attachToParent is true, and then binds it. bind
 * looks up the SearchView by R.id.searchView and throws a NullPointerException naming that id if
 * none is found.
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

import fr.mivaro.quoty.R;

public final class AppBarSearchBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * The same instance as rootView, exposed publicly.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SearchView searchView;

  private AppBarSearchBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.app_bar_search, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarSearchBinding bind(@NonNull View rootView) {
    // Throws ClassCastException unless the view passed in is an AppBarLayout.
    AppBarLayout appbar = (AppBarLayout) rootView;

    int id;
    // The lookup breaks out of this block on failure, leaving id set for the error message.
    missingId: {
      id = R.id.searchView;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      return new AppBarSearchBinding((AppBarLayout) rootView, appbar, searchView);
    }
    // Converts the missing id to its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
