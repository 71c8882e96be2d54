/*
 * Gives typed access to the progress bar and view pager of the catalog view-pager layout, under a
 * CoordinatorLayout root. inflate creates the views and calls bind. bind looks up each required
 * child by ID and throws if one is missing, so both fields are set on every binding it returns.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import fr.mivaro.quoty.R;

/**
 * A view binding class for the layout resource R.layout.fragment_catalog_viewpager
 */
public final class FragmentCatalogViewpagerBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ViewPager viewpager;

    private FragmentCatalogViewpagerBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.viewpager = viewpager;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCatalogViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCatalogViewpagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. When attachToParent is true the root is added to parent afterwards,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_catalog_viewpager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentCatalogViewpagerBinding.bind(root);
    }

    @NonNull
    public static FragmentCatalogViewpagerBinding bind(@NonNull View rootView) {
        // Remembers which ID is being resolved, so the failure message can name it.
        int id;
        // progressBar is looked up first, then viewpager. If progressBar is missing, viewpager is
        // never queried and the error names R.id.progressBar.
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.viewpager;
            ViewPager viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }
            // The root must be a CoordinatorLayout, otherwise the cast throws ClassCastException.
            return new FragmentCatalogViewpagerBinding((CoordinatorLayout) rootView, progressBar,
                    viewpager);
        }
        // Turns the integer ID into its resource name before building the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
