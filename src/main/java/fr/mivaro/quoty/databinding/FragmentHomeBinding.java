/*
 * Gives typed access to the home layout's label, search card, swipe-to-refresh container and
 * toolbar, under a LinearLayout root. inflate builds the tree and calls bind. bind finds each view
 * by ID in a fixed order and throws on the first miss, so every field of a returned binding is
 * non-null.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

/**
 * A view binding class for the layout resource R.layout.fragment_home
 */
public final class FragmentHomeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView label;
    @NonNull
    public final CardView search;
    @NonNull
    public final SwipeRefreshLayout swipeContainer;
    @NonNull
    public final Toolbar toolbar;

    private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
            @NonNull CardView search, @NonNull SwipeRefreshLayout swipeContainer,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.label = label;
        this.search = search;
        this.swipeContainer = swipeContainer;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and attached afterwards only when attachToParent is true.
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentHomeBinding.bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Records which ID is being resolved, so the failure names the right view.
        int id;
        // Views are resolved in the order label, search, swipeContainer, toolbar. If both search
        // and toolbar are missing, only R.id.search is reported, because toolbar is never looked
        // up.
        missingId: {
            id = R.id.label;
            TextView label = rootView.findViewById(id);
            if (label == null) {
                break missingId;
            }
            id = R.id.search;
            CardView search = rootView.findViewById(id);
            if (search == null) {
                break missingId;
            }
            id = R.id.swipeContainer;
            SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
            if (swipeContainer == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // Throws ClassCastException if the root view is not a LinearLayout.
            return new FragmentHomeBinding((LinearLayout) rootView, label, search, swipeContainer,
                    toolbar);
        }
        // Maps the missing ID to its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
