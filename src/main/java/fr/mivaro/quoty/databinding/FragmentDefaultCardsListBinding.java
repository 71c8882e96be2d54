/*
 * Wraps the default cards list layout and exposes only its CoordinatorLayout root. The inflate
 * overloads inflate the layout and delegate to bind, which rejects a null view and casts the root
 * without looking up any children.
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

/**
 * A view binding class for the layout resource R.layout.fragment_default_cards_list
 */
public final class FragmentDefaultCardsListBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    private FragmentDefaultCardsListBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDefaultCardsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDefaultCardsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added to parent only when attachToParent is true. In
        // that case parent must not be null.
        View root = inflater.inflate(R.layout.fragment_default_cards_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentDefaultCardsListBinding.bind(root);
    }

    @NonNull
    public static FragmentDefaultCardsListBinding bind(@NonNull View rootView) {
        // A null view fails here with a NullPointerException whose message is "rootView".
        Objects.requireNonNull(rootView, "rootView");
        // Throws ClassCastException if the given view is not a CoordinatorLayout.
        return new FragmentDefaultCardsListBinding((CoordinatorLayout) rootView);
    }
}
